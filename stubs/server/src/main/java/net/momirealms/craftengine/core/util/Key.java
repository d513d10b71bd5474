// Stand-in for CraftEngine's Key: an item id whose toString is the id.
package net.momirealms.craftengine.core.util;

public final class Key {
    private final String id;

    public Key(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
