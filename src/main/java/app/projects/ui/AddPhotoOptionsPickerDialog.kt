package app.projects.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.ext.argumentRoute
import app.picker.PickerScreen
import app.projectlist.PhotoOptionsPresenter
import com.solvodex.app.common.ChoiceDialogFragment
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

/**
 * Choice dialog for adding a photo. Its options come from a PhotoOptionsPresenter built from the
 * dialog's route.
 */
class AddPhotoOptionsPickerDialog : ChoiceDialogFragment() {

    override fun createViewModel(): PickerScreen {
        val route = argumentRoute()
        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                PhotoOptionsPresenter::class.java,
                lifecycle,
                route
            )
        )
        // The key uses the same class the factory builds, so lookups on recreation find the
        // existing holder.
        val canonicalName = PhotoOptionsPresenter::class.java.canonicalName ?: ""
        return if (lifecycle == null) {
            provider.get(canonicalName, ViewModelHolder::class.java).viewModel as PhotoOptionsPresenter
        } else {
            // The retained holder is attached to this dialog instance's lifecycle on every
            // creation.
            val holder = provider.get(canonicalName, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel as PhotoOptionsPresenter
        }
    }
}
