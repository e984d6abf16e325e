package app.subscribers;

import app.di2.BaseSubscriber;
import app.di2.ServiceRegistry;

/**
 * Does nothing.
 */
public final class NoOpSubscriber extends BaseSubscriber<AppModule> {
    public NoOpSubscriber(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    /**
     * Injects nothing; the registry still reaches BaseSubscriber through the constructor.
     */
    @Override
    public void inject(AppModule app) {
        // no op
    }
}
