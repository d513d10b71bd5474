/*
 * Connects ItemsAdder data loads to the item provider: each ItemsAdderLoadDataEvent calls
 * invalidate on the provider this listener holds.
 */
package dev.homegui.integration.item;

import dev.lone.itemsadder.api.Events.ItemsAdderLoadDataEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

final class ItemsAdderReloadListener implements Listener {
    private final ItemsAdderItemProvider provider;

    ItemsAdderReloadListener(ItemsAdderItemProvider provider) {
        this.provider = provider;
    }

    @EventHandler
    public void onReload(ItemsAdderLoadDataEvent event) {
        provider.invalidate();
    }
}
