/*
 * Tests the plugin's start, reload and stop through whole-server runs, each on a fresh directory:
 * a first start writes the default configuration, language, icon and menu files and logs one
 * summary line; an invalid config stops the start and leaves the file as written; a language
 * change is applied by the admin reload; stop removes the commands and writes player data that the
 * next start reads back; unreadable player data is reported to the player and left on disk. Each
 * server runs inside try-with-resources, so it is stopped even when an assertion inside fails.
 * Every expect consumes output in order, so later expects only look past earlier matches.
 */
package dev.homegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.homegui.config.ConfigurationService;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start, language and stop. */
class StartTest {
    /**
     * JUnit gives each test method a new directory here, so files written by one test never reach
     * another; within one method, both servers share it.
     */
    @TempDir
    Path root;

    @Test
    void startInstallsTheDefaultsAndLogsTheStartupLine() {
        try (TestServer server = new TestServer(root)) {
            // The text is matched as a substring of one printed line, and later expects only
            // search past it.
            server.expect("[HomeGUI] INFO: HomeGUI 1.0 | language=en_US | menus=11 | essentials=true"
                    + " | items=vanilla,head,craftengine,itemsadder,nexo,oraxen");
            Path data = root.resolve("plugins/HomeGUI");
            // The files must exist on disk after the first start, which shows the defaults are
            // written out and not only held in memory.
            for (String file : new String[] {"config.yml", "languages/en_US.yml", "languages/es_ES.yml", "icons/palette.yml", "icons/heads.yml"}) {
                assertTrue(Files.isRegularFile(data.resolve(file)), file);
            }
            // One file per menu id is expected under menu/, so adding an id to MENU_IDS also
            // requires a matching default file.
            ConfigurationService.MENU_IDS.forEach(id -> assertTrue(Files.isRegularFile(data.resolve("menu/" + id + ".yml")), id));
        }
    }

    @Test
    void anInvalidFileStopsTheStartAndIsKept() throws Exception {
        Path config = root.resolve("plugins/HomeGUI/config.yml");
        Files.createDirectories(config.getParent());
        // The file is written before the server starts, so the plugin reads the negative delay
        // during enable and must reject it there.
        Files.writeString(config, "teleport:\n  delay-seconds: -1\n");
        try (TestServer server = new TestServer(root)) {
            server.expect("[HomeGUI] SEVERE: HomeGUI could not start: []: config.yml -> teleport.delay-seconds: cannot be negative");
            assertFalse(Bukkit.getPluginManager().isPluginEnabled("HomeGUI"));
            // Steve joins as op, so the reply shows the command is not registered at all rather
            // than refused for lack of permission.
            server.run("join Steve op", "Steve /homeadmin").expect("[Steve] chat: Unknown command");
        }
        // Read after close, this proves neither the failed start nor the stop replaced the invalid
        // file with defaults.
        assertEquals("teleport:\n  delay-seconds: -1\n", Files.readString(config));
    }

    @Test
    void languageSetInConfigTakesEffectOnReload() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve op");
            Path config = root.resolve("plugins/HomeGUI/config.yml");
            // This relies on the default config holding exactly "language: en_US"; if that text
            // changes, replace does nothing and the expect below fails.
            Files.writeString(config, Files.readString(config).replace("language: en_US", "language: es_ES"));
            // The reply already carries the Spanish prefix, so the reload switches language before
            // answering.
            server.run("Steve /homeadmin reload").expect("[Steve] chat: [Hogares]");
            server.run("Steve /home").expect("[Steve] open: Hogares de Steve");
        }
    }

    @Test
    void stopUnregistersCommandsAndFlushesPlayerDataReadBackOnTheNextStart() {
        try (TestServer server = new TestServer(root)) {
            // The essentials: prefix picks Essentials' sethome, while the plain /home opens the
            // plugin's menu.
            server.run("join Steve", "Steve /essentials:sethome base", "Steve /home").expect("open: Homes of Steve");
            // Stopped before the debounced write is due, so only the stop's flush can write the favourite.
            server.run("Steve click 10 middle", "stop").expect("base is now a favorite");
            // After stop, the prefixed label is gone from the known commands, so the registrations
            // were removed and not only disabled.
            assertFalse(Bukkit.getCommandMap().getKnownCommands().containsKey("homegui:home"));
        }
        // A second server on the same directory must read the favourite that only the first
        // server's stop could have written.
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve", "Steve /home").expect("open: Homes of Steve");
            server.run("Steve look").expect("[Steve] slot 10: GRASS_BLOCK \"base\" | ★ Favorite");
        }
    }

    @Test
    void aPlayerFileThatCannotBeReadIsAnsweredAndKeptThroughTheStop() throws Exception {
        // The name is built from the same offline-player UUID the server gives Steve, so this is
        // the file the plugin reads for him.
        Path file = root.resolve("plugins/HomeGUI/userdata/" + TestServer.id("Steve") + ".yml");
        Files.createDirectories(file.getParent());
        // The unclosed flow list makes the YAML unparseable.
        Files.writeString(file, "favorite-homes: [base\n");
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve", "Steve /home").expect("[Steve] chat: [Homes] Reload failed: player data could not be loaded");
            server.run("stop");
        }
        // The content is unchanged after the stop, so the flush on stop did not overwrite data it
        // failed to load.
        assertEquals("favorite-homes: [base\n", Files.readString(file));
    }
}
