package dev.homegui;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /homeadmin and its permissions. */
class AdminTest {
    @TempDir
    Path root;

    @Test
    void eachSubcommandAnswersBehindItsPermission() {
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve op", "join Alex homegui.admin", "Alex /essentials:sethome den");
            server.run("Steve /homegui").expect("[Steve] chat: [Homes] /homeadmin reload | validate");
            server.run("Steve /homeadmin reload").expect("HomeGUI configuration reloaded.");
            server.run("Steve /homeadmin validate").expect("Every configuration file passes validation.");
            server.run("Steve /homeadmin providers").expect("Item providers: vanilla=active, head=active, craftengine=active,"
                    + " itemsadder=active, nexo=active, oraxen=active");
            server.run("Steve /homeadmin identify").expect("Hold an item in your main hand first.");
            server.run("Steve hold diamond_sword", "Steve /homeadmin identify").expect("Item in hand: vanilla:diamond_sword");
            server.run("Steve /homeadmin preview icon-sources").expect("[Steve] open: Icon for preview (3 rows)");
            server.run("Steve /homeadmin preview home-search").expect("open: Search homes (anvil)");
            server.run("Steve /homeadmin preview admin-view").expect("open: Homes of Steve");
            server.run("Steve /homeadmin preview nothing").expect("Unknown menu");
            server.run("Steve /homeadmin view alex").expect("[Steve] open: Homes of Alex");
            server.run("Steve look").expect("slot 10: GRASS_BLOCK \"den\" | Owner: Alex");
            server.run("Steve /homeadmin view Nobody").expect("That player was not found.");
            server.run("Alex /homeadmin").expect("[Alex] chat: [Homes] /homeadmin reload");
            server.run("Alex /homeadmin reload").expect("[Alex] chat: You do not have permission");
            server.run("/homeadmin providers").expect("[console] chat: [Homes] Item providers:");
        }
    }

    @Test
    void validateListsEachErrorAndAFailedReloadKeepsTheRunningFiles() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.run("join Steve op");
            Path menu = root.resolve("plugins/HomeGUI/menu/home-list.yml");
            Files.writeString(menu, Files.readString(menu).replace("rows: 6", "rows: 7"));
            Path palette = root.resolve("plugins/HomeGUI/icons/palette.yml");
            Files.writeString(palette, Files.readString(palette).replaceFirst("vanilla:[a-z_]+", "vanilla:no_such_block"));
            server.run("Steve /homeadmin validate").expect("[Steve] chat: - menu/home-list.yml -> rows: must be between 1 and 6");
            server.run("Steve /homeadmin validate").expect("invalid material vanilla:no_such_block");
            server.run("Steve /homeadmin reload").expect("[Steve] chat: [Homes] Reload failed: []: menu/home-list.yml -> rows");
            server.run("Steve /home").expect("open: Homes of Steve (6 rows)");
        }
    }
}
