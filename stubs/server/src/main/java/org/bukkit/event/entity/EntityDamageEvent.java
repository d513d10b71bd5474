// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private final Entity entity;

    /**
     * The cause and damage are not kept, and the event is not cancellable here, while Paper's
     * damage event stores both and can be cancelled.
     */
    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        this.entity = damagee;
    }

    public Entity getEntity() { return entity; }

    public enum DamageCause { CUSTOM }
}
