// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int rawSlot, ClickType click, InventoryAction action) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
    }

    public HumanEntity getWhoClicked() { return transaction.getPlayer(); }

    public ClickType getClick() { return click; }

    public InventoryAction getAction() { return action; }

    public int getRawSlot() { return rawSlot; }

    /** Clicks reach the top inventory only; a slot outside it is a click outside the view. */
    public int getSlot() { return rawSlot; }

    public Inventory getClickedInventory() {
        return rawSlot >= 0 && rawSlot < getInventory().getSize() ? getInventory() : null;
    }

    public ItemStack getCurrentItem() {
        Inventory clicked = getClickedInventory();
        return clicked == null ? null : clicked.getItem(rawSlot);
    }

    public void setResult(Result result) { this.result = result; }

    @Override
    public boolean isCancelled() { return result == Result.DENY; }

    /**
     * Uncancelling sets DEFAULT here, where Paper sets ALLOW; isCancelled still reads only DENY,
     * so the answer is the same.
     */
    @Override
    public void setCancelled(boolean cancel) { result = cancel ? Result.DENY : Result.DEFAULT; }
}
