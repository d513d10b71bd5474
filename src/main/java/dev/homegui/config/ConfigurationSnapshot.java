/*
 * Immutable bundle of every configuration section from one load. The constructor copies the menu
 * map, and menu(id) turns an unknown id into an IllegalArgumentException. Map.copyOf rejects null
 * keys or values, and its iteration order is unspecified, so menus should be looked up by id.
 */
package dev.homegui.config;

import dev.homegui.config.model.HeadCatalogDefinition;
import dev.homegui.config.model.LanguageDefinition;
import dev.homegui.config.model.MenuDefinition;
import dev.homegui.config.model.PaletteDefinition;
import dev.homegui.config.model.PluginConfig;

import java.util.Map;

public record ConfigurationSnapshot(
        PluginConfig plugin,
        LanguageDefinition language,
        Map<String, MenuDefinition> menus,
        PaletteDefinition palette,
        HeadCatalogDefinition heads
) {
    public ConfigurationSnapshot {
        menus = Map.copyOf(menus);
    }

    public MenuDefinition menu(String id) {
        MenuDefinition definition = menus.get(id);
        if (definition == null) {
            throw new IllegalArgumentException("Unregistered menu: " + id);
        }
        return definition;
    }
}
