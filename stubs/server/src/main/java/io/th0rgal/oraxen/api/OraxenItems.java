// Stand-in for Oraxen's OraxenItems: only the members HomeGUI calls.
package io.th0rgal.oraxen.api;

import io.th0rgal.oraxen.OraxenPlugin;
import io.th0rgal.oraxen.items.ItemBuilder;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.inventory.ItemStack;

public final class OraxenItems {
    private OraxenItems() {
    }

    /** The builder of that id, or null. */
    public static ItemBuilder getItemById(String id) {
        OraxenPlugin plugin = CustomItemStandIn.live(OraxenPlugin.class);
        return plugin != null && plugin.has(id) ? new ItemBuilder(plugin, id) : null;
    }

    /** The id of an Oraxen stack, or null. */
    public static String getIdByItem(ItemStack item) {
        OraxenPlugin plugin = CustomItemStandIn.live(OraxenPlugin.class);
        return plugin == null ? null : plugin.idOf(item);
    }
}
