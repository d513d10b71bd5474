/*
 * Source of player homes: an availability flag, the homes of an owner UUID, and a name check.
 */
package dev.homegui.integration.home;

import dev.homegui.playerdata.Home;

import java.util.List;
import java.util.UUID;

public interface HomeGateway {
    boolean available();

    List<Home> homes(UUID owner);

    boolean hasHome(UUID owner, String name);
}
