// Part of the stand-in Paper server: the command label table and command dispatch.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

final class CraftCommandMap implements CommandMap {
    private final CraftServer server;
    private final Map<String, Command> known = new HashMap<>();

    CraftCommandMap(CraftServer server) {
        this.server = server;
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase(Locale.ROOT).trim();
        List<String> labels = new ArrayList<>(command.getAliases());
        labels.addFirst(command.getName());
        for (String label : labels) {
            String lower = label.toLowerCase(Locale.ROOT).trim();
            known.put(prefix + ":" + lower, command);
            // A label held by another command is overwritten here and register always returns
            // true, while Bukkit's SimpleCommandMap keeps an existing alias or primary label and
            // returns false for it.
            known.put(lower, command);
        }
        return true;
    }

    @Override
    public Map<String, Command> getKnownCommands() { return known; }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase(Locale.ROOT);
        Command command = known.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
            return true;
        } catch (Throwable failure) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            server.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in " + command.getName(), failure);
            return false;
        }
    }
}
