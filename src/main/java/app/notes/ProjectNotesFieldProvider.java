package app.notes;

import annotation.AnnotationValues;

import inject.Injector;

import app.localization2.Localizer;

import app.provider.DependentProvider;

public final class ProjectNotesFieldProvider extends DependentProvider<ProjectNotesField> {

	@Override
	public ProjectNotesField get() {
		// Builds a new field on every call, resolving the Localizer with no qualifier annotations.
		return new ProjectNotesField(
				injector.getInstance(Injector.key(Localizer.class), AnnotationValues.empty()));
	}
}
