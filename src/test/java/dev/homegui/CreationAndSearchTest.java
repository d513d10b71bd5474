package dev.homegui;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Creating a home from chat, and searching homes through the anvil. */
class CreationAndSearchTest {
    @TempDir
    Path root;

    @Test
    void createButtonAsksForANameInChatAndSetsTheHome() {
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve homegui.create", "join Alex", "Steve /essentials:sethome base", "Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 47").expect("[Steve] close");
            server.expect("[Steve] chat: [Homes] Type the name of your new home in chat, or cancel to stop. You have 60 seconds.");
            server.expect("[Steve] title: New home / Type its name in chat, or cancel to stop");
            server.run("Steve chat my home").expect("[Steve] chat: [Homes] my home is not a valid name");
            server.run("Steve chat BASE");
            // The answer is handled on the next tick; by then a leaked line would have reached Alex.
            server.expectNone("[Alex] chat:", 1);
            server.expect("[Steve] chat: [Homes] You already have a home called BASE.");
            server.run("Steve chat farm").expect("[Steve] chat: [Homes] Home farm was created.");
            server.expect("[Steve] sound: minecraft:entity.player.levelup");
            server.expect("open: Homes of Steve");
            server.run("Steve look").expect("\"farm\"");
            server.run("Steve chat hello").expect("[Alex] chat: <Steve> hello");
        }
    }

    @Test
    void thePromptEndsOnTheCancelWordOnTimeoutAndOnANewPrompt() {
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve homegui.create", "Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 47").expect("Type the name of your new home");
            server.run("Steve chat CANCEL").expect("[Steve] chat: [Homes] Home creation cancelled.");
            server.run("Steve /home").expect("open: Homes of Steve");
            server.run("Steve click 47").expect("Type the name of your new home");
            server.ticks(200);
            server.run("Steve /home").expect("open: Homes of Steve");
            // The new prompt replaces the first, whose timeout no longer ends anything.
            server.run("Steve click 47").expect("Type the name of your new home");
            server.expectNone("Time is up", 60 * 20 - 100);
            server.run("Steve chat farm").expect("[Steve] chat: [Homes] Home farm was created.");
            server.expect("open: Homes of Steve");
            server.run("Steve click 47").expect("Type the name of your new home");
            server.expectNone("Time is up", 60 * 20 - 100);
            server.expect("[Steve] chat: [Homes] Time is up; no home was created.");
            server.expectNone("Time is up", 200);
            server.run("Steve chat late").expect("chat: <Steve> late");
        }
    }

    @Test
    void withoutEssentialsTheListIsEmptyAndCreatingIsRefused() {
        try (TestServer server = new TestServer(root, "Essentials")) {
            server.run("join Steve op", "Steve /home").expect("open: Homes of Steve");
            server.run("Steve look").expectNone("slot 10:", 1);
            server.run("Steve click 47").expect("[Steve] chat: [Homes] EssentialsX is not available");
        }
    }

    @Test
    void searchFiltersTheHomesTypedInTheAnvil() {
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve homegui.search", "Steve /essentials:sethome Base", "Steve /essentials:sethome farm",
                    "Steve /essentials:sethome kaba");
            server.run("Steve /home search").expect("[Steve] open: Search homes (anvil)");
            server.run("Steve look").expect("slot 0: NAME_TAG \"Home name\"");
            server.run("Steve click 2").expect("[Steve] chat: [Homes] Type part of a home name to search.");
            // Slot 0 only holds the input: clicking it submits nothing, so the results are of the later text.
            server.run("Steve type farm", "Steve click 0", "Steve type BA", "Steve click 2").expect("[Steve] open: Homes matching \"BA\" (6 rows)");
            server.run("Steve look").expect("slot 10: GRASS_BLOCK \"Base\"");
            server.expect("slot 11: GRASS_BLOCK \"kaba\"");
            server.expect("slot 47: OAK_DOOR \"Back\"");
            server.run("Steve click 47").expect("open: Homes of Steve");
            server.run("Steve click 50").expect("open: Search homes (anvil)");
            server.run("Steve close", "Steve /home buscar").expect("open: Search homes");
        }
    }
}
