package executor;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared provider for {@link ExecutorFactory} instances.
 */
public class ExecutorProvider {
    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    /**
     * Volatile so a factory read on one thread is the current one on every other thread; it starts
     * as the default.
     */
    private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    /**
     * @return the current executor factory
     */
    public static ExecutorFactory getFactory() {
        return factory;
    }

    /**
     * The default factory.
     *
     * Creates a fixed-size executor with a single thread whose core thread
     * times out after 60 seconds of inactivity.
     */
    private static class DefaultExecutorFactory implements ExecutorFactory {

        @Override
        public ExecutorService newExecutorService(ThreadFactory factory, ExecutorConfig executorConfig) {
            return createExecutor(1,
                    factory,
                    executorConfig);
        }

        @SuppressLint("ThreadPoolCreation")
        public ExecutorService createExecutor(int threads, ThreadFactory threadFactory, ExecutorConfig config) {
            // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in
            // the queue instead of adding threads.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads,
                    60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    threadFactory);
            // Lets the single core thread exit after 60 idle seconds, so an unused executor holds
            // no thread.
            pool.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize or
            // reconfigure the pool.
            return Executors.unconfigurableExecutorService(pool);
        }

    }

}
