package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A representation of a field in an object graph. */
public final class FieldDescriptor {

  /** Creates a new {@link FieldDescriptor.Builder} with the given name. */
  public static FieldDescriptor.Builder create(String name) {
    // The builder starts with no annotations; build() with none added gives the same result as
    // of(name).
    return new FieldDescriptor.Builder(name);
  }

  /**
   * Creates a new {@link FieldDescriptor} with the given name and no properties. This is equivalent
   * to calling {@code FieldDescriptor.create("name").build();}
   */
  public static FieldDescriptor of(String name) {
    // Shares the immutable empty map, so this equals a builder-built descriptor with no
    // annotations, because equals compares map contents.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  private final String name;
  private final Map<Class<?>, Object> properties;

  /** Returns the name of the field. */
  public String getName() {
    return name;
  }

  /**
   * Returns the value of the annotation on this field of the given annotation type or null if no
   * such annotation exists.
   */
  public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
    // The unchecked cast holds because addAnnotation keys each annotation by its own
    // annotationType(). Returns null when that type was never added.
    return (T) properties.get(annotationClass);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;

    // Two descriptors are equal only if both the name and every annotation match.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Lists only the annotation values; the type keys are left out.
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + '}';
  }

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** A builder for {@link FieldDescriptor}. */
  public static final class Builder {
    private final String name;
    private Map<Class<?>, Object> annotations = null;

    Builder(String name) {
      this.name = name;
    }

    /**
     * Builds a new instance of {@link FieldDescriptor} with a copy of the annotations, if any, that
     * have been added.
     */
    public FieldDescriptor build() {
      // The map is copied, so addAnnotation calls made after build() do not reach descriptors
      // already built.
      return new FieldDescriptor(
          name,
          annotations == null
              ? Collections.<Class<?>, Object>emptyMap()
              : Collections.unmodifiableMap(new HashMap<Class<?>, Object>(annotations)));
    }

    /** Sets the value of the annotation of the same type. */
    public <T extends Annotation> Builder addAnnotation(T annotation) {
      if (annotations == null) {
        annotations = new HashMap<>();
      }
      // A second annotation of the same type replaces the first. A null annotation throws
      // NullPointerException here.
      annotations.put(annotation.annotationType(), annotation);
      return this;
    }
  }
}
