/*
 * Shows the account details screen. It inflates the data-binding layout and gets the
 * AccountDetailsScreen view model through a ViewModelProvider, keyed by the class name and built
 * with the value from extraRoute(). It then binds the model as the toolbar model. The model comes
 * wrapped in a ViewModelHolder, or in a LifecycleViewModel that is given the lifecycle when one
 * exists.
 */
package com.solvodex.app.account

import app.accountdetails.AccountDetailsScreen
import app.accountdetails.AccountDetailsView
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.binding.AccountDetailsBinding
import com.solvodex.app.base.BaseActivity
import app.res.InjectionScope
import app.res.LayoutIds
import app.ext.extraRoute
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class AccountDetailsActivity : BaseActivity(), AccountDetailsView
{
    private lateinit var binding: AccountDetailsBinding

    private lateinit var viewModel: AccountDetailsScreen

    override fun getBinding(): AccountDetailsBinding? = binding

    override fun getNavigator(): AccountDetailsScreen = viewModel

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Fields are injected before super.onCreate runs.
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<AccountDetailsBinding>(this, LayoutIds.accountDetails)

        val viewModelFactory = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, AccountDetailsScreen::class.java, lifecycle, extraRoute()))

        val viewModelKey = AccountDetailsScreen::class.java.canonicalName ?: ""

        // A null lifecycle selects the plain holder; otherwise the lifecycle wrapper receives the
        // lifecycle before its model is read.
        viewModel = if (lifecycle == null)
        {
            viewModelFactory.get(viewModelKey, ViewModelHolder::class.java).wrappedViewModel as AccountDetailsScreen
        }
        else
        {
            val lifecycleViewModel = viewModelFactory.get(viewModelKey, LifecycleViewModel::class.java)
            lifecycleViewModel.setLifecycle(lifecycle)
            lifecycleViewModel.wrappedViewModel as AccountDetailsScreen
        }

        // validate receives this activity in its role as AccountDetailsView.
        viewModel.validate(this)

        binding.setToolbarModel(viewModel)
        // Pending bindings run at once, so the toolbar shows the model immediately instead of on
        // the next frame.
        binding.executePendingBindings()
    }
}
