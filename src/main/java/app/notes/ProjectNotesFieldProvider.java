/*
 * Creates a new ProjectNotesField on each get call, with a Localizer resolved from the inherited
 * injector and no annotation qualifiers.
 */
package app.notes;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.localization2.Localizer;

import app.provider.DependentProvider;

public final class ProjectNotesFieldProvider extends DependentProvider<ProjectNotesField> {

	@Override
	public ProjectNotesField get() {
		return new ProjectNotesField(
				injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
	}
}
