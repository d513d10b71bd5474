// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

/** Never fired by the stand-in server; triumph-gui's listeners declare it. */
public class InventoryDragEvent extends InventoryEvent implements Cancellable {
    private Result result = Result.DEFAULT;

    public InventoryDragEvent(InventoryView view) {
        super(view);
    }

    public void setResult(Result result) { this.result = result; }

    @Override
    public boolean isCancelled() { return result == Result.DENY; }

    @Override
    public void setCancelled(boolean cancel) { result = cancel ? Result.DENY : Result.DEFAULT; }
}
