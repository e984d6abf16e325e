package app.res;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.localization2.Localizer;
import app.settings.SettingsService;
import com.solvodex.app.SolvodexApplication;

/**
 * Fills the application's two injected fields; SolvodexApplication.onCreate asks for it through
 * injectMembers once the container is configured.
 */
public final class SolvodexApplicationInjector extends Injector<SolvodexApplication> {
    public SolvodexApplicationInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(final SolvodexApplication instance) {
        instance.localizedStringSource = registry.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
        instance.settingsService = registry.resolve(BindingKey.of(SettingsService.class), AnnotationValues.empty());
    }
}
