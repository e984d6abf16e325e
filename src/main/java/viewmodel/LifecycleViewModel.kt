/*
 * Wraps a holder view model as an Android ViewModel that observes a Lifecycle. On start it
 * attaches the wrapped model, and on stop it detaches it. Clearing cancels the model and stops
 * observing. It registers as an observer when constructed, and setLifecycle moves it to a new
 * lifecycle.
 */
package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.property.ViewModelHolder as BaseViewModel

class LifecycleViewModel<out VM : BaseViewModel>(
    val wrappedViewModel: VM,
    private var lifecycle: Lifecycle
) : ViewModel(), LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    // Moves this observer from the current lifecycle to the given one.
    fun setLifecycle(lifecycle: Lifecycle) {
        this.lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
        // The field is assigned last, so the removeObserver call above still acts on the old
        // lifecycle.
        this.lifecycle = lifecycle
    }

    override fun onCleared() {
        wrappedViewModel.cancel()
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        wrappedViewModel.attach()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        wrappedViewModel.detach()
    }
}
