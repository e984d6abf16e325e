/*
 * Shows a dealer locator tab with a Google map above a dealer list and a location-settings warning
 * text. onViewCreated gets the view model through a factory and holder, sets up the list adapter,
 * pads the list by the map's height and requests the map asynchronously. The map is set up in
 * initMap once a GoogleMap has arrived: from onMapReady if the fragment is resumed, otherwise from
 * setupSubscriptions. Subscriptions made in initMap and observeMapData all go into one
 * CancellableGroup, which onPause cancels before unbinding the map and detaching the view from the
 * view model.
 */
package app.talsaren

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.TabFragment
import app.binding2.TextBinder
import app.ext.argumentRoute
import app.ext.startActivityWithTransitions
import app.ext.toBundle
import app.map.DealerLocatorListView
import app.map.DealerLocatorViewModel
import app.map.DealerLocatorViewModelBindings
import app.map.MapScreen
import app.map.MapScreenDescriptor
import app.platform.AndroidPermissionManager
import app.res.InjectionScope
import app.res.DividerSpacing
import app.res.LayoutIds
import app.res.StringResources
import app.res.ViewIds
import app.ui.addSimpleDrawableDivider
import app.ui.binding.AbstractDealerListBinding
import app.ui.dpToPx
import app.ui.getStringRes
import app.ui.isLargeFontScale
import app.ui.resetScrollPosition
import app.ui.setPaddingBottom
import app.ui.setPaddingTop
import app.ui.setSpan
import app.ui2.ExternalIntents
import adapter.LayoutAdapter
import app.button.ButtonModel
import app.button.ButtonControl
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.dealer.DealerSearchActivity
import scroll.ScrollFadeEffect
import javax.inject.Inject
import mapcluster.MapController
import net.soltezo.Route
import platform.PermissionStatus
import platform.PermissionType
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder
import androidx.core.view.isVisible

class DealerLocatorTabFragment : TabFragment(), OnMapReadyCallback, DealerLocatorListView {

    @Inject
    lateinit var androidPermissionService: AndroidPermissionManager

    private lateinit var binding: AbstractDealerListBinding

    private lateinit var viewModel: DealerLocatorViewModel

    /**
     * Lazy, so context is read on first use rather than when the fragment is constructed.
     */
    private val mapHelper: MapController by lazy {
        MapController(context)
    }

    /**
     * Kept so that setupSubscriptions can initialize a map that arrived before the fragment was
     * resumed.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Shared by initMap and observeMapData; onPause cancels it and setupSubscriptions replaces it
     * with a fresh group.
     */
    private var subscriptionManager = CancellableGroup()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Injection must run before anything reads androidPermissionService.
        InjectionScope.get().injectMembers(this)
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.DEALER_LOCATOR_TAB, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Cancelling first stops view model and permission callbacks from reaching the map helper
        // while it is being unbound.
        subscriptionManager.cancel()
        // Passes null where setupSubscriptions passes this fragment.
        viewModel.validate(null)
        mapHelper.unbindMap()
    }

    @SuppressLint("MissingPermission")
    private fun initMap(googleMap: GoogleMap) {
        // setupSubscriptions and onMapReady can both call this, so after the first bind it returns
        // early until onPause unbinds the map.
        if (mapHelper.isMapBound) {
            // already initialized
            return
        }
        val mapFragment = mapFragment

        // Runs only after the map view is laid out; if the map fragment has no view yet, nothing
        // is set up.
        mapFragment.view?.doOnLayout {
            googleMap.clear()

            bindViewModelPropertyTo(
                viewModel,
                DealerLocatorViewModelBindings.mapViewModelProperty,
                subscriptionManager,
            ) {
                // Each emitted map view model rebinds the helper and adds three more subscriptions
                // to the same group.
                mapHelper.bindMap(it, googleMap)
                observeMapData(it)
            }

            // Only AUTHORIZED turns the my-location layer on; other statuses leave it as it is.
            observeValue(androidPermissionService.getPermissionStatusObservable(PermissionType.LOCATION), subscriptionManager) { locationPermission ->
                if (locationPermission == PermissionStatus.AUTHORIZED) {
                    googleMap.isMyLocationEnabled = true
                }
            }
        }
    }

    private fun observeMapData(mapViewModel: MapScreen) {
        bindViewModelPropertyTo(mapViewModel, MapScreenDescriptor.MAP_PINS_PROPERTY, subscriptionManager) {
            mapHelper.setPins(it)
        }

        bindViewModelPropertyTo(mapViewModel, MapScreenDescriptor.MAP_AREA_PROPERTY, subscriptionManager) {
            mapHelper.updateMapArea(it)
        }

        bindViewModelPropertyTo(mapViewModel, MapScreenDescriptor.EXTRA_PIN_PROPERTY, subscriptionManager) {
            mapHelper.updateExtraPin(it)
        }
    }

    /**
     * Not tied to subscriptionManager, so these bindings are not cancelled in onPause.
     */
    private fun observeOpenSettings() {
        bindViewModelProperty(viewModel.mapViewModel, MapScreenDescriptor.OPEN_SETTINGS_BUTTON_PROPERTY) {
            showLocationWarning(it)
        }

        bindViewModelProperty(viewModel.mapViewModel.openSettingsButton, ButtonControl.isHiddenProperty) {
            // The warning is visible exactly when the open-settings button is not hidden.
            binding.dealerMapLocationWarning.isVisible = !it
        }
    }

    private fun showLocationWarning(buttonViewModel: ButtonModel) {
        TextBinder().bind(binding.dealerMapLocationWarning, buttonViewModel)

        // Underlines the openSettingsUnderlinedText part within the warning's full text after the
        // button text is bound.
        binding.dealerMapLocationWarning.setSpan(
            binding.dealerMapLocationWarning.text.toString(),
            viewModel.mapViewModel.openSettingsUnderlinedText,
            UnderlineSpan()
        )
    }

    private fun configureSearchView() {
        // Only at a large font scale does the search input get 4 dp of extra top and bottom
        // padding; the !! throws if the input view is missing.
        context?.takeIf { it.isLargeFontScale() }?.run { // If larger font !
            binding.dealerSearchView.findViewById<View>(ViewIds.SEARCH_INPUT)!!.run {
                setPaddingTop(4.dpToPx())
                setPaddingBottom(4.dpToPx())
            }
        }
    }

    override fun getViewBinding() = binding

    override fun getPresenter(): DealerLocatorViewModel = viewModel

    override fun setupSubscriptions(subscriptionManager: CancellableGroup) {
        super.setupSubscriptions(subscriptionManager)

        // A new group is needed because the previous one was cancelled in onPause; the group
        // passed in only goes to super.
        this.subscriptionManager = CancellableGroup()

        // Covers the case where onMapReady ran while the fragment was not resumed.
        googleMap?.let(::initMap)

        viewModel.validate(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel initialization
        val factory = ViewModelFactory(
            viewModelComponentFactory,
            DealerLocatorViewModel::class.java,
            null,
            argumentRoute(),
        )

        // The holder is keyed by the view model's canonical class name and wraps the actual
        // DealerLocatorViewModel.
        val vmHolder = ViewModelProviders.of(
            this,
            factory,
        ).get(DealerLocatorViewModel::class.java.canonicalName ?: "", ViewModelHolder::class.java)

        viewModel = vmHolder.wrappedViewModel as DealerLocatorViewModel

        // Views bindings
        binding.setViewModel(viewModel)

        observeOpenSettings()
        configureSearchView()

        val recyclerView = binding.dealerRecyclerview
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager

        // Item block
        recyclerView.addSimpleDrawableDivider(
            drawableResId = DividerSpacing.ITEM_DIVIDER,
        )

        recyclerView.adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.DEALER_ITEM)

        // Any change, insert, move or removal in the adapter's data resets the list's scroll
        // position.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                recyclerView.resetScrollPosition()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                recyclerView.resetScrollPosition()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                recyclerView.resetScrollPosition()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                recyclerView.resetScrollPosition()
            }
        })

        // Map block
        mapFragment.view?.doOnLayout { mapView ->
            binding.dealerRecyclerview.setPaddingTop(mapView.measuredHeight)
            // The list gets top padding equal to the map's measured height, for example 600 px for
            // a 600 px map, so its first items start below the map.
            ScrollFadeEffect(binding.dealerSearchView, binding.dealerRecyclerview, 0.8f)
        }

        // The result arrives in onMapReady.
        mapFragment.getMapAsync(this)
    }

    override fun isLightStatusBar(): Boolean = true

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // When not resumed the map is only stored and setupSubscriptions initializes it later.
        if (isResumed()) {
            initMap(googleMap)
        }
    }

    override fun navigateToDeviceSettings() {
        activity?.let {
            ExternalIntents.openDeviceSettings(it)
        }
    }

    override fun showDealerList(route: Route) {
        runWhenReady {
            // The search view is the shared element, paired with the search hint string as its
            // transition name.
            startActivityWithTransitions(
                DealerSearchActivity::class.java,
                route,
                arrayOf<Pair<View, String>>(
                    Pair(
                        binding.dealerSearchView,
                        context.getStringRes(StringResources.SEARCH_HINT)
                    )
                )
            )
        }
    }

    override fun showDealerDetails(route: Route) {
        activity?.let {
            // The route becomes the dialog's arguments, and the dialog is shown through the child
            // fragment manager with no tag.
            DealerLocatorDetailsDialogFragment().apply {
                arguments = route.toBundle()
            }.show(childFragmentManager, null)
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    override fun showLocationPermissionRequest() {
        activity?.let {
            androidPermissionService.requestPermission(
                it,
                PermissionType.LOCATION,
            )
        }
    }

    /**
     * Looked up on each access; the non-null cast throws if no SupportMapFragment is found under
     * that id.
     */
    private val mapFragment get() = childFragmentManager.findFragmentById(ViewIds.MAP_FRAGMENT) as SupportMapFragment
}
