package app.subscribers;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Does nothing.
 */
public final class NoOpSubscriber extends Injector<AppModule> {
    public NoOpSubscriber(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    /**
     * Injects nothing; the registry still reaches Injector through the constructor.
     */
    @Override
    public void inject(AppModule app) {
        // no op
    }
}
