// Stand-in for the Paper plugin loader: reads plugin.yml (name, main, version) and enables or disables plugins.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.configuration.PluginMeta;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public final class JavaPluginLoader {
    private final Server server;

    public JavaPluginLoader(Server server) {
        this.server = server;
    }

    /** Loads the plugin whose classes and plugin.yml are at these locations (a jar, or folders and jars). */
    public JavaPlugin loadPlugin(File pluginsFolder, URL... classpath) throws Exception {
        PluginClassLoader loader = new PluginClassLoader(classpath, getClass().getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) throw new IllegalArgumentException("No plugin.yml in " + classpath[0]);
        Map<String, String> yaml = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(descriptor.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon > 0 && !Character.isWhitespace(line.charAt(0))) {
                    // Only unindented key: value lines are read, with one leading and one trailing
                    // quote removed, so name: "HomeGUI" gives HomeGUI; nested and list entries are
                    // skipped, where Paper parses the whole file as YAML.
                    yaml.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim().replaceAll("^[\"']|[\"']$", ""));
                }
            }
        }
        Description meta = new Description(yaml.get("name"), yaml.get("version"), yaml.get("main"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(meta.mainClass).getDeclaredConstructor().newInstance();
        // The plugin is set only after its constructor returns, so getProvidingPlugin fails while
        // the main class is still being built, unlike Paper, where the plugin is known from its
        // constructor on.
        loader.plugin = plugin;
        plugin.init(server, meta, new File(pluginsFolder, meta.name), loader);
        return plugin;
    }

    /** Creates a plugin whose classes are on the server's own class path (the stand-in plugins). */
    public JavaPlugin createPlugin(File pluginsFolder, Class<? extends JavaPlugin> main, String name, String version) throws Exception {
        JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
        plugin.init(server, new Description(name, version, main.getName()), new File(pluginsFolder, name), main.getClassLoader());
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }

    private record Description(String name, String version, String mainClass) implements PluginMeta {
        @Override
        public String getName() { return name; }

        @Override
        public String getVersion() { return version; }
    }
}
