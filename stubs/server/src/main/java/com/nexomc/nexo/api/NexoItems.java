// Stand-in for Nexo's NexoItems: only the members HomeGUI calls.
package com.nexomc.nexo.api;

import com.nexomc.nexo.NexoPlugin;
import com.nexomc.nexo.items.ItemBuilder;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.inventory.ItemStack;

public final class NexoItems {
    private NexoItems() {
    }

    /** The builder of that id, or null. */
    public static ItemBuilder itemFromId(String id) {
        NexoPlugin plugin = CustomItemStandIn.live(NexoPlugin.class);
        return plugin != null && plugin.has(id) ? new ItemBuilder(plugin, id) : null;
    }

    /** The id of a Nexo stack, or null. */
    public static String idFromItem(ItemStack item) {
        NexoPlugin plugin = CustomItemStandIn.live(NexoPlugin.class);
        return plugin == null ? null : plugin.idOf(item);
    }
}
