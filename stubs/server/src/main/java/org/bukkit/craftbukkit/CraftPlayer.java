// Part of the stand-in Paper server: an online player; what it is shown is printed as "[name] ..." lines.
package org.bukkit.craftbukkit;

import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

final class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID id;
    private final boolean op;
    private final Set<String> permissions;
    private final CraftInventory.OfPlayer inventory = new CraftInventory.OfPlayer();
    private boolean online = true;
    Location location;
    CraftInventory.View view;

    CraftPlayer(CraftServer server, String name, UUID id, boolean op, Set<String> permissions, Location location) {
        this.server = server;
        this.name = name;
        this.id = id;
        this.op = op;
        this.permissions = permissions.stream().map(permission -> permission.toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
        this.location = location;
    }

    private void show(String line) { server.print("[" + name + "] " + line); }

    void quit() {
        closeInventory();
        server.pluginManager.callEvent(new PlayerQuitEvent(this, name + " left the game"));
        online = false;
    }

    @Override
    public String getName() { return name; }

    @Override
    public UUID getUniqueId() { return id; }

    @Override
    public boolean isOnline() { return online; }

    /**
     * Ops pass every check here; in Bukkit an op only gets permissions whose default grants ops.
     */
    @Override
    public boolean hasPermission(String permission) { return op || permissions.contains(permission.toLowerCase(Locale.ROOT)); }

    @Override
    public void sendMessage(String message) { show("chat: " + CraftServer.plainLegacy(message)); }

    @Override
    public void sendMessage(Component message) { show("chat: " + CraftServer.plain(message)); }

    @Override
    public void sendActionBar(Component message) { show("actionbar: " + CraftServer.plain(message)); }

    @Override
    public void showTitle(Title title) { show("title: " + CraftServer.plain(title.title()) + " / " + CraftServer.plain(title.subtitle())); }

    /**
     * Only the sound's key is printed; location, volume and pitch are ignored.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound: " + sound.getKey()); }

    @Override
    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    /**
     * Does nothing here, unlike Paper, which resends the inventory contents to the client.
     */
    @Override
    public void updateInventory() {}

    @Override
    public Location getLocation() { return location.clone(); }

    @Override
    public World getWorld() { return location.getWorld(); }

    @Override
    public double getX() { return location.getX(); }

    @Override
    public double getY() { return location.getY(); }

    @Override
    public double getZ() { return location.getZ(); }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location target) {
        if (target == null || target.getWorld() == null) return CompletableFuture.completedFuture(false);
        location = target.clone();
        show("teleport: " + target.getWorld().getName() + " " + target.getX() + " " + target.getY() + " " + target.getZ());
        return CompletableFuture.completedFuture(true);
    }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    @Override
    public boolean isSleeping() { return false; }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        while (view != null) closeView(); // a close handler may have opened another menu: close that too
        CraftInventory top = (CraftInventory) inventory;
        CraftInventory.View opened = view = new CraftInventory.View(top, this);
        top.viewers.add(this);
        show("open: " + top.title + " (" + top.describe() + ")");
        // The event is fired after the view is open and its cancellation is never checked, while
        // Bukkit fires it first and opens nothing when it is cancelled.
        server.pluginManager.callEvent(new InventoryOpenEvent(opened));
        return opened;
    }

    @Override
    public void closeInventory() {
        if (view == null) return;
        show("close");
        closeView();
    }

    private void closeView() {
        CraftInventory.View closed = view;
        view = null;
        closed.top.viewers.remove(this);
        server.pluginManager.callEvent(new InventoryCloseEvent(closed));
    }
}
