/*
 * Runs a whole server for one test: the constructor starts it on a root directory with the plugin
 * loaded from the code locations of three classes, and every printed line is appended to one list.
 * run feeds console lines, each followed by one tick, and expect searches that list forward from a
 * cursor, ticking and sleeping until a matching line appears or five seconds pass. The cursor is
 * shared: expect and skip move it forward, while expectNone reads past it without moving it. Use
 * it in try-with-resources so close stops the server.
 */
package dev.homegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import dev.homegui.lib.litecommands.LiteCommands;
import dev.homegui.lib.triumphgui.guis.Gui;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.CraftServer;

/**
 * HomeGUI in the stand-in server, loaded from the build's classes the way the server loads a
 * plugin jar, and driven by the console lines a person types. The calling thread is the main
 * thread.
 */
final class TestServer implements AutoCloseable {
    /**
     * Lines can be added by other threads, such as the one reading player data, while expect
     * iterates, so a copy-on-write list keeps each read consistent.
     */
    private final List<String> output = new CopyOnWriteArrayList<>();
    private final CraftServer server;
    /**
     * Index of the first line no expectation has consumed yet; it only moves forward.
     */
    private int seen;

    /**
     * Set.of throws on a duplicate or null name, so each name may be given only once.
     */
    TestServer(Path root, String... without) {
        server = new CraftServer(root.toFile(), output::add);
        // distinct merges locations the classes share, e.g. three classes from one build directory
        // give one URL, and the array is passed as a single plugin.
        URL[] plugin = Stream.of(Homegui.class, Gui.class, LiteCommands.class)
                .map(type -> type.getProtectionDomain().getCodeSource().getLocation())
                .distinct().toArray(URL[]::new);
        server.start(Set.of(without), List.<URL[]>of(plugin));
    }

    static UUID id(String player) {
        // Hashing "OfflinePlayer:" plus the name is how Bukkit derives offline-mode player UUIDs,
        // so a test can name a player's file before the server starts.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs each console line, then one tick; "stop" stops the server, as the server's main loop does. */
    TestServer run(String... lines) {
        for (String line : lines) {
            if (line.equals("stop")) server.stop();
            else server.input(line);
            server.tick();
        }
        return this;
    }

    void ticks(int count) {
        for (int tick = 0; tick < count; tick++) server.tick();
    }

    /**
     * Ticks until a line holding the text is printed after the last line an expectation matched,
     * and returns it. Player data is read on its own thread, so this also waits for it.
     */
    String expect(String text) {
        // The limit is wall-clock time, not ticks, because player data is read on another thread
        // that ticks alone do not advance.
        long deadline = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < deadline) {
            // Each pass scans only lines after the cursor, including any appended since the
            // previous pass.
            for (int index = seen; index < output.size(); index++) {
                if (output.get(index).contains(text)) {
                    // Moving the cursor past the match means expecting the same text again needs a
                    // newer line.
                    seen = index + 1;
                    return output.get(index);
                }
            }
            // One tick then a 5 ms sleep per pass gives other threads time to print, so at most
            // about a thousand passes fit in the limit.
            server.tick();
            sleep();
        }
        // fail always throws, and returning its generic result lets the method compile; the
        // message shows the unconsumed lines to explain the miss.
        return fail("No line with \"" + text + "\" in:\n" + String.join("\n", output.subList(seen, output.size())));
    }

    /** Ticks that many times and asserts no new line holds the text. */
    void expectNone(String text, int ticks) {
        // The cursor is not advanced, so a later expect still sees the lines produced during these
        // ticks.
        ticks(ticks);
        List<String> fresh = output.subList(seen, output.size());
        // The message is built lazily and only when the assertion fails.
        assertFalse(fresh.stream().anyMatch(line -> line.contains(text)), () -> String.join("\n", fresh));
    }

    /** Skips past everything printed so far. */
    void skip() {
        // Lets a test ignore earlier output, so an expect cannot match a line printed before this
        // point.
        seen = output.size();
    }

    @Override
    public void close() {
        // Called by try-with-resources, so the server stops even when the test body throws.
        server.stop();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException interrupted) {
            // Restores the interrupt flag instead of swallowing it, so the caller can still see
            // the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
