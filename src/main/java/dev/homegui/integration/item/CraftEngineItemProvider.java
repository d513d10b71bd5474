/*
 * Resolves and identifies CraftEngine custom items under the "craftengine" namespace, building
 * stacks from CraftEngine's item definitions by id.
 */
package dev.homegui.integration.item;

import dev.homegui.item.ItemProvider;

import java.util.Optional;

import net.momirealms.craftengine.bukkit.api.CraftEngineItems;
import net.momirealms.craftengine.bukkit.item.BukkitItemDefinition;
import net.momirealms.craftengine.core.util.Key;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class CraftEngineItemProvider implements ItemProvider {
    @Override
    public String namespace() {
        return "craftengine";
    }

    @Override
    public boolean available() {
        // Reports available unconditionally; the item bootstrap only creates it when CraftEngine
        // is enabled.
        return true;
    }

    @Override
    public Optional<ItemStack> resolve(String id, Player viewer) {
        BukkitItemDefinition definition = CraftEngineItems.byId(id);
        if (definition == null) return Optional.empty();
        // With a viewer the item is built for that player; a null viewer uses the build that takes
        // no player.
        ItemStack item = viewer == null ? definition.buildBukkitItem() : definition.buildBukkitItem(viewer);
        // The clone gives the caller its own stack, so decorating it leaves the built item
        // untouched.
        return Optional.of(item.clone());
    }

    @Override
    public Optional<String> identify(ItemStack item) {
        Key id = CraftEngineItems.getCustomItemId(item);
        // Identified ids carry the namespace prefix, as "craftengine:" followed by the key's
        // string form.
        return id == null ? Optional.empty() : Optional.of(namespace() + ":" + id);
    }
}
