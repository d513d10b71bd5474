package dev.homegui.lib.configurate;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Interface helper for {@link CommentedConfigurationNode}.
 *
 * @param <N> node type for the hierarchy
 */
public interface CommentedConfigurationNodeIntermediary<N extends CommentedConfigurationNodeIntermediary<N>>
        extends ScopedConfigurationNode<N> {

  /**
   * Get the comment on this node, if any.
   *
   * @return the comment
   */
  @Nullable String comment();

  /**
   * Set the comment on this node.
   *
   * @param value new comment
   * @return this node
   */
  N comment(final @Nullable String value);

  /**
   * Set the comment on this node if there is no previous non-null comment.
   *
   * @param value new comment
   * @return this node
   */
  N commentIfAbsent(final String value);

}
