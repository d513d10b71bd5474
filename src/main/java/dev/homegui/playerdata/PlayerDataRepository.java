/*
 * Loads and saves PlayerData as one {uuid}.yml file per player, doing all file work on a single
 * daemon thread, so reads and writes run one at a time. load caches a future per UUID, so callers
 * share a single read and receive the same object to change. saveDebounced writes that object 250
 * ms later and replaces any write that has not started yet. close cancels waiting writes, queues a
 * final write for each loaded entry, and waits up to three seconds for the thread to finish.
 */
package dev.homegui.playerdata;

import dev.homegui.lib.configurate.CommentedConfigurationNode;
import dev.homegui.lib.configurate.yaml.YamlConfigurationLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/** Asynchronous cached YAML storage keyed by Minecraft player UUID. */
public final class PlayerDataRepository implements AutoCloseable {
    private final Path directory;
    private final Logger logger;
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "HomeGUI-PlayerData");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Futures are cached rather than data, so concurrent loads for one player share one read.
     */
    private final Map<UUID, CompletableFuture<PlayerData>> cache = new ConcurrentHashMap<>();
    /**
     * Holds the latest scheduled write per player.
     */
    private final Map<UUID, ScheduledFuture<?>> pendingWrites = new ConcurrentHashMap<>();

    public PlayerDataRepository(Path directory, Logger logger) {
        this.directory = directory;
        this.logger = logger;
    }

    public CompletableFuture<PlayerData> load(UUID playerId) {
        return cache.computeIfAbsent(playerId, id -> CompletableFuture.supplyAsync(() -> read(id), io));
    }

    public void saveDebounced(UUID playerId, PlayerData data) {
        // cancel(false) stops only a write that has not started; a running one finishes, and the
        // new one runs after it on the same thread.
        ScheduledFuture<?> previous = pendingWrites.remove(playerId);
        if (previous != null) previous.cancel(false);
        // The finished write removes only its own entry, not one scheduled while it ran.
        AtomicReference<ScheduledFuture<?>> task = new AtomicReference<>();
        task.set(io.schedule(() -> {
            write(playerId, data);
            pendingWrites.remove(playerId, task.get());
        }, 250, TimeUnit.MILLISECONDS));
        // This is the same future the task later passes to remove(key, value).
        pendingWrites.put(playerId, task.get());
    }

    /**
     * Objects already handed out stay with their holders, and pending writes are left alone; the
     * next load reads the file again.
     */
    public void invalidate() { cache.clear(); }

    private PlayerData read(UUID playerId) {
        try {
            Files.createDirectories(directory);
            YamlConfigurationLoader loader = loader(playerId);
            PlayerData data = loader.load().get(PlayerData.class);
            // A null mapping result falls back to a fresh PlayerData with its field defaults.
            return data == null ? new PlayerData() : data;
        } catch (Exception exception) {
            // On failure the load fails, so no default data is saved over the file; the failed
            // future stays cached until invalidate.
            logger.severe("Could not load data for " + playerId + ": " + exception.getMessage());
            // Wrapping the exception makes the future complete exceptionally with the original
            // cause.
            throw new CompletionException(exception);
        }
    }

    private void write(UUID playerId, PlayerData data) {
        try {
            Files.createDirectories(directory);
            YamlConfigurationLoader loader = loader(playerId);
            // A fresh node means the file is rebuilt from the current data alone.
            CommentedConfigurationNode node = loader.createNode();
            // Holds the data's lock, so changes made on the main thread wait for the copy.
            synchronized (data) {
                node.set(PlayerData.class, data);
            }
            // Saving outside the lock keeps file I/O from blocking edits.
            loader.save(node);
        } catch (Exception exception) {
            // Failures are only logged; nothing retries, and the next save writes the whole object
            // again.
            logger.severe("Could not save data for " + playerId + ": " + exception.getMessage());
        }
    }

    private YamlConfigurationLoader loader(UUID playerId) {
        return YamlConfigurationLoader.builder()
                .path(directory.resolve(playerId + ".yml"))
                .defaultOptions(options -> options.shouldCopyDefaults(true))
                .build();
    }

    @Override
    public void close() {
        pendingWrites.values().forEach(task -> task.cancel(false));
        pendingWrites.clear();
        cache.forEach((id, future) -> {
            // Only successfully loaded data is written, so a read still running or a failed read
            // never overwrites the file.
            if (future.isDone() && !future.isCompletedExceptionally()) {
                PlayerData data = future.getNow(null);
                if (data != null) io.execute(() -> write(id, data));
            }
        });
        // shutdown still runs queued tasks, including the final writes just submitted.
        io.shutdown();
        try {
            // After three seconds, shutdownNow interrupts whatever is still running.
            if (!io.awaitTermination(3, TimeUnit.SECONDS)) io.shutdownNow();
        } catch (InterruptedException exception) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
            io.shutdownNow();
        }
    }
}
