package contracts;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Remote configuration values, fetched in the background and observed by key
 * (app.preferences.RemoteConfig).
 */
public interface RemoteConfigContract {

  SCRATCHObservable<Boolean> getBoolean(String key);

  SCRATCHObservable<String> getString(String key, String defaultValue);
}
