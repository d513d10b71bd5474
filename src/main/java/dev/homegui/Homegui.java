/*
 * Starts the plugin, wires its services together and tears them down on disable. onEnable loads
 * and validates the configuration first, because messages, heads and item integrations are all
 * built from that snapshot. It then builds the player data store, the home gateway, teleports and
 * the menu service. The creation and search listeners are built after the menus and handed back to
 * them through setters, which closes the loop between them. Any exception during startup is logged
 * and disables the plugin. reloadAll swaps in a freshly validated configuration at runtime.
 */
package dev.homegui;

import dev.homegui.commands.HomeAdminCommand;
import dev.homegui.commands.HomeCommand;
import dev.homegui.config.ConfigurationService;
import dev.homegui.config.ConfigurationSnapshot;
import dev.homegui.events.HomeEvents;
import dev.homegui.gui.HomeMenuService;
import dev.homegui.integration.home.HomeGateway;
import dev.homegui.integration.home.HomeIntegrationBootstrap;
import dev.homegui.integration.home.UnavailableHomeGateway;
import dev.homegui.integration.item.ItemIntegrationBootstrap;
import dev.homegui.item.HeadCatalog;
import dev.homegui.item.ItemProviderRegistry;
import dev.homegui.lib.litecommands.LiteCommands;
import dev.homegui.lib.litecommands.bukkit.LiteBukkitFactory;
import dev.homegui.listeners.HomeCreationListener;
import dev.homegui.listeners.HomeSearchListener;
import dev.homegui.playerdata.PlayerDataRepository;
import dev.homegui.service.MessageService;
import dev.homegui.utils.TeleportManager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Fields stay null until onEnable reaches them, so a failed start leaves some of them unset.
 * onDisable relies on this.
 */
public final class Homegui extends JavaPlugin {
    private ConfigurationService configurations;
    private MessageService messages;
    private HeadCatalog heads;
    private ItemProviderRegistry itemProviders;
    private PlayerDataRepository playerData;
    private TeleportManager teleports;
    private HomeCreationListener creationListener;
    private LiteCommands<CommandSender> liteCommands;

    @Override
    public void onEnable() {
        // Any failure from here down aborts the whole startup. Services already built before the
        // failure are not rolled back here. They are released by onDisable, which disablePlugin
        // triggers.
        try {
            configurations = new ConfigurationService(this);
            configurations.installDefaults();
            // This throws if the files fail to load or validate, so no service is ever built from
            // an invalid configuration.
            ConfigurationSnapshot snapshot = configurations.loadInitial();
            messages = new MessageService(snapshot.language());
            heads = new HeadCatalog(snapshot.heads());
            ItemIntegrationBootstrap.Result itemIntegrations = ItemIntegrationBootstrap.create(
                    getServer().getPluginManager(),
                    heads,
                    snapshot.plugin().integrations()
            );
            itemProviders = itemIntegrations.registry();
            // The listeners the item integrations report are registered with this plugin, so their
            // handlers only run while it is enabled.
            for (Listener listener : itemIntegrations.listeners()) {
                getServer().getPluginManager().registerEvents(listener, this);
            }
            playerData = new PlayerDataRepository(getDataFolder().toPath().resolve("userdata"), getLogger());
            // This runs after the configuration snapshot exists, because the Essentials toggle is
            // read from it.
            HomeGateway homeGateway = createHomeGateway(snapshot);
            teleports = new TeleportManager(this, configurations, messages);
            HomeMenuService menus = new HomeMenuService(
                    this,
                    configurations,
                    playerData,
                    homeGateway,
                    itemProviders,
                    heads,
                    teleports,
                    messages
            );
            creationListener = new HomeCreationListener(this, menus, configurations, homeGateway, messages);
            HomeSearchListener search = new HomeSearchListener(menus, itemProviders, configurations, messages);

            // The menu service needs the listeners, and the listeners need the menu service. The
            // listeners therefore get the menus in their constructors, and the menus get these
            // callbacks afterwards. Opening a creation or search flow from a menu before these two
            // calls would have no callback to use.
            menus.setCreationStarter(creationListener::begin);
            menus.setSearchOpener(search::open);
            getServer().getPluginManager().registerEvents(creationListener, this);
            getServer().getPluginManager().registerEvents(search, this);
            getServer().getPluginManager().registerEvents(new HomeEvents(teleports), this);

            liteCommands = LiteBukkitFactory.builder("homegui", this)
                    .commands(
                    new HomeCommand(menus, search, messages),
                    new HomeAdminCommand(this, menus, itemProviders, messages)
            )
                    .build();
            // This is reached only when every step above succeeded, so the log line marks a
            // complete start.
            logStartup(snapshot, homeGateway);
        } catch (Exception exception) {
            getLogger().severe("HomeGUI could not start: " + exception.getMessage());
            exception.printStackTrace();
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    @Override
    public void onDisable() {
        // Each shutdown step is guarded by a null check, because onEnable may have stopped before
        // creating that service.
        if (liteCommands != null) {
            liteCommands.unregister();
            liteCommands = null;
        }
        if (teleports != null) {
            teleports.shutdown();
        }
        if (creationListener != null) {
            creationListener.shutdown();
        }
        // Player data is closed last, after teleports and the creation flow have stopped.
        if (playerData != null) {
            playerData.close();
        }
    }

    /**
     * The configuration is reloaded and validated before anything else changes. If it is invalid,
     * heads, messages and the player-data cache keep their old state. Item providers, the home
     * gateway and the registered commands are not rebuilt; they keep what was set up at startup.
     * Open inventories are closed so no player keeps using a menu built from the old settings.
     */
    public void reloadAll() {
        try {
            ConfigurationSnapshot snapshot = configurations.reload();
            heads.reload(snapshot.heads());
            messages.update(snapshot.language());
            playerData.invalidate();
            getServer().getOnlinePlayers().forEach(Player::closeInventory);
        } catch (Exception exception) {
            // The checked exception is wrapped unchecked so callers such as the admin reload
            // command can catch it as a RuntimeException.
            throw new IllegalStateException(exception.getMessage(), exception);
        }
    }

    public List<String> validateCurrentConfiguration() {
        return configurations.validateCurrent();
    }

    /**
     * An UnavailableHomeGateway is returned when the integration is switched off in config.yml. It
     * is also returned when Essentials is absent or not yet enabled at this point in startup. Only
     * an enabled Essentials instance reaches the real bootstrap.
     */
    private HomeGateway createHomeGateway(ConfigurationSnapshot snapshot) {
        if (!snapshot.plugin().integrations().essentials()) {
            return new UnavailableHomeGateway();
        }
        Plugin essentials = getServer().getPluginManager().getPlugin("Essentials");
        if (essentials == null || !essentials.isEnabled()) {
            return new UnavailableHomeGateway();
        }
        return HomeIntegrationBootstrap.create(essentials);
    }

    private void logStartup(ConfigurationSnapshot snapshot, HomeGateway homes) {
        getLogger().info("HomeGUI " + getPluginMeta().getVersion()
                + " | language=" + snapshot.plugin().language()
                + " | menus=" + snapshot.menus().size()
                + " | essentials=" + homes.available()
                + " | items=" + String.join(",", itemProviders.availableNamespaces()));
    }
}
