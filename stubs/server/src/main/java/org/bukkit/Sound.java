// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit;

/** A sound event; the known ones are in {@link Registry#SOUND_EVENT}. */
public interface Sound extends Keyed {
}
