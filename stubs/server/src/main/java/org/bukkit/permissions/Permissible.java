// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String permission);
}
