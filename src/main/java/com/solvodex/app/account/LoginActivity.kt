/*
 * Drives the login screen. It binds the LoginScreen view model into its layout and focuses the
 * labeled text field. As the view model's listener, it opens ForgotPasswordActivity for any route
 * passed to navigate. The model is obtained like the other activities' models: from a
 * ViewModelHolder, or from a LifecycleViewModel given the lifecycle when one exists.
 */
package com.solvodex.app.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.binding.ToolbarScreenBinding2
import com.solvodex.app.base.BaseActivity
import app.res.InjectionScope
import app.res.LayoutIds
import app.ext.extraRoute
import login.LoginScreen
import login.LoginViewModelListener
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class LoginActivity : BaseActivity(), LoginViewModelListener
{
    private lateinit var binding: ToolbarScreenBinding2

    private lateinit var viewModel: LoginScreen

    override fun getBinding(): ToolbarScreenBinding2? = binding

    override fun getNavigator(): LoginScreen = viewModel

    // Every route is sent to ForgotPasswordActivity, whatever it contains.
    override fun navigate(route: Route)
    {
        startActivityWithRoute(ForgotPasswordActivity::class.java, route)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection runs before super.onCreate.
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ToolbarScreenBinding2>(this, LayoutIds.login)

        val viewModelFactory = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, LoginScreen::class.java, lifecycle, extraRoute()))

        val viewModelKey = LoginScreen::class.java.canonicalName ?: ""

        // The wrapper type depends on whether lifecycle is null, and only the lifecycle wrapper
        // receives it.
        viewModel = if (lifecycle == null)
        {
            viewModelFactory.get(viewModelKey, ViewModelHolder::class.java).wrappedViewModel as LoginScreen
        }
        else
        {
            val lifecycleViewModel = viewModelFactory.get(viewModelKey, LifecycleViewModel::class.java)
            lifecycleViewModel.setLifecycle(lifecycle)
            lifecycleViewModel.wrappedViewModel as LoginScreen
        }

        // validate receives this activity as its LoginViewModelListener.
        viewModel.validate(this)

        binding.setViewModel(viewModel)
        binding.labeledTextField.intlTextField.requestFocus()
    }
}
