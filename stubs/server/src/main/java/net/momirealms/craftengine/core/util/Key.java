// Stand-in for CraftEngine's Key: an item id whose toString is the id.
package net.momirealms.craftengine.core.util;

public final class Key {
    private final String id;

    public Key(String id) { this.id = id; }

    @Override
    public boolean equals(Object other) { return other instanceof Key that && id.equals(that.id); }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return id; }
}
