/*
 * Resolves Oraxen items through their item builders and identifies Oraxen stacks, using the
 * "oraxen" namespace.
 */
package dev.homegui.integration.item;

import dev.homegui.item.ItemProvider;

import io.th0rgal.oraxen.api.OraxenItems;
import io.th0rgal.oraxen.items.ItemBuilder;

import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class OraxenItemProvider implements ItemProvider {
    @Override
    public String namespace() {
        return "oraxen";
    }

    @Override
    public boolean available() {
        // Reports available unconditionally, since the bootstrap only creates it when Oraxen is
        // enabled.
        return true;
    }

    @Override
    public Optional<ItemStack> resolve(String id, Player viewer) {
        ItemBuilder builder = OraxenItems.getItemById(id);
        // An unknown id gives an empty result; a found id builds a stack that is cloned for the
        // caller.
        return builder == null ? Optional.empty() : Optional.of(builder.build().clone());
    }

    @Override
    public Optional<String> identify(ItemStack item) {
        String id = OraxenItems.getIdByItem(item);
        // Identified ids take the form "oraxen:" followed by Oraxen's item id.
        return id == null ? Optional.empty() : Optional.of(namespace() + ":" + id);
    }
}
