/*
 * Keeps one player's home icons, favorite homes, favorite icons and a most-recent-first list of
 * used icons, mapped to YAML keys by Configurate. Every public method is synchronized on the
 * instance, which is the same lock the repository holds while it serializes, so edits never
 * interleave with a save. Getters return copies. Favorites are stored lowercased with Locale.ROOT,
 * so their checks and toggles ignore case, while icon entries keep the home name exactly as given.
 */
package dev.homegui.playerdata;

import dev.homegui.lib.configurate.objectmapping.ConfigSerializable;
import dev.homegui.lib.configurate.objectmapping.meta.Setting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Player-owned data persisted in {uuid}.yml. */
@ConfigSerializable
public final class PlayerData {
    @Setting("data-version") private int dataVersion = 1;
    @Setting("icons") private Map<String, String> icons = new LinkedHashMap<>();
    @Setting("favorite-homes") private Set<String> favoriteHomes = new LinkedHashSet<>();
    @Setting("favorite-icons") private Set<String> favoriteIcons = new LinkedHashSet<>();
    @Setting("recent-icons") private List<String> recentIcons = new ArrayList<>();

    /**
     * A home with no stored icon gets "vanilla:grass_block" back, and nothing is written.
     */
    public synchronized String icon(String home) { return icons.getOrDefault(home, "vanilla:grass_block"); }

    /**
     * Moves the reference to the front of the recent list, dropping any earlier copy, then trims
     * the list. Example with maxRecent 3 and [a,b,c]: setting b gives [b,a,c], and setting d gives
     * [d,b,a,c], cut to [d,b,a]. A maxRecent of 0 empties the list, and a negative one makes
     * subList throw.
     */
    public synchronized void icon(String home, String reference, int maxRecent) {
        icons.put(home, reference);
        recentIcons.remove(reference);
        recentIcons.add(0, reference);
        if (recentIcons.size() > maxRecent) recentIcons = new ArrayList<>(recentIcons.subList(0, maxRecent));
    }

    /**
     * The icon entry is removed by exact name and the favorite by its lowercased form.
     */
    public synchronized void removeHome(String home) { icons.remove(home); favoriteHomes.remove(normalize(home)); }
    public synchronized Set<String> favoriteHomes() { return Set.copyOf(favoriteHomes); }
    public synchronized boolean isFavoriteHome(String home) { return favoriteHomes.contains(normalize(home)); }
    public synchronized boolean toggleFavoriteHome(String home) { return toggle(favoriteHomes, normalize(home)); }
    public synchronized boolean isFavoriteIcon(String reference) { return favoriteIcons.contains(reference.toLowerCase(Locale.ROOT)); }
    public synchronized boolean toggleFavoriteIcon(String reference) { return toggle(favoriteIcons, reference.toLowerCase(Locale.ROOT)); }
    public synchronized List<String> favoriteIcons() { return List.copyOf(favoriteIcons); }
    public synchronized List<String> recentIcons() { return List.copyOf(recentIcons); }

    /**
     * Returns the new state: false when the value was present and removed, true when it was added.
     */
    private boolean toggle(Set<String> values, String value) {
        if (values.remove(value)) return false;
        values.add(value);
        return true;
    }

    /**
     * Null becomes the empty string so the home-favorite methods don't throw; the icon-favorite
     * methods lowercase directly.
     */
    private String normalize(String value) { return value == null ? "" : value.toLowerCase(Locale.ROOT); }
}
