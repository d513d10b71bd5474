// Part of the stand-in Paper server: the server itself, its console, worlds, players seen and inventories.
package org.bukkit.craftbukkit;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

public final class CraftServer implements Server {
    private static final String[][] STAND_INS = {{"Essentials", "com.earth2me.essentials.Essentials"},
            {"CraftEngine", "net.momirealms.craftengine.bukkit.CraftEnginePlugin"}, {"ItemsAdder", "dev.lone.itemsadder.ItemsAdderPlugin"},
            {"Nexo", "com.nexomc.nexo.NexoPlugin"}, {"Oraxen", "io.th0rgal.oraxen.OraxenPlugin"}};
    private final File root;
    private final Consumer<String> output;
    private final Logger logger = Logger.getLogger("Server");
    private final JavaPluginLoader loader = new JavaPluginLoader(this);
    final CraftScheduler scheduler = new CraftScheduler(this);
    final CraftPluginManager pluginManager = new CraftPluginManager(this, loader);
    private final CraftCommandMap commandMap = new CraftCommandMap(this);
    private final ConsoleInput consoleInput = new ConsoleInput(this);
    private final ConsoleCommandSender console = new Console();
    /**
     * Only PLAYER_HEAD gets a specialised meta here; every other non-air material gets a plain
     * meta, while Bukkit gives many materials their own meta type, such as PotionMeta for potions.
     */
    private final ItemFactory itemFactory = material -> material == null || material.isAir() ? null
            : material == Material.PLAYER_HEAD ? new CraftItemMeta.Skull() : new CraftItemMeta();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, CraftPlayer> online = new LinkedHashMap<>();
    private final Map<UUID, String> knownNames = new ConcurrentHashMap<>();
    private boolean stopped;

    public CraftServer(File root, Consumer<String> output) {
        this.root = root;
        this.output = output;
        // Only these two worlds ever exist in this stub; a default server also has an end world,
        // so getWorld gives null for any other name.
        for (String name : List.of("world", "world_nether")) worlds.put(name, new CraftWorld(name));
        for (Handler old : logger.getHandlers()) logger.removeHandler(old);
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.INFO);
        SimpleFormatter formatter = new SimpleFormatter();
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String prefix = "[" + (record.getLoggerName() == null ? "Server" : record.getLoggerName()) + "] " + record.getLevel().getName() + ": ";
                print(prefix + formatter.formatMessage(record));
                if (record.getThrown() != null) print(prefix + record.getThrown());
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        Bukkit.setServer(this);
    }

    /** Loads the stand-in plugins, the jars in plugins/ and the given class paths, then enables them in that order. */
    public void start(Set<String> without, List<URL[]> pluginClasspaths) {
        File plugins = new File(root, "plugins");
        plugins.mkdirs();
        for (String[] standIn : STAND_INS) {
            if (without.stream().anyMatch(standIn[0]::equalsIgnoreCase)) continue;
            try {
                Class<?> main = Class.forName(standIn[1], true, CraftServer.class.getClassLoader());
                pluginManager.add(loader.createPlugin(plugins, main.asSubclass(JavaPlugin.class), standIn[0], "1.0"));
            } catch (Throwable failure) {
                log(Level.SEVERE, "Could not load stand-in plugin " + standIn[0], failure);
            }
        }
        List<URL[]> classpaths = new ArrayList<>();
        File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                classpaths.add(new URL[] {jar.toURI().toURL()});
            } catch (Exception failure) {
                log(Level.SEVERE, "Could not load " + jar, failure);
            }
        }
        classpaths.addAll(pluginClasspaths);
        for (URL[] classpath : classpaths) {
            try {
                pluginManager.add(loader.loadPlugin(plugins, classpath));
            } catch (Throwable failure) {
                log(Level.SEVERE, "Could not load plugin from " + Arrays.toString(classpath), failure);
            }
        }
        // Plugins are enabled strictly in load order, with no depend or softdepend sorting and no
        // startup or post-world phases as on a real server.
        for (Plugin plugin : new ArrayList<>(pluginManager.plugins)) pluginManager.enablePlugin(plugin);
    }

    /** Runs one console line now, on the calling (main) thread; a failure is logged. */
    public void input(String line) {
        try {
            consoleInput.run(line);
        } catch (Throwable failure) {
            log(Level.SEVERE, "Error running console line '" + line + "'", failure);
        }
    }

    /** One server tick: runs the scheduler tasks that are due. */
    public void tick() { scheduler.tick(); }

    /** Disables every enabled plugin, the last enabled first; only the first call does anything. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        pluginManager.disableAll();
    }

    void print(String line) {
        synchronized (output) {
            output.accept(line);
        }
    }

    void log(Level level, String message, Throwable failure) {
        logger.log(level, message, failure instanceof InvocationTargetException wrapper && wrapper.getCause() != null ? wrapper.getCause() : failure);
    }

    static String plain(Component component) {
        return component == null ? "" : PlainTextComponentSerializer.plainText().serialize(component);
    }

    static String plainLegacy(String text) {
        return text == null ? "" : plain(LegacyComponentSerializer.legacySection().deserialize(text));
    }

    /**
     * No PlayerJoinEvent is fired when a player joins here, unlike a real server, though leaving
     * does fire PlayerQuitEvent.
     */
    void join(String name, boolean op, Set<String> permissions) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        knownNames.put(id, name);
        online.put(id, new CraftPlayer(this, name, id, op, permissions, new Location(worlds.get("world"), 0.5, 64, 0.5)));
        logger.info(name + " joined the game");
    }

    void quit(CraftPlayer player) {
        player.quit();
        online.remove(player.getUniqueId());
        logger.info(player.getName() + " left the game");
    }

    /** Fills a profile from the names seen so far: by id, else by name. */
    CraftPlayerProfile complete(CraftPlayerProfile profile) {
        if (profile.getUniqueId() != null && knownNames.containsKey(profile.getUniqueId())) {
            profile.fill(profile.getUniqueId(), knownNames.get(profile.getUniqueId()));
        } else if (profile.getName() != null) {
            knownNames.forEach((id, name) -> {
                if (name.equalsIgnoreCase(profile.getName())) profile.fill(id, name);
            });
        }
        return profile;
    }

    /**
     * A fixed string in this stub, whatever the runtime; Paper reports the version of the build
     * that is running.
     */
    @Override
    public String getBukkitVersion() { return "1.21.4-R0.1-SNAPSHOT"; }

    @Override
    public Logger getLogger() { return logger; }

    @Override
    public PluginManager getPluginManager() { return pluginManager; }

    @Override
    public BukkitScheduler getScheduler() { return scheduler; }

    @Override
    public ItemFactory getItemFactory() { return itemFactory; }

    @Override
    public CommandMap getCommandMap() { return commandMap; }

    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) { return commandMap.dispatch(sender, commandLine); }

    /**
     * A snapshot copied at the call, so players who join or quit later do not show in it, whereas
     * Bukkit returns a live unmodifiable view.
     */
    @Override
    public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(online.values()); }

    @Override
    public World getWorld(String name) { return worlds.get(name); }

    @Override
    public Player getPlayerExact(String name) {
        return online.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return online.containsKey(id) ? online.get(id) : new Offline(this, id, knownNames.get(id));
    }

    @Override
    public OfflinePlayer getOfflinePlayerIfCached(String name) {
        return knownNames.entrySet().stream().filter(known -> known.getValue().equalsIgnoreCase(name)).findFirst()
                .map(known -> getOfflinePlayer(known.getKey())).orElse(null);
    }

    @Override
    public PlayerProfile createProfile(UUID id) { return new CraftPlayerProfile(id, null, null); }

    @Override
    public PlayerProfile createProfile(String name) { return new CraftPlayerProfile(null, name, null); }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Chest size must be a multiple of 9 from 9 to 54: " + size);
        return new CraftInventory(owner, InventoryType.CHEST, size, plainLegacy(title));
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) { return CraftInventory.create(owner, type, plainLegacy(title)); }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, Component title) { return CraftInventory.create(owner, type, plain(title)); }

    private record Offline(CraftServer server, UUID id, String name) implements OfflinePlayer {
        @Override
        public UUID getUniqueId() { return id; }

        @Override
        public String getName() { return name; }

        @Override
        public boolean isOnline() { return server.online.containsKey(id); }
    }

    private final class CraftWorld implements World {
        private final String name;

        CraftWorld(String name) { this.name = name; }

        @Override
        public String getName() { return name; }

        @Override
        public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
            // Only the particle and count are printed; location, offsets and extra are ignored.
            print("[" + name + "] particle: " + particle + " x" + count);
        }
    }

    /** The console: an operator whose messages print as "[console] chat: ...". */
    private final class Console implements ConsoleCommandSender {
        @Override
        public String getName() { return "CONSOLE"; }

        @Override
        public boolean hasPermission(String permission) { return true; }

        @Override
        public void sendMessage(String message) { print("[console] chat: " + plainLegacy(message)); }

        @Override
        public void sendMessage(Component message) { print("[console] chat: " + plain(message)); }
    }
}
