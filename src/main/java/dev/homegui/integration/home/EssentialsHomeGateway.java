/*
 * Reads a player's homes from Essentials and turns each into the plugin's Home record. A home
 * whose location or world is missing, or whose lookup throws, is dropped, and the rest of the list
 * is still returned. hasHome only compares names, without loading locations.
 */
package dev.homegui.integration.home;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;

import dev.homegui.playerdata.Home;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;

public final class EssentialsHomeGateway implements HomeGateway {
    private final Essentials essentials;

    public EssentialsHomeGateway(Essentials essentials) {
        this.essentials = essentials;
    }

    @Override
    public boolean available() {
        return essentials.isEnabled();
    }

    @Override
    public List<Home> homes(UUID owner) {
        User user = essentials.getUser(owner);
        // An unknown user gives an empty list, never null.
        if (user == null) return List.of();
        List<Home> result = new ArrayList<>();
        for (String name : user.getHomes()) {
            try {
                Location location = user.getHome(name);
                // A null world would make getWorld().getName() below fail, so such homes are
                // skipped.
                if (location == null || location.getWorld() == null) continue;
                // Every home from this source gets the grass block as its icon.
                result.add(new Home(
                        name,
                        location.getWorld().getName(),
                        location.getX(),
                        location.getY(),
                        location.getZ(),
                        location.getYaw(),
                        location.getPitch(),
                        Material.GRASS_BLOCK
                ));
            } catch (Exception ignored) {
                // homes that cannot be loaded are skipped
            }
        }
        // The caller receives an unmodifiable copy of the collected homes.
        return List.copyOf(result);
    }

    @Override
    public boolean hasHome(UUID owner, String name) {
        User user = essentials.getUser(owner);
        // Names match ignoring case, so "Base" and "base" count as the same home; this can be true
        // for a home that homes() skipped.
        return user != null && user.getHomes().stream().anyMatch(home -> home.equalsIgnoreCase(name));
    }
}
