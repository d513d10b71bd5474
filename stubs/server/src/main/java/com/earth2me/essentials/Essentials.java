// Stand-in for Essentials: only the members HomeGUI calls, and the sethome/delhome/home commands it runs.
package com.earth2me.essentials;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
    /** Homes by owner, then by lower-case name, in the order set: {name as typed, world, x, y, z, yaw, pitch}. */
    final Map<UUID, Map<String, String[]>> homes = new LinkedHashMap<>();

    @Override
    public void onEnable() {
        homes.clear();
        try {
            // Homes persist here as one whitespace-separated line per home in homes.txt, unlike
            // Essentials, which keeps each player's homes in that player's userdata file.
            if (Files.exists(file())) {
                for (String line : Files.readAllLines(file())) {
                    String[] f = line.trim().split("\\s+");
                    if (f.length == 8) own(UUID.fromString(f[0])).put(key(f[1]), List.of(f).subList(1, 8).toArray(String[]::new));
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        for (String name : List.of("sethome", "delhome", "home")) getServer().getCommandMap().register("essentials", new HomeCommand(name));
    }

    /** The user of a player the server has seen, else null. */
    public User getUser(UUID id) {
        return Bukkit.getOfflinePlayer(id) != null && Bukkit.getOfflinePlayer(id).getName() != null ? new User(this, id) : null;
    }

    Map<String, String[]> own(UUID id) {
        return homes.computeIfAbsent(id, any -> new LinkedHashMap<>());
    }

    static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    static Location location(String[] home) {
        return new Location(Bukkit.getWorld(home[1]), Double.parseDouble(home[2]), Double.parseDouble(home[3]),
                Double.parseDouble(home[4]), Float.parseFloat(home[5]), Float.parseFloat(home[6]));
    }

    private Path file() {
        return getDataFolder().toPath().resolve("homes.txt");
    }

    private void save() {
        List<String> lines = new ArrayList<>();
        homes.forEach((id, map) -> map.values().forEach(home -> lines.add(id + " " + String.join(" ", home))));
        try {
            Files.createDirectories(getDataFolder().toPath());
            Files.write(file(), lines);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private final class HomeCommand extends Command {
        HomeCommand(String name) {
            super(name, "", "/" + name + " <name>", List.of());
        }

        @Override
        public boolean execute(CommandSender sender, String label, String[] args) {
            if (!(sender instanceof Player player)) {
                sender.sendMessage("Only players may use /" + getName() + ".");
                return false;
            }
            // Exactly one name is required and no home limit or permission is checked, unlike
            // Essentials, which can run these commands without a name and caps the number of homes
            // by permission.
            if (args.length != 1) {
                sender.sendMessage("Usage: /" + getName() + " <name>");
                return false;
            }
            Map<String, String[]> own = own(player.getUniqueId());
            if (getName().equals("sethome")) {
                Location at = player.getLocation();
                own.put(key(args[0]), new String[] {args[0], at.getWorld().getName(), "" + at.getX(), "" + at.getY(), "" + at.getZ(),
                        "" + at.getYaw(), "" + at.getPitch()});
                save();
                sender.sendMessage("Home " + args[0] + " set.");
                return true;
            }
            String[] home = own.get(key(args[0]));
            if (home == null) {
                sender.sendMessage("Home " + args[0] + " does not exist.");
                return false;
            }
            if (getName().equals("delhome")) {
                own.remove(key(args[0]));
                save();
                sender.sendMessage("Home " + home[0] + " deleted.");
            } else {
                sender.sendMessage("Teleporting to " + home[0] + ".");
                player.teleportAsync(location(home));
            }
            return true;
        }
    }
}
