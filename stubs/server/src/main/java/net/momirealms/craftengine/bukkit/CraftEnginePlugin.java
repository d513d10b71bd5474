// Stand-in for CraftEngine's plugin class: keeps the custom items defined at the console.
package net.momirealms.craftengine.bukkit;

import net.momirealms.craftengine.bukkit.api.event.CraftEngineReloadEvent;

import org.bukkit.craftbukkit.CustomItemStandIn;
import org.bukkit.event.Event;

public class CraftEnginePlugin extends CustomItemStandIn {
    @Override
    public String console() { return "craftengine"; }

    @Override
    protected Event reloadEvent() { return new CraftEngineReloadEvent(); }
}
