package dev.homegui.utils;

import java.util.Locale;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** Defensive registry-key sound lookup for configured sound names. */
public final class SoundUtils {
    private SoundUtils() {}

    public static Sound resolve(String configured) {
        if (configured == null || configured.isBlank()) return null;
        String keyValue = configured.trim().toLowerCase(Locale.ROOT);
        // A bare name like BLOCK_NOTE_BLOCK_PLING is the minecraft key block.note_block.pling with
        // its dots written as underscores, so it is matched against each sound's key read that way.
        // Names with a namespace are used as written.
        if (!keyValue.contains(":")) {
            String bare = "minecraft:" + keyValue;
            for (Sound sound : Registry.SOUND_EVENT) {
                if (sound.getKey().toString().replace('.', '_').equals(bare)) return sound;
            }
            return null;
        }
        NamespacedKey key = NamespacedKey.fromString(keyValue);
        // A malformed key or an unknown sound gives null, and play then does nothing.
        return key == null ? null : Registry.SOUND_EVENT.get(key);
    }

    public static void play(Player player, String configured) {
        Sound sound = resolve(configured);
        if (sound != null) player.playSound(player.getLocation(), sound, 1f, 1f);
    }
}
