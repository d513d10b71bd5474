// Stand-in for ItemsAdder's load-data event, fired by "reload itemsadder".
package dev.lone.itemsadder.api.Events;

import org.bukkit.event.Event;

public class ItemsAdderLoadDataEvent extends Event {
}
