package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dralanor.scratch.core.event.BehaviorSubject
import com.dralanor.scratch.core.event.Observables
import com.dralanor.scratch.core.event.SCRATCHObservable

/**
 * Follows the process lifecycle (registered on ProcessLifecycleOwner): FOREGROUND when the app's
 * first screen starts, BACKGROUND when its last one stops.
 */
class ApplicationStateAndroid : DefaultLifecycleObserver, AppLifecycle {
    private val state: BehaviorSubject<AppLifecycle.State> = Observables.createSubject()

    override fun observeState(): SCRATCHObservable<AppLifecycle.State> = state

    override fun onStart(owner: LifecycleOwner) {
        state.nextDistinct(AppLifecycle.State.FOREGROUND)
    }

    override fun onStop(owner: LifecycleOwner) {
        state.nextDistinct(AppLifecycle.State.BACKGROUND)
    }
}
