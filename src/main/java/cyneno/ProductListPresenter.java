/*
 * Drives a project's product list screen: setArguments reads projectId from the route, builds the
 * toolbar and two child presenters, and stores them as properties in the base store. Loading
 * starts in onBack, which tracks the screen view and subscribes to the project's estimate. Each
 * successful result sets the toolbar title and binds both children, so displayProduct relies on
 * setArguments having created them first. View callbacks go through viewRef and are dropped while
 * no view is held, and load subscriptions live in a group that onDismiss cancels and replaces.
 */
package cyneno;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.ToolbarModel;
import app.content.ToolbarViewModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.estimate.Estimate;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.product.detail.ProductSummaryView;
import app.product.detail.RecommendedProductsSection;
import app.product3.AbstractAddedProduct;
import app.task.TaskFactory;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import com.dralanor.scratch.core.event.CancellableGroup;
import filter.ActivePredicate;
import app.action.ButtonCallback;
import app.action.TapAction;
import net.soltezo.Route;
import util.UrlUtils;
import app.faq.FaqRepository;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

public class ProductListPresenter extends ProductListViewBase implements ViewCallbacks, ArgumentsReceiver<Route>, RecommendedProductsSection.RecommendedProductsSectionListener {
	private final AnalyticsTracker context;
	private final FaqRepository productManager;
	private final Localizer stringProvider;
	private final EventSink toolbarProvider;
	private final ViewModelFactory injector;
	private final TaskFactory projectService;
	/**
	 * Holds null until validate supplies a view, so every view lookup before then returns early.
	 */
	private LazyValue<ProductListView> viewRef = new LazyValue<>(null);
	private String projectId;
	private RecommendedProductsSection costSummaryPresenter;
	private ProductSummaryView estimator;
	/**
	 * Collects the subscriptions made by loadProducts so onDismiss can cancel them together.
	 */
	private CancellableGroup subscriptions = new CancellableGroup();

	public ProductListPresenter(AnalyticsTracker analyticsContext, FaqRepository productManager, Localizer stringProvider, EventSink toolbarProvider, ViewModelFactory injector, TaskFactory projectService) {
		super();
		this.context = analyticsContext;
		this.productManager = productManager;
		this.stringProvider = stringProvider;
		this.toolbarProvider = toolbarProvider;
		this.injector = injector;
		this.projectService = projectService;
	}

	@Override
	public void onBack() {
		// Each onBack subscribes again, adding another subscription to the group until onDismiss
		// cancels it.
		context.trackView(ScreenName.PROJECT_PRODUCT_LIST);
		loadProducts(projectId);
	}

	private TapAction createProductObserver() {
		// The callback keeps the presenter and reads viewRef only at tap time, so it uses
		// whichever view is current then.
		return new ButtonCallback<ProductListPresenter>(this) {
			@Override
			protected void onTap(ProductListPresenter presenter) {
				ProductListView view = presenter.viewRef.get();
				if (view == null)
					return;
				view.onShow(NavigationLinks.emptyLink());
			}
		};
	}

	@Override
	public void onDismiss() {
		subscriptions.cancel();
		// A fresh group takes the cancelled one's place, so loads started after a dismiss register
		// in a live group.
		subscriptions = new CancellableGroup();
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void validate(ProductListView target) {
		// Each call replaces the held view; the last target wins.
		viewRef = new LazyValue<>(target);
	}

	private void initEstimatorPresenter() {
		// The same instance is kept for binding in displayProduct and published as the cost
		// summary property.
		estimator = injector.create(ProductSummaryView.class);
		setCostSummary(estimator);
	}

	private void initLoadObservable() {
		// The title starts as empty text and is replaced by the project code once a result
		// arrives.
		ToolbarModel header = ComponentFactory.createHeader(
				ComponentFactory.createEmptyText(),
				ComponentFactory.createBackButton(createProductObserver()),
				ComponentFactory.createDefaultButton());
		setToolbar(header);
	}

	/**
	 * Static, with the presenter passed in by subscribeWithParent; results that are not successes
	 * are ignored.
	 */
	private static void handleProductResult(StateData<Estimate> result, ProductListPresenter presenter) {
		if (result.isSuccess()) {
			presenter.displayProduct(result.getData());
		}
	}

	private void onUpdateError(TaskError error) {
		ProductListView view = viewRef.get();
		if (view == null)
			return;
		view.onCommand(ResultStatus.ERROR, stringProvider.translate(LocalizationKey.ERROR_GENERIC_TITLE),
				stringProvider.translate(LocalizationKey.ERROR_PRODUCT_UPDATE));
	}

	private void loadProducts(String projectId) {
		// Filtered results are delivered through toolbarProvider and handed, together with this
		// presenter, to handleProductResult.
		productManager.getProject(projectId).observe()
				.filter(new ActivePredicate())
				.observeOn(toolbarProvider)
				.subscribeWithParent(subscriptions, this, ProductListPresenter::handleProductResult);
	}

	private void initCostSummaryPresenter() {
		costSummaryPresenter = injector.create(RecommendedProductsSection.class);
		// Registers this presenter for product change and remove requests; cancel clears it again.
		costSummaryPresenter.setListener(this);
		setAddedProductListSection(costSummaryPresenter);
	}

	@Override
	public void setArguments(Route singleSegment) {
		// Binding runs before the id check, so it happens even when the route has no projectId.
		ViewBinder.bind(this);
		projectId = singleSegment.getParam("projectId");
		// With no id, the toolbar and children are never created, and a later displayProduct would
		// find them null.
		if (UrlUtils.isEmpty(projectId))
			return;
		initLoadObservable();
		initCostSummaryPresenter();
		initEstimatorPresenter();
	}

	@Override
	public void setNavigator(Route singleSegment) {
	}

	@Override
	public synchronized void cancel() {
		super.cancel();
		// After the store is cancelled, the listener is detached so the section stops calling
		// back.
		if (costSummaryPresenter != null)
			costSummaryPresenter.setListener(null);
	}

	@Override
	public void showProductList(Estimate project) {
		// Completion runs under the base store's subscriptions. A failure is
		// shown as a generic update error.
		projectService.markCompleted(project, getSubscription())
				.observeOn(toolbarProvider)
				.onError(this::onUpdateError);
	}

	private void displayProduct(Estimate project) {
		// A successful result carrying no estimate is ignored.
		if (project == null)
			return;
		((ToolbarViewModel) getToolbar()).setTitle(ComponentFactory.createHiddenText(
				project.getCode()));
		costSummaryPresenter.bindProject(project);
		estimator.bind(project);
	}

	@Override
	public void onProductChanged(AbstractAddedProduct product, Estimate estimate) {
		ProductListView view = viewRef.get();
		if (view == null)
			return;
		// The update route is built from both the changed product and its estimate.
		Route route = NavigationLinks.variantLink(product, estimate);
		view.showProductUpdate(route);
	}

	@Override
	public void onProductRemoveRequested(Estimate estimate) {
		ProductListView view = viewRef.get();
		if (view == null)
			return;
		// A remove request navigates using a link built from the estimate's unique id.
		Route link = NavigationLinks.projectIdLink(estimate.getUniqueId());
		view.showProduct(link);
	}

	@Override
	public void showDialog(Route link) {
		ProductListView view = viewRef.get();
		if (view == null) return;
		view.showProductSelected(link);
	}

}
