/*
 * Owns the YAML configuration files: it installs the bundled defaults, loads them into a
 * ConfigurationSnapshot, validates it and publishes it as the active snapshot. loadCandidate reads
 * config.yml first, because it names the language file. It then reads every menu in MENU_IDS and
 * the two icon files. Both loadInitial and reload swap the active snapshot only after validation
 * passes. validateCurrent runs the same checks without swapping anything.
 */
package dev.homegui.config;

import dev.homegui.config.model.HeadCatalogDefinition;
import dev.homegui.config.model.LanguageDefinition;
import dev.homegui.config.model.MenuDefinition;
import dev.homegui.config.model.PaletteDefinition;
import dev.homegui.config.model.PluginConfig;
import dev.homegui.lib.configurate.ConfigurateException;
import dev.homegui.lib.configurate.yaml.YamlConfigurationLoader;

import java.io.File;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.bukkit.plugin.java.JavaPlugin;

public final class ConfigurationService {
    /**
     * This list drives both installing defaults and loading menus. Adding an id requires a bundled
     * menu/<id>.yml resource, and that file must load at every load.
     */
    public static final List<String> MENU_IDS = List.of(
            "home-list",
            "home-search",
            "admin-view",
            "delete-confirm",
            "icon-sources",
            "icon-categories",
            "icon-heads",
            "icon-vanilla",
            "icon-custom",
            "icon-favorites",
            "icon-recent"
    );
    private final JavaPlugin plugin;
    private final ConfigurationValidator validator = new ConfigurationValidator();
    /**
     * An atomic reference lets snapshot() callers always see the latest snapshot that was fully
     * built and validated.
     */
    private final AtomicReference<ConfigurationSnapshot> active = new AtomicReference<>();

    public ConfigurationService(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void installDefaults() {
        copy("config.yml");
        copy("languages/en_US.yml");
        copy("languages/es_ES.yml");
        // copy skips files that already exist, so edited configs are never overwritten. Only
        // missing files are restored from the jar.
        MENU_IDS.forEach(id -> copy("menu/" + id + ".yml"));
        copy("icons/palette.yml");
        copy("icons/heads.yml");
    }

    public ConfigurationSnapshot loadInitial() throws ConfigurateException {
        ConfigurationSnapshot snapshot = loadCandidate();
        List<String> errors = validator.validate(snapshot);
        if (!errors.isEmpty()) {
            // All errors are joined into one exception message, one per line, so startup reports
            // every problem at once.
            throw new ConfigurateException(String.join(System.lineSeparator(), errors));
        }
        active.set(snapshot);
        return snapshot;
    }

    public ConfigurationSnapshot reload() throws ConfigurateException {
        ConfigurationSnapshot candidate = loadCandidate();
        List<String> errors = validator.validate(candidate);
        if (!errors.isEmpty()) {
            throw new ConfigurateException(String.join(System.lineSeparator(), errors));
        }
        active.set(candidate);
        return candidate;
    }

    public ConfigurationSnapshot snapshot() {
        return active.get();
    }

    /**
     * A load failure is turned into a one-entry error list, so callers always get a list and never
     * an exception.
     */
    public List<String> validateCurrent() {
        try {
            return validator.validate(loadCandidate());
        } catch (ConfigurateException exception) {
            return List.of(exception.getMessage());
        }
    }

    private ConfigurationSnapshot loadCandidate() throws ConfigurateException {
        Path root = plugin.getDataFolder().toPath();
        PluginConfig config = load(root.resolve("config.yml"), PluginConfig.class);
        // The language setting picks the file name directly. For example, "es_ES" resolves to
        // languages/es_ES.yml.
        LanguageDefinition language = load(root.resolve("languages").resolve(config.language() + ".yml"), LanguageDefinition.class);
        Map<String, MenuDefinition> menus = new LinkedHashMap<>();
        for (String id : MENU_IDS) {
            menus.put(id, load(root.resolve("menu").resolve(id + ".yml"), MenuDefinition.class));
        }
        PaletteDefinition palette = load(root.resolve("icons").resolve("palette.yml"), PaletteDefinition.class);
        HeadCatalogDefinition heads = load(root.resolve("icons").resolve("heads.yml"), HeadCatalogDefinition.class);
        return new ConfigurationSnapshot(config, language, menus, palette, heads);
    }

    private <T> T load(Path path, Class<T> type) throws ConfigurateException {
        YamlConfigurationLoader loader = YamlConfigurationLoader.builder()
                .path(path)
                .defaultOptions(options -> options.shouldCopyDefaults(true))
                .build();
        T value = loader.load().get(type);
        // A file that maps to nothing, such as an empty file, is treated as an error instead of
        // yielding a null section.
        if (value == null) {
            throw new ConfigurateException(path + ": empty root");
        }
        return value;
    }

    private void copy(String resource) {
        File target = new File(plugin.getDataFolder(), resource);
        // saveResource is called with replace set to false and only for missing targets, so
        // existing user files are kept as they are.
        if (!target.exists()) {
            plugin.saveResource(resource, false);
        }
    }
}
