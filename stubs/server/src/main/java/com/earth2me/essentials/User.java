// Stand-in for Essentials' User: only the members HomeGUI calls.
package com.earth2me.essentials;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public class User {
    private final Essentials essentials;
    private final UUID id;

    User(Essentials essentials, UUID id) {
        this.essentials = essentials;
        this.id = id;
    }

    /** The names of this user's homes, in the order they were set. */
    public List<String> getHomes() {
        return essentials.own(id).values().stream().map(home -> home[0]).toList();
    }

    /** The home's location (its world is null when that world is not loaded); throws for an unknown name. */
    public Location getHome(String name) throws Exception {
        String[] home = essentials.own(id).get(Essentials.key(name));
        if (home == null) throw new Exception("Home " + name + " does not exist.");
        return Essentials.location(home);
    }
}
