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
        // A bare name like ENTITY_PLAYER_LEVELUP becomes minecraft:entity.player.levelup. Names
        // with a namespace are used as written, underscores kept.
        if (!keyValue.contains(":")) keyValue = "minecraft:" + keyValue.replace('_', '.');
        NamespacedKey key = NamespacedKey.fromString(keyValue);
        // A malformed key or an unknown sound gives null, and play then does nothing.
        return key == null ? null : Registry.SOUND_EVENT.get(key);
    }

    public static void play(Player player, String configured) {
        Sound sound = resolve(configured);
        if (sound != null) player.playSound(player.getLocation(), sound, 1f, 1f);
    }
}
