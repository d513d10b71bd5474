package dev.homegui.lib.configurate;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Represents a `value` being stored for a config node.
 *
 * @param <N> child node type
 * @param <A> abstract node type
 */
interface ConfigValue<N extends ScopedConfigurationNode<N>, A extends AbstractConfigurationNode<N, A>> {

  /**
   * Get the "value" of this node.
   *
   * @return a value, or null
   */
  @Nullable Object get();

  /**
   * Set the "value" of this node.
   *
   * @param value new value, or null
   */
  void set(@Nullable Object value);

  /**
   * Put a child into the current node.
   *
   * @param key child key
   * @param child child node, or {@code null} to remove a child
   * @return previous child, if any
   */
  @Nullable A putChild(Object key, @Nullable A child);

  /**
   * Put a child into the current node if no child already exists at the provided {@code key}.
   *
   * @param key child key
   * @param child child node
   * @return previous child, if any
   */
  @Nullable A putChildIfAbsent(Object key, @Nullable A child);

  /**
   * Get an existing child.
   *
   * @param key child key
   * @return child node, or {@code null} if none exists
   */
  @Nullable A child(@Nullable Object key);

  /**
   * Iterate over children.
   *
   * @return children
   */
  Iterable<A> iterateChildren();

  /**
   * Represent a deep copy of this value.
   *
   * @param parent parent node
   * @return a copy
   */
  ConfigValue<N, A> copy(A parent);

  /**
   * Whether this value is empty.
   *
   * @return true if empty
   */
  boolean isEmpty();

  /**
   * Prepare this value to be thrown out.
   */
  void clear();

}
