/*
 * Holds a case-insensitive lookup of configured head textures, rebuilt from a definition by
 * reload, which the constructor also calls. Keys are stored lower-cased in a linked map, so get,
 * byCategory and categories all read the same entries in the order the definition supplied them.
 */
package dev.homegui.item;

import dev.homegui.config.model.HeadCatalogDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HeadCatalog {
    private final Map<String, Entry> entries = new LinkedHashMap<>();

    public HeadCatalog(HeadCatalogDefinition config) {
        reload(config);
    }

    public void reload(HeadCatalogDefinition config) {
        // Clearing first means heads removed from the definition disappear on reload instead of
        // lingering from the previous load.
        entries.clear();
        for (Map.Entry<String, HeadCatalogDefinition.Head> configured : config.heads().entrySet()) {
            String key = configured.getKey();
            HeadCatalogDefinition.Head head = configured.getValue();
            String texture = head.texture();
            // Heads with a blank texture are skipped, so get returns null for them.
            if (texture.isBlank()) continue;
            // Keys differing only in case collide here: the later one replaces the earlier value
            // but keeps the first one's position, and Entry keeps the original key as its id.
            entries.put(key.toLowerCase(Locale.ROOT), new Entry(key, head.name(), head.category().toLowerCase(Locale.ROOT), texture));
        }
    }

    public Entry get(String id) {
        return id == null ? null : entries.get(id.toLowerCase(Locale.ROOT));
    }

    public List<Entry> byCategory(String category) {
        if (category == null) return Collections.emptyList();
        List<Entry> result = new ArrayList<>();
        for (Entry entry : entries.values()) if (entry.category().equalsIgnoreCase(category)) result.add(entry);
        return result;
    }

    public List<String> categories() {
        List<String> result = new ArrayList<>();
        // Collects distinct categories in order of first appearance; the linear contains check
        // makes this quadratic in the number of entries.
        for (Entry entry : entries.values()) if (!result.contains(entry.category())) result.add(entry.category());
        return result;
    }

    public record Entry(String id, String name, String category, String texture) {
    }
}
