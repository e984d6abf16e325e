/*
 * Decides during ServiceRegistry.findBinding whether a binding may answer a lookup made with the
 * given options; a false from any filter skips that binding.
 */
package app.di2;

import annotation.AnnotationValues;

public interface BindingFilter {

	boolean accepts(ServiceRegistry configuration, @SuppressWarnings("rawtypes") Binding binding, AnnotationValues options);
}
