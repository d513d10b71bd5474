/*
 * Checks a loaded ConfigurationSnapshot and returns a list of readable error lines, each shaped as
 * "file -> path: problem", rather than stopping at the first bad value. validate walks the plugin
 * settings, each menu, the icon palette, the head catalog and the language file in that order.
 * Every helper adds to the one errors list it is handed. Menu checks fill slot sets while buttons
 * and then sources are visited, so clashes are found across both maps. An empty result means every
 * check passed.
 */
package dev.homegui.config;

import dev.homegui.config.model.MenuDefinition;
import dev.homegui.config.model.MenuItemDefinition;
import dev.homegui.utils.SoundUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.bukkit.Material;
import org.bukkit.Particle;

public final class ConfigurationValidator {
    /**
     * Provider prefixes accepted before the colon of an icon reference; the match runs after
     * lower-casing, so "HEAD:abc" counts as "head".
     */
    private static final Set<String> PROVIDERS = Set.of("vanilla", "head", "craftengine", "itemsadder", "nexo", "oraxen");
    /**
     * Flattened message keys that must map to non-blank text; they use the "section.key" form
     * built by LanguageDefinition.allMessages, so "home.deleted" is the deleted entry of the home
     * section.
     */
    private static final Set<String> REQUIRED_MESSAGES = Set.of(
            "opening","opening-other","no-permission","player-not-found","dependency-missing",
            "home.world-missing","home.favorite-added","home.favorite-removed","home.deleted","home.delete-failed","home.read-only",
            "creation.prompt","creation.cancelled","creation.timeout","creation.invalid-name","creation.exists","creation.failed","creation.created","creation.title","creation.subtitle",
            "teleport.starting","teleport.success","teleport.cooldown","teleport.cancelled-move","teleport.cancelled-damage","teleport.failed","teleport.other-denied",
            "search.placeholder","search.empty","icon.selected","icon.favorite-added","icon.favorite-removed","icon.invalid","icon.empty-category",
            "admin.usage","admin.reload-success","admin.reload-failed","admin.validate-success","admin.providers","admin.provider-active","admin.provider-missing","admin.identify","admin.identify-empty","admin.preview-unknown","admin.player-data-error");

    /**
     * Runs every check even after an error is found, so one call reports all problems; the
     * returned list is an unmodifiable copy in the order the checks ran.
     */
    public List<String> validate(ConfigurationSnapshot snapshot) {
        List<String> errors = new ArrayList<>();
        // Allows at least one letter, digit, underscore or dash and nothing else; the same value
        // is later spliced into the path languages/<language>.yml in error messages.
        if (!snapshot.plugin().language().matches("[A-Za-z0-9_-]+")) errors.add("config.yml -> language: invalid locale");
        if (snapshot.plugin().teleport().delaySeconds() < 0) errors.add("config.yml -> teleport.delay-seconds: cannot be negative");
        if (snapshot.plugin().teleport().cooldownSeconds() < 0) errors.add("config.yml -> teleport.cooldown-seconds: cannot be negative");
        if (snapshot.plugin().teleport().particleCount() < 0) errors.add("config.yml -> teleport.particle-count: cannot be negative");
        // Zero is rejected here, while a zero delay, cooldown or particle count passes.
        if (snapshot.plugin().icons().maxRecent() < 1) errors.add("config.yml -> icons.max-recent: must be greater than zero");
        validatePattern(errors, "config.yml -> home-creation.name-pattern", snapshot.plugin().homeCreation().namePattern());
        validateReference(errors, "config.yml -> items.fallback", snapshot.plugin().items().fallback());
        validateSound(errors, "config.yml -> teleport.sound", snapshot.plugin().teleport().sound());
        validateSound(errors, "config.yml -> teleport.cancel-sound", snapshot.plugin().teleport().cancelSound());
        validateSound(errors, "config.yml -> teleport.tick-sound", snapshot.plugin().teleport().tickSound());
        validateSound(errors, "config.yml -> feedback.home-created-sound", snapshot.plugin().feedback().homeCreatedSound());
        validateSound(errors, "config.yml -> feedback.home-deleted-sound", snapshot.plugin().feedback().homeDeletedSound());
        validateSound(errors, "config.yml -> feedback.icon-selected-sound", snapshot.plugin().feedback().iconSelectedSound());
        validateEnum(errors, "config.yml -> teleport.particle", snapshot.plugin().teleport().particle(), Particle.class);
        // Each menu id stands for menu/<id>.yml in the messages.
        snapshot.menus().forEach((id, menu) -> validateMenu(errors, id, menu));
        snapshot.palette().categories().forEach((id, category) -> {
            validateReference(errors, "icons/palette.yml -> categories." + id + ".icon", category.icon());
            category.items().forEach(item -> validateReference(errors, "icons/palette.yml -> categories." + id + ".items", item));
        });
        snapshot.heads().heads().forEach((id, head) -> {
            // A texture needs 20 or more letters, digits, underscores or dashes; the empty default
            // fails, as does any value with spaces, colons or slashes.
            if (!head.texture().matches("[A-Za-z0-9_-]{20,}")) errors.add("icons/heads.yml -> heads." + id + ".texture: invalid hash");
        });
        var language = snapshot.language().allMessages();
        // A key counts as missing when absent, mapped to null or whitespace only, and the error
        // names the active file, e.g. "languages/en.yml -> home.deleted: required message".
        REQUIRED_MESSAGES.forEach(key -> { if (!language.containsKey(key) || language.get(key) == null || language.get(key).isBlank()) errors.add("languages/" + snapshot.plugin().language() + ".yml -> " + key + ": required message"); });
        validateMenuTranslations(errors, snapshot);
        return List.copyOf(errors);
    }

    /**
     * Checks only the translation keys a menu sets; inline texts need no entry. Each error points
     * from the language entry back to the menu field that asked for it.
     */
    private void validateMenuTranslations(List<String> errors, ConfigurationSnapshot snapshot) {
        var texts = snapshot.language().menuTexts();
        var lores = snapshot.language().menuLores();
        var languageFile = "languages/" + snapshot.plugin().language() + ".yml";
        snapshot.menus().forEach((menuId, menu) -> {
            validateTextKey(errors, languageFile, menuId + ".title-key", menu.titleKey(), texts);
            validateTextKey(errors, languageFile, menuId + ".anvil-title-key", menu.anvilTitleKey(), texts);
            validateTextKey(errors, languageFile, menuId + ".home.name-key", menu.home().nameKey(), texts);
            validateTextKey(errors, languageFile, menuId + ".home.favorite-mark-key", menu.home().favoriteMarkKey(), texts);
            validateLoreKey(errors, languageFile, menuId + ".home.lore-key", menu.home().loreKey(), lores);
            validateTextKey(errors, languageFile, menuId + ".category.name-key", menu.category().nameKey(), texts);
            validateLoreKey(errors, languageFile, menuId + ".category.lore-key", menu.category().loreKey(), lores);
            validateTextKey(errors, languageFile, menuId + ".item.name-key", menu.item().nameKey(), texts);
            validateTextKey(errors, languageFile, menuId + ".item.favorite-mark-key", menu.item().favoriteMarkKey(), texts);
            validateLoreKey(errors, languageFile, menuId + ".item.lore-key", menu.item().loreKey(), lores);
            validateItemTranslations(errors, languageFile, menuId + ".buttons", menu.buttons(), texts, lores);
            validateItemTranslations(errors, languageFile, menuId + ".sources", menu.sources(), texts, lores);
        });
    }

    /**
     * Shared by buttons and sources; path already carries the section, so a button with id close
     * gives "required by menu/main.buttons.close.name-key".
     */
    private void validateItemTranslations(List<String> errors, String languageFile, String path, Map<String, MenuItemDefinition> items, Map<String, String> texts, Map<String, List<String>> lores) {
        items.forEach((id, item) -> {
            validateTextKey(errors, languageFile, path + "." + id + ".name-key", item.nameKey(), texts);
            validateLoreKey(errors, languageFile, path + "." + id + ".lore-key", item.loreKey(), lores);
        });
    }

    private void validateTextKey(List<String> errors, String languageFile, String path, String key, Map<String, String> texts) {
        // A blank key means the menu uses its inline text, matching LanguageDefinition.menuText,
        // which returns the fallback for a blank key, so there is nothing to look up.
        if (key == null || key.isBlank()) return;
        if (!texts.containsKey(key) || texts.get(key) == null || texts.get(key).isBlank()) {
            errors.add(languageFile + " -> menu.text." + key + ": required by menu/" + path);
        }
    }

    private void validateLoreKey(List<String> errors, String languageFile, String path, String key, Map<String, List<String>> lores) {
        if (key == null || key.isBlank()) return;
        var lore = lores.get(key);
        // An empty list, or one whose lines are all blank, counts as missing, so ["", " "] is
        // reported while ["", "x"] passes.
        if (lore == null || lore.isEmpty() || lore.stream().allMatch(String::isBlank)) {
            errors.add(languageFile + " -> menu.lore." + key + ": required by menu/" + path);
        }
    }

    /**
     * Rows outside 1 to 6 end the menu check at once, since every slot bound below depends on rows
     * * 9; the menu's item references are then not checked either.
     */
    private void validateMenu(List<String> errors, String id, MenuDefinition menu) {
        var file = "menu/" + id + ".yml";
        if (menu.rows() < 1 || menu.rows() > 6) { errors.add(file + " -> rows: must be between 1 and 6"); return; }
        // For example 3 rows give 27 slots, so valid slots are 0 to 26 and 27 is reported.
        int size = menu.rows() * 9;
        // An out-of-range slot is still added, so a repeat of it is also reported as a duplicate.
        Set<Integer> dynamic = new HashSet<>();
        for (int slot : menu.contentSlots()) {
            if (slot < 0 || slot >= size) errors.add(file + " -> content-slots: " + slot + " does not fit in " + menu.rows() + " rows");
            if (!dynamic.add(slot)) errors.add(file + " -> content-slots: duplicate slot " + slot);
        }
        // Slots taken by a button or source, shared by both validateItems calls so a source on a
        // button's slot is a duplicate.
        Set<Integer> fixed = new HashSet<>();
        validateItems(errors, file, "buttons", menu.buttons(), size, dynamic, fixed);
        validateItems(errors, file, "sources", menu.sources(), size, dynamic, fixed);
        menu.items().forEach(item -> validateReference(errors, file + " -> items", item));
    }

    /**
     * Each entry can give up to three slot errors plus a reference error; the slot default of -1
     * from MenuItemDefinition is reported as out of range.
     */
    private void validateItems(List<String> errors, String file, String root, Map<String, MenuItemDefinition> items, int size, Set<Integer> dynamic, Set<Integer> fixed) {
        items.forEach((id, item) -> {
            if (item.slot() < 0 || item.slot() >= size) errors.add(file + " -> " + root + "." + id + ".slot: out of range");
            // Map.copyOf in MenuDefinition does not keep file order, so which of two clashing
            // entries is named is not fixed; the first one visited claims the slot.
            if (!fixed.add(item.slot())) errors.add(file + " -> " + root + "." + id + ".slot: duplicate");
            // Content slots are collected first, so a fixed item on any of them is reported here.
            if (dynamic.contains(item.slot())) errors.add(file + " -> " + root + "." + id + ".slot: overlaps dynamic content");
            validateReference(errors, file + " -> " + root + "." + id + ".icon", item.icon());
        });
    }

    /**
     * A reference has the form provider:id; "vanilla:stone" gives separator 7 and provider
     * "vanilla".
     */
    private void validateReference(List<String> errors, String path, String reference) {
        if (reference == null || reference.isBlank()) { errors.add(path + ": empty reference"); return; }
        int separator = reference.indexOf(':');
        // A colon at index 0 (":stone"), missing (index -1) or last ("head:") leaves the provider
        // or id empty and ends the check.
        if (separator < 1 || separator == reference.length() - 1) { errors.add(path + ": invalid reference " + reference); return; }
        var provider = reference.substring(0, separator).toLowerCase(Locale.ROOT);
        // An unknown provider is reported but checking goes on; only vanilla ids are matched
        // against the server's materials, the others pass on shape alone.
        if (!PROVIDERS.contains(provider)) errors.add(path + ": unknown provider " + provider);
        if (provider.equals("vanilla") && Material.matchMaterial(reference.substring(separator + 1)) == null) errors.add(path + ": invalid material " + reference);
    }

    /**
     * Upper-cases before the lookup, so "flame" matches the constant FLAME; a name with no
     * matching constant is reported as written.
     */
    private <E extends Enum<E>> void validateEnum(List<String> errors, String path, String value, Class<E> type) {
        try { Enum.valueOf(type, value.toUpperCase(Locale.ROOT)); } catch (IllegalArgumentException exception) { errors.add(path + ": invalid value " + value); }
    }

    /**
     * Any value that SoundUtils.resolve turns into null is reported.
     */
    private void validateSound(List<String> errors, String path, String value) {
        if (SoundUtils.resolve(value) == null) errors.add(path + ": invalid value " + value);
    }

    /**
     * Catching NullPointerException turns a missing pattern into the same error as a malformed
     * one.
     */
    private void validatePattern(List<String> errors, String path, String value) {
        try { Pattern.compile(value); } catch (PatternSyntaxException | NullPointerException exception) { errors.add(path + ": invalid regular expression"); }
    }
}
