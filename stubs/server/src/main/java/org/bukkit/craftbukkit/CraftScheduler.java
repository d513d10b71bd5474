// Part of the stand-in Paper server: the scheduler; tasks may be added from any thread and run only inside tick().
package org.bukkit.craftbukkit;

import java.util.Iterator;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class CraftScheduler implements BukkitScheduler {
    private final CraftServer server;
    private final AtomicInteger ids = new AtomicInteger();
    private final Queue<Task> tasks = new ConcurrentLinkedQueue<>();
    private volatile long currentTick;

    CraftScheduler(CraftServer server) { this.server = server; }

    /** Schedules a task to run first after delay ticks (at least one), then every period ticks if period > 0; plugin null is the server. */
    BukkitTask schedule(Plugin plugin, Runnable body, long delay, long period) {
        Objects.requireNonNull(body, "task");
        // Only an enabled plugin is checked here; a null plugin passes and counts as the server,
        // whereas Bukkit's scheduler throws for a null plugin.
        if (plugin != null && !plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        Task task = new Task(ids.incrementAndGet(), plugin, body, period, currentTick + Math.max(1, delay));
        tasks.add(task);
        return task;
    }

    void cancelTasks(Plugin plugin) { tasks.stream().filter(task -> task.plugin == plugin).forEach(Task::cancel); }

    void tick() {
        long now = ++currentTick;
        for (Iterator<Task> iterator = tasks.iterator(); iterator.hasNext(); ) {
            Task task = iterator.next();
            if (!task.cancelled && task.next <= now) {
                try {
                    task.body.run();
                } catch (Throwable failure) {
                    server.log(Level.WARNING, "Task #" + task.id + " for " + (task.plugin == null ? "Server" : task.plugin.getName()) + " generated an exception", failure);
                }
                task.next += task.period;
            }
            if (task.cancelled || task.next <= now) iterator.remove();
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 1, 0); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, 0); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, Math.max(1, period)); }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable body;
        final long period;
        long next;
        volatile boolean cancelled;

        Task(int id, Plugin plugin, Runnable body, long period, long next) {
            this.id = id;
            this.plugin = plugin;
            this.body = body;
            this.period = period;
            this.next = next;
        }

        @Override
        public void cancel() { cancelled = true; }
    }
}
