/*
 * Parses MiniMessage strings into components and inserts placeholder values as unparsed text, so
 * tags inside a value show literally. Any parse error falls back to the whole string as plain
 * text.
 */
package dev.homegui.utils;

import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

/** Shared adventure rendering utilities. Placeholder values are inserted as inert text. */
public final class ColorUtils {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    private ColorUtils() {}

    public static Component component(String message) { return component(message, Map.of()); }

    public static Component component(String message, Map<String, ?> placeholders) {
        // A null message yields an empty component; a null placeholder map would still throw.
        if (message == null) return Component.empty();
        TagResolver.Builder resolver = TagResolver.builder();
        // String.valueOf lets any value type be used: seconds=3 turns <seconds> into "3".
        placeholders.forEach((key, value) -> resolver.resolver(Placeholder.unparsed(key, String.valueOf(value))));
        try {
            return MINI_MESSAGE.deserialize(message, resolver.build());
        } catch (Exception ignored) {
            // The fallback keeps the tag markup visible as literal characters.
            return Component.text(message);
        }
    }

    public static Component withoutDefaultItalics(Component component) {
        // Setting italic explicitly to false overrides the italic that item names and lore get by
        // default.
        return component.decoration(TextDecoration.ITALIC, TextDecoration.State.FALSE);
    }
}
