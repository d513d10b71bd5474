// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
