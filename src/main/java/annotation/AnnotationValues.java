/*
 * Immutable lookup of annotation element values, keyed first by annotation type and then by
 * element name. It is filled through a Builder that records the elements of a single annotation
 * type and wraps everything in unmodifiable maps on build.
 */
package annotation;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AnnotationValues {
    private Map<Class<? extends Annotation>, Map<String, Object>> values;

    /**
     * Holds no annotations, so hasAnnotation is false and every lookup returns null.
     */
    public static AnnotationValues empty() {
        return new AnnotationValues(Collections.unmodifiableMap(Collections.<Class<? extends Annotation>, Map<String, Object>>emptyMap()));
    }

    public static Builder builder(Class<? extends Annotation> annotationClass) {
        return new Builder(annotationClass);
    }

    public boolean hasAnnotation(Class<? extends Annotation> annotationClass) {
        return values.containsKey(annotationClass);
    }

    public Object getValue(Class<? extends Annotation> annotationClass) {
        // "value" is the element name Java gives an annotation's single unnamed element.
        return getValueByName(annotationClass, "value");
    }

    public Object getValueByName(Class<? extends Annotation> annotationClass, String name) {
        // Returns null both when the annotation is absent and when the element was never put or
        // was put as null.
        if (!hasAnnotation(annotationClass)) return null;
        final Map<String, Object> valueMap = values.get(annotationClass);

        return valueMap.get(name);
    }

    private AnnotationValues(Map<Class<? extends Annotation>, Map<String, Object>> values) {
        this.values = values;
    }

    public static class Builder {
        private Class<? extends Annotation> annotationType;
        private Map<Class<? extends Annotation>, Map<String, Object>> values;
        private Map<String, Object> currentValues;

        private Builder(Class<? extends Annotation> annotationType) {
            values = new HashMap<>();
            currentValues = new HashMap<>();
            this.annotationType = annotationType;
        }

        public Builder put(String name, Object value) {
            currentValues.put(name, value);
            return this;
        }

        private void putCurrent() {
            values.put(annotationType, Collections.unmodifiableMap(currentValues));
        }

        /**
         * The unmodifiable wrappers are views of the builder's maps, not copies, so a put after
         * build also shows up in the built instance.
         */
        public AnnotationValues build() {
            putCurrent();
            return new AnnotationValues(Collections.unmodifiableMap(values));
        }
    }
}
