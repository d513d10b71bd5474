/*
 * Resolves plain material names to single-item stacks and identifies any non-air stack by its
 * material, producing "vanilla:" references that ItemReference parses back to the same material.
 */
package dev.homegui.item;

import java.util.Locale;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class VanillaItemProvider implements ItemProvider {
    @Override
    public String namespace() {
        return "vanilla";
    }

    @Override
    public boolean available() {
        return true;
    }

    @Override
    public Optional<ItemStack> resolve(String id, Player viewer) {
        // Upper-casing lets "oak_log" match; unknown names and air yield empty, so the registry
        // substitutes its fallback.
        Material material = Material.matchMaterial(id.toUpperCase(Locale.ROOT));
        return material == null || material.isAir() ? Optional.empty() : Optional.of(new ItemStack(material));
    }

    @Override
    public Optional<String> identify(ItemStack item) {
        if (item == null || item.getType().isAir()) return Optional.empty();
        // The material name is lower-cased, so a stack of OAK_LOG is identified as
        // "vanilla:oak_log".
        return Optional.of("vanilla:" + item.getType().name().toLowerCase(Locale.ROOT));
    }
}
