/*
 * Builds a RegionPagePresenter by resolving each of its four dependencies from the injector by
 * class key.
 */
package app.region;

import app.di2.Injector;
import annotation.AnnotationValues;

import app.auth.AuthManager;
import app.content.EventSink;
import app.settings.SettingsService;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class RegionPagePresenterProvider extends DependentProvider<RegionPagePresenter> {
    /**
     * Each call resolves the dependencies again and constructs a new presenter; nothing is cached
     * here.
     */
    @Override
    public RegionPagePresenter get() {
        // Lookups follow the constructor order Localizer, SettingsService, AuthManager, EventSink,
        // each with empty annotation values.
        return new RegionPagePresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
