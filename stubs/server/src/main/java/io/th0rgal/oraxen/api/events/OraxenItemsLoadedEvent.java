// Stand-in for Oraxen's items-loaded event, fired by "reload oraxen".
package io.th0rgal.oraxen.api.events;

import org.bukkit.event.Event;

public class OraxenItemsLoadedEvent extends Event {
}
