package app.task;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Injector for &lt;c&gt;SingleEntityTask&lt;/c&gt; that delegates to the injector registered for &lt;c&gt;ServiceTask&lt;/c&gt;.
 */
public final class SingleEntityTaskInjector extends Injector<SingleEntityTask> {
    /**
     * Constructs a new SingleEntityTaskInjector with the specified ServiceRegistry.
     *
     * @param injector The ServiceRegistry to use for resolving the service dependencies.
     */
    public SingleEntityTaskInjector(ServiceRegistry injector) {
        super(injector);
    }

    @Override
    public void inject(SingleEntityTask instance) {
        // This class declares no injected fields of its own, so it reuses the ServiceTask injector
        // to set the storage services.
        registry.getInjector(ServiceTask.class).inject(instance);
    }
}
