/*
 * Bottom-sheet dialog driven by a ProjectItemView model built from the fragment's argument route.
 * After injection and inflation, onViewCreated fetches the model from a ViewModelProviders store,
 * binds it and passes the dialog to validate as its ProjectFolderView. The model reports back
 * through showProject or onResult; both navigate to the given route and dismiss, and showProject
 * also opens FolderActivity.
 */
package app.projects.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.base.BottomSheetFragment
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.project4.ProjectFolderView
import app.project4.ProjectItemView
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.DialogBinding
import app.ui.focusAndShowKeyboard
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.project.FolderActivity
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class CreateFolderDialog : BottomSheetFragment(), ProjectFolderView {

    private lateinit var binding: DialogBinding

    override fun getTheme(): Int {
        return AppThemes.DIALOG_THEME
    }

    /**
     * FolderActivity is opened with the same route only when the host activity is a BaseActivity;
     * for any other host the as? cast yields null and no activity is started.
     */
    override fun showProject(route: Route) {
        navigateToDialogRoute(route)
        dismiss()

        (activity as? BaseActivity)?.startActivityWithRoute(FolderActivity::class.java , route)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        InjectionScope.get().injectMembers(this)
        binding = DialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = viewModelComponentFactory
        val route = argumentRoute()
        val fragmentLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(factory, ProjectItemView::class.java, fragmentLifecycle, route)
        )
        // canonicalName is null for local or anonymous classes, in which case every such model
        // would share the empty-string key.
        val key = ProjectItemView::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain holder, otherwise it is bound to the lifecycle
        val viewModel = if (fragmentLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as ProjectItemView
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(fragmentLifecycle)
            holder.wrappedViewModel as ProjectItemView
        }
        binding.setModel(viewModel)
        // Passes this dialog as the ProjectFolderView the model reports to.
        viewModel.validate(this)
        binding.input.editText.focusAndShowKeyboard(200L)
    }

    /**
     * Called to indicate that the result of the view model action
     */
    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
