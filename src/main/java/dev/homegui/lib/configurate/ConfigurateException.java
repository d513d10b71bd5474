package dev.homegui.lib.configurate;

import java.io.IOException;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Exception indicating a Configurate error occurred.
 */
public class ConfigurateException extends IOException {
  private static final long serialVersionUID = 1635526451813128733L;

  /**
   * The path is held as a supplier so it is computed only when asked for. Null means no path is
   * attached.
   */
  private @Nullable Supplier<NodePath> path;

  /**
   * Return a {@link ConfigurateException configurate exception}.
   *
   * <p>
   * If the thrown exception is a {@link ConfigurateException} it is returned, otherwise it is wrapped in a {@link
   * ConfigurateException}.
   * </p>
   *
   * @param source node that encountered the exception
   * @param ex    exception thrown
   * @return a configurate exception for the exception
   */
  public static ConfigurateException wrap(final ConfigurationNode source, final IOException ex) {
    // An existing ConfigurateException is returned unchanged and keeps its own path, not the
    // source's.
    if (ex instanceof ConfigurateException) {
      return (ConfigurateException) ex;
    } else {
      return new ConfigurateException(source, ex);
    }
  }

  /**
   * Create a new {@code ConfigurateException} with no path.
   */
  public ConfigurateException() {
    super();
  }

  /**
   * Create a new {@code ConfigurateException} with no path.
   *
   * @param message a message describing the issue
   */
  public ConfigurateException(final String message) {
    super(message);
  }

  /**
   * Create a new {@code ConfigurateException} with no path.
   *
   * @param cause the underlying cause for this exception to be thrown
   */
  public ConfigurateException(final Throwable cause) {
    super(cause);
  }

  /**
   * Create a new {@code ConfigurateException} with a message and underlying cause.
   *
   * @param message a message describing the issue
   * @param cause the underlying cause for this exception to be thrown
   */
  public ConfigurateException(final @Nullable String message, final @Nullable Throwable cause) {
    super(message, cause);
  }

  /**
   * Create a new {@code ConfigurateException}.
   *
   * @param pos     node where the exception was thrown
   * @param message a message describing the issue
   */
  public ConfigurateException(final ConfigurationNode pos, final String message) {
    super(message);
    // The method reference throws at once if pos is null. The path is read only when path() is
    // called, so it reflects the node's position at that time.
    this.path = pos::path;
  }

  /**
   * Create a new {@code ConfigurateException}.
   *
   * @param pos        node where the exception was thrown
   * @param cause the underlying cause for this exception to be thrown
   */
  public ConfigurateException(final ConfigurationNode pos, final Throwable cause) {
    super(cause);
    this.path = pos::path;
  }

  /**
   * Create a new {@code ConfigurateException}.
   *
   * @param pos node where the exception was thrown
   * @param message a message describing the issue
   * @param cause the underlying cause for this exception to be thrown
   */
  public ConfigurateException(final ConfigurationNode pos, final @Nullable String message, final @Nullable Throwable cause) {
    super(message, cause);
    this.path = pos::path;
  }

  /**
   * Create a new {@code ConfigurateException}.
   *
   * @param path node where the exception was thrown
   * @param message a message describing the issue
   * @param cause the underlying cause for this exception to be thrown
   */
  public ConfigurateException(final NodePath path, final @Nullable String message, final @Nullable Throwable cause) {
    super(message, cause);
    this.path = () -> path;
  }

  /**
   * The node that an exception relates to.
   *
   * @return the path, or an empty path if none is set
   */
  public NodePath path() {
    final @Nullable Supplier<NodePath> path = this.path;
    // With no path attached, NodePath.path() is returned instead of null.
    return path == null ? NodePath.path() : path.get();
  }

  /**
   * Attach a path to this exception if one was not already provided. An already set path is kept.
   *
   * @param path supplier of path
   */
  public void initPath(final Supplier<NodePath> path) {
    // The first path attached wins and later calls are ignored, so the path closest to where the
    // error was raised is kept.
    if (this.path == null) {
      this.path = path;
    }
  }

  /**
   * Return the exception message without any location information.
   *
   * @return message, without position information
   */
  public @Nullable String rawMessage() {
    // Calls super directly to bypass the override below, which adds the path prefix.
    return super.getMessage();
  }

  @Override
  public @Nullable String getMessage() {
    // The path prefix is always added, even when no path is set. A null message appears as "null"
    // after the colon.
    return this.path().toString() + ": " + super.getMessage();
  }

}
