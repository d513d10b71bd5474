/*
 * Handles the player-facing /home command, also registered as /homes. With no argument it opens
 * the player's own home menu. The search and view subcommands open the search flow or another
 * player's homes, and a single home name is passed on to Essentials.
 */
package dev.homegui.commands;

import dev.homegui.gui.HomeMenuService;
import dev.homegui.lib.litecommands.annotations.argument.Arg;
import dev.homegui.lib.litecommands.annotations.command.Command;
import dev.homegui.lib.litecommands.annotations.context.Context;
import dev.homegui.lib.litecommands.annotations.execute.Execute;
import dev.homegui.lib.litecommands.annotations.execute.ExecuteDefault;
import dev.homegui.lib.litecommands.annotations.permission.Permission;
import dev.homegui.listeners.HomeSearchListener;
import dev.homegui.service.MessageService;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

@Command(name = "home", aliases = {"homes"})
public final class HomeCommand {
    private final HomeMenuService menus;
    private final HomeSearchListener search;
    private final MessageService messages;

    public HomeCommand(HomeMenuService menus, HomeSearchListener search, MessageService messages) {
        this.menus = menus;
        this.search = search;
        this.messages = messages;
    }

    @ExecuteDefault
    void open(@Context Player player) {
        messages.send(player, "opening");
        menus.openOwn(player);
    }

    @Execute(name = "search", aliases = {"buscar"})
    @Permission("homegui.search")
    void search(@Context Player player) {
        // Search is opened on the caller's own UUID, so a player can only search their own homes
        // this way.
        search.open(player, player.getUniqueId());
    }

    @Execute(name = "view", aliases = {"ver"})
    @Permission("homegui.others")
    void view(@Context Player player, @Arg("player") String targetName) {
        // As in the admin view, an online exact-name match is preferred, falling back to cached
        // offline players only.
        OfflinePlayer target = Bukkit.getPlayerExact(targetName);
        if (target == null) {
            target = Bukkit.getOfflinePlayerIfCached(targetName);
        }
        if (target == null) {
            messages.send(player, "player-not-found");
            return;
        }
        // The typed name, not the resolved profile name, is placed in the "opening-other" message.
        messages.send(player, "opening-other", Map.of("player", targetName));
        menus.openOther(player, target.getUniqueId(), true);
    }

    // Unnamed execute with one argument, so /home <name> is forwarded to Essentials' namespaced
    // home command. It runs as the player, so it is subject to that player's own permissions.
    @Execute
    void teleportWithEssentials(@Context Player player, @Arg("home") String homeName) {
        player.performCommand("essentials:home " + homeName);
    }
}
