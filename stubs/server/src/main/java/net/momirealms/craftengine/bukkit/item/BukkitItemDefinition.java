// Stand-in for CraftEngine's BukkitItemDefinition: only the members HomeGUI calls.
package net.momirealms.craftengine.bukkit.item;

import net.momirealms.craftengine.bukkit.CraftEnginePlugin;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BukkitItemDefinition {
    private final CraftEnginePlugin plugin;
    private final String id;

    public BukkitItemDefinition(CraftEnginePlugin plugin, String id) {
        this.plugin = plugin;
        this.id = id;
    }

    public ItemStack buildBukkitItem() { return plugin.build(id); }

    /**
     * Ignores the player here, unlike CraftEngine, which builds for that player.
     */
    public ItemStack buildBukkitItem(Player player) { return plugin.build(id); }
}
