/*
 * Splits a reference string at its first colon into a lower-cased namespace and a case-preserving
 * value, defaulting to vanilla.
 */
package dev.homegui.item;

import java.util.Locale;

public record ItemReference(String namespace, String value) {
    public static ItemReference parse(String input) {
        if (input == null || input.isBlank()) return new ItemReference("vanilla", "grass_block");
        String clean = input.trim();
        int separator = clean.indexOf(':');
        // A missing or leading colon makes the whole string a vanilla id, so "Stone" becomes
        // "stone" and ":stone" stays ":stone".
        if (separator < 1) return new ItemReference("vanilla", clean.toLowerCase(Locale.ROOT));
        return new ItemReference(clean.substring(0, separator).toLowerCase(Locale.ROOT), clean.substring(separator + 1));
    }

    public String serialized() {
        return namespace + ":" + value;
    }
}
