// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final String name;
    private final List<String> aliases;

    /**
     * The description and usage message are dropped here, while Bukkit's Command keeps them.
     */
    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.aliases = List.copyOf(aliases);
    }

    public String getName() { return name; }

    public List<String> getAliases() { return aliases; }

    /** Returns true when the command ran and succeeded. */
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
