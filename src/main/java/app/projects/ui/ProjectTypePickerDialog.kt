package app.projects.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.solvodex.app.common.AnswerFailure
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.projectlist.AddProjectMenuPresenter
import projectlist.SimpleMenu
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ProjectTypePickerDialog : AnswerFailure() {

    /**
     * Builds or reuses the AddProjectMenuPresenter kept for this dialog; the factory receives the
     * lifecycle and this dialog's route.
     */
    override fun createViewModel(): SimpleMenu {
        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                AddProjectMenuPresenter::class.java,
                lifecycle,
                argumentRoute()
            )
        )

        // The view model is stored under its class name and bound to the lifecycle when there is one
        val key = AddProjectMenuPresenter::class.java.canonicalName ?: ""
        val viewModel = if (lifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel()
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            // A stored holder can outlive a lifecycle, so it is bound again on every call.
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel
        }
        // Throws ClassCastException if the factory produced another type.
        return viewModel as AddProjectMenuPresenter
    }
}
