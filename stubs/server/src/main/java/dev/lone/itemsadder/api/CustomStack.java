// Stand-in for ItemsAdder's CustomStack: only the members HomeGUI calls.
package dev.lone.itemsadder.api;

import dev.lone.itemsadder.ItemsAdderPlugin;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.inventory.ItemStack;

public class CustomStack {
    private final ItemsAdderPlugin plugin;
    private final String id;

    private CustomStack(ItemsAdderPlugin plugin, String id) {
        this.plugin = plugin;
        this.id = id;
    }

    /** The item of that id, or null. */
    public static CustomStack getInstance(String id) {
        ItemsAdderPlugin plugin = CustomItemStandIn.live(ItemsAdderPlugin.class);
        return plugin != null && plugin.has(id) ? new CustomStack(plugin, id) : null;
    }

    /** The item a stack was built from, or null. */
    public static CustomStack byItemStack(ItemStack item) {
        ItemsAdderPlugin plugin = CustomItemStandIn.live(ItemsAdderPlugin.class);
        String id = plugin == null ? null : plugin.idOf(item);
        return id == null ? null : new CustomStack(plugin, id);
    }

    public ItemStack getItemStack() { return plugin.build(id); }

    public String getNamespacedID() { return id; }
}
