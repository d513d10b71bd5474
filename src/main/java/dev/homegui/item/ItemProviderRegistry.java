/*
 * Maps namespaces to item providers and turns raw reference strings into items. Each entry point
 * first normalizes the reference: the "basehead-" shorthand becomes a head texture reference, and
 * anything else is parsed by ItemReference. The namespace is then looked up in the map. Vanilla
 * and head providers are registered on construction, and registration order is the order that
 * identify and availableNamespaces walk.
 */
package dev.homegui.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ItemProviderRegistry {
    private final Map<String, ItemProvider> providers = new LinkedHashMap<>();

    public ItemProviderRegistry(HeadCatalog headCatalog) {
        register(new VanillaItemProvider());
        register(new HeadItemProvider(headCatalog));
    }

    public void register(ItemProvider provider) {
        // Namespaces are lower-cased, and registering a second provider with the same namespace
        // replaces the first while keeping its position.
        providers.put(provider.namespace().toLowerCase(Locale.ROOT), provider);
    }

    public ItemStack resolve(String rawReference, Player viewer, Material fallback) {
        ItemReference reference = normalize(rawReference);
        ItemProvider provider = providers.get(reference.namespace());
        // An unknown, unavailable or not-ready provider, or one that returns empty, yields a plain
        // stack of the fallback material.
        if (provider == null || !provider.available() || !provider.ready()) return new ItemStack(fallback);
        return provider.resolve(reference.value(), viewer).orElseGet(() -> new ItemStack(fallback));
    }

    public boolean validates(String rawReference) {
        ItemReference reference = normalize(rawReference);
        // Checks only that the namespace is registered and that a value is present, without asking
        // the provider, so "vanilla:not_an_item" validates.
        return providers.containsKey(reference.namespace()) && !reference.value().isBlank();
    }

    public String normalizeReference(String rawReference) {
        return normalize(rawReference).serialized();
    }

    public Optional<String> identify(ItemStack item) {
        for (ItemProvider provider : providers.values())
            if (!provider.namespace().equals("vanilla") && provider.available()) {
                Optional<String> id = provider.identify(item);
                if (id.isPresent()) return id;
            }
        return providers.get("vanilla").identify(item);
    }

    public Collection<ItemProvider> providers() {
        return List.copyOf(providers.values());
    }

    public ItemProvider provider(String namespace) {
        return providers.get(namespace.toLowerCase(Locale.ROOT));
    }

    public List<String> availableNamespaces() {
        List<String> result = new ArrayList<>();
        for (ItemProvider provider : providers.values()) if (provider.available()) result.add(provider.namespace());
        return result;
    }

    private ItemReference normalize(String rawReference) {
        if (rawReference != null && rawReference.toLowerCase(Locale.ROOT).startsWith("basehead-"))
            return new ItemReference("head", "texture:" + rawReference.substring("basehead-".length()));
        return ItemReference.parse(rawReference);
    }
}
