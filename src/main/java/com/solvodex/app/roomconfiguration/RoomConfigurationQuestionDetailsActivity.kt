/*
 * Shows one room configuration question as a grid of choices, and moves to the previous or next
 * question by restarting this same activity. onCreate reads the transition direction extra,
 * obtains a QuestionScreen through ViewModelProviders, binds it, and builds the grid. The grid's
 * column count comes from resources, change animations are off, and spacing is added between
 * items. Both QuestionView callbacks go through startWithTransitions. That method shares the
 * toolbar, the content layout and, when present, the status bar background with the new instance.
 * It also stores a direction flag under "TO_NEXT_QUESTION_KEY", which the new instance passes to
 * TransitionHelper.readExtra.
 */
package com.solvodex.app.roomconfiguration

import androidx.core.util.Pair
import adapter.LayoutAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.res.InjectionScope
import app.res.DimenRes
import app.res.DimensionResources
import app.res.LayoutIds
import app.roomconfig2.TransitionHelper
import app.ui.getIntRes
import app.ui.getDimenPixels
import app.ext.extraRoute
import app.ui.binding.ToolbarListBinding2
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.GridSpacingItemDecoration
import net.soltezo.Route
import brarorex.QuestionScreen
import brarorex.QuestionView
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class RoomConfigurationQuestionDetailsActivity : BaseActivity(), QuestionView {

    private lateinit var binding: ToolbarListBinding2
    private lateinit var viewModel: QuestionScreen

    companion object {}

    override fun getBinding() = binding
    override fun getNavigator() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.questionDetails)

        // This must use the same key string that startWithTransitions writes. It is read after
        // setContentView and before the view model is created.
        TransitionHelper.readExtra(this, "TO_NEXT_QUESTION_KEY")

        val viewModelInjector = viewModelComponentFactory
        val route = extraRoute()
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
                this,
                ViewModelFactory(viewModelInjector, QuestionScreen::class.java, activityLifecycle, route)
        )
        val key = QuestionScreen::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept by a plain holder, otherwise it is bound to the lifecycle
        viewModel = if (activityLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as QuestionScreen
        } else {
            val lifecycleViewModel = provider.get(key, LifecycleViewModel::class.java)
            lifecycleViewModel.setLifecycle(activityLifecycle)
            lifecycleViewModel.wrappedViewModel as QuestionScreen
        }

        viewModel.validate(this)
        binding.setViewModel(viewModel)
        binding.recyclerView.run {
            // The same column count goes to the layout manager and to the spacing decoration, so
            // both work with the same number of columns.
            val numberOfColumns = getIntRes(DimensionResources.gridColumns)
            layoutManager = GridLayoutManager(this@RoomConfigurationQuestionDetailsActivity, numberOfColumns)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.questionChoices)
            val animator = itemAnimator
            // itemAnimator may be null or of another type, hence the check. Turning off change
            // animations stops the default cross-fade when a bound choice item is updated.
            if (animator is SimpleItemAnimator)
                animator.supportsChangeAnimations = false
            val spacing = getDimenPixels(DimenRes.gridSpacing)
            val includeEdge = false
            addItemDecoration(
                    GridSpacingItemDecoration(numberOfColumns, spacing, includeEdge)
            )
        }
    }

    private fun startWithTransitions(route: Route, toNextQuestion: Boolean) {
        // prepare is called before the views are collected and the activity is started.
        TransitionHelper.prepare(this)
        // findViewById returns null when the window has no status bar background view, so that
        // view is added to the shared elements only if it exists.
        val statusBackground = window.findViewById<View>(android.R.id.statusBarBackground)
        val elements = mutableListOf<Pair<View, String>>()
        // Each view is paired with its own transitionName, so the transition can match it to the
        // view with the same name in the new instance.
        elements += Pair(binding.toolbar, binding.toolbar.transitionName)
        elements += Pair(binding.contentLayout, binding.contentLayout.transitionName)
        if (statusBackground != null)
            // "android:status:background" is the platform's transition name for the status bar
            // background.
            elements += Pair(statusBackground, "android:status:background")
        // The extras bundle carries the direction flag to the new instance.
        val extras = Bundle().apply {
            putBoolean("TO_NEXT_QUESTION_KEY", toNextQuestion)
        }
        startActivityWithTransition(
                RoomConfigurationQuestionDetailsActivity::class.java,
                route,
                elements.toTypedArray(),
                extras = extras)
    }

    override fun showPreviousQuestion(route: Route) {
        // Going back passes false and going forward passes true, so the new instance can tell
        // which way it was reached.
        startWithTransitions(route, false)
    }

    override fun showNextQuestion(route: Route) {
        startWithTransitions(route, true)
    }
}
