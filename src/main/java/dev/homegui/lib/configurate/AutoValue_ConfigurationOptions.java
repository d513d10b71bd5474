/*
 * Immutable holder for configuration options. The constructor stores six values and the accessors
 * return them as given. equals, hashCode and toString are all derived from those six values, so
 * two instances built from equal arguments are interchangeable as map keys.
 */
package dev.homegui.lib.configurate;

import dev.homegui.lib.configurate.serialize.TypeSerializerCollection;
import dev.homegui.lib.configurate.util.MapFactory;

import java.util.Set;

import org.checkerframework.checker.nullness.qual.Nullable;

final class AutoValue_ConfigurationOptions extends ConfigurationOptions {

  private final MapFactory mapFactory;

  private final @Nullable String header;

  private final TypeSerializerCollection serializers;

  private final @Nullable Set<Class<?>> nativeTypes;

  private final boolean shouldCopyDefaults;

  private final boolean implicitInitialization;

  AutoValue_ConfigurationOptions(
      MapFactory mapFactory,
      @Nullable String header,
      TypeSerializerCollection serializers,
      @Nullable Set<Class<?>> nativeTypes,
      boolean shouldCopyDefaults,
      boolean implicitInitialization) {
    // mapFactory and serializers are required and rejected when null; header and nativeTypes may
    // be null, which equals and hashCode handle explicitly.
    if (mapFactory == null) {
      throw new NullPointerException("Null mapFactory");
    }
    this.mapFactory = mapFactory;
    this.header = header;
    if (serializers == null) {
      throw new NullPointerException("Null serializers");
    }
    this.serializers = serializers;
    this.nativeTypes = nativeTypes;
    this.shouldCopyDefaults = shouldCopyDefaults;
    this.implicitInitialization = implicitInitialization;
  }

  @Override
  public MapFactory mapFactory() {
    return mapFactory;
  }

  @Override
  public @Nullable String header() {
    return header;
  }

  @Override
  public TypeSerializerCollection serializers() {
    return serializers;
  }

  @Override
  @Nullable Set<Class<?>> nativeTypes() {
    return nativeTypes;
  }

  @Override
  public boolean shouldCopyDefaults() {
    return shouldCopyDefaults;
  }

  @Override
  public boolean implicitInitialization() {
    return implicitInitialization;
  }

  @Override
  public String toString() {
    return "ConfigurationOptions{"
        + "mapFactory=" + mapFactory + ", "
        + "header=" + header + ", "
        + "serializers=" + serializers + ", "
        + "nativeTypes=" + nativeTypes + ", "
        + "shouldCopyDefaults=" + shouldCopyDefaults + ", "
        + "implicitInitialization=" + implicitInitialization
        + "}";
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigurationOptions) {
      ConfigurationOptions that = (ConfigurationOptions) o;
      // Compares against the other object's accessors rather than its fields, so any
      // ConfigurationOptions reporting equal values counts as equal. A null header or nativeTypes
      // matches only null.
      return this.mapFactory.equals(that.mapFactory())
          && (this.header == null ? that.header() == null : this.header.equals(that.header()))
          && this.serializers.equals(that.serializers())
          && (this.nativeTypes == null ? that.nativeTypes() == null : this.nativeTypes.equals(that.nativeTypes()))
          && this.shouldCopyDefaults == that.shouldCopyDefaults()
          && this.implicitInitialization == that.implicitInitialization();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each value is folded in by multiplying the running total by 1000003 and XOR-ing that value's
    // hash, with null counting as 0. Objects that are equal therefore hash equally, and the order
    // of the steps affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= mapFactory.hashCode();
    h$ *= 1000003;
    h$ ^= (header == null) ? 0 : header.hashCode();
    h$ *= 1000003;
    h$ ^= serializers.hashCode();
    h$ *= 1000003;
    h$ ^= (nativeTypes == null) ? 0 : nativeTypes.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the hashes Boolean.hashCode gives for true and false.
    h$ ^= shouldCopyDefaults ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= implicitInitialization ? 1231 : 1237;
    return h$;
  }

}
