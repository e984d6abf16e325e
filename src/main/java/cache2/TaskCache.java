/*
 * Keeps at most one running Task per string key so callers can reuse or replace work already in
 * flight. startTask looks up the key under the map's lock and either returns the cached task or
 * disposes it and stores the new one. The first value the new task emits removes its key again.
 */
package cache2;

import app.operation.Task;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.HashMap;
import java.util.Map;

public abstract class TaskCache {

  public enum CacheStrategy {
    USE_CACHED, CANCEL_CACHED
  }

  private final Map<String, Task> tasks = new HashMap<>();

  /**
   * Removes the key whatever task it now maps to, under the same lock that startTask uses.
   */
  private void onTaskFinished(String key, final SCRATCHObservable.Disposable subscription, Object value) {
    synchronized (tasks) {
      tasks.remove(key);
    }
  }
  protected <T> Task<T> startTask(final String taskKey, Task<T> task, CacheStrategy cacheStrategy) {
    synchronized (tasks) {

      // The cast is unchecked. A cached task stored under the same key with another result type is
      // returned as Task<T> anyway.
      Task<T> lastTask = (Task<T>) tasks.get(taskKey);
      if (lastTask != null) {
        if (cacheStrategy == CacheStrategy.USE_CACHED) {
          return lastTask;
        }
        lastTask.dispose();
        tasks.remove(taskKey);
      }
      tasks.put(taskKey, task);
    }

    // The finish hook is subscribed before start() is called, so it is in place when the task
    // begins running.
    task.getObservable()
        .first()
        .subscribe((disposable, value) -> onTaskFinished(taskKey, disposable, value));

    task.start();
    return task;
  }
}
