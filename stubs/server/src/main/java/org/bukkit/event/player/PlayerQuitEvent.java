// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    /**
     * The quit message is not kept here, unlike Paper, which stores it.
     */
    public PlayerQuitEvent(Player who, String quitMessage) {
        super(who);
    }
}
