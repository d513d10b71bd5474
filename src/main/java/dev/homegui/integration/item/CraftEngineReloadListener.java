/*
 * Connects CraftEngine reloads to the item provider: each CraftEngineReloadEvent calls invalidate
 * on the provider this listener was built with.
 */
package dev.homegui.integration.item;

import net.momirealms.craftengine.bukkit.api.event.CraftEngineReloadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

final class CraftEngineReloadListener implements Listener {
    private final CraftEngineItemProvider provider;

    CraftEngineReloadListener(CraftEngineItemProvider provider) {
        this.provider = provider;
    }

    @EventHandler
    public void onReload(CraftEngineReloadEvent event) {
        provider.invalidate();
    }
}
