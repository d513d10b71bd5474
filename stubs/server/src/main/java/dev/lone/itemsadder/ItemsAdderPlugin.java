// Stand-in for ItemsAdder's plugin class: keeps the custom items defined at the console.
package dev.lone.itemsadder;

import dev.lone.itemsadder.api.Events.ItemsAdderLoadDataEvent;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.event.Event;

public class ItemsAdderPlugin extends CustomItemStandIn {
    @Override
    public String console() { return "itemsadder"; }

    @Override
    protected Event reloadEvent() { return new ItemsAdderLoadDataEvent(); }
}
