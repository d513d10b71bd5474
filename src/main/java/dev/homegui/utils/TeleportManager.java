/*
 * Runs a per-player countdown on a repeating one-second Bukkit timer, then teleports
 * asynchronously and starts a cooldown on success. pending maps a player to their running
 * countdown, and each tick checks that entry, so removing it through cancel or a new start ends
 * the countdown. Cooldowns are stored as absolute end times in milliseconds and rounded up to
 * whole seconds for display. Both maps are plain HashMaps; the timer and the teleport callback
 * reach them through the scheduler's main-thread tasks.
 */
package dev.homegui.utils;

import dev.homegui.Homegui;
import dev.homegui.config.ConfigurationService;
import dev.homegui.service.MessageService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/** Owns cancellable, cooldown-aware home teleport sessions without blocking the main thread. */
public final class TeleportManager {
    private final Homegui plugin;
    private final ConfigurationService configurations;
    private final MessageService messages;
    private final Map<UUID, BukkitTask> pending = new HashMap<>();
    private final Map<UUID, Long> cooldownUntil = new HashMap<>();

    public TeleportManager(Homegui plugin, ConfigurationService configurations, MessageService messages) {
        this.plugin = plugin;
        this.configurations = configurations;
        this.messages = messages;
    }

    public boolean start(Player player, Location target, int seconds) {
        if (target == null || target.getWorld() == null) {
            messages.send(player, "home.world-missing");
            return false;
        }
        // The cooldown is checked before any old countdown is cancelled, so a refused start leaves
        // an existing countdown running.
        long cooldown = remainingCooldown(player);
        if (cooldown > 0 && !player.hasPermission("homegui.teleport.bypasscooldown")) {
            messages.send(player, "teleport.cooldown", Map.of("seconds", cooldown));
            return false;
        }
        cancel(player, null);
        // Negative seconds count as zero.
        int delay = Math.max(0, seconds);
        BukkitTask task = new BukkitRunnable() {
            // With delay 3, runs at ticks 0, 20 and 40 show 3, 2 and 1, and the run at tick 60
            // teleports.
            private int remaining = delay;

            @Override public void run() {
                // Here cancel() is BukkitRunnable's own method, not the manager's.
                if (!player.isOnline() || !pending.containsKey(player.getUniqueId())) {
                    pending.remove(player.getUniqueId());
                    cancel();
                    return;
                }
                if (remaining <= 0) {
                    // Removed before teleporting, so isPending is false while the teleport is in
                    // flight and later cancels do nothing.
                    pending.remove(player.getUniqueId());
                    cancel();
                    // The result is handled inside runTask, so the cooldown map and the player are
                    // touched on the main thread.
                    player.teleportAsync(target).thenAccept(success -> plugin.getServer().getScheduler().runTask(plugin, () -> {
                        if (!player.isOnline()) return;
                        if (success) {
                            // The cooldown starts only after a successful teleport.
                            applyCooldown(player);
                            player.sendActionBar(messages.raw("teleport.success", Map.of()));
                            sound(player, configurations.snapshot().plugin().teleport().sound());
                        } else messages.send(player, "teleport.failed");
                    }));
                    return;
                }
                player.sendActionBar(messages.raw("teleport.starting", Map.of("seconds", remaining)));
                sound(player, configurations.snapshot().plugin().teleport().tickSound());
                particles(player);
                remaining--;
            }
        }.runTaskTimer(plugin, 0L, 20L);
        // The task checks for this entry on every run and stops itself when it is missing.
        pending.put(player.getUniqueId(), task);
        return true;
    }

    public boolean isPending(Player player) { return pending.containsKey(player.getUniqueId()); }
    public void cancelForMovement(Player player) { cancel(player, "teleport.cancelled-move"); }
    public void cancelForDamage(Player player) { cancel(player, "teleport.cancelled-damage"); }
    public void cancelSilently(Player player) { cancel(player, null); }

    public void shutdown() {
        pending.values().forEach(BukkitTask::cancel);
        pending.clear();
        // Cooldowns are cleared as well, so none outlive the manager.
        cooldownUntil.clear();
    }

    private void cancel(Player player, String message) {
        BukkitTask task = pending.remove(player.getUniqueId());
        // Nothing is pending, so no message or sound is sent.
        if (task == null) return;
        task.cancel();
        // A null message means silent; the cancel sound plays only with a message.
        if (message != null && player.isOnline()) {
            messages.send(player, message);
            sound(player, configurations.snapshot().plugin().teleport().cancelSound());
        }
    }

    private long remainingCooldown(Player player) {
        long remaining = cooldownUntil.getOrDefault(player.getUniqueId(), 0L) - System.currentTimeMillis();
        if (remaining <= 0) {
            cooldownUntil.remove(player.getUniqueId());
            return 0;
        }
        // Rounds up: 1500 ms gives (1500+999)/1000 = 2, and 1 ms gives 1, so a positive remainder
        // never shows 0.
        return (remaining + 999) / 1_000;
    }

    private void applyCooldown(Player player) {
        // Players with the bypass permission get no entry at all.
        if (player.hasPermission("homegui.teleport.bypasscooldown")) return;
        // A negative configured value counts as zero, which means no cooldown; 5 stores now plus
        // 5000 ms.
        long seconds = Math.max(0L, configurations.snapshot().plugin().teleport().cooldownSeconds());
        if (seconds > 0) cooldownUntil.put(player.getUniqueId(), System.currentTimeMillis() + seconds * 1_000L);
    }

    private void particles(Player player) {
        try {
            // The configured name is uppercased for valueOf, so "portal" matches PORTAL; an
            // unknown name throws the exception caught below.
            Particle particle = Particle.valueOf(configurations.snapshot().plugin().teleport().particle().toUpperCase(Locale.ROOT));
            player.getWorld().spawnParticle(particle, player.getLocation().add(0, 1, 0),
                    configurations.snapshot().plugin().teleport().particleCount(), 0.35, 0.5, 0.35, 0.01);
        } catch (IllegalArgumentException ignored) {
            // Unknown or unusable configured particles are skipped.
        }
    }

    private void sound(Player player, String configured) { SoundUtils.play(player, configured); }
}
