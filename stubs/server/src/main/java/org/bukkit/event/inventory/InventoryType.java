// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, ANVIL, DISPENSER, HOPPER, WORKBENCH, BREWING;

    public enum SlotType { CONTAINER, OUTSIDE }
}
