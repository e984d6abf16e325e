/*
 * Connects a GoogleMap to a clustering algorithm and a renderer. Items go into the algorithm under
 * the algorithm's own lock, and each cluster request starts a background task that computes
 * clusters for the current zoom and hands them to the renderer on the UI thread. Camera-idle
 * events trigger re-clustering, while marker and info-window clicks are routed through the
 * MarkerManager. A new request cancels the previous task, so only the latest result is rendered,
 * and the renderer can be swapped at runtime with the stored click listeners carried over.
 */
package app.cluster;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithm;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

public class ClusterManager<T extends ClusterItem> implements
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener {
    // Computes the clusters on a background thread and hands them to the renderer.
    private class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster<T>>> {

        @Override
        protected Set<? extends Cluster<T>> doInBackground(Float... zoom) {
            // The algorithm lock guards getClusters against addItems and clearItems, which take
            // the same lock, and the finally block releases it even if clustering throws.
            final Algorithm<T> algorithm = getAlgorithm();
            algorithm.lock();
            try {
                // Only the first vararg is read; requestClusters passes exactly one zoom value.
                return algorithm.getClusters(zoom[0]);
            } finally {
                algorithm.unlock();
            }
        }

        @Override
        protected void onPostExecute(Set<? extends Cluster<T>> clusters) {
            // Runs on the UI thread after doInBackground, and a cancelled task does not reach it.
            // The renderer is read at delivery time, so one set after the request started still
            // receives the result.
            rendererOf(ClusterManager.this).onClustersChanged(clusters);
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

    /**
     * Camera position at the last zoom-triggered request; it stays null until the first
     * camera-idle event, which forces a request.
     */
    private CameraPosition lastCameraPosition;
    private GoogleMap map;
    /**
     * The MarkerManager that creates both collections below and receives routed marker and
     * info-window clicks; getMarkerManager returns it.
     */
    private final MarkerManager algorithmHolder;
    private final MarkerManager.Collection markerCollection;
    private final MarkerManager.Collection polylineCollection;
    /**
     * Screen-based adapter over a pre-caching, distance-based algorithm; onCameraIdle reports each
     * camera position to it.
     */
    private ScreenBasedAlgorithm<T> algorithm;
    /**
     * Only its write lock is used, around the cancel-and-replace step in requestClusters.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private ClusterRenderer<T> renderer;
    /**
     * Latest cluster task; it starts as an unexecuted task so the first requestClusters call has
     * something to cancel.
     */
    private ClusterTask requestTask;
    private ClusterClickListener<T> clusterClickListener;
    private ClusterItemClickListener<T> itemClickListener;

    /**
     * Creates a MarkerManager for the same map.
     */
    public ClusterManager(Context context, GoogleMap map) {
        this(context, map, new MarkerManager(map));
    }

    public ClusterManager(Context context, GoogleMap map, MarkerManager algorithmHolder) {
        this.map = map;
        this.algorithmHolder = algorithmHolder;
        // Both collections come from the given MarkerManager before the renderer is built with
        // this manager.
        this.markerCollection = algorithmHolder.newCollection();
        this.polylineCollection = algorithmHolder.newCollection();

        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        // Items are stored in a distance-based algorithm, wrapped in a pre-caching decorator and
        // adapted to the screen-based interface.
        this.algorithm = new ScreenBasedAlgorithmAdapter<>(new PreCachingAlgorithmDecorator<>(new NonHierarchicalDistanceBasedAlgorithm<>()));
        this.requestTask = new ClusterTask();

        // onAdd is called last, once the collections, algorithm and task all exist, since the
        // renderer was handed this manager.
        this.renderer.onAdd();
    }

    /**
     * Static accessor used by ClusterTask.onPostExecute; it returns whichever renderer is current
     * at call time.
     */
    static ClusterRenderer rendererOf(ClusterManager manager) {
        return manager.renderer;
    }

    /**
     * The renderer sees the camera event first if it implements this callback. When shouldReclusterOnMapMovement()
     * is true every call re-clusters; otherwise only the first call or a change in the camera zoom
     * value does, compared exactly.
     */
    @Override
    public void onCameraIdle() {
        // A local copy keeps the instanceof check and the call on the same renderer even if
        // setRenderer runs meanwhile.
        final ClusterRenderer<T> renderer = this.renderer;
        if (renderer instanceof GoogleMap.OnCameraIdleListener)
            ((GoogleMap.OnCameraIdleListener) renderer).onCameraIdle();
        // The algorithm hears of every camera change, whether or not a cluster request follows.
        algorithm.onCameraChange(map.getCameraPosition());
        if (algorithm.shouldReclusterOnMapMovement()) {
            requestClusters();
        } else {
            // Example: panning at zoom 12.0 leaves the zoom equal, so nothing is requested;
            // zooming to 12.5 differs, so the stored position is updated and clusters are
            // requested.
            if (lastCameraPosition == null || lastCameraPosition.zoom != map.getCameraPosition().zoom) {
                lastCameraPosition = map.getCameraPosition();
                requestClusters();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The MarkerManager dispatches to whichever collection owns the marker; returning true
        // tells the map the click was consumed.
        final MarkerManager router = getMarkerManager();
        return router.onMarkerClick(marker);
    }

    /**
     * Adds under the algorithm lock so a running ClusterTask never reads a half-updated item set.
     * Clusters are not recomputed until requestClusters is called.
     */
    public boolean addItems(Collection<T> items) {
        final Algorithm<T> algorithm = getAlgorithm();
        algorithm.lock();
        try {
            return algorithm.addItems(items);
        } finally {
            algorithm.unlock();
        }
    }

    /**
     * Clears under the same lock; the map keeps showing the old clusters until the next
     * requestClusters call.
     */
    public void clearItems() {
        final Algorithm<T> algorithm = getAlgorithm();
        algorithm.lock();
        try {
            algorithm.clearItems();
        } finally {
            algorithm.unlock();
        }
    }

    /**
     * Cancels the current task and starts a new one with the current zoom, so results from
     * superseded requests are dropped. The write lock keeps two callers from replacing requestTask
     * at the same time.
     */
    public void requestClusters() {
        lock.writeLock().lock();
        try {
            // Passing true allows a running doInBackground to be interrupted.
            requestTask.cancel(true);
            requestTask = new ClusterTask();
            // The thread-pool executor lets tasks run in parallel rather than on AsyncTask's
            // serial default, and the zoom is read now, on the calling thread.
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.getCameraPosition().zoom);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        final MarkerManager router = getMarkerManager();
        router.onInfoWindowClick(marker);
    }

    /**
     * addItems and clearItems lock the returned algorithm around every change.
     */
    public Algorithm<T> getAlgorithm() {
        return algorithm;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markerCollection;
    }

    public MarkerManager.Collection getPolylineCollection() {
        return polylineCollection;
    }

    public MarkerManager getMarkerManager() {
        return algorithmHolder;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /**
     * The listener is stored as well as passed on, so setRenderer can give it to a replacement
     * renderer.
     */
    public void setOnClusterClickListener(ClusterClickListener<T> listener) {
        this.clusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    /**
     * Stored for the same reason, so a renderer installed later by setRenderer receives it.
     */
    public void setOnClusterItemClickListener(ClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    /**
     * The old renderer loses its click listeners and both collections are emptied before its onRemove()
     * call. The new one gets the stored click listeners, null for its other setters, and a fresh
     * cluster request.
     */
    public void setRenderer(ClusterRenderer<T> view) {
        renderer.setOnClusterClickListener(null);
        renderer.setOnClusterItemClickListener(null);
        markerCollection.clear();
        polylineCollection.clear();
        renderer.onRemove();
        this.renderer = view;
        view.onAdd();
        this.renderer.setOnClusterClickListener(this.clusterClickListener);
        this.renderer.setOnClusterInfoWindowClickListener(null);
        this.renderer.setOnClusterInfoWindowLongClickListener(null);
        this.renderer.setOnClusterItemClickListener(this.itemClickListener);
        this.renderer.setOnClusterItemInfoWindowClickListener(null);
        this.renderer.setOnClusterItemInfoWindowLongClickListener(null);
        requestClusters();
    }
}
