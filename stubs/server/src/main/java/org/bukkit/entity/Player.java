// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

public interface Player extends HumanEntity, OfflinePlayer {
    /** Runs the command line (without the slash) as this player; true when a command took it, whatever its own result. */
    boolean performCommand(String command);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();
}
