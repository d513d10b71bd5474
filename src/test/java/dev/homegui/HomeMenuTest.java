package dev.homegui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The home list and what its clicks do. */
class HomeMenuTest {
    @TempDir
    Path root;

    /** Steve, a plain player who may create homes, with homes zeta, Alpha and mid; mid a favourite. */
    private TestServer steveWithHomes() throws Exception {
        Path data = root.resolve("plugins/HomeGUI/userdata/" + TestServer.id("Steve") + ".yml");
        Files.createDirectories(data.getParent());
        Files.writeString(data, "favorite-homes: [mid]\n");
        TestServer server = new TestServer(root);
        server.run("join Steve homegui.create homegui.search", "Steve /essentials:sethome zeta", "Steve move 20 70 -5",
                "Steve /essentials:sethome Alpha", "Steve /essentials:sethome mid", "Steve move 0.5 64 0.5");
        return server;
    }

    @Test
    void homeListsFavouritesFirstThenByNameWithItsButtons() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /essentials:sethome Zulu", "Steve /homes").expect("[Steve] chat: [Homes] Opening your homes...");
            server.expect("[Steve] open: Homes of Steve (6 rows)");
            server.run("Steve look");
            server.expect("slot 10: GRASS_BLOCK \"mid\" | ★ Favorite | World: world | Location: 20, 70, -5");
            server.expect("slot 11: GRASS_BLOCK \"Alpha\"");
            server.expect("slot 12: GRASS_BLOCK \"zeta\" | World: world | Location: 0, 64, 0");
            server.expect("slot 13: GRASS_BLOCK \"Zulu\"");
            server.expect("slot 47: WRITABLE_BOOK \"Create home\"");
            server.expect("slot 48: PAPER \"Page 1 of 1\"");
            server.expect("slot 49: BARRIER \"Close\"");
            server.expect("slot 50: SPYGLASS \"Search homes\"");
            server.run("Steve click 49").expect("[Steve] close");
        }
    }

    @Test
    void pagesHoldTheContentSlotsAndNavigate() {
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve");
            for (int home = 0; home < 29; home++) server.run("Steve /essentials:sethome h" + (char) ('a' + home / 26) + (char) ('a' + home % 26));
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve look").expect("slot 43: GRASS_BLOCK \"hbb\"");
            server.expectNone("slot 45:", 1);
            server.expect("slot 48: PAPER \"Page 1 of 2\"");
            server.expect("slot 53: ARROW \"Next page\"");
            server.run("Steve click 53").expect("open: Homes of Steve");
            server.run("Steve look").expect("slot 10: GRASS_BLOCK \"hbc\"");
            server.expectNone("slot 11:", 1);
            server.expectNone("slot 53:", 1);
            server.expect("slot 45: ARROW \"Previous page\"");
            server.expect("slot 48: PAPER \"Page 2 of 2\"");
            server.run("Steve click 45").expect("open: Homes of Steve");
            server.run("Steve look").expect("slot 10: GRASS_BLOCK \"haa\"");
            server.expect("slot 48: PAPER \"Page 1 of 2\"");
        }
    }

    @Test
    void leftClickCountsDownThenTeleportsAndStartsTheCooldown() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 10").expect("[Steve] close");
            server.expect("[Steve] actionbar: Teleporting in 5s, do not move...");
            server.expect("[Steve] sound: minecraft:ui.button.click");
            server.expect("[world] particle: HAPPY_VILLAGER x12");
            server.expectNone("teleport:", 95);
            server.expect("[Steve] actionbar: Teleporting in 1s");
            server.expect("[Steve] teleport: world 20.0 70.0 -5.0");
            server.expect("[Steve] actionbar: Teleported.");
            server.expect("[Steve] sound: minecraft:entity.enderman.teleport");
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 11").expect("[Steve] chat: [Homes] Wait 5s before teleporting again.");
        }
    }

    @Test
    void movingToAnotherBlockTakingDamageOrQuittingCancelsTheCountdown() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 10", "Steve move 0.9 64.5 0.1");
            server.expectNone("cancelled", 20);
            server.run("Steve move 3 64 0.5").expect("[Steve] chat: [Homes] Teleport cancelled because you moved.");
            server.expect("[Steve] sound: minecraft:entity.villager.no");
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 10", "Steve damage").expect("Teleport cancelled because you took damage.");
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 10", "quit Steve");
            server.expectNone("teleport:", 120);
        }
    }

    @Test
    void middleClickTogglesAFavouriteKeptInUserdata() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 12 middle").expect("[Steve] chat: [Homes] ★ zeta is now a favorite.");
            server.run("Steve look").expect("slot 10: GRASS_BLOCK \"mid\" | ★ Favorite");
            server.expect("slot 11: GRASS_BLOCK \"zeta\" | ★ Favorite");
            server.run("Steve click 10 middle").expect("mid is no longer a favorite.");
            Path data = root.resolve("plugins/HomeGUI/userdata/" + TestServer.id("Steve") + ".yml");
            long deadline = System.currentTimeMillis() + 5_000;
            while (!Files.readString(data).contains("favorite-homes: [zeta]") && System.currentTimeMillis() < deadline) Thread.sleep(10);
            assertTrue(Files.readString(data).contains("favorite-homes: [zeta]"), Files.readString(data));
        }
    }

    @Test
    void dropAsksToConfirmTheDeletion() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 12 drop").expect("[Steve] open: Delete zeta? (3 rows)");
            server.run("Steve click 11").expect("open: Homes of Steve");
            server.run("Steve click 12 control_drop").expect("open: Delete zeta?");
            server.run("Steve click 15").expect("[Steve] chat: [Homes] Home zeta was deleted.");
            server.expect("[Steve] sound: minecraft:block.anvil.land");
            server.expect("open: Homes of Steve");
            server.run("Steve look").expectNone("zeta", 1);
        }
    }

    @Test
    void rightClickPicksAnIconAndMiddleClickFavouritesOne() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 12 right").expect("[Steve] open: Icon for zeta (3 rows)");
            server.run("Steve click 14").expect("open: Icons: Favorites");
            server.run("Steve look").expect("slot 22: BARRIER \"No icons here yet.\"");
            server.run("Steve click 47", "Steve click 13").expect("[Steve] open: Icons: Custom (6 rows)");
            server.run("Steve look").expect("slot 10: DIAMOND \"Diamond\" | Provider: vanilla");
            server.run("Steve click 10 middle").expect("★ Diamond (vanilla) added to your favorite icons.");
            server.run("Steve look").expect("slot 10: DIAMOND \"Diamond\" | ★ Favorite");
            server.run("Steve click 10").expect("[Steve] chat: [Homes] Home zeta now shows Diamond.");
            server.expect("open: Homes of Steve");
            server.run("Steve look").expect("slot 12: DIAMOND \"zeta\"");
            server.run("Steve click 12 right", "Steve click 14").expect("open: Icons: Favorites");
            server.run("Steve look").expect("slot 10: DIAMOND");
            server.run("Steve click 47", "Steve click 15").expect("open: Icons: Recent");
            server.run("Steve look").expect("slot 10: DIAMOND");
            server.run("Steve click 47", "Steve click 11").expect("[Steve] open: Icons: Vanilla (4 rows)");
            server.run("Steve click 10").expect("open: Icons: ");
            server.run("Steve click 47").expect("open: Icons: Vanilla");
            server.run("Steve click 29").expect("open: Icon for zeta");
            server.run("Steve click 20").expect("open: Homes of Steve");
        }
    }

    @Test
    void recentIconsKeepTheNewestFirstOnceEachUpToMaxRecent() throws Exception {
        Path config = root.resolve("plugins/HomeGUI/config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "icons:\n  max-recent: 2\n");
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /home").expect("open: Homes of Steve");
            for (int slot : new int[] {10, 12, 11, 11}) {
                server.run("Steve click 12 right", "Steve click 13", "Steve click " + slot).expect("Home zeta now shows");
            }
            server.run("Steve click 12 right", "Steve click 15").expect("open: Icons: Recent");
            server.run("Steve look").expect("slot 10: BEACON");
            server.expect("slot 11: ENDER_CHEST");
            server.expectNone("slot 12: ", 1);
        }
    }

    @Test
    void anotherPlayersHomesAreReadOnlyAndTeleportingThereNeedsPermission() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("join Alex homegui.others", "join Mia homegui.others homegui.teleport.others");
            server.run("Alex /home ver Steve").expect("[Alex] chat: [Homes] Opening the homes of Steve...");
            server.expect("[Alex] open: Homes of Steve (6 rows)");
            server.run("Alex look").expect("slot 10: GRASS_BLOCK \"mid\" | Owner: Steve");
            server.run("Alex click 10").expect("[Alex] chat: [Homes] You may not teleport to other players' homes.");
            server.run("Alex click 10 right").expect("[Alex] chat: [Homes] These homes can only be viewed.");
            server.run("Alex /home view Nobody").expect("[Alex] chat: [Homes] That player was not found.");
            server.run("Mia /home view steve").expect("open: Homes of Steve");
            server.run("Mia click 10").expect("[Mia] actionbar: Teleporting in 5s");
            server.run("Steve /home view Alex").expect("[Steve] chat: You do not have permission");
        }
    }

    @Test
    void homeWithANameTeleportsThroughEssentials() throws Exception {
        try (TestServer server = steveWithHomes()) {
            server.run("Steve /home alpha").expect("[Steve] teleport: world 20.0 70.0 -5.0");
        }
    }
}
