// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
