// Stand-in for Nexo's ItemBuilder: only the members HomeGUI calls.
package com.nexomc.nexo.items;

import com.nexomc.nexo.NexoPlugin;

import org.bukkit.inventory.ItemStack;

public class ItemBuilder {
    private final NexoPlugin plugin;
    private final String id;

    public ItemBuilder(NexoPlugin plugin, String id) {
        this.plugin = plugin;
        this.id = id;
    }

    public ItemStack build() { return plugin.build(id); }
}
