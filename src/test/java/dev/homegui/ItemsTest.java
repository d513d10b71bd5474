package dev.homegui;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Icons from the custom item plugins and heads. */
class ItemsTest {
    private static final String HASH = "4b7ad3f95b2c8e1f0a6d9c3e7b1f5a2d8c4e6f0a1b3d5c7e9f2a4b6c8d0e1f3a";

    @TempDir
    Path root;

    /** Starts with the custom icon menu naming these references, and Steve looking at it. */
    private TestServer customIcons(String... references) throws Exception {
        Path menu = root.resolve("plugins/HomeGUI/menu/icon-custom.yml");
        Files.createDirectories(menu.getParent());
        try (var defaults = getClass().getResourceAsStream("/menu/icon-custom.yml")) {
            Files.writeString(menu, new String(defaults.readAllBytes()).replaceFirst("(?s)items:\n.*?(?=buttons:)",
                    "items: ['" + String.join("', '", references) + "']\n"));
        }
        TestServer server = new TestServer(root);
        server.run("item craftengine ruby DIAMOND", "item itemsadder fancy:hat LEATHER_HELMET", "item nexo orb ENDER_EYE",
                "item oraxen gem EMERALD", "join Alex", "join Steve op", "Steve /essentials:sethome base", "Steve /home");
        server.expect("open: Homes of Steve");
        server.run("Steve click 10 right", "Steve click 13").expect("open: Icons: Custom");
        server.run("Steve look");
        return server;
    }

    @Test
    void customItemsResolveInMenusAndAreIdentifiedInHand() throws Exception {
        try (TestServer server = customIcons("craftengine:ruby", "itemsadder:fancy:hat", "nexo:orb", "oraxen:gem", "nexo:missing")) {
            server.expect("slot 10: DIAMOND \"Ruby\" | Provider: craftengine");
            server.expect("slot 11: LEATHER_HELMET \"Hat\" | Provider: itemsadder");
            server.expect("slot 12: ENDER_EYE \"Orb\" | Provider: nexo");
            server.expect("slot 13: EMERALD \"Gem\" | Provider: oraxen");
            server.expect("slot 14: BARRIER \"Missing\"");
            server.run("Steve click 13").expect("Home base now shows Gem.");
            server.run("Steve look").expect("slot 10: EMERALD \"base\"");
            server.run("Steve click 10 right", "Steve click 13", "Steve click 14").expect("That icon is not available.");
            for (String item : new String[] {"craftengine:ruby", "itemsadder:fancy:hat", "nexo:orb", "oraxen:gem"}) {
                server.run("Steve hold " + item, "Steve /homeadmin identify").expect("Item in hand: " + item);
            }
        }
    }

    @Test
    void headIconsComeFromTheCatalogTexturesHashesAndPlayers() throws Exception {
        String value = Base64.getEncoder().encodeToString(
                ("{\"textures\":{\"SKIN\":{\"url\":\"http://textures.minecraft.net/texture/" + HASH + "\"}}}").getBytes());
        try (TestServer server = customIcons("head:catalog:fox", "head:texture:" + value, "head:hash:" + HASH, "head:player:Alex",
                "head:hash:short")) {
            server.expect("slot 10: PLAYER_HEAD(texture ");
            server.expect("slot 11: PLAYER_HEAD(texture " + HASH + ")");
            server.expect("slot 12: PLAYER_HEAD(texture " + HASH + ")");
            server.expect("slot 13: PLAYER_HEAD(player Alex)");
            server.expect("slot 14: BARRIER");
            server.run("Steve click 47", "Steve click 12").expect("[Steve] open: Icons: Heads (4 rows)");
            server.run("Steve look").expect("slot 10: PLAYER_HEAD(texture ");
        }
    }
}
