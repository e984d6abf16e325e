/*
 * Shows a bottom sheet listing filters, backed by a FilterList view model. onCreateView injects
 * members and inflates the title/subtitle binding. onViewCreated then fetches the view model, sets
 * it as the binding's item, passes this fragment to validate, and sets up the recycler. When
 * onResult receives a Route, the sheet opens that route as a dialog and then closes itself.
 */
package app.projects.ui

import adapter.LayoutAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BottomSheetFragment
import app.ui.binding.TitleSubtitleBinding
import com.solvodex.app.common.GridSpacingItemDecoration
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.projectlist.FilterList
import app.res.InjectionScope
import app.res.LayoutIds
import net.soltezo.Route
import app.ui.dpToPx
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ProjectListFiltersFragment : BottomSheetFragment(), ResultListener {

    private lateinit var viewModel: FilterList

    private lateinit var binding: TitleSubtitleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs here, before onViewCreated builds the view model factory.
        InjectionScope.get().injectMembers(this)

        binding = TitleSubtitleBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                FilterList::class.java,
                lifecycle,
                argumentRoute()
            )
        )

        // The view model is stored under its class name and bound to the lifecycle when there is one
        val key = FilterList::class.java.canonicalName ?: ""
        val created = if (lifecycle == null) {
            // With no lifecycle, the plain holder's viewModel() is used as it is.
            provider.get(key, ViewModelHolder::class.java).viewModel()
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            // The provider hands back the same holder for this key each time the view is
            // recreated, so the current lifecycle is set again on every call.
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel
        }
        // The holder must wrap a FilterList, or this cast throws ClassCastException.
        viewModel = created as FilterList

        binding.item = viewModel

        // The fragment is a ResultListener, which makes it a valid argument here.
        viewModel.validate(this)

        binding.apply {
            recycler.also { r ->
                r.layoutManager = LinearLayoutManager(r.context)
                r.adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.PROJECT_FILTER_ITEM)
                // One dp is converted to pixels with dpToPx before it is passed to the decoration.
                r.addItemDecoration(
                    GridSpacingItemDecoration(1, dpToPx(1), false)
                )
            }
        }
    }

    override fun onResult(route: Route) {
        // Navigation is requested before dismiss() removes the sheet.
        navigateToDialogRoute(route)
        dismiss()
    }
}
