// Part of the stand-in Paper server: item metas (display name, lore, persistent data; a head's profile), compared by value.
package org.bukkit.craftbukkit;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

class CraftItemMeta implements ItemMeta {
    private Component displayName;
    private List<Component> lore;
    private Data data = new Data();

    @Override
    public Component displayName() { return displayName; }

    @Override
    public void displayName(Component displayName) { this.displayName = displayName; }

    @Override
    public boolean hasLore() { return lore != null; }

    @Override
    public List<Component> lore() { return lore == null ? null : new ArrayList<>(lore); }

    @Override
    public void lore(List<? extends Component> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }

    @Override
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    @Override
    public CraftItemMeta clone() {
        try {
            CraftItemMeta copy = (CraftItemMeta) super.clone();
            copy.lore = lore();
            copy.data = new Data();
            copy.data.values.putAll(data.values);
            return copy;
        } catch (CloneNotSupportedException impossible) {
            throw new AssertionError(impossible);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CraftItemMeta that && other.getClass() == getClass() && Objects.equals(displayName, that.displayName)
                && Objects.equals(lore, that.lore) && data.values.equals(that.data.values);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, data.values); }

    /** The meta of a player head, holding a copy of its profile. */
    static final class Skull extends CraftItemMeta implements SkullMeta {
        private CraftPlayerProfile profile;

        @Override
        public PlayerProfile getPlayerProfile() { return CraftPlayerProfile.copyOf(profile); }

        @Override
        public void setPlayerProfile(PlayerProfile profile) { this.profile = CraftPlayerProfile.copyOf(profile); }

        @Override
        public Skull clone() {
            Skull copy = (Skull) super.clone();
            copy.profile = CraftPlayerProfile.copyOf(profile);
            return copy;
        }

        @Override
        public boolean equals(Object other) { return super.equals(other) && Objects.equals(profile, ((Skull) other).profile); }

        @Override
        public int hashCode() { return 31 * super.hashCode() + Objects.hashCode(profile); }
    }

    /** Persistent data: a value of the wrong type reads as absent. */
    private static final class Data implements PersistentDataContainer {
        final Map<NamespacedKey, Object> values = new HashMap<>();

        @Override
        public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, type.getComplexType().cast(value)); }

        @Override
        public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
            Object value = values.get(key);
            // Values are kept as given, and a read with the wrong type gives null, while Bukkit
            // converts through the type's primitive form and throws IllegalArgumentException when
            // the stored primitive does not match.
            return type.getComplexType().isInstance(value) ? type.getComplexType().cast(value) : null;
        }

        @Override
        public void remove(NamespacedKey key) { values.remove(key); }
    }
}
