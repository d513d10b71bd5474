// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.command;

import java.util.Map;

public interface CommandMap {
    /** Registers the command under its name and aliases, each also as "fallbackPrefix:label". */
    boolean register(String fallbackPrefix, Command command);

    /** The live label table; removing an entry unregisters that label. */
    Map<String, Command> getKnownCommands();

    boolean dispatch(CommandSender sender, String commandLine);
}
