/*
 * Builds chest menus from menu definitions. create makes a Gui whose title comes from
 * MessageService, with the definition's inline title as fallback, and renders it with the
 * placeholder map. button resolves an icon through the item registry, names it via decorate and
 * places it at the configured slot with the given click handler. Names and lore follow the same
 * lookup-then-render path, so one placeholder map serves a whole menu.
 */
package dev.homegui.gui;

import dev.homegui.config.model.MenuDefinition;
import dev.homegui.config.model.MenuItemDefinition;
import dev.homegui.item.ItemProviderRegistry;
import dev.homegui.lib.triumphgui.guis.Gui;
import dev.homegui.lib.triumphgui.guis.GuiItem;
import dev.homegui.service.MessageService;
import dev.homegui.utils.ColorUtils;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class MenuRenderer {
    private final ItemProviderRegistry items;
    private final MessageService messages;

    public MenuRenderer(ItemProviderRegistry items, MessageService messages) {
        this.items = items;
        this.messages = messages;
    }

    public Gui create(MenuDefinition definition, Map<String, ?> placeholders) {
        String title = messages.menuText(definition.titleKey(), definition.title());
        Gui gui = Gui.gui().title(ColorUtils.component(title, placeholders)).rows(definition.rows()).create();
        // Every click in the menu is cancelled by default, so players cannot take or move the
        // displayed items.
        gui.setDefaultClickAction(event -> event.setCancelled(true));
        return gui;
    }

    public void button(Gui gui, MenuItemDefinition definition, Player viewer, Map<String, ?> placeholders, Consumer<InventoryClickEvent> action) {
        // A missing definition or a negative slot such as -1 means the button is simply not
        // placed.
        if (definition == null || definition.slot() < 0) return;
        // Stone is passed as the fallback material for an icon reference the registry cannot turn
        // into an item.
        ItemStack item = items.resolve(definition.icon(), viewer, Material.STONE);
        decorate(item, messages.menuText(definition.nameKey(), definition.name()), messages.menuLore(definition.loreKey(), definition.lore()), placeholders);
        gui.setItem(definition.slot(), new GuiItem(item, action::accept));
    }

    public void decorate(ItemStack item, String name, List<String> lore, Map<String, ?> placeholders) {
        ItemMeta meta = item.getItemMeta();
        // Items without meta, such as air, cannot carry a name or lore, so they are returned
        // unchanged.
        if (meta == null) return;
        // Name and every lore line are rendered with the same placeholders and have default item
        // italics removed, so plain text does not show slanted.
        meta.displayName(ColorUtils.withoutDefaultItalics(ColorUtils.component(name, placeholders)));
        meta.lore(lore.stream().map(line -> ColorUtils.withoutDefaultItalics(ColorUtils.component(line, placeholders))).toList());
        // Bukkit hands out a copy of the meta, so the changes only reach the item once it is
        // written back here.
        item.setItemMeta(meta);
    }

    /**
     * These delegates let callers resolve items and look up menu text through the renderer without
     * holding the registry or message service.
     */
    public ItemStack resolve(String reference, Player viewer, Material fallback) {
        return items.resolve(reference, viewer, fallback);
    }

    public String text(String key, String fallback) {
        return messages.menuText(key, fallback);
    }

    public List<String> lore(String key, List<String> fallback) {
        return messages.menuLore(key, fallback);
    }
}
