// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.plugin.java;

import java.net.URL;
import java.net.URLClassLoader;

/** Loads a plugin's own classes first, and the server's (API, Adventure, stand-in plugins) from the parent. */
final class PluginClassLoader extends URLClassLoader {
    JavaPlugin plugin;

    PluginClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            // A class in the plugin's jar wins over one of the same name on the server's path,
            // whereas Paper's loader asks its parent first.
            if (type == null && findResource(name.replace('.', '/') + ".class") != null) type = findClass(name);
            if (type == null) return super.loadClass(name, resolve);
            if (resolve) resolveClass(type);
            return type;
        }
    }
}
