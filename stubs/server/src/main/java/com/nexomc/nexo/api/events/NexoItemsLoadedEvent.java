// Stand-in for Nexo's items-loaded event, fired by "reload nexo".
package com.nexomc.nexo.api.events;

import org.bukkit.event.Event;

public class NexoItemsLoadedEvent extends Event {
}
