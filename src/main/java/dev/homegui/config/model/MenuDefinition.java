/*
 * Describes one menu file: its title, size, the slots that hold listed content, the look of home,
 * category and item entries, and the fixed buttons and sources with their slots.
 * ConfigurationValidator checks rows, slots, icon references and translation keys against it. Each
 * key field, when set, names an entry in the language file's menu block that LanguageDefinition
 * returns in place of the inline text beside it.
 */
package dev.homegui.config.model;

import dev.homegui.lib.configurate.objectmapping.ConfigSerializable;
import dev.homegui.lib.configurate.objectmapping.meta.Setting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@ConfigSerializable
public final class MenuDefinition {
    @Setting("config-version") private int configVersion = 1;
    @Setting("title") private String title = "<dark_gray>Homes";
    /**
     * Empty by default, which keeps the inline title and skips the translation check.
     */
    @Setting("title-key") private String titleKey = "";
    @Setting("anvil-title") private String anvilTitle = "<dark_gray>Search homes";
    @Setting("anvil-title-key") private String anvilTitleKey = "";
    @Setting("input-icon") private String inputIcon = "vanilla:name_tag";
    /**
     * Six rows give 54 slots; the validator accepts 1 to 6.
     */
    @Setting("rows") private int rows = 6;
    /**
     * Empty by default; the validator requires each slot to lie inside rows * 9 and to appear
     * once, and buttons and sources may not use these slots.
     */
    @Setting("content-slots") private List<Integer> contentSlots = new ArrayList<>();
    @Setting("home") private HomeStyle home = new HomeStyle();
    @Setting("category") private DisplayStyle category = new DisplayStyle();
    @Setting("item") private DisplayStyle item = new DisplayStyle();
    @Setting("buttons") private Map<String, MenuItemDefinition> buttons = new LinkedHashMap<>();
    @Setting("sources") private Map<String, MenuItemDefinition> sources = new LinkedHashMap<>();
    /**
     * Each entry is an icon reference in provider:id form and is checked like any other icon.
     */
    @Setting("items") private List<String> items = new ArrayList<>();
    @Setting("filler") private Filler filler = new Filler();

    public int configVersion() { return configVersion; }
    public String title() { return title; }
    public String titleKey() { return titleKey; }
    public String anvilTitle() { return anvilTitle; }
    public String anvilTitleKey() { return anvilTitleKey; }
    public String inputIcon() { return inputIcon; }
    public int rows() { return rows; }
    /**
     * The copies returned by these accessors are unmodifiable, and the maps from buttons() and
     * sources() do not keep file order.
     */
    public List<Integer> contentSlots() { return List.copyOf(contentSlots); }
    public HomeStyle home() { return home; }
    public DisplayStyle category() { return category; }
    public DisplayStyle item() { return item; }
    public Map<String, MenuItemDefinition> buttons() { return Map.copyOf(buttons); }
    public Map<String, MenuItemDefinition> sources() { return Map.copyOf(sources); }
    public List<String> items() { return List.copyOf(items); }
    public Filler filler() { return filler; }

    @ConfigSerializable
    public static final class HomeStyle {
        @Setting("name") private String name = "<#54ADF4>{home}";
        @Setting("name-key") private String nameKey = "";
        @Setting("favorite-mark") private String favoriteMark = "<#FCD05C>★ Favorite";
        @Setting("favorite-mark-key") private String favoriteMarkKey = "";
        @Setting("lore") private List<String> lore = new ArrayList<>();
        @Setting("lore-key") private String loreKey = "";
        public String name() { return name; }
        public String nameKey() { return nameKey; }
        public String favoriteMark() { return favoriteMark; }
        public String favoriteMarkKey() { return favoriteMarkKey; }
        public List<String> lore() { return List.copyOf(lore); }
        public String loreKey() { return loreKey; }
    }

    /**
     * Same fields as HomeStyle with a different default name; serves both the category and the
     * item entries.
     */
    @ConfigSerializable
    public static final class DisplayStyle {
        @Setting("name") private String name = "<#DEBA59>{icon}";
        @Setting("name-key") private String nameKey = "";
        @Setting("favorite-mark") private String favoriteMark = "<#FCD05C>★ Favorite";
        @Setting("favorite-mark-key") private String favoriteMarkKey = "";
        @Setting("lore") private List<String> lore = new ArrayList<>();
        @Setting("lore-key") private String loreKey = "";
        public String name() { return name; }
        public String nameKey() { return nameKey; }
        public String favoriteMark() { return favoriteMark; }
        public String favoriteMarkKey() { return favoriteMarkKey; }
        public List<String> lore() { return List.copyOf(lore); }
        public String loreKey() { return loreKey; }
    }

    @ConfigSerializable
    public static final class Filler {
        /**
         * Off unless set, since a boolean field starts as false.
         */
        @Setting("enabled") private boolean enabled;
        @Setting("icon") private String icon = "vanilla:black_stained_glass_pane";
        public boolean enabled() { return enabled; }
        public String icon() { return icon; }
    }
}
