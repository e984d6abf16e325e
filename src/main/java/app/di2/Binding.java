/*
 * Pairs a provider with the annotation options it was bound under; ServiceRegistry keeps a list of
 * these per key and passes each one to its filters during lookup.
 */
package app.di2;

import annotation.AnnotationValues;

public class Binding<T> {

	private Provider<? extends T> provider;
	private AnnotationValues options;

	public Binding(Provider<? extends T> provider, AnnotationValues options) {
		this.provider = provider;
		this.options = options;
	}

	public Provider<? extends T> getProvider() {
		return provider;
	}

	public AnnotationValues getOptions() {
		return options;
	}
}
