/*
 * Handles the /homeadmin command, also registered as /homegui, with one permission per subcommand
 * on top of homegui.admin. Reload and validate delegate to the plugin. Providers and identify
 * query the item provider registry. Preview and view open menus through the menu service. Feedback
 * goes through the message templates, except validation errors, which are sent raw.
 */
package dev.homegui.commands;

import dev.homegui.Homegui;
import dev.homegui.gui.HomeMenuService;
import dev.homegui.item.ItemProvider;
import dev.homegui.item.ItemProviderRegistry;
import dev.homegui.lib.litecommands.annotations.argument.Arg;
import dev.homegui.lib.litecommands.annotations.command.Command;
import dev.homegui.lib.litecommands.annotations.context.Context;
import dev.homegui.lib.litecommands.annotations.execute.Execute;
import dev.homegui.lib.litecommands.annotations.execute.ExecuteDefault;
import dev.homegui.lib.litecommands.annotations.permission.Permission;
import dev.homegui.service.MessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@Command(name = "homeadmin", aliases = {"homegui"})
@Permission("homegui.admin")
public final class HomeAdminCommand {
    private final Homegui plugin;
    private final HomeMenuService menus;
    private final ItemProviderRegistry items;
    private final MessageService messages;

    public HomeAdminCommand(Homegui plugin, HomeMenuService menus, ItemProviderRegistry items, MessageService messages) {
        this.plugin = plugin;
        this.menus = menus;
        this.items = items;
        this.messages = messages;
    }

    @ExecuteDefault
    void usage(@Context CommandSender sender) {
        messages.send(sender, "admin.usage");
    }

    @Execute(name = "reload")
    @Permission("homegui.admin.reload")
    void reload(@Context CommandSender sender) {
        try {
            plugin.reloadAll();
            messages.send(sender, "admin.reload-success");
        } catch (RuntimeException exception) {
            messages.send(sender, "admin.reload-failed",
                Map.of("error", String.valueOf(exception.getMessage())));
        }
    }

    @Execute(name = "validate")
    @Permission("homegui.admin.validate")
    void validate(@Context CommandSender sender) {
        List<String> errors = plugin.validateCurrentConfiguration();
        if (errors.isEmpty()) {
            messages.send(sender, "admin.validate-success");
            return;
        }
        for (String error : errors) {
            // Each error is sent as its own red line, since the list can hold several entries with
            // no template to format them.
            sender.sendMessage(Component.text("- " + error, NamedTextColor.RED));
        }
    }

    @Execute(name = "providers")
    @Permission("homegui.admin.providers")
    void providers(@Context CommandSender sender) {
        List<String> states = new ArrayList<>();
        // The active and missing labels are looked up once and reused for every provider. For
        // example, two providers produce text such as "a=active, b=missing".
        String active = messages.template("admin.provider-active", "active");
        String missing = messages.template("admin.provider-missing", "missing");
        for (ItemProvider provider : items.providers()) {
            states.add(provider.namespace() + "=" + (provider.available() ? active : missing));
        }
        messages.send(sender, "admin.providers",
            Map.of("providers", String.join(", ", states)));
    }

    @Execute(name = "identify")
    @Permission("homegui.admin.identify")
    void identify(@Context Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        // An empty main hand is reported separately, so identification only runs on a real item.
        if (item.getType().isAir()) {
            messages.send(player, "admin.identify-empty");
            return;
        }
        // When no provider recognises the item, the localised "common.unknown" menu text is shown,
        // with "Unknown" as its fallback.
        messages.send(player, "admin.identify",
            Map.of("item", items.identify(item).orElse(messages.menuText("common.unknown", "Unknown"))));
    }

    @Execute(name = "preview")
    @Permission("homegui.admin.preview")
    void preview(@Context Player player, @Arg("menu") String menu) {
        menus.openPreview(player, menu);
    }

    @Execute(name = "view")
    @Permission("homegui.admin.view")
    void view(@Context Player admin, @Arg("player") String targetName) {
        // The online player is tried first. After that, only offline players the server has cached
        // are used, so unknown names give "player-not-found" instead of a new profile.
        OfflinePlayer target = Bukkit.getPlayerExact(targetName);
        if (target == null) {
            target = Bukkit.getOfflinePlayerIfCached(targetName);
        }
        if (target == null) {
            messages.send(admin, "player-not-found");
            return;
        }
        menus.openOther(admin, target.getUniqueId(), true);
    }
}
