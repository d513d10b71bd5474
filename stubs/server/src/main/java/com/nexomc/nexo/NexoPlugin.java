// Stand-in for Nexo's plugin class: keeps the custom items defined at the console.
package com.nexomc.nexo;

import com.nexomc.nexo.api.events.NexoItemsLoadedEvent;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.event.Event;

public class NexoPlugin extends CustomItemStandIn {
    @Override
    public String console() { return "nexo"; }

    @Override
    protected Event reloadEvent() { return new NexoItemsLoadedEvent(); }
}
