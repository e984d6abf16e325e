/*
 * Hosts the Home tab's three sections as view-model components and routes their events.
 * onCreateView injects the fragment's members and inflates the binding; onViewCreated creates the
 * components from the factory, registers the fragment as their presenter or listener, wraps them
 * in one HomeViewModel and sets up both lists before binding the model. Most taps switch tabs
 * through MainActivity, while category taps open routes instead.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.LayoutAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.base.TabFragment
import app.cards.ProjectsSection
import app.cards.ProjectsSectionWithListener
import app.estimate.Estimate
import app.estimate.ProjectFolder2
import app.home.HomePresenter
import app.home.SectionView
import app.navigation.NavigationLinks
import app.navigation2.NavigationTab
import app.product3.Category
import app.property.ViewModelHolder
import app.res.DimensionResources
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.getIntRes
import app.ui.binding.MainTabHomeBinding
import com.solvodex.app.base.MainActivity
import dealer.SelectableDealerScreen
import platform.PermissionStatus
import platform.PermissionType

/**
 * The Home tab: the categories section (with "view all"), the projects section and the
 * nearest-dealer card. Taps lead to the product lists or to the other tabs.
 */
class HomeFragment : TabFragment(), HomePresenter, ProjectsSectionWithListener.ProjectsSectionListener,
    SelectableDealerScreen.Listener {

    private lateinit var binding: MainTabHomeBinding
    private lateinit var viewModel: HomeModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        InjectionScope.get().injectMembers(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.main_tab_home_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sections = viewModelComponentFactory.create(SectionView::class.java)
        val projects = viewModelComponentFactory.create(ProjectsSection::class.java)
        val dealer = viewModelComponentFactory.create(SelectableDealerScreen::class.java)
        // The fragment answers all three components: sections through HomePresenter, projects and
        // dealer through their listener interfaces.
        sections.setPresenter(this)
        projects.setListener(this)
        dealer.setListener(this)
        viewModel = HomeViewModel(sections, projects, dealer)
        // The categories section binds its items through this adapter, as on the Products tab.
        binding.detailBinding.listView.apply {
            // The column count comes from an integer resource, so it can differ by screen
            // configuration.
            layoutManager = GridLayoutManager(activity, context.getIntRes(DimensionResources.categoryColumnCount))
            adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.categoryItem)
        }
        // The projects section's rows (ProjectSectionBinding submits them to this list's adapter).
        binding.footerBinding.itemList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.mainTabHomeProjectSectionItem)
        }
        // Set last, after both lists have their layout managers and adapters, so bound items have
        // an adapter to go into.
        binding.setModel(viewModel)
    }

    /**
     * Valid only after onViewCreated; before that the lateinit viewModel throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter(): HomeModel = viewModel

    override fun getViewBinding(): MainTabHomeBinding = binding

    /**
     * Under a host other than MainActivity, every tab switch does nothing.
     */
    private fun showTab(tab: NavigationTab) {
        (activity as? MainActivity)?.selectSection(tab)
    }

    override fun navigateToViewAll() {
        showTab(NavigationTab.PRODUCTS)
    }

    /** A tapped category without a loaded section does nothing. */
    override fun showEmptyState() {
    }

    /**
     * Replaces the current route, unlike navigateToSection which pushes one; the title is also the
     * single breadcrumb entry, as listOf(title).
     */
    override fun navigateToCategory(key: String, title: String) {
        presentReplacingRoute(NavigationLinks.subCategoryLink(key, title, listOf(title)))
    }

    override fun navigateToSection(section: Category, title: String) {
        pushRoute(NavigationLinks.productListByCategoryLink(section.getId(), title, listOf(title)))
    }

    override fun onCreateClicked() {
        showTab(NavigationTab.PROJECTS)
    }

    override fun onViewAllClicked() {
        showTab(NavigationTab.PROJECTS)
    }

    /**
     * Project alerts and folder failures open nothing here; both just switch to the Projects tab.
     */
    override fun showAlert(project: Estimate) {
        showTab(NavigationTab.PROJECTS)
    }

    override fun showFailure(folder: ProjectFolder2) {
        showTab(NavigationTab.PROJECTS)
    }

    override fun onTapped() {
        showTab(NavigationTab.DEALER_LOCATOR)
    }

    /** The dealer card without location: asks for it once, then leaves it to the Dealers tab. */
    override fun onPermissionChanged(permissionStatus: PermissionStatus) {
        // Any status other than NOT_DETERMINED, granted or denied alike, switches tabs without
        // asking.
        if (permissionStatus == PermissionStatus.NOT_DETERMINED) {
            permissionService.requestPermission(requireActivity(), PermissionType.LOCATION)
        } else {
            showTab(NavigationTab.DEALER_LOCATOR)
        }
    }
}
