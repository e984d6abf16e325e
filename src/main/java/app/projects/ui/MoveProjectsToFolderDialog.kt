/*
 * Choice dialog whose single member supplies the MoveToFolderScreen model, built from the
 * fragment's argument route, as the PickerScreen that ChoiceDialogFragment works with.
 */
package app.projects.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.ext.argumentRoute
import app.picker.DialogScreen
import app.picker.MoveToFolderScreen
import app.picker.PickerScreen
import com.solvodex.app.common.ChoiceDialogFragment
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class MoveProjectsToFolderDialog : ChoiceDialogFragment(), DialogScreen {

    /**
     * Repeated calls within one fragment return the same instance, since the provider store keys
     * it by MoveToFolderScreen's canonical name; the as cast throws ClassCastException if the
     * stored model is of another type.
     */
    override fun createViewModel(): PickerScreen {
        val factory = viewModelComponentFactory
        val route = argumentRoute()
        val fragmentLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(factory, MoveToFolderScreen::class.java, fragmentLifecycle, route)
        )
        val key = MoveToFolderScreen::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain holder, otherwise it is bound to the lifecycle
        val viewModel = if (fragmentLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as MoveToFolderScreen
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(fragmentLifecycle)
            holder.wrappedViewModel as MoveToFolderScreen
        }
        return viewModel
    }
}
