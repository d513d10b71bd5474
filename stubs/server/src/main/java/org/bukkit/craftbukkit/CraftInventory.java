// Part of the stand-in Paper server: inventories (chest, anvil, a player's own) and the menu view a player has open.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class CraftInventory implements Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final ItemStack[] items;
    final String title;
    final List<HumanEntity> viewers = new ArrayList<>();

    CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    static CraftInventory create(InventoryHolder holder, InventoryType type, String title) {
        // Every type but ANVIL gets 27 slots here, so a HOPPER or DISPENSER inventory is larger
        // than Bukkit's, which sizes it by the type's default size.
        return type == InventoryType.ANVIL ? new Anvil(holder, title) : new CraftInventory(holder, type, 27, title);
    }

    /** "N rows" for a chest, else the type's name. */
    String describe() { return type == InventoryType.CHEST ? items.length / 9 + " rows" : type.name().toLowerCase(Locale.ROOT); }

    @Override
    public int getSize() { return items.length; }

    @Override
    public ItemStack getItem(int index) { return items[index]; }

    @Override
    public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType().isAir() ? null : item.clone(); }

    @Override
    public void clear() { Arrays.fill(items, null); }

    @Override
    public InventoryHolder getHolder() { return holder; }

    @Override
    public InventoryType getType() { return type; }

    @Override
    public List<HumanEntity> getViewers() { return new ArrayList<>(viewers); }

    /** An anvil; its name field is filled by the console line "<player> type <text>". */
    static final class Anvil extends CraftInventory implements AnvilInventory {
        String renameText;

        Anvil(InventoryHolder holder, String title) { super(holder, InventoryType.ANVIL, 3, title); }

        @Override
        public String getRenameText() { return renameText; }
    }

    /** A player's own inventory; slot 0 is the main hand. */
    static final class OfPlayer extends CraftInventory implements PlayerInventory {
        OfPlayer() { super(null, InventoryType.PLAYER, 41, "Inventory"); }

        @Override
        public ItemStack getItemInMainHand() { return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0); }

        @Override
        public void setItemInMainHand(ItemStack item) { setItem(0, item); }
    }

    /** The menu a player has open. */
    static final class View extends InventoryView {
        final CraftInventory top;
        private final CraftPlayer player;

        View(CraftInventory top, CraftPlayer player) {
            this.top = top;
            this.player = player;
        }

        @Override
        public Inventory getTopInventory() { return top; }

        @Override
        public HumanEntity getPlayer() { return player; }
    }
}
