/*
 * Builds the item provider registry from the head catalog and adds one provider for each supported
 * item plugin that is switched on in the config and enabled on the server. Each added provider is
 * paired with a listener for that plugin's reload event. The registry and the listeners are
 * returned together in Result, in the order CraftEngine, ItemsAdder, Nexo, Oraxen.
 */
package dev.homegui.integration.item;

import dev.homegui.config.model.PluginConfig;
import dev.homegui.item.HeadCatalog;
import dev.homegui.item.ItemProviderRegistry;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

public final class ItemIntegrationBootstrap {
    private ItemIntegrationBootstrap() {
    }

    public static Result create(PluginManager plugins, HeadCatalog heads, PluginConfig.Integrations enabled) {
        ItemProviderRegistry registry = new ItemProviderRegistry(heads);
        List<Listener> listeners = new ArrayList<>();
        // Both checks must pass; for example, CraftEngine installed but switched off in the config
        // adds neither provider nor listener.
        if (enabled.craftEngine() && plugins.isPluginEnabled("CraftEngine")) {
            CraftEngineItemProvider provider = new CraftEngineItemProvider();
            registry.register(provider);
            listeners.add(new CraftEngineReloadListener(provider));
        }
        if (enabled.itemsAdder() && plugins.isPluginEnabled("ItemsAdder")) {
            ItemsAdderItemProvider provider = new ItemsAdderItemProvider();
            registry.register(provider);
            listeners.add(new ItemsAdderReloadListener(provider));
        }
        if (enabled.nexo() && plugins.isPluginEnabled("Nexo")) {
            NexoItemProvider provider = new NexoItemProvider();
            registry.register(provider);
            listeners.add(new NexoReloadListener(provider));
        }
        if (enabled.oraxen() && plugins.isPluginEnabled("Oraxen")) {
            OraxenItemProvider provider = new OraxenItemProvider();
            registry.register(provider);
            listeners.add(new OraxenReloadListener(provider));
        }
        // Listeners are returned as an unmodifiable copy; with no integration active the list is
        // empty and no provider is registered here.
        return new Result(registry, List.copyOf(listeners));
    }

    public record Result(ItemProviderRegistry registry, List<Listener> listeners) {
    }
}
