/*
 * Hosts the product configurator screen: a list of configuration sections driven by a
 * ProductScreen view model, with this fragment acting as its ConfiguratorListener. Members are
 * injected and the binding is inflated in onCreateView. onViewCreated then obtains the view model,
 * passes the fragment to validate, binds the view model to the layout and sets up the list. The
 * listener callbacks turn view-model events into navigation, dialogs, a browser tab, an image
 * gallery or a scroll back to the top.
 */
package app.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.ext.argumentRoute
import app.ext.startActivityForRoute
import app.ext.toBundle
import app.obrorix.ConfiguratorListener
import app.obrorix.ProductScreen
import app.projects.ui.RenameProjectDialog
import app.res.InjectionScope
import app.share2.openCustomTab
import app.ui.binding.ContainerIncludeBinding
import com.bumptech.glide.Glide
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.CustomScrollSpeedLinearLayoutManager
import com.solvodex.app.product.Product360ViewActivity
import gallery.ImageGallery
import net.soltezo.Route
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ProductConfiguratorFragment : BaseFragment(), ConfiguratorListener {

    private lateinit var binding: ContainerIncludeBinding
    override fun getViewBinding(): ContainerIncludeBinding = binding

    /**
     * Set only in onViewCreated; getPresenter throws until then.
     */
    private lateinit var viewModel: ProductScreen
    override fun getPresenter(): ProductScreen = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        InjectionScope.get().injectMembers(this)
        binding = ContainerIncludeBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider keys the holder by the class's canonical name, so a recreated view gets the
        // same wrapped view model while the fragment's store lives; the cast throws if the holder
        // wraps another type.
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                ProductScreen::class.java,
                null,
                argumentRoute()
            )
        ).get(ProductScreen::class.java.canonicalName ?: "", ViewModelHolder::class.java).wrappedViewModel as ProductScreen

        viewModel.validate(this)

        binding.setContainerModel(viewModel)

        binding.containerInclude.listView.apply {
            layoutManager = CustomScrollSpeedLinearLayoutManager(context, 50f)
            adapter = ConfigurationOptionAdapter()
            addItemDecoration(SpacingDecoration())

            // Disable item animations for the list
            itemAnimator = null
        }
    }

    private fun loadImage(fragment: ProductConfiguratorFragment, view: ImageView, image: String) {
        Glide.with(fragment)
            .load(image)
            .into(view)
    }

    override fun onAction(route: Route) {
        startActivityForRoute(Product360ViewActivity::class.java, route)
    }

    override fun onMessage(url: String) {
        // Does nothing while the fragment has no activity.
        activity?.let {
            openCustomTab(it, url)
        }
    }

    override fun onError(imagePath: String) {
        val fragment = this
        // Opens a gallery holding just this one path; the gallery calls the lambda with an image
        // view and the path, and Glide loads the image tied to this fragment's lifecycle.
        ImageGallery.Builder(context, listOf(imagePath)) { imageView, jsonData ->
            loadImage(
                fragment,
                imageView,
                jsonData
            )
        }.into(binding.containerInclude.footer.iconView).show()
    }

    override fun onSelect(route: Route) {
        val dialog = RenameProjectDialog().apply { arguments = route.toBundle() }
        dialog.show(childFragmentManager, "renameProjectDialog")
    }

    override fun onDeselect(route: Route) {
        activity?.run {
            // Shown with the activity's fragment manager, unlike the rename dialog, which uses
            // this fragment's child manager; nothing is shown when there is no activity.
            val dialog = AddProductToProjectDialog().apply { arguments = route.toBundle() }
            dialog.show(supportFragmentManager, "addProductDialog")
        }
    }

    override fun onRefresh() {
        val fragment = this
        // The scroll to the first position runs 250 ms later on the list view's message queue, not
        // during this call.
        binding.containerInclude.listView.postDelayed({
            scrollToTop(fragment)
        }, 250)
    }

    private fun scrollToTop(fragment: ProductConfiguratorFragment) {
        fragment.binding.containerInclude.listView.scrollToPosition(0)
    }
}
