// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * SOUND_EVENT holds only seven sounds here, unlike Paper's full registry, so any other key gives
 * null.
 */
public interface Registry<T extends Keyed> extends Iterable<T> {
    /** The sound events of this stand-in. */
    Registry<Sound> SOUND_EVENT = of(Stream.of("entity.enderman.teleport", "entity.villager.no", "ui.button.click",
            "entity.player.levelup", "block.anvil.land", "entity.experience_orb.pickup", "block.note_block.pling")
            .map(key -> (Sound) () -> NamespacedKey.minecraft(key)));

    T get(NamespacedKey key);

    private static <T extends Keyed> Registry<T> of(Stream<T> values) {
        Map<NamespacedKey, T> byKey = values.collect(Collectors.toMap(Keyed::getKey, Function.identity()));
        return new Registry<>() {
            @Override
            public T get(NamespacedKey key) { return byKey.get(key); }

            @Override
            public Iterator<T> iterator() { return byKey.values().iterator(); }
        };
    }
}
