// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/** Never fired by the stand-in server; triumph-gui's listeners declare it, so what they set is not kept. */
public class InventoryDragEvent extends InventoryEvent {
    public InventoryDragEvent(InventoryView view) {
        super(view);
    }

    public void setResult(Result result) {}

    public void setCancelled(boolean cancel) {}
}
