/*
 * Serves remote configuration values as observables and batches the fetches behind them. Each
 * getBoolean or getString call queues a callback and starts a fetch only when none is in flight.
 * The fetch runs on the operation source and asks the key-value store to fetch with a one-hour
 * cache duration. On success or failure it drains every queued callback. Successful callbacks read
 * their key from the store and push the value into the subject returned to the caller.
 */
package app.preferences;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.Observables;
import contracts.RemoteConfigContract;
import logging.Logger;
import app.operation.OperationSource;
import app.operation.ParentedRunnable;
import platform.ConfigFetchCallback;
import platform.KeyValueStore;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RemoteConfig implements RemoteConfigContract {

  /**
   * One hour expressed in seconds, 3600, passed to scheduleAt.
   */
  private static final long CACHE_DURATION_SECONDS = TimeUnit.HOURS.toSeconds(1);
  private static final String TAG = RemoteConfig.class.getSimpleName();
  private final KeyValueStore fetcher;
  private final OperationSource scheduler;
  /**
   * True from the moment enqueue schedules a fetch until that fetch reports back.
   */
  private final AtomicBoolean refreshing = new AtomicBoolean(false);
  private final List<ConfigFetchCallback> pendingCallbacks = new ArrayList<>();

  public RemoteConfig(KeyValueStore fetcher, OperationSource scheduler) {
    this.fetcher = fetcher;
    this.scheduler = scheduler;
  }

  /**
   * Both outcomes copy and clear the queue and reset refreshing before running the callbacks, all
   * while holding the lock. A callback that enqueues again therefore starts a new fetch instead of
   * being stranded.
   */
  private void fetch() {
    fetcher.scheduleAt(CACHE_DURATION_SECONDS, new ConfigFetchCallback() {
      public void onSuccess() {
        synchronized (pendingCallbacks) {
          List<ConfigFetchCallback> callbacks = new ArrayList(pendingCallbacks);
          pendingCallbacks.clear();
          refreshing.set(false);
          for (ConfigFetchCallback callback : callbacks) {
            callback.onSuccess();
          }
        }
      }

      public void onFailure() {
        synchronized (pendingCallbacks) {
          List<ConfigFetchCallback> callbacks = new ArrayList(pendingCallbacks);
          pendingCallbacks.clear();
          refreshing.set(false);
          for (ConfigFetchCallback callback : callbacks) {
            callback.onFailure();
          }
        }
      }
    });
  }

  // Callbacks wait for the next fetch; only one fetch is started at a time.
  private void enqueue(ConfigFetchCallback callback) {
    synchronized (pendingCallbacks) {
      pendingCallbacks.add(callback);
    }
    // The callback is added under the same lock that drains the queue and resets the flag. So it
    // either joins the batch being drained, or it sees refreshing false and starts its own fetch.
    if (refreshing.compareAndSet(false, true)) {
      scheduler.submit2(new ParentedRunnable<RemoteConfig>(this) {
        @Override
        protected void onParentAvailable(RemoteConfig parent) {
          parent.fetch();
        }
      });
    }
  }

  @Override
  public SCRATCHObservable<Boolean> getBoolean(String key) {
    // Every call adds its own callback, so each request starts or joins a fetch. A failure only
    // writes a log entry and pushes nothing into the subject.
    final Subject<Boolean> subject = Observables.createSubject();
    enqueue(new ConfigFetchCallback() {
      @Override
      public void onSuccess() {
        subject.nextDistinct(fetcher.getBoolean(key));
      }
      @Override public void onFailure() {
        Logger.error(TAG, "Error while fetching config");
      }
    });
    return subject;
  }

  @Override
  public SCRATCHObservable<String> getString(String key, String defaultValue) {
    // Built with defaultValue. A fetched value that UrlUtils.isNotEmpty rejects is never pushed,
    // so it does not replace what the subject already holds.
    final Subject<String> subject = new Subject<>(true, defaultValue);
    enqueue(new ConfigFetchCallback() {
      @Override public void onSuccess() {
        String val = fetcher.getString(key);
        if (UrlUtils.isNotEmpty(val)) {
          subject.nextDistinct(val);
        }
      }
      @Override
      public void onFailure() { Logger.error(TAG, "Error while fetching config"); }
    });
    return subject;
  }
}
