/*
 * Icon palette read from icons/palette.yml: categories keyed by id, each with a display name, an
 * icon reference and a list of item references. ConfigurationValidator checks the category icon
 * and every item as provider:id references.
 */
package dev.homegui.config.model;

import dev.homegui.lib.configurate.objectmapping.ConfigSerializable;
import dev.homegui.lib.configurate.objectmapping.meta.Setting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@ConfigSerializable
public final class PaletteDefinition {
    @Setting("config-version") private int configVersion = 1;
    @Setting("categories") private Map<String, Category> categories = new LinkedHashMap<>();
    public int configVersion() { return configVersion; }
    /**
     * Unmodifiable copy that keeps the file order of categories.
     */
    public Map<String, Category> categories() { return Collections.unmodifiableMap(new LinkedHashMap<>(categories)); }

    @ConfigSerializable
    public static final class Category {
        @Setting("name") private String name = "Category";
        @Setting("icon") private String icon = "vanilla:chest";
        /**
         * Empty by default; a category with no items still passes validation.
         */
        @Setting("items") private List<String> items = new ArrayList<>();
        public String name() { return name; }
        public String icon() { return icon; }
        public List<String> items() { return List.copyOf(items); }
    }
}
