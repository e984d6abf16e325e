package app.auth;

import annotation.AnnotationValues;
import app.di3.AppConfig;
import app.inject.TypeKey;
import app.preferences.Preferences;
import app.provider.DependentProvider;
import json.JsonResolver;

/**
 * Every dependency is resolved with empty annotation values. Argument order must match the
 * TokenServiceImpl constructor: preferences, API, config, then the JSON resolver.
 */
public final class TokenServiceProvider extends DependentProvider<TokenServiceImpl> {
    @Override
    public TokenServiceImpl get() {
        return new TokenServiceImpl(injector.resolve(BindingKey.of(Preferences.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(TokenApi.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(AppConfig.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(JsonResolver.class), AnnotationValues.empty()));
    }
}
