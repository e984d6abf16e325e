package app.content.page;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Registered for ContentPageModel by InjectionScope; ContentPageModel has no injected members.
 */
public final class ContentPageModelInjector extends Injector<ContentPageModel> {

    public ContentPageModelInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ContentPageModel instance) {
    }
}
