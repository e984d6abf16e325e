/*
 * Supplies this dialog's model, a ProjectItemView built by ViewModelFactory from the component
 * factory, the dialog's lifecycle and the route read from its arguments, through a provider scoped
 * to the dialog.
 */
package app.projects.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.ui3.ProfessionPickerItem
import app.ext.argumentRoute
import app.projectlist.ProjectItemView
import app.listeners.ResultListener
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class RenameProjectDialog : BaseBindingDialog(), ResultListener {

    override fun createViewModel(): ProfessionPickerItem<ResultListener> {
        val route = argumentRoute()
        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                ProjectItemView::class.java,
                lifecycle,
                route
            )
        )
        // The class name is the store key, so repeated calls for this dialog return the instance
        // already stored under it.
        val canonicalName = ProjectItemView::class.java.canonicalName ?: ""
        // Without a lifecycle the model comes straight from a ViewModelHolder; with one, a
        // LifecycleViewModel is handed the current lifecycle before its wrapped model is returned.
        return if (lifecycle == null) {
            provider.get(canonicalName, ViewModelHolder::class.java).viewModel as ProjectItemView
        } else {
            val holder = provider.get(canonicalName, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel as ProjectItemView
        }
    }

}
