// Part of the stand-in Paper server: a player profile (id, name, skin URL); update() fills it from the players seen.
package org.bukkit.craftbukkit;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.net.URL;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.profile.PlayerTextures;

final class CraftPlayerProfile implements PlayerProfile {
    private UUID id;
    private String name;
    private URL skin;

    CraftPlayerProfile(UUID id, String name, URL skin) {
        if (id == null && (name == null || name.isBlank())) throw new IllegalArgumentException("Name and ID cannot both be blank");
        this.id = id;
        this.name = name;
        this.skin = skin;
    }

    static CraftPlayerProfile copyOf(org.bukkit.profile.PlayerProfile profile) {
        return profile == null ? null : new CraftPlayerProfile(profile.getUniqueId(), profile.getName(), profile.getTextures().getSkin());
    }

    void fill(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public UUID getUniqueId() { return id; }

    @Override
    public String getName() { return name; }

    @Override
    public PlayerTextures getTextures() { return new Textures(skin); }

    @Override
    public void setTextures(PlayerTextures textures) { skin = textures == null ? null : textures.getSkin(); }

    /** Completes on the next tick with a copy holding the known name and id. */
    @Override
    public CompletableFuture<PlayerProfile> update() {
        CraftServer server = (CraftServer) Bukkit.getServer();
        CraftPlayerProfile copy = copyOf(this);
        CompletableFuture<PlayerProfile> future = new CompletableFuture<>();
        // Paper's update looks the profile up through Mojang's services and can fill in the skin;
        // this one only reads the names the stub server has seen and leaves the skin as it was.
        server.scheduler.schedule(null, () -> future.complete(server.complete(copy)), 1, 0);
        return future;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CraftPlayerProfile that && Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(Objects.toString(skin, null), Objects.toString(that.skin, null));
    }

    @Override
    public int hashCode() { return Objects.hash(id, name, Objects.toString(skin, null)); }

    private static final class Textures implements PlayerTextures {
        private URL skin;

        Textures(URL skin) { this.skin = skin; }

        @Override
        public URL getSkin() { return skin; }

        @Override
        public void setSkin(URL skinUrl) { skin = skinUrl; }
    }
}
