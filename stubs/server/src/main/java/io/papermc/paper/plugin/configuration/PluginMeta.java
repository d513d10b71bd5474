// Stand-in for the Paper 1.21 API: only the members that HomeGUI, triumph-gui and the stubs call.
package io.papermc.paper.plugin.configuration;

public interface PluginMeta {
    String getName();

    String getVersion();
}
