package app.cluster;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import z6.h_2;

/**
 * Keeps the items, clusters them off the main thread and passes marker events to the marker
 * manager.
 */
public class ClusterManager<T extends ClusterItem> implements
        u4.c_2.b_2,
        u4.c_2.f_2,
        u4.c_2.d_2 {
    // Computes the clusters on a background thread and hands them to the renderer.
    private class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster<T>>> {

        @Override
        protected Set<? extends Cluster<T>> doInBackground(Float... zoom) {
            // Holds the algorithm lock for the whole run, the same lock addItems and clearItems
            // take, so items cannot change mid-run. Only zoom[0] is read; requestClusters passes
            // exactly one value.
            final y6.b_2<T> algorithm = getAlgorithm();
            algorithm.lock();
            try {
                return algorithm.e(zoom[0]);
            } finally {
                algorithm.unlock();
            }
        }

        @Override
        protected void onPostExecute(Set<? extends Cluster<T>> clusters) {
            // AsyncTask skips this for a cancelled task, so a superseded request never reaches the
            // renderer.
            rendererOf(ClusterManager.this).i(clusters);
        }
    }

    public interface ClusterAlgorithmListener<T extends ClusterItem> {
    }

    public interface CameraChangeSupport<T extends ClusterItem> {
    }

    public interface ClusterItemInfoListener<T extends ClusterItem> {
    }

    public interface ClusterClickListener<T extends ClusterItem> {
        public boolean onClusterClick(Cluster<T> cluster);
    }

    public interface ClusterItemClickListener<T extends ClusterItem> {
        public boolean onClusterItemClick(T item);
    }

    public interface ClusterStateListener<T extends ClusterItem> {
    }

    private CameraPosition lastCameraPosition;
    private u4.c_2 map;
    private final A6.b_2 algorithmHolder;
    private final A6.b_2.a_2 markerCollection;
    private final A6.b_2.a_2 polylineCollection;
    private y6.f_2<T> algorithm;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private z6.a_2<T> renderer;
    private ClusterTask requestTask;
    private ClusterClickListener<T> clusterClickListener;
    private ClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, u4.c_2 map) {
        this(context, map, new A6.b_2(map));
    }

    public ClusterManager(Context context, u4.c_2 map, A6.b_2 algorithmHolder) {
        this.map = map;
        this.algorithmHolder = algorithmHolder;
        this.markerCollection = algorithmHolder.l();
        this.polylineCollection = algorithmHolder.l();

        this.renderer = new h_2<>(context, map, this);
        this.algorithm = new y6.g_2<>(new y6.e_2<>(new y6.c_2<>()));
        // Starts unexecuted so the first requestClusters can cancel it without a null check.
        this.requestTask = new ClusterTask();

        this.renderer.a();
    }

    /**
     * Lets ClusterTask read the renderer at delivery time, so one swapped in by setRenderer
     * receives the result.
     */
    static z6.a_2 rendererOf(ClusterManager manager) {
        return manager.renderer;
    }

    /**
     * The renderer sees the camera event first if it implements this callback. When algorithm.d()
     * is true every call re-clusters; otherwise only the first call or a change in the camera's b
     * value does, compared exactly.
     */
    @Override
    public void a() {
        final z6.a_2<T> renderer = this.renderer;
        if (renderer instanceof u4.c_2.b_2)
            ((u4.c_2.b_2) renderer).a();
        algorithm.a(map.d());
        if (algorithm.d()) {
            requestClusters();
        } else {
            if (lastCameraPosition == null || lastCameraPosition.b != map.d().b) {
                lastCameraPosition = map.d();
                requestClusters();
            }
        }
    }

    @Override
    public boolean b(w4.e_2 marker) {
        final A6.b_2 router = getMarkerManager();
        return router.b(marker);
    }

    /**
     * Only stores items; nothing is re-clustered until requestClusters runs.
     */
    public boolean addItems(Collection<T> items) {
        final y6.b_2<T> algorithm = getAlgorithm();
        algorithm.lock();
        try {
            return algorithm.b(items);
        } finally {
            algorithm.unlock();
        }
    }

    /**
     * Also does not request clusters; call requestClusters afterwards.
     */
    public void clearItems() {
        final y6.b_2<T> algorithm = getAlgorithm();
        algorithm.lock();
        try {
            algorithm.c();
        } finally {
            algorithm.unlock();
        }
    }

    /**
     * The write lock makes cancel-and-replace atomic across threads, so requestTask holds the
     * newest task. The thread pool executor keeps the new task from queueing behind the cancelled
     * one.
     */
    public void requestClusters() {
        lock.writeLock().lock();
        try {
            requestTask.cancel(true);
            requestTask = new ClusterTask();
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.d().b);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void g(w4.e_2 marker) {
        final A6.b_2 router = getMarkerManager();
        router.g(marker);
    }

    public y6.b_2<T> getAlgorithm() {
        return algorithm;
    }

    public A6.b_2.a_2 getMarkerCollection() {
        return markerCollection;
    }

    public A6.b_2.a_2 getPolylineCollection() {
        return polylineCollection;
    }

    public A6.b_2 getMarkerManager() {
        return algorithmHolder;
    }

    public z6.a_2<T> getRenderer() {
        return renderer;
    }

    /**
     * Kept here so setRenderer can pass it to a replacement renderer.
     */
    public void setOnClusterClickListener(ClusterClickListener<T> listener) {
        this.clusterClickListener = listener;
        renderer.f(listener);
    }

    public void setOnClusterItemClickListener(ClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
        renderer.h(listener);
    }

    /**
     * The old renderer loses its click listeners and both collections are emptied before its d()
     * call. The new one gets the stored click listeners, null for its other setters, and a fresh
     * cluster request.
     */
    public void setRenderer(z6.a_2<T> view) {
        renderer.f(null);
        renderer.h(null);
        markerCollection.b();
        polylineCollection.b();
        renderer.d();
        this.renderer = view;
        view.a();
        this.renderer.f(this.clusterClickListener);
        this.renderer.c(null);
        this.renderer.b(null);
        this.renderer.h(this.itemClickListener);
        this.renderer.e(null);
        this.renderer.g(null);
        requestClusters();
    }
}
