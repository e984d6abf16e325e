/*
 * Opens the forgot-password screen. It inflates a toolbar-and-text layout and gets the
 * ForgotPasswordModel for the value from extraRoute(). It checks the model against this activity
 * as its ForgotPasswordView, binds it and moves focus to the text field. As in the other
 * activities, the model comes from a ViewModelHolder, or from a LifecycleViewModel given the
 * lifecycle when one exists.
 */
package com.solvodex.app.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.binding.ToolbarTextBinding
import com.solvodex.app.base.BaseActivity
import app.res.InjectionScope
import app.res.LayoutIds
import app.ext.extraRoute
import forgotpassword.ForgotPasswordModel
import forgotpassword.ForgotPasswordView
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ForgotPasswordActivity : BaseActivity(), ForgotPasswordView {

    private lateinit var binding: ToolbarTextBinding

    private lateinit var viewModel: ForgotPasswordModel

    override fun getBinding(): ToolbarTextBinding? = binding

    override fun getNavigator(): ForgotPasswordModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate.
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ToolbarTextBinding>(this, LayoutIds.forgotPassword)

        val viewModelFactory = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, ForgotPasswordModel::class.java, lifecycle, extraRoute()))

        val viewModelKey = ForgotPasswordModel::class.java.canonicalName ?: ""

        // Only the lifecycle wrapper is given the lifecycle, and only when it is non-null.
        viewModel = if (lifecycle == null) {
            viewModelFactory.get(viewModelKey, ViewModelHolder::class.java).wrappedViewModel as ForgotPasswordModel
        }
        else {
            val lifecycleViewModel = viewModelFactory.get(viewModelKey, LifecycleViewModel::class.java)
            lifecycleViewModel.setLifecycle(lifecycle)
            lifecycleViewModel.wrappedViewModel as ForgotPasswordModel
        }

        viewModel.validate(this)

        binding.setModel(viewModel)
        // Focus goes to the text field nested inside the body binding, after the model has been
        // bound.
        binding.body.intlTextField.requestFocus()
    }

}
