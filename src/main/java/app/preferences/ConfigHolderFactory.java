/*
 * Builds a ConfigHolder around the RemoteConfig resolved from the provider's injector, with empty
 * annotation values, on every get call.
 */
package app.preferences;

import annotation.AnnotationValues;
import app.preferences.RemoteConfig;
import app.di2.Injector;
import app.provider.DependentProvider;

public final class ConfigHolderFactory extends DependentProvider<ConfigHolder> {

  @Override
  public ConfigHolder get() {
    return new ConfigHolder(
        injector.resolve(Injector.keyOf(RemoteConfig.class), AnnotationValues.empty()));
  }
}
