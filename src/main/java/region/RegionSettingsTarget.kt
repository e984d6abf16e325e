package region

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.R
import app.account.dialog.DeleteAccountDialogFragment
import app.account.dialog.LoginDialogFragment
import app.base.TabFragment
import app.ext.navigateTo
import app.ext.toBundle
import app.navigation.ParamReader
import app.res.InjectionScope
import app.settings2.SettingsScreen
import app.settings2.SettingsView
import app.share2.IntentHelper
import app.share2.openCustomTab
import app.ui.binding.ImageBinding
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.ItemRowBinding
import app.ui.binding.ProductItemBinding
import app.ui.binding.RoundedCornerDialogBinding
import app.ui.binding.SettingsLinksBinding
import app.ui.binding.ToolbarLayoutBinding3
import com.solvodex.app.account.AccountDetailsActivity
import com.solvodex.app.account.ForgotPasswordActivity
import com.solvodex.app.account.SignUpActivity
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.settings.RegionSelectionActivity
import net.soltezo.Route
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

/**
 * The More tab: hosts the settings screen (SettingsPresenter) and carries out what it asks of its
 * view (account screens, region selection, links, emails).
 */
class RegionSettingsTarget : TabFragment(), SettingsView {
    private lateinit var binding: ToolbarLayoutBinding3
    private lateinit var viewModel: SettingsScreen
    private var accountSection: SettingsLinksBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        InjectionScope.get().injectMembers(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.main_tab_settings_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(viewModelComponentFactory, SettingsScreen::class.java, null, null)
        )
        viewModel = provider.get(SettingsScreen::class.java.canonicalName ?: "", ViewModelHolder::class.java)
            .viewModel as SettingsScreen
        viewModel.validate(this)
        binding.setViewModel(viewModel)
        showSections(layoutInflater)
    }

    /** The screen's parts under the toolbar: account, settings, the link groups, the logo, the version. */
    private fun showSections(inflater: LayoutInflater) {
        val list = binding.container
        // Held here: the section follows the log-in state, and a binding no one holds stops hearing it.
        accountSection = DataBindingUtil.inflate<SettingsLinksBinding>(inflater, R.layout.settings_account_section, list, true).apply { setContent(viewModel.content) }
        DataBindingUtil.inflate<RoundedCornerDialogBinding>(inflater, R.layout.settings_settings_section, list, true).setSettingsModel(viewModel.settingsPage)
        viewModel.sections.forEach { section ->
            val group = DataBindingUtil.inflate<ItemHeaderBinding>(inflater, R.layout.settings_link_section, list, true)
            group.setViewModel(section)
            val rows = group.root.findViewById<LinearLayout>(R.id.headerContainer)
            section.links.forEach { DataBindingUtil.inflate<ItemRowBinding>(inflater, R.layout.settings_link_item, rows, true).setProfile(it) }
        }
        DataBindingUtil.inflate<ImageBinding>(inflater, R.layout.settings_dralanor_section, list, true).setModel(viewModel.logo)
        DataBindingUtil.inflate<ProductItemBinding>(inflater, R.layout.settings_logo_section, list, true).setViewModel(viewModel.appInfo)
    }

    override fun getPresenter(): SettingsScreen = viewModel

    override fun getViewBinding(): ToolbarLayoutBinding3 = binding

    /** Opens the web page; messageIfError is shown when no app can open it. */
    override fun showMessage(subject: String, message: String) {
        val activity = activity ?: return
        try {
            openCustomTab(activity, subject)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLink(link: Route) {
        navigateTo(link)
    }

    override fun sendEmail(supportEmail: String, subject: String, message: String?, imagePath: String?, feedbackPath: String) {
        val activity = activity ?: return
        try {
            IntentHelper.sendEmail(activity, supportEmail, subject, message, imagePath)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(activity, feedbackPath, Toast.LENGTH_SHORT).show()
        }
    }

    /** Delete account: the confirmation dialog, whose result goes back to the settings screen. */
    override fun showAboutPage(link: Route) {
        DeleteAccountDialogFragment().apply {
            arguments = link.toBundle()
        }.show(childFragmentManager, "deleteAccountDialog")
    }

    /** The region selection screen, for the locale the link names. */
    override fun showPrivacyPage(link: Route) {
        startRoute(RegionSelectionActivity::class.java, link)
    }

    /** Sign up. */
    override fun showTermsPage(link: Route) {
        startRoute(SignUpActivity::class.java, link)
    }

    /** The signed-in user's account details. */
    override fun showEventsPage(link: Route) {
        startRoute(AccountDetailsActivity::class.java, link)
    }

    /** Log in: the login popup (create account, continue as guest); its forgot-password link opens that screen. */
    override fun showContactPage(link: Route) {
        if (ParamReader.isForgotPassword(link)) startRoute(ForgotPasswordActivity::class.java, link)
        else LoginDialogFragment().apply { arguments = link.toBundle() }.show(childFragmentManager, "loginDialog")
    }

    private fun startRoute(activityClass: Class<*>, route: Route) {
        (activity as? BaseActivity)?.startActivityWithRoute(activityClass, route)
    }
}
