/*
 * Chooses the home source: an Essentials-backed gateway when the given plugin is an enabled
 * Essentials instance, otherwise a gateway with no homes.
 */
package dev.homegui.integration.home;

import com.earth2me.essentials.Essentials;

import org.bukkit.plugin.Plugin;

public final class HomeIntegrationBootstrap {
    private HomeIntegrationBootstrap() {
    }

    public static HomeGateway create(Plugin plugin) {
        if (plugin instanceof Essentials essentials && essentials.isEnabled()) {
            return new EssentialsHomeGateway(essentials);
        }
        return new UnavailableHomeGateway();
    }
}
