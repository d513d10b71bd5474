package dev.homegui.listeners;

import dev.homegui.Homegui;
import dev.homegui.config.ConfigurationService;
import dev.homegui.config.model.PluginConfig;
import dev.homegui.gui.HomeMenuService;
import dev.homegui.integration.home.HomeGateway;
import dev.homegui.service.MessageService;
import dev.homegui.utils.SoundUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitTask;

/**
 * Asks a player for the name of a new home in chat and creates it through Essentials. The chat
 * event arrives off the main thread, so waiting prompts live in a concurrent map and each answer
 * is handled back on the main thread.
 */
public final class HomeCreationListener implements Listener {
    private final Homegui plugin;
    private final HomeMenuService menus;
    private final ConfigurationService configurations;
    private final HomeGateway homes;
    private final MessageService messages;
    /**
     * One waiting prompt per player, holding the task that times it out.
     */
    private final Map<UUID, BukkitTask> waiting = new ConcurrentHashMap<>();

    public HomeCreationListener(Homegui plugin, HomeMenuService menus, ConfigurationService configurations, HomeGateway homes, MessageService messages) {
        this.plugin = plugin;
        this.menus = menus;
        this.configurations = configurations;
        this.homes = homes;
        this.messages = messages;
    }

    public void begin(Player player) {
        if (!homes.available()) {
            messages.send(player, "dependency-missing");
            return;
        }
        // A new prompt replaces one that is still waiting.
        end(player.getUniqueId());
        player.closeInventory();
        PluginConfig.HomeCreation settings = configurations.snapshot().plugin().homeCreation();
        Map<String, Object> values = Map.of("cancel", settings.cancelWord(), "seconds", settings.timeoutSeconds());
        messages.send(player, "creation.prompt", values);
        player.showTitle(Title.title(messages.raw("creation.title", values), messages.raw("creation.subtitle", values)));
        waiting.put(player.getUniqueId(), Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (waiting.remove(player.getUniqueId()) != null && player.isOnline()) {
                messages.send(player, "creation.timeout");
            }
        }, settings.timeoutSeconds() * 20L));
    }

    /**
     * A waiting player's chat line is the answer, and it is kept out of public chat.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (!waiting.containsKey(player.getUniqueId())) return;
        event.setCancelled(true);
        String name = event.getMessage().trim();
        Bukkit.getScheduler().runTask(plugin, () -> answer(player, name));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        end(event.getPlayer().getUniqueId());
    }

    public void shutdown() {
        waiting.values().forEach(BukkitTask::cancel);
        waiting.clear();
    }

    private void answer(Player player, String name) {
        // The prompt may have timed out or ended between the chat line and this task.
        if (!waiting.containsKey(player.getUniqueId())) return;
        PluginConfig.HomeCreation settings = configurations.snapshot().plugin().homeCreation();
        Map<String, Object> values = Map.of("home", name);
        if (name.equalsIgnoreCase(settings.cancelWord())) {
            end(player.getUniqueId());
            messages.send(player, "creation.cancelled");
            return;
        }
        // An invalid or taken name is refused and the prompt keeps waiting for another line.
        if (!name.matches(settings.namePattern())) {
            messages.send(player, "creation.invalid-name", values);
            return;
        }
        if (homes.hasHome(player.getUniqueId(), name)) {
            messages.send(player, "creation.exists", values);
            return;
        }
        end(player.getUniqueId());
        if (player.performCommand("essentials:sethome " + name)) {
            messages.send(player, "creation.created", values);
            SoundUtils.play(player, configurations.snapshot().plugin().feedback().homeCreatedSound());
            menus.openOwn(player);
        } else {
            messages.send(player, "creation.failed", values);
        }
    }

    private void end(UUID playerId) {
        BukkitTask timeout = waiting.remove(playerId);
        if (timeout != null) timeout.cancel();
    }
}
