/*
 * Fallback gateway used when no home plugin is present: it reports unavailable, returns an empty
 * list and finds no home.
 */
package dev.homegui.integration.home;

import dev.homegui.playerdata.Home;

import java.util.List;
import java.util.UUID;

public final class UnavailableHomeGateway implements HomeGateway {
    @Override
    public boolean available() {
        return false;
    }

    @Override
    public List<Home> homes(UUID owner) {
        return List.of();
    }

    @Override
    public boolean hasHome(UUID owner, String name) {
        return false;
    }
}
