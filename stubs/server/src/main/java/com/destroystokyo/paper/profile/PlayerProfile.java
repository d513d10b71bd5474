// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package com.destroystokyo.paper.profile;

import java.util.concurrent.CompletableFuture;

public interface PlayerProfile extends org.bukkit.profile.PlayerProfile {
    /** Completes with a copy filled in from what the server knows of this player. */
    CompletableFuture<PlayerProfile> update();
}
