/*
 * Holds one language file: fixed top-level messages, six sections of keyed messages and a menu
 * block of texts and lores. allMessages flattens the messages into "section.key" names that
 * ConfigurationValidator checks against its required list. menuText and menuLore serve menu keys
 * and fall back to the menu's own inline text.
 */
package dev.homegui.config.model;

import dev.homegui.lib.configurate.objectmapping.ConfigSerializable;
import dev.homegui.lib.configurate.objectmapping.meta.Setting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@ConfigSerializable
public final class LanguageDefinition {
    @Setting("config-version") private int configVersion = 1;
    @Setting("prefix") private String prefix = "";
    @Setting("opening") private String opening = "Opening your homes...";
    @Setting("opening-other") private String openingOther = "Opening the homes of <player>.";
    @Setting("no-permission") private String noPermission = "You do not have permission.";
    @Setting("player-not-found") private String playerNotFound = "Player not found.";
    @Setting("dependency-missing") private String dependencyMissing = "EssentialsX is unavailable.";
    @Setting("home") private Map<String, String> home = new LinkedHashMap<>();
    @Setting("creation") private Map<String, String> creation = new LinkedHashMap<>();
    @Setting("teleport") private Map<String, String> teleport = new LinkedHashMap<>();
    @Setting("search") private Map<String, String> search = new LinkedHashMap<>();
    @Setting("icon") private Map<String, String> icon = new LinkedHashMap<>();
    @Setting("admin") private Map<String, String> admin = new LinkedHashMap<>();
    @Setting("menu") private MenuTranslations menu = new MenuTranslations();

    public int configVersion() { return configVersion; }
    public String prefix() { return prefix; }
    /**
     * A blank key and a key with no entry both give the fallback; an entry that exists is returned
     * even if it is blank.
     */
    public String menuText(String key, String fallback) { return key == null || key.isBlank() ? fallback : menu.text.getOrDefault(key, fallback); }
    /**
     * Both branches return an unmodifiable copy, so callers cannot change the stored lore.
     */
    public List<String> menuLore(String key, List<String> fallback) { return key == null || key.isBlank() ? List.copyOf(fallback) : List.copyOf(menu.lore.getOrDefault(key, fallback)); }
    public Map<String, String> menuTexts() { return Map.copyOf(menu.text); }
    public Map<String, List<String>> menuLores() { return Map.copyOf(menu.lore); }

    /**
     * Top-level messages keep their plain names and each section entry gets its section as prefix,
     * so creation: {prompt: ...} becomes "creation.prompt"; the prefix and menu block are left
     * out.
     */
    public Map<String,String> allMessages(){
        Map<String,String> result=new LinkedHashMap<>();
        result.put("opening",opening); result.put("opening-other",openingOther); result.put("no-permission",noPermission); result.put("player-not-found",playerNotFound); result.put("dependency-missing",dependencyMissing);
        home.forEach((k,v)->result.put("home."+k,v)); creation.forEach((k,v)->result.put("creation."+k,v)); teleport.forEach((k,v)->result.put("teleport."+k,v)); search.forEach((k,v)->result.put("search."+k,v)); icon.forEach((k,v)->result.put("icon."+k,v)); admin.forEach((k,v)->result.put("admin."+k,v));
        return Map.copyOf(result);
    }

    /**
     * Read only through the enclosing class's accessors; text maps a key to one line and lore maps
     * a key to a list of lines.
     */
    @ConfigSerializable
    public static final class MenuTranslations {
        @Setting("text") private Map<String, String> text = new LinkedHashMap<>();
        @Setting("lore") private Map<String, List<String>> lore = new LinkedHashMap<>();
    }
}
