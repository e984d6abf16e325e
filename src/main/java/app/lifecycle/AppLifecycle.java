package app.lifecycle;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/** Whether the app is in the foreground, and each change of it. */
public interface AppLifecycle {
    enum State {
        FOREGROUND,
        BACKGROUND
    }

    SCRATCHObservable<State> observeState();
}
