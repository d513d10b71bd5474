/*
 * Connects Oraxen item loads to the item provider: each OraxenItemsLoadedEvent calls invalidate on
 * the provider this listener holds.
 */
package dev.homegui.integration.item;

import io.th0rgal.oraxen.api.events.OraxenItemsLoadedEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

final class OraxenReloadListener implements Listener {
    private final OraxenItemProvider provider;

    OraxenReloadListener(OraxenItemProvider provider) {
        this.provider = provider;
    }

    @EventHandler
    public void onReload(OraxenItemsLoadedEvent event) {
        provider.invalidate();
    }
}
