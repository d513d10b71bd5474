// Part of the stand-in Paper server: runs it in the current folder, reading console lines from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Main {
    private static final String END = new String("end of input"); // compared by identity, so no typed line equals it

    private Main() {
    }

    public static void main(String[] args) throws InterruptedException {
        Set<String> without = new HashSet<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--without") && i + 1 < args.length) without.add(args[++i]);
            else System.out.println("[console] Unknown argument: " + args[i]);
        }
        CraftServer server = new CraftServer(new File("").getAbsoluteFile(), System.out::println);
        server.start(without, List.of());

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // treated as the end of input
            }
            lines.add(END);
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();

        long tickNanos = TimeUnit.MILLISECONDS.toNanos(50);
        long nextTick = System.nanoTime();
        long waitUntil = nextTick;
        while (true) {
            // One console line a tick, so what a line schedules runs before the next line.
            String line = System.nanoTime() - waitUntil >= 0 ? lines.poll() : null;
            if (line != null) {
                String command = line.strip();
                if (line == END || command.equalsIgnoreCase("stop")) {
                    server.stop();
                    System.out.flush();
                    System.exit(0);
                } else if (command.toLowerCase(Locale.ROOT).startsWith("wait ") || command.equalsIgnoreCase("wait")) {
                    try {
                        waitUntil = System.nanoTime() + (long) (Double.parseDouble(command.substring(4).strip()) * 1e9);
                    } catch (NumberFormatException invalid) {
                        server.print("[console] Usage: wait <seconds>");
                    }
                } else {
                    server.input(line);
                }
            }
            server.tick();
            nextTick += tickNanos;
            long sleep = nextTick - System.nanoTime();
            if (sleep > 0) TimeUnit.NANOSECONDS.sleep(sleep);
            else nextTick = System.nanoTime(); // running late: do not try to catch up
        }
    }
}
