/*
 * Connects Nexo item loads to the item provider: each NexoItemsLoadedEvent calls invalidate on the
 * provider this listener holds.
 */
package dev.homegui.integration.item;

import com.nexomc.nexo.api.events.NexoItemsLoadedEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

final class NexoReloadListener implements Listener {
    private final NexoItemProvider provider;

    NexoReloadListener(NexoItemProvider provider) {
        this.provider = provider;
    }

    @EventHandler
    public void onReload(NexoItemsLoadedEvent event) {
        provider.invalidate();
    }
}
