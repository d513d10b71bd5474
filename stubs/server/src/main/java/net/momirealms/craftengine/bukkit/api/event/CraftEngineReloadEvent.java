// Stand-in for CraftEngine's reload event, fired by "reload craftengine".
package net.momirealms.craftengine.bukkit.api.event;

import org.bukkit.event.Event;

/**
 * There is no handler list here, unlike real Bukkit events, which must declare a static
 * getHandlerList.
 */
public class CraftEngineReloadEvent extends Event {
}
