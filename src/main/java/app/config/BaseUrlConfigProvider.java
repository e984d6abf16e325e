/*
 * Resolves AppConfig once per get(). The returned object calls config.getApiBaseUrl() on every
 * getBaseUrl call rather than storing the string.
 */
package app.config;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di3.AppConfig;
import app.provider.DependentProvider;

/**
 * Gives the base URL of the environment the registry's AppConfig names.
 */
public final class BaseUrlConfigProvider extends DependentProvider<BaseUrlConfig> {
    @Override
    public BaseUrlConfig get() {
        final AppConfig config = injector.resolve(Injector.keyOf(AppConfig.class), AnnotationValues.empty());
        return new BaseUrlConfig() {
            @Override
            public String getBaseUrl() {
                // A null AppConfig gives an empty string, never a null URL.
                return config == null ? "" : config.getApiBaseUrl();
            }
        };
    }
}
