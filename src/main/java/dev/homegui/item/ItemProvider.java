package dev.homegui.item;

import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Supplies items for one namespace. resolve receives only the part after "namespace:".
 */
public interface ItemProvider {
    String namespace();

    boolean available();

    /** Whether the provider can resolve items immediately. */
    default boolean ready() { return available(); }

    /** Drops any cached state; does nothing by default. */
    default void invalidate() { }

    Optional<ItemStack> resolve(String id, Player viewer);
    /**
     * Maps an item back to a reference. Empty means the item was not recognised.
     */
    default Optional<String> identify(ItemStack item) { return Optional.empty(); }
}
