/*
 * Shows the sign-up form. onCreate injects members, inflates the layout, gets an
 * AccountDetailsViewModel from a factory-backed provider, hands this activity to it through
 * validate, binds it and focuses the first field. When the accept-terms item has a title, that
 * title is shown with a tappable span over the link text, and tapping it runs the view model's
 * terms-of-use tap action. The view model also serves as the navigator, and link requests open in
 * a custom tab.
 */
package com.solvodex.app.account

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.ext.extraRoute
import app.res.InjectionScope
import app.res.LayoutIds
import app.share2.openCustomTab
import app.ui.binding.HeaderBinding2
import app.ui.getColorRes
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.ActionSpan
import signup.AccountDetailsViewModel
import signup.SignUpView
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class SignUpActivity : BaseActivity(), SignUpView {

    private lateinit var viewModel: AccountDetailsViewModel

    private lateinit var binding: HeaderBinding2

    private fun setTermsLink(linkText: String, termsText: String) {
        val pos = termsText.indexOf(linkText)
        val span = SpannableString(termsText)
        span.setSpan(ActionSpan({
            viewModel.termsOfUseLinkTapAction?.perform()
        }), pos, pos + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.includeEnd.textView.apply {
            setText(span)
            // Without LinkMovementMethod, taps would not reach the ActionSpan. The transparent
            // highlight hides the colour a tapped link would otherwise get.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = context.getColorRes(android.R.color.transparent)
        }
    }

    override fun getBinding() = binding

    override fun getNavigator() = viewModel

    override fun showLinkError(url: String, messageIfError: String) = openCustomTab(this, url)

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_sign_up)
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(this,
            ViewModelFactory(
                viewModelComponentFactory,
                AccountDetailsViewModel::class.java,
                activityLifecycle,
                extraRoute()
            )
        )
        // For this key the provider returns the same stored holder on later calls, so the view
        // model outlives configuration changes.
        val key = AccountDetailsViewModel::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder keeps the view model; otherwise the holder is bound to the lifecycle first
        viewModel = if (activityLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as AccountDetailsViewModel
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(activityLifecycle)
            holder.wrappedViewModel as AccountDetailsViewModel
        }
        // The activity is handed to the view model before the view model is bound to the layout.
        viewModel.validate(this)
        binding.setModel(viewModel)
        binding.firstField.intlTextField.requestFocus()
        viewModel.acceptTerms.title?.let {
            setTermsLink(viewModel.acceptTermsLinkText, it)
        }
    }
}
