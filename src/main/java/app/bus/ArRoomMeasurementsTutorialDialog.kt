/*
 * Shows a horizontally swiped, snapping list of tutorial pages bound to an OnboardingViewModel,
 * and closes itself once a route comes back. onCreateDialog applies the cancellable argument,
 * onCreateView injects members and inflates the binding, and onViewCreated fetches the view model
 * by its class name, binds it and builds the list. When a swipe settles, the snapped page index is
 * written into the view model's pageControl and its action is run. Every result, including a tap
 * on the root view when cancellable, passes through onResult, which hands the route to the host
 * activity and then dismisses.
 */
package app.bus

import adapter.LayoutAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseBindingFragment
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.navigation.NavigationLinks
import app.res.InjectionScope
import app.res.AppThemes
import app.res.LayoutIds
import app.ui.binding.PagerBinding
import net.soltezo.Route
import onboarding.OnboardingViewModel
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ArRoomMeasurementsTutorialDialog : BaseBindingFragment(), ResultListener {
    private lateinit var binding: PagerBinding
    private val snapHelper = PagerSnapHelper()

    override fun getTheme(): Int = AppThemes.tutorialDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flag comes from the "isDialogCancellable" argument and is false when there are no
        // arguments or the key is missing. The same flag later decides whether a tap on the root
        // view closes the dialog.
        isCancelable = arguments?.getBoolean("isDialogCancellable", false) ?: false
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelable)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before onViewCreated, which reads viewModelComponentFactory.
        InjectionScope.get().injectMembers(this)
        // The lateinit binding is set only here, so getViewBinding throws if it is called before
        // onCreateView.
        binding = PagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val injector = viewModelComponentFactory
        val navigationData = argumentRoute()
        val ownerLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(injector, OnboardingViewModel::class.java, ownerLifecycle, navigationData)
        )
        // Using the class name as the key means that a repeated onViewCreated on the same fragment
        // gets the stored holder back from the provider instead of a new one.
        val key = OnboardingViewModel::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder is used; otherwise the holder is bound to the lifecycle first
        val viewModel = if (ownerLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as OnboardingViewModel
        } else {
            // The holder is given the lifecycle before its wrapped view model is read. A wrapped
            // model of another type throws ClassCastException at the cast.
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(ownerLifecycle)
            holder.wrappedViewModel as OnboardingViewModel
        }
        binding.setViewModel(viewModel)
        // The dialog is passed as a ResultListener. Any route delivered to onResult navigates and
        // then dismisses the dialog.
        viewModel.validate(this)


        // When the dialog is not cancellable, taps on the root view are consumed and do nothing.
        view.setOnClickListener {
            if (isCancelable) {
                onResult(NavigationLinks.emptyLink())
            }
        }
        setupRecyclerView(viewModel)
    }

    private fun setupRecyclerView(viewModel: OnboardingViewModel) {
        binding.pageList.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity,
                RecyclerView.HORIZONTAL, false)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.tutorialPageItem)
        }
        // The snap helper is attached after the layout manager is set, so each swipe comes to rest
        // on exactly one page.
        snapHelper.attachToRecyclerView(binding.pageList)
        binding.pageList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrolling has settled, so pageControl is updated once per swipe
                // and not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager ?: return
                    // Returns early when there is no layout manager or nothing to snap to, for
                    // example when the list is empty.
                    val snappedView = snapHelper.findSnapView(layoutManager) ?: return
                    // Example: swiping from the first page to the second snaps to that child,
                    // getPosition gives 1, and 1 is written to pageControl.
                    val position = layoutManager.getPosition(snappedView)
                    // The value is set before the action runs, so the action sees the new page.
                    viewModel.pageControl.setValue(position)
                    viewModel.pageControl.action.perform()

                }
            }
        })
    }

    override fun getViewBinding(): PagerBinding {
        return binding
    }

    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        // Dismisses even when the host activity is neither route-handling type and the route went
        // nowhere.
        dismiss()
    }
}
