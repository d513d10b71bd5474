/*
 * Immutable representation hint holding an identifier, a value type, an optional default value and
 * an inheritable flag. The private constructor means instances come only from the nested Builder,
 * whose build checks that every required property was supplied. equals, hashCode and toString
 * cover all four properties.
 */
package dev.homegui.lib.configurate;

import dev.homegui.lib.geantyref.TypeToken;

import org.checkerframework.checker.nullness.qual.Nullable;

final class AutoValue_RepresentationHint<V> extends RepresentationHint<V> {

  private final String identifier;

  private final TypeToken<V> valueType;

  private final @Nullable V defaultValue;

  private final boolean inheritable;

  private AutoValue_RepresentationHint(
      String identifier,
      TypeToken<V> valueType,
      @Nullable V defaultValue,
      boolean inheritable) {
    this.identifier = identifier;
    this.valueType = valueType;
    this.defaultValue = defaultValue;
    this.inheritable = inheritable;
  }

  @Override
  public String identifier() {
    return identifier;
  }

  @Override
  public TypeToken<V> valueType() {
    return valueType;
  }

  @Override
  public @Nullable V defaultValue() {
    return defaultValue;
  }

  @Override
  public boolean inheritable() {
    return inheritable;
  }

  @Override
  public String toString() {
    return "RepresentationHint{"
        + "identifier=" + identifier + ", "
        + "valueType=" + valueType + ", "
        + "defaultValue=" + defaultValue + ", "
        + "inheritable=" + inheritable
        + "}";
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RepresentationHint) {
      RepresentationHint<?> that = (RepresentationHint<?>) o;
      // identifier and valueType are dereferenced directly because build refuses to create an
      // instance without them; only defaultValue needs a null-safe comparison.
      return this.identifier.equals(that.identifier())
          && this.valueType.equals(that.valueType())
          && (this.defaultValue == null ? that.defaultValue() == null : this.defaultValue.equals(that.defaultValue()))
          && this.inheritable == that.inheritable();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 and XOR folding as the options class, with 0 for a null
    // default value and 1231 or 1237 for the flag.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    h$ ^= valueType.hashCode();
    h$ *= 1000003;
    h$ ^= (defaultValue == null) ? 0 : defaultValue.hashCode();
    h$ *= 1000003;
    h$ ^= inheritable ? 1231 : 1237;
    return h$;
  }

  /**
   * Setters return the same builder for chaining and may be called in any order; identifier and
   * valueType reject null as soon as they are set, while defaultValue accepts null and stays
   * optional.
   */
  static final class Builder<V> extends RepresentationHint.Builder<V> {
    private @Nullable String identifier;
    private @Nullable TypeToken<V> valueType;
    private @Nullable V defaultValue;
    private boolean inheritable;
    /**
     * A primitive boolean cannot be null, so bit 1 of this byte records whether inheritable was
     * set at all, even when it was set to false.
     */
    private byte set$0;

    @Override
    public RepresentationHint.Builder<V> identifier(String identifier) {
      if (identifier == null) {
        throw new NullPointerException("Null identifier");
      }
      this.identifier = identifier;
      return this;
    }

    @Override
    public RepresentationHint.Builder<V> valueType(TypeToken<V> valueType) {
      if (valueType == null) {
        throw new NullPointerException("Null valueType");
      }
      this.valueType = valueType;
      return this;
    }

    @Override
    public RepresentationHint.Builder<V> defaultValue(V defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }

    @Override
    public RepresentationHint.Builder<V> inheritable(boolean inheritable) {
      this.inheritable = inheritable;
      set$0 |= (byte) 1;
      return this;
    }

    @Override
    public RepresentationHint<V> build() {
      // Every absent property is reported at once: a builder given only an identifier fails with
      // "Missing required properties: valueType inheritable".
      if (set$0 != 1
          || this.identifier == null
          || this.valueType == null) {
        StringBuilder missing = new StringBuilder();
        if (this.identifier == null) {
          missing.append(" identifier");
        }
        if (this.valueType == null) {
          missing.append(" valueType");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" inheritable");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RepresentationHint<V>(
          this.identifier,
          this.valueType,
          this.defaultValue,
          this.inheritable);
    }
  }

}
