// Part of the stand-in Paper server: the plugin list, enabling and disabling, and event dispatch.
package org.bukkit.craftbukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

final class CraftPluginManager implements PluginManager {
    private final CraftServer server;
    private final JavaPluginLoader loader;
    final List<Plugin> plugins = new ArrayList<>(); // load order
    private final List<Plugin> enabled = new ArrayList<>(); // enable order
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    CraftPluginManager(CraftServer server, JavaPluginLoader loader) {
        this.server = server;
        this.loader = loader;
    }

    private static String describe(Plugin plugin) {
        return plugin.getName() + " v" + plugin.getPluginMeta().getVersion();
    }

    void add(Plugin plugin) {
        if (getPlugin(plugin.getName()) != null) throw new IllegalStateException("Ambiguous plugin name " + plugin.getName());
        plugins.add(plugin);
    }

    void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        plugin.getLogger().info("Enabling " + describe(plugin));
        enabled.add(plugin);
        try {
            loader.enablePlugin(plugin);
        } catch (Throwable failure) {
            server.log(Level.SEVERE, "Error occurred while enabling " + describe(plugin), failure);
            disablePlugin(plugin);
        }
        if (!plugin.isEnabled()) enabled.remove(plugin);
    }

    void disableAll() {
        List<Plugin> order = new ArrayList<>(enabled);
        for (int i = order.size() - 1; i >= 0; i--) disablePlugin(order.get(i));
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.getLogger().info("Disabling " + describe(plugin));
        try {
            loader.disablePlugin(plugin);
        } catch (Throwable failure) {
            server.log(Level.SEVERE, "Error occurred while disabling " + describe(plugin), failure);
        }
        handlers.removeIf(handler -> handler.plugin == plugin);
        server.scheduler.cancelTasks(plugin);
        enabled.remove(plugin);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && !method.isBridge() && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                // The priority and ignoreCancelled values on @EventHandler are not read: handlers
                // run in registration order and also see cancelled events, whereas Bukkit orders
                // them by priority and skips cancelled events for ignoreCancelled handlers.
                handlers.add(new Handler(plugin, listener, method, method.getParameterTypes()[0]));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (!handler.type.isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (Throwable failure) {
                server.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + describe(handler.plugin), failure);
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equalsIgnoreCase(name)) return plugin;
        }
        return null;
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    private record Handler(Plugin plugin, Listener listener, Method method, Class<?> type) {
    }
}
