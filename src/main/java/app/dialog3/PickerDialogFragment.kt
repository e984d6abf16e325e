/*
 * Shows a bottom sheet that lists ChoiceDialogView's options in a recycler and turns each route
 * the fragment receives into a dialog navigation followed by a dismiss. onCreateView inflates the
 * binding and attaches the adapter, onViewCreated creates or reuses the view model and binds it,
 * and onCancel tells the view model the sheet was cancelled. The view model is kept in a field
 * because onCancel needs it later.
 */
package app.dialog3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import adapter.LayoutAdapter
import app.base.BottomSheetFragment
import app.dialog2.ChoiceDialogView
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.RecyclerBinding2
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class PickerDialogFragment : BottomSheetFragment(), ResultListener {

    private lateinit var binding: RecyclerBinding2
    /**
     * Set in onViewCreated; onCancel reads it, so it must be set before a cancel can occur.
     */
    private lateinit var viewModel: ChoiceDialogView

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // DialogFragment calls onCancel only when the user cancels, not after dismiss(), so the
        // dismiss in onResult does not reach onDismiss here.
        viewModel.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        InjectionScope.get().injectMembers(this)

        binding = RecyclerBinding2.inflate(layoutInflater)

        // Rows use the item_picker layout and are typed as app.property.ViewModelHolder, a
        // different type from the viewmodel.ViewModelHolder used in onViewCreated.
        binding.recycler.setAdapter(LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.item_picker))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vmc = viewModelComponentFactory
        val key = ChoiceDialogView::class.java
        val navigateTo = argumentRoute()
        val lifecycle = lifecycle

        val vmf = ViewModelFactory(vmc, key, lifecycle, navigateTo)
        val vmp = ViewModelProviders.of(this, vmf)
        // Same choice as the loading dialog: a plain holder when lifecycle is null, otherwise a
        // LifecycleViewModel that receives the lifecycle first.
        viewModel = if (lifecycle == null) {
            val className = ChoiceDialogView::class.java.canonicalName ?: ""
            val holder = vmp.get(className, ViewModelHolder::class.java)
            holder.wrappedViewModel as ChoiceDialogView
        } else {
            val className = ChoiceDialogView::class.java.canonicalName ?: ""
            val holder = vmp.get(className, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel as ChoiceDialogView
        }
        binding.setViewModel(viewModel)
        viewModel.setDelegate(this)

    }


    /**
     * Navigation runs before dismiss, while the fragment is still attached.
     */
    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
