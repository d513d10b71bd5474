/*
 * Resolves Nexo items through their item builders and identifies Nexo stacks, using the "nexo"
 * namespace.
 */
package dev.homegui.integration.item;

import com.nexomc.nexo.api.NexoItems;
import com.nexomc.nexo.items.ItemBuilder;

import dev.homegui.item.ItemProvider;

import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class NexoItemProvider implements ItemProvider {
    @Override
    public String namespace() {
        return "nexo";
    }

    @Override
    public boolean available() {
        // Reports available unconditionally, since the bootstrap only creates it when Nexo is
        // enabled.
        return true;
    }

    @Override
    public Optional<ItemStack> resolve(String id, Player viewer) {
        ItemBuilder builder = NexoItems.itemFromId(id);
        // An unknown id gives an empty result; a found id builds a fresh stack that is cloned for
        // the caller.
        return builder == null ? Optional.empty() : Optional.of(builder.build().clone());
    }

    @Override
    public Optional<String> identify(ItemStack item) {
        String id = NexoItems.idFromItem(item);
        // Identified ids take the form "nexo:" followed by Nexo's item id.
        return id == null ? Optional.empty() : Optional.of(namespace() + ":" + id);
    }
}
