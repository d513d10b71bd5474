/*
 * Looks up message text by key in the current language definition and renders it to Adventure
 * components through ColorUtils. The language prefix is added only to chat messages sent to a
 * sender. update swaps the whole definition, and later calls read the new one without locking.
 */
package dev.homegui.service;

import dev.homegui.config.model.LanguageDefinition;
import dev.homegui.utils.ColorUtils;

import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;

/** Resolves localized MiniMessage and renders it with placeholders inserted as plain text. */
public final class MessageService {
    private volatile LanguageDefinition language;

    public MessageService(LanguageDefinition language) { this.language = language; }
    public void update(LanguageDefinition language) { this.language = language; }
    public void send(CommandSender sender, String key) { send(sender, key, Map.of()); }

    public void send(CommandSender sender, String key, Map<String, ?> placeholders) {
        sender.sendMessage(component(key, placeholders, true));
    }

    /**
     * Unprefixed, which suits action-bar text.
     */
    public Component raw(String key, Map<String, ?> placeholders) { return component(key, placeholders, false); }

    /**
     * Returns the unrendered string, or the fallback when the key is missing.
     */
    public String template(String key, String fallback) {
        return language.allMessages().getOrDefault(key, fallback);
    }

    public String menuText(String key, String fallback) { return language.menuText(key, fallback); }

    public List<String> menuLore(String key, List<String> fallback) {
        return language.menuLore(key, fallback);
    }

    private Component component(String key, Map<String, ?> placeholders, boolean prefix) {
        // A missing key renders a visible line naming the key instead of failing.
        String value = language.allMessages().getOrDefault(key, "<#A95050>Missing message: " + key);
        return ColorUtils.component((prefix ? language.prefix() : "") + value, placeholders);
    }
}
