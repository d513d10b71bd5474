// Stand-in for Oraxen's plugin class: keeps the custom items defined at the console.
package io.th0rgal.oraxen;

import io.th0rgal.oraxen.api.events.OraxenItemsLoadedEvent;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.event.Event;

public class OraxenPlugin extends CustomItemStandIn {
    @Override
    public String console() { return "oraxen"; }

    @Override
    protected Event reloadEvent() { return new OraxenItemsLoadedEvent(); }
}
