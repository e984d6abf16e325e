/*
 * Dependency provider that creates a new TokenServiceImpl on every get() call. It resolves
 * Preferences, TokenApi, AppConfig and JsonResolver from the injector, with empty annotation
 * values, in the constructor's parameter order.
 */
package app.auth;

import annotation.AnnotationValues;
import app.di3.AppConfig;
import app.di2.Injector;
import app.preferences.Preferences;
import app.provider.DependentProvider;
import json.JsonResolver;

public final class TokenServiceProvider extends DependentProvider<TokenServiceImpl> {
    @Override
    public TokenServiceImpl get() {
        return new TokenServiceImpl(injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TokenApi.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AppConfig.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(JsonResolver.class), AnnotationValues.empty()));
    }
}
