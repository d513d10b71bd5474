// Stand-in server: what the console lines "item", "reload" and "hold plugin:id" ask of a stand-in custom item plugin.
package org.bukkit.craftbukkit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface CustomItemPlugin {
    /** The console name of the plugin: craftengine, itemsadder, nexo or oraxen. */
    String console();

    /** Defines (or redefines) a custom item of this id built from that material. */
    void define(String id, Material material);

    /** A new stack of the custom item, tagged with its id; null for an unknown id. */
    ItemStack build(String id);

    /** Fires the plugin's reload or items-loaded event. */
    void reload();
}
