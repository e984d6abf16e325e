/*
 * Process-wide settings and lazily built singletons for the animation code: tracing, async-update
 * mode, motion resolution, and the network cache and fetcher. Section tracing does nothing unless
 * traceEnabled is set; otherwise it uses one SectionTracer per thread. The fetcher is built on top
 * of the cache, so the first getNetworkFetcher call may also create the cache.
 */
package app.animation3;

import android.content.Context;

import java.io.File;

import motion.MotionResolver;
import motion.SystemMotionResolver;

import network.CacheDirProvider;
import network.DefaultFetcherFactory;
import network.FetcherFactory;
import network.NetworkCache;
import network.NetworkFetcher;

import utils.SectionTracer;

public class LottieGlobals {
    public static boolean debugEnabled;
    private static AsyncUpdates asyncUpdates = AsyncUpdates.AUTOMATIC;
    private static CacheDirProvider cacheDirProvider;
    private static FetcherFactory networkFetcherFactory;
    public static boolean isNetworkCacheEnabled() {
        return networkCacheEnabled;
    }
    /**
     * When false, getNetworkCache returns null, and a fetcher created afterwards receives a null
     * cache.
     */
    private static boolean networkCacheAvailable = true;
    private static boolean networkCacheEnabled = true;
    /**
     * Volatile, so the double-checked locking in the getters publishes fully built instances to
     * other threads.
     */
    private static volatile NetworkCache networkCache;
    private static volatile NetworkFetcher networkFetcher;
    private static ThreadLocal<SectionTracer> traceStates;
    private static boolean traceEnabled;
    private static MotionResolver motionResolver = new SystemMotionResolver();

    public static void beginSection(String section) {
        if (!traceEnabled) {
            return;
        }

        getTraceState().beginSection(section);
    }

    public static float endSection(String section) {
        if (!traceEnabled) {
            return 0;
        }

        return getTraceState().endSection(section);
    }

    public static AsyncUpdates getAsyncUpdates() {
        return asyncUpdates;
    }
    
    public static MotionResolver getMotionResolver() {
        return motionResolver;
    }

    /**
     * Creates and stores a tracer the first time each thread asks, so each thread keeps its own
     * nested sections without locking.
     */
    private static SectionTracer getTraceState() {
        SectionTracer ts = traceStates.get();
        if (ts == null) {
            ts = new SectionTracer();
            traceStates.set(ts);
        }
        return ts;
    }

    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    private static File getNetworkCacheDir(Context context) {
        return new File(context.getCacheDir(), "lottie_network_cache");
    }

    /**
     * Returns the shared network cache, creating it on first use.
     */
    public static NetworkCache getNetworkCache(Context context) {
        if (!networkCacheAvailable) {
            return null;
        }
        // The provider lambda captures the application context rather than the caller's context,
        // because it lives on inside the cached singleton.
        Context appContext = context.getApplicationContext();
        if (networkCache == null) {
            synchronized (NetworkCache.class) {
                if (networkCache == null) {
                    // A cacheDirProvider set by the caller wins; otherwise the cache directory is
                    // lottie_network_cache under the app cache dir.
                    networkCache = new NetworkCache(cacheDirProvider == null ? () -> getNetworkCacheDir(appContext) : cacheDirProvider);
                }
            }
        }
        return networkCache;
    }

    /**
     * Returns the shared network fetcher, creating it on first use.
     */
    public static NetworkFetcher getNetworkFetcher(Context context) {
        if (networkFetcher == null) {
            // Locks a different class than getNetworkCache does, so the cache lock can be taken
            // while this one is held.
            synchronized (NetworkFetcher.class) {
                if (networkFetcher == null) {
                    networkFetcher = new NetworkFetcher(getNetworkCache(context), networkFetcherFactory == null ? new DefaultFetcherFactory() : networkFetcherFactory);
                }
            }
        }
        return networkFetcher;
    }
}
