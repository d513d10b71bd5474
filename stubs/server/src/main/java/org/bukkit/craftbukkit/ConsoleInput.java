// Part of the stand-in Paper server: runs the console lines listed in DESIGN.md.
package org.bukkit.craftbukkit;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

final class ConsoleInput {
    private static final List<String> CLICKS = List.of("left", "right", "middle", "drop", "control_drop", "shift_left");
    private static final List<InventoryAction> ACTIONS = List.of(InventoryAction.PICKUP_ALL, InventoryAction.PICKUP_HALF,
            InventoryAction.CLONE_STACK, InventoryAction.DROP_ONE_SLOT, InventoryAction.DROP_ALL_SLOT, InventoryAction.MOVE_TO_OTHER_INVENTORY);
    private final CraftServer server;

    ConsoleInput(CraftServer server) { this.server = server; }

    void run(String line) {
        String text = line.strip();
        String[] words = text.split("\\s+");
        if (text.isEmpty()) return;
        if (text.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), text.substring(1));
        } else if (words[0].equalsIgnoreCase("join")) {
            boolean op = words.length > 2 && words[2].equalsIgnoreCase("op");
            if (words.length < 2) say("Usage: join <player> [op] [permission ...]");
            else if (server.getPlayerExact(words[1]) != null) say(words[1] + " is already online");
            else server.join(words[1], op, new LinkedHashSet<>(Arrays.asList(words).subList(op ? 3 : 2, words.length)));
        } else if (words[0].equalsIgnoreCase("quit") && words.length == 2) {
            CraftPlayer player = player(words[1]);
            if (player != null) server.quit(player);
        } else if (words[0].equalsIgnoreCase("item") && words.length == 4) {
            CustomItemPlugin plugin = customPlugin(words[1]);
            Material material = Material.matchMaterial(words[3]);
            if (plugin != null && material == null) say("Unknown material: " + words[3]);
            else if (plugin != null) plugin.define(words[2], material);
        } else if (words[0].equalsIgnoreCase("reload") && words.length == 2) {
            CustomItemPlugin plugin = customPlugin(words[1]);
            if (plugin != null) plugin.reload();
        } else if (words.length > 1 && !List.of("quit", "item", "reload").contains(words[0].toLowerCase(Locale.ROOT))) {
            CraftPlayer player = player(words[0]);
            String rest = text.substring(words[0].length()).strip();
            if (player != null) playerLine(player, words, rest, rest.substring(words[1].length()).strip());
        } else {
            say("Unknown line: " + text);
        }
    }

    private void playerLine(CraftPlayer player, String[] words, String rest, String argument) {
        String action = words[1].toLowerCase(Locale.ROOT);
        if (rest.startsWith("/")) {
            player.performCommand(rest.substring(1));
        } else if (action.equals("chat")) {
            // The event is fired inline on the caller's thread, though it is marked async, while
            // Paper fires it from its own async chat thread.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, argument, new LinkedHashSet<>(server.getOnlinePlayers()));
            server.pluginManager.callEvent(event);
            if (event.isCancelled()) return;
            // This prints the original text, so a listener's setMessage or setFormat has no effect
            // here, unlike a real server, which builds the line from getFormat, the display name
            // and getMessage.
            for (Player recipient : event.getRecipients()) server.print("[" + recipient.getName() + "] chat: <" + player.getName() + "> " + argument);
        } else if (action.equals("click") && (words.length == 3 || words.length == 4) && words[2].matches("-?\\d+")) {
            int click = CLICKS.indexOf(words.length == 4 ? words[3].toLowerCase(Locale.ROOT) : "left");
            int slot = Integer.parseInt(words[2]);
            if (click < 0) {
                say("Unknown click: " + words[3]);
            } else if (openMenu(player)) {
                InventoryType.SlotType where = slot >= 0 && slot < player.view.top.getSize() ? InventoryType.SlotType.CONTAINER : InventoryType.SlotType.OUTSIDE;
                InventoryClickEvent event = new InventoryClickEvent(player.view, where, slot,
                        ClickType.valueOf(CLICKS.get(click).toUpperCase(Locale.ROOT)), ACTIONS.get(click));
                server.pluginManager.callEvent(event);
                Inventory clicked = event.getClickedInventory();
                // Any uncancelled click empties the clicked slot here, whatever its action, while
                // on a real server a middle-click clone leaves the slot full and a single drop
                // takes only one item.
                if (!event.isCancelled() && clicked != null) clicked.setItem(slot, null);
            }
        } else if (action.equals("type")) {
            if (player.view != null && player.view.top instanceof CraftInventory.Anvil anvil) anvil.renameText = argument;
            else say(player.getName() + " has no open anvil");
        } else if (action.equals("close") && words.length == 2) {
            player.closeInventory();
        } else if (action.equals("move") && (words.length == 5 || words.length == 6)
                && Arrays.stream(words, 2, 5).allMatch(word -> word.matches("-?\\d+(\\.\\d+)?"))) {
            World world = words.length == 6 ? server.getWorld(words[5]) : player.getWorld();
            if (world == null) {
                say("Unknown world: " + words[5]);
                return;
            }
            Location from = player.getLocation();
            Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), from.getYaw(), from.getPitch());
            server.pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
            // The player is moved even if a listener cancelled the move or changed its target,
            // where a real server would send the player back or use the event's destination.
            player.location = to.clone();
        } else if (action.equals("damage") && words.length == 2) {
            server.pluginManager.callEvent(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.CUSTOM, 1));
        } else if (action.equals("hold") && words.length == 3) {
            hold(player, words[2]);
        } else if (action.equals("look") && words.length == 2) {
            if (openMenu(player)) look(player);
        } else {
            say("Unknown line: " + String.join(" ", words));
        }
    }

    private void hold(CraftPlayer player, String name) {
        int colon = name.indexOf(':');
        ItemStack item = null;
        if (colon > 0 && !name.substring(0, colon).equalsIgnoreCase("minecraft")) {
            CustomItemPlugin plugin = customPlugin(name.substring(0, colon));
            if (plugin == null) return;
            item = plugin.build(name.substring(colon + 1));
        } else if (Material.matchMaterial(name) != null) {
            item = new ItemStack(Material.matchMaterial(name));
        }
        if (item == null) say("Unknown item: " + name);
        else player.getInventory().setItemInMainHand(item);
    }

    private void look(CraftPlayer player) {
        Inventory top = player.view.top;
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item == null || item.getType().isAir()) continue;
            ItemMeta meta = item.getItemMeta();
            String material = item.getType().name();
            if (meta instanceof SkullMeta skull && skull.getPlayerProfile() != null) {
                var skin = skull.getPlayerProfile().getTextures().getSkin();
                material += skin == null ? "(player " + skull.getPlayerProfile().getName() + ")"
                        : "(texture " + skin.getPath().substring(skin.getPath().lastIndexOf('/') + 1) + ")";
            }
            StringBuilder text = new StringBuilder(material).append(" \"").append(meta == null ? "" : CraftServer.plain(meta.displayName())).append('"');
            if (meta != null && meta.lore() != null) for (Component line : meta.lore()) text.append(" | ").append(CraftServer.plain(line));
            server.print("[" + player.getName() + "] slot " + slot + ": " + text);
        }
    }

    private boolean openMenu(CraftPlayer player) {
        if (player.view == null) say(player.getName() + " has no open menu");
        return player.view != null;
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = (CraftPlayer) server.getPlayerExact(name);
        if (player == null) say("Unknown player: " + name);
        return player;
    }

    private CustomItemPlugin customPlugin(String name) {
        for (Plugin plugin : server.pluginManager.plugins) {
            if (plugin.isEnabled() && plugin instanceof CustomItemPlugin custom && custom.console().equalsIgnoreCase(name)) return custom;
        }
        say("No plugin " + name + " on this server");
        return null;
    }

    private void say(String message) { server.print("[console] " + message); }
}
