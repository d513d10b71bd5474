/*
 * Resolves ItemsAdder custom stacks by namespaced id and identifies existing stacks, prefixing
 * identified ids with "itemsadder".
 */
package dev.homegui.integration.item;

import dev.homegui.item.ItemProvider;
import dev.lone.itemsadder.api.CustomStack;

import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ItemsAdderItemProvider implements ItemProvider {
    @Override
    public String namespace() {
        return "itemsadder";
    }

    @Override
    public boolean available() {
        // Reports available unconditionally, since the bootstrap only creates it when ItemsAdder
        // is enabled.
        return true;
    }

    @Override
    public Optional<ItemStack> resolve(String id, Player viewer) {
        CustomStack custom = CustomStack.getInstance(id);
        // The clone gives the caller its own stack to rename and edit.
        return custom == null ? Optional.empty() : Optional.of(custom.getItemStack().clone());
    }

    @Override
    public Optional<String> identify(ItemStack item) {
        CustomStack custom = CustomStack.byItemStack(item);
        // Identified ids take the form "itemsadder:" followed by ItemsAdder's namespaced id.
        return custom == null ? Optional.empty() : Optional.of(namespace() + ":" + custom.getNamespacedID());
    }
}
