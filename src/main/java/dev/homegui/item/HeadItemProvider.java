/*
 * Turns "head" references into player-head items, built either from a texture hash or from a
 * player's profile. resolve splits the id at its first colon. Catalog ids go through HeadCatalog,
 * texture and base64 payloads go through extractHash, raw hashes go straight to texture, and
 * player ids go to playerHead. Texture profiles and resolved player profiles are cached in
 * concurrent maps for the provider's lifetime. Failures yield an empty Optional so the caller can
 * substitute a fallback.
 */
package dev.homegui.item;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerTextures;

public final class HeadItemProvider implements ItemProvider {
    private static final String TEXTURE_URL = "https://textures.minecraft.net/texture/";

    private final HeadCatalog catalog;
    /**
     * Keyed by texture hash; nothing in this class removes entries.
     */
    private final Map<String, PlayerProfile> textureProfiles = new ConcurrentHashMap<>();
    /**
     * Keyed by the lower-cased name or UUID string, and filled only when an asynchronous update
     * completes without error.
     */
    private final Map<String, PlayerProfile> resolvedPlayers = new ConcurrentHashMap<>();
    /**
     * Holds lookups still in flight so repeated requests for one player reuse the same future;
     * each entry removes itself on completion.
     */
    private final Map<String, CompletableFuture<? extends PlayerProfile>> pendingPlayers = new ConcurrentHashMap<>();

    public HeadItemProvider(HeadCatalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public String namespace() {
        return "head";
    }

    @Override
    public boolean available() {
        return true;
    }

    @Override
    public Optional<ItemStack> resolve(String id, Player viewer) {
        if (id == null || id.isBlank()) return Optional.empty();
        // Only the first colon splits, so "hash:abc" routes to hash with value "abc", while an id
        // with no colon such as "crown" is looked up in the catalog.
        int separator = id.indexOf(':');
        String type = separator < 0 ? "catalog" : id.substring(0, separator).toLowerCase();
        String value = separator < 0 ? id : id.substring(separator + 1);
        return switch (type) {
            case "catalog" -> {
                HeadCatalog.Entry entry = catalog.get(value);
                yield entry == null ? Optional.empty() : texture(entry.texture());
            }
            case "texture", "base64" -> texture(extractHash(value));
            case "hash" -> texture(value);
            case "player" -> playerHead(value);
            default -> Optional.empty();
        };
    }

    // Builds a skull item showing the texture with the given hash. Profiles are
    // cached per hash, so every item with the same texture shares one profile.
    private Optional<ItemStack> texture(String hash) {
        // The hash must be at least 20 characters drawn from letters, digits, underscore and
        // hyphen; anything else, including an extraction that returned its input, yields empty
        // before any item is built.
        if (hash == null || !hash.matches("[A-Za-z0-9_-]{20,}")) return Optional.empty();
        try {
            ItemStack item = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) item.getItemMeta();
            // If createTextureProfile throws, computeIfAbsent stores nothing, the catch below
            // returns empty, and the next call with that hash tries again.
            PlayerProfile profile = textureProfiles.computeIfAbsent(hash, this::createTextureProfile);
            meta.setPlayerProfile(profile);
            item.setItemMeta(meta);
            return Optional.of(item);
        } catch (Exception ignored) {
            return Optional.empty();
        }
    }

    private PlayerProfile createTextureProfile(String hash) {
        try {
            // The UUID is derived from the hash bytes, so the same hash always maps to the same
            // profile id.
            PlayerProfile profile = Bukkit.createProfile(UUID.nameUUIDFromBytes(hash.getBytes(StandardCharsets.UTF_8)));
            PlayerTextures textures = profile.getTextures();
            // The skin URL is the fixed texture host followed by the hash.
            textures.setSkin(URI.create(TEXTURE_URL + hash).toURL());
            profile.setTextures(textures);
            return profile;
        } catch (Exception exception) {
            throw new IllegalArgumentException("Invalid head texture", exception);
        }
    }

    // Accepts either a player name or UUID. Profiles are completed asynchronously
    // and cached once resolved; until then an unresolved profile is used, and
    // concurrent requests for the same player share one in-flight lookup.
    private Optional<ItemStack> playerHead(String value) {
        try {
            String cacheKey = value.toLowerCase(Locale.ROOT);
            PlayerProfile profile = resolvedPlayers.get(cacheKey);
            if (profile == null) {
                profile = unresolvedPlayer(value);
                PlayerProfile pendingProfile = profile;
                // Until this future completes, the item built below carries the unresolved
                // profile; once it completes, later calls pick the resolved profile from
                // resolvedPlayers instead.
                pendingPlayers.computeIfAbsent(cacheKey, ignored -> pendingProfile.update())
                        .whenComplete((resolved, error) -> {
                            pendingPlayers.remove(cacheKey);
                            // A failed or null lookup is not cached, so the next request for that
                            // player starts a new lookup.
                            if (error == null && resolved != null) resolvedPlayers.put(cacheKey, resolved);
                        });
            }

            ItemStack item = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) item.getItemMeta();
            meta.setPlayerProfile(profile);
            item.setItemMeta(meta);
            return Optional.of(item);
        } catch (Exception ignored) {
            return Optional.empty();
        }
    }

    // Uses the value as a UUID if it parses as one, otherwise as a player name.
    private PlayerProfile unresolvedPlayer(String value) {
        try {
            // Any string that UUID.fromString accepts is looked up by id; for anything else
            // fromString throws IllegalArgumentException and the value is used as a name.
            return Bukkit.createProfile(UUID.fromString(value));
        } catch (IllegalArgumentException ignored) {
            return Bukkit.createProfile(value);
        }
    }

    // Decodes a Base64 texture payload and extracts the hash following "/texture/".
    // Falls back to the input if it is not Base64 or holds no texture URL.
    private String extractHash(String encoded) {
        try {
            // Invalid Base64 makes decode throw IllegalArgumentException, which is handled by
            // returning the input unchanged.
            String decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            int marker = decoded.indexOf("/texture/");
            if (marker < 0) return encoded;
            int start = marker + "/texture/".length();
            // The hash ends at the next double quote, as in a JSON string value; with no quote,
            // the rest of the decoded text is taken.
            int end = decoded.indexOf('"', start);
            return end < 0 ? decoded.substring(start) : decoded.substring(start, end);
        } catch (IllegalArgumentException ignored) {
            return encoded;
        }
    }
}
