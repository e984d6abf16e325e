/*
 * Lets a binding through unless both the requested annotations and the binding's options carry
 * HttpAuthenticated. In that case both "value" entries must be non-null, equal strings.
 */
package annotation;

import app.di2.Binding;
import app.di2.BindingFilter;
import app.di2.ServiceRegistry;

public class AnnotationValueFilter implements BindingFilter {

    @Override
    public boolean accepts(ServiceRegistry registry, Binding binding, AnnotationValues annotations) {
        if (!annotations.hasAnnotation(HttpAuthenticated.class) || !binding.getOptions().hasAnnotation(HttpAuthenticated.class)) {
            return true;
        }

        // Both casts assume the "value" entry is a String. A request of "admin" against a binding
        // of "admin" passes, and "admin" against "user" is rejected.
        String resQualifier = (String) annotations.getValue(HttpAuthenticated.class);
        String bindingQualifier = (String) binding.getOptions().getValue(HttpAuthenticated.class);

        if (resQualifier == null || bindingQualifier == null) {
            return false;
        }

        return bindingQualifier.equals(resQualifier);
    }
}
