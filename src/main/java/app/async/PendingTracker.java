/*
 * Keeps objects in batches plus a reverse map, active, from each object to the batch that last
 * added it, so one object can be cancelled without knowing its batch. Subclasses supply release to
 * dispose of an object, and onReady, which the constructor posts to the main looper instead of
 * calling directly.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import maps.core.MapController;

public abstract class PendingTracker<O, C extends PendingTracker.Batch> {
    protected final MapController listener;
    private final Map<String, C> byKey = new HashMap<>();
    protected final Map<O, C> active = new HashMap<>();

    public PendingTracker(MapController maps) {
        this.listener = maps;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PendingTracker.this.onReady();
            }
        });
    }

    /**
     * Returns false for an object that no batch holds; otherwise the owning batch removes it,
     * which also drops its active entry and releases it.
     */
    public boolean cancel(O object) {
        Batch batch = this.active.get(object);
        if (batch == null) {
            return false;
        }
        return batch.remove(object);
    }

    protected abstract void release(O object);

    abstract void onReady();

    public class Batch {
        private final Set<O> items = new LinkedHashSet<>();

        /**
         * If the object already sits in another batch, active now points here while the older
         * batch still lists it.
         */
        protected void add(O object) {
            this.items.add(object);
            ((Map) PendingTracker.this.active).put(object, this);
        }

        /**
         * Each object is released before its active entry goes; afterwards the batch is empty and
         * can take new objects.
         */
        public void releaseAll() {
            for (O object : items) {
                PendingTracker.this.release(object);
                PendingTracker.this.active.remove(object);
            }
            this.items.clear();
        }

        protected boolean remove(O object) {
            if (this.items.remove(object)) {
                PendingTracker.this.active.remove(object);
                PendingTracker.this.release(object);
                return true;
            }
            return false;
        }
    }
}
