// Stand-in for LiteCommands: a small working replacement, written from HomeGUI's calls.
package dev.homegui.lib.litecommands;

/** The commands registered by one build; unregister removes them from the server again. */
public interface LiteCommands<SENDER> {
    void unregister();
}
