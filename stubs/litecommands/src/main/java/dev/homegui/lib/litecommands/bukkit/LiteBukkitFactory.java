// Stand-in for LiteCommands: a small working replacement, written from HomeGUI's calls.
package dev.homegui.lib.litecommands.bukkit;

import dev.homegui.lib.litecommands.LiteCommands;
import dev.homegui.lib.litecommands.annotations.command.Command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/** Registers @Command objects in the server's command map under a fallback prefix. */
public final class LiteBukkitFactory {
    private LiteBukkitFactory() {}

    public static Builder builder(String fallbackPrefix, Plugin plugin) {
        return new Builder(fallbackPrefix, plugin);
    }

    public static final class Builder {
        private final String fallbackPrefix;
        private final Plugin plugin;
        private final List<Object> commands = new ArrayList<>();

        private Builder(String fallbackPrefix, Plugin plugin) {
            this.fallbackPrefix = fallbackPrefix;
            this.plugin = plugin;
        }

        public Builder commands(Object... commands) {
            this.commands.addAll(List.of(commands));
            return this;
        }

        public LiteCommands<CommandSender> build() {
            CommandMap map = plugin.getServer().getCommandMap();
            List<AnnotatedCommand> registered = new ArrayList<>();
            for (Object command : commands) {
                Command annotation = command.getClass().getAnnotation(Command.class);
                if (annotation == null) {
                    throw new IllegalArgumentException(command.getClass().getName() + " has no @Command");
                }
                registered.add(new AnnotatedCommand(command, annotation));
            }
            registered.forEach(command -> map.register(fallbackPrefix, command));
            return () -> map.getKnownCommands().values().removeIf(registered::contains);
        }
    }
}
