// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.profile;

import java.util.UUID;

public interface PlayerProfile {
    UUID getUniqueId();

    String getName();

    /** A copy of the textures; change it and hand it back through setTextures. */
    PlayerTextures getTextures();

    void setTextures(PlayerTextures textures);
}
