// Stand-in for Oraxen's ItemBuilder: only the members HomeGUI calls.
package io.th0rgal.oraxen.items;

import io.th0rgal.oraxen.OraxenPlugin;

import org.bukkit.inventory.ItemStack;

public class ItemBuilder {
    private final OraxenPlugin plugin;
    private final String id;

    public ItemBuilder(OraxenPlugin plugin, String id) {
        this.plugin = plugin;
        this.id = id;
    }

    public ItemStack build() { return plugin.build(id); }
}
