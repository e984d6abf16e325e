package com.solvodex.app.project.estimators

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.extraRoute
import app.estimators.view.QuestionListAdapter
import app.question.QuestionModel2
import app.question.QuestionState
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.ToolbarSaveBinding
import app.view.refreshQuestions
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.project.RoomProjectDetailsActivity
import estimator2.EstimatorBindings
import estimator2.EstimatorContract
import estimator2.EstimatorView
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class EstimatorActivity : BaseActivity(), EstimatorView {
    private lateinit var binding: ToolbarSaveBinding
    override fun getBinding() = binding
    override fun getNavigator(): EstimatorContract = viewModel

    private lateinit var viewModel: EstimatorContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members such as
        // viewModelComponentFactory are set before any setup uses them.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.estimator_layout)
        // The view model is keyed by the contract's canonical name, so the same instance comes
        // back after recreation. When there is a lifecycle, the wrapper is given the current one.
        viewModel = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, EstimatorContract::class.java, lifecycle, extraRoute())).let {
            if (lifecycle == null) {
                it[EstimatorContract::class.java.canonicalName ?: "", ViewModelHolder::class.java].wrappedViewModel as EstimatorContract
            } else {
                it[EstimatorContract::class.java.canonicalName ?: "", LifecycleViewModel::class.java].apply {
                    setLifecycle(lifecycle)
                }.wrappedViewModel as EstimatorContract
            }
        }
        // Attached before binding.model is set and the bindings run.
        viewModel.validate(this)
        binding.model = viewModel
        setupRecyclerView()
        // Applies the bindings now rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)

        // Refreshes only when a list holds at least one question in the LOADING state. Lists
        // without one are filtered out.
        viewModel.observeQuestionList(EstimatorBindings.QUESTION_LIST)
                .filter { questionList ->
                    hasLoadingQuestion(questionList)
                }
            .subscribe(subscriptionManager) {
                this@EstimatorActivity.refreshQuestions()
            }
    }

    /**
     * Returns false for an empty list.
     */
    private fun hasLoadingQuestion(questionList: List<QuestionModel2>): Boolean {
        for (question in questionList) {
            if (question.state == QuestionState.LOADING) {
                return true
            }
        }
        return false
    }

    private fun setupRecyclerView() {
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = QuestionListAdapter(it)
        }
    }

    override fun showDialog(route: Route) {
        // Closes the estimator, so going back from room project details does not return here.
        finish()
        startActivityWithRoute(RoomProjectDetailsActivity::class.java, route)
    }
}
