// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.inventory;

public interface AnvilInventory extends Inventory {
    /** The text in the name field, or null when nothing was typed. */
    String getRenameText();
}
