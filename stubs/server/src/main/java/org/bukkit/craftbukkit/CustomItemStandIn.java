// Stand-in helper shared by the CraftEngine, ItemsAdder, Nexo and Oraxen stand-ins (no real counterpart).
package org.bukkit.craftbukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the items defined at the console and tags the stacks it builds with their id. */
public abstract class CustomItemStandIn extends JavaPlugin implements CustomItemPlugin {
    private static final Map<Class<?>, CustomItemStandIn> LIVE = new HashMap<>();
    private final Map<String, Material> items = new HashMap<>();

    /** The enabled plugin of that class, or null. */
    public static <T extends CustomItemStandIn> T live(Class<T> type) {
        return type.cast(LIVE.get(type));
    }

    @Override
    public void onEnable() { LIVE.put(getClass(), this); }

    @Override
    public void onDisable() { LIVE.remove(getClass()); }

    /** The event fired on reload. */
    protected abstract Event reloadEvent();

    @Override
    public void define(String id, Material material) {
        items.put(id, material);
    }

    public boolean has(String id) {
        return id != null && items.containsKey(id);
    }

    @Override
    public ItemStack build(String id) {
        if (!has(id)) return null;
        ItemStack stack = new ItemStack(items.get(id));
        ItemMeta meta = stack.getItemMeta();
        if (meta == null) return null;
        meta.getPersistentDataContainer().set(key(), PersistentDataType.STRING, id);
        stack.setItemMeta(meta);
        return stack;
    }

    /** The id a stack was built from, or null for a stack this plugin did not make or an id no longer defined. */
    public String idOf(ItemStack stack) {
        if (stack == null || !stack.hasItemMeta()) return null;
        String id = stack.getItemMeta().getPersistentDataContainer().get(key(), PersistentDataType.STRING);
        return has(id) ? id : null;
    }

    @Override
    public void reload() {
        getServer().getPluginManager().callEvent(reloadEvent());
    }

    private NamespacedKey key() {
        return new NamespacedKey(this, "id");
    }
}
