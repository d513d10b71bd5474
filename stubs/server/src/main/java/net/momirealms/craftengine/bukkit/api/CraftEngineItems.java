// Stand-in for CraftEngine's CraftEngineItems: only the members HomeGUI calls.
package net.momirealms.craftengine.bukkit.api;

import net.momirealms.craftengine.bukkit.CraftEnginePlugin;
import net.momirealms.craftengine.bukkit.item.BukkitItemDefinition;
import net.momirealms.craftengine.core.util.Key;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.inventory.ItemStack;

public final class CraftEngineItems {
    private CraftEngineItems() {
    }

    /** The item of that id, or null. */
    public static BukkitItemDefinition byId(String id) {
        CraftEnginePlugin plugin = CustomItemStandIn.live(CraftEnginePlugin.class);
        return plugin != null && plugin.has(id) ? new BukkitItemDefinition(plugin, id) : null;
    }

    /** The id of a CraftEngine stack, or null. */
    public static Key getCustomItemId(ItemStack item) {
        CraftEnginePlugin plugin = CustomItemStandIn.live(CraftEnginePlugin.class);
        String id = plugin == null ? null : plugin.idOf(item);
        return id == null ? null : new Key(id);
    }
}
