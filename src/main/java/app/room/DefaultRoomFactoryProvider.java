/*
 * Builds a new DefaultRoomFactory on each get() from four injector-resolved dependencies in
 * constructor order: clock, localizer, id generator, settings service.
 */
package app.room;

import app.di2.Injector;
import annotation.AnnotationValues;

import app.content.IdGenerator;


import app.localization2.Localizer;

import app.provider.DependentProvider;

import app.settings.SettingsService;

import time.Clock;

public final class DefaultRoomFactoryProvider extends DependentProvider<DefaultRoomFactory> {

	@Override
	public DefaultRoomFactory get() {
		return new DefaultRoomFactory(
				injector.resolve(Injector.keyOf(Clock.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(IdGenerator.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()));
	}
}
