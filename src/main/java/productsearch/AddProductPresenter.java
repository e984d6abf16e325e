/*
 * Drives a screen where the user searches products, selects results and adds them to a project.
 * setArguments binds the view, reads projectId and prepares the search and the add button, and
 * each result tap flips that item's selection and refreshes the button. Tapping the button loads
 * the project once and requests variants for each selected base product. When all variants are
 * ready, it keeps those whose code matches a selected product, saves the project with them, then
 * tracks and reports the outcome. Static helpers let the anonymous callbacks reach private
 * methods, and UI steps return early when the view holder yields no view.
 */
package productsearch;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.button.ButtonControl;
import app.faq.FaqRepository;
import app.content.LoadState;
import app.content.ParentedResultObservable;
import app.content.ReadyChecks;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.events3.CombinedObservable;
import app.events3.StateData;
import app.events3.ValueConsumer;
import filter.ActivePredicate;
import app.form.HiddenToggleItem;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionItem;
import app.localization2.Localizer;
import app.operation.TaskError;
import app.product.configurator.ProductVariant;
import app.product.configurator.ProductVariantsWithType;
import app.product2.ProductConverter;
import app.product3.AbstractAddedProduct;
import app.product3.AddedProduct;
import app.product3.ProductSummary;
import app.search.ProductSearchResult;
import app.task.TaskFactory;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import util.Lists;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import net.soltezo.Route;
import app.platform.LocalizationKey;
import searchtoolbar.SearchToolbarViewModel;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddProductPresenter extends BaseAddProductScreen implements ViewCallbacks, SearchHost, ArgumentsReceiver<Route> {
    /**
     * Created once in the constructor with the singular label. updateAddButton later changes its
     * label and enabled state, and tapping it starts loadProject.
     */
    private final ButtonControl addButton;
    /**
     * Used both to track one event per added product and to track the search screen view on back.
     */
    private final AnalyticsTracker navigator;
    private final Localizer localizer;
    private final FaqRepository productService;
    private final TaskFactory projectRepository;
    /**
     * Read from the route in setArguments; while it is null, tapping the add button does nothing.
     */
    private String projectId;
    /**
     * Holds the current view. Every method that shows a message reads it again, because it may be
     * empty.
     */
    final SearchPresenter<AddProductView> viewHolder;

    public AddProductPresenter(Localizer localizer, final ViewModelFactory viewModelFactory, FaqRepository productService, AnalyticsTracker navigator, TaskFactory projectRepository) {
        this.localizer = localizer;
        this.productService = productService;
        this.navigator = navigator;
        this.projectRepository = projectRepository;
        this.viewHolder = new SearchPresenter<>(this, getScheduler(), localizer, viewModelFactory, productService, navigator);
        this.addButton = ComponentFactory.createLabelButton(localizer.translate(LocalizationKey.ADD_TO_PROJECT_ADD_PRODUCT_BUTTON), createReloadCommand());
    }

    /**
     * Hides the loading indicator before checking the view, so the indicator is reset even when no
     * view is attached. One analytics event is sent per added entry, so two variants of one
     * product send two events with the same product id.
     */
    private void onProductsAdded(List<AbstractAddedProduct> addedProducts) {
        AddProductView addProductView = this.viewHolder.getView().get();
        setLoadingState(LoadState.NORMAL);
        if (addProductView == null) {
            return;
        }
        Consumer<AbstractAddedProduct> addProductTracker = new Consumer<AbstractAddedProduct>() {
            @Override
            public void accept(AbstractAddedProduct p) {
                AddProductPresenter.getNavigator(AddProductPresenter.this).trackEvent(AnalyticsEvents.addProductToProject(p.getProductId()));
            }
        };
        Stream.of(addedProducts).forEach(addProductTracker);
        showSuccessMessage(addedProducts);
    }

    /**
     * Selection is stored on the item itself, and the button state is derived again from all items
     * on each toggle.
     */
    private void toggleItemSelection(ProductItem item) {
        item.setIsSelected(!item.isSelected());
        updateAddButton();
    }

    /**
     * Lets the variant callback reach prepareProducts; the raw Map and List arguments are passed
     * through unchecked.
     */
    static void continueAddingProducts(AddProductPresenter addProductPresenter, Estimate project, Map map, List products) {
        addProductPresenter.prepareProducts(project, map, products);
    }

    /**
     * Keeps the variants whose code is a key of productMap, each at quantity 1. If none match, the
     * failure message uses the number of selected products.
     */
    private void prepareProducts(final Estimate existingProject, final Map<String, ProductSummary> productMap, List<ProductVariant> productVariants) {
        final Set<String> skuSet = productMap.keySet();
        // Example: with selected codes A1 and B2 and returned variants A1, A1X and B2, the entries
        // A1 and B2 are kept and A1X is dropped.
        List<AbstractAddedProduct> addedProducts = Stream.of(productVariants).filter(new Predicate<ProductVariant>() {
            @Override
            public boolean test(ProductVariant productVariant) {
                return skuSet.contains(productVariant.getVariantCode());
            }
        }).map(new Function<ProductVariant, AbstractAddedProduct>() {
            @Override
            public AbstractAddedProduct apply(ProductVariant productVariant) {
                String variantId = productVariant.getVariantCode();
                ProductSummary originalProduct = productMap.get(variantId);
                // The product id comes from the matched summary's base product, while the name,
                // image and price come from the variant.
                return AddedProduct.builder().withVariantId(variantId).withProductId(originalProduct.getBaseProduct()).withName(productVariant.getName()).withImageUrl(productVariant.getImage()).withUnitPrice(productVariant.getPrice()).withCount(1).build();
            }
        }).toList();
        if (Lists.isEmpty(addedProducts)) {
            showAddFailure(Lists.entryCount(productMap));
        } else {
            saveProjectWithProducts(existingProject, addedProducts);
        }
    }

    /**
     * Shows the loading indicator, then takes only the first project value that passes
     * ActivePredicate, so later updates are ignored. Success with a non-null project goes on to
     * addSelectedProducts; anything else shows the generic error.
     */
    private void loadProject() {
        if (this.projectId == null) {
            return;
        }
        setLoadingState(LoadState.LOADING_WITH_DATA);
        this.productService.getProject(this.projectId).observe().filter(new ActivePredicate()).first().subscribe(new ParentedResultObservable<Estimate, AddProductPresenter>(getScheduler(), this) {
            @Override
            protected void handleValidWithParent(StateData<Estimate> result, AddProductPresenter presenter) {
                Estimate project = result.getData();
                if (result.isSuccess() && project != null) {
                    AddProductPresenter.showProject(presenter, project);
                } else {
                    AddProductPresenter.showLoadError(presenter);
                }
            }
        });
    }

    /**
     * Example: 0 selected gives a disabled button with the singular label, 1 gives an enabled
     * button with the singular label, and 3 gives an enabled button with the plural label.
     */
    private void updateAddButton() {
        long selectedItemCount = Stream.of(getSearchResults().getItemList()).filter(new Predicate<ProductItemModel>() {
            @Override
            public boolean test(ProductItemModel productItemModel) {
                return productItemModel.isSelected();
            }
        }).count();
        boolean enableButton = selectedItemCount > 0;
        LocalizationKey buttonTextKey = LocalizationKey.ADD_TO_PROJECT_ADD_PRODUCT_BUTTON;
        if (selectedItemCount > 1) {
            buttonTextKey = LocalizationKey.ADD_TO_PROJECT_ADD_PRODUCTS_BUTTON;
        }
        this.addButton.setEnabled(enableButton);
        this.addButton.setLabel(this.localizer.translate(buttonTextKey));
    }

    /**
     * Publishes the button through the property store so bindings can see it, then syncs its
     * state. Search results must already be attached, because updateAddButton reads their item
     * list.
     */
    private void initButton() {
        setAddProductToProjectButton(this.addButton);
        updateAddButton();
    }

    /**
     * One entry picks the single message and more than one picks the plural message; the count is
     * of saved entries, not of selected items.
     */
    private void showSuccessMessage(List<AbstractAddedProduct> products) {
        AddProductView addProductView = this.viewHolder.getView().get();
        if (addProductView == null) {
            return;
        }
        LocalizationKey alertDescriptionKey = LocalizationKey.PROJECT_ADD_PRODUCT_SUCCESS_MESSAGE_SINGLE;
        if (Lists.size(products) > 1) {
            alertDescriptionKey = LocalizationKey.PROJECT_ADD_PRODUCT_SUCCESS_MESSAGE_MANY;
        }
        String alertTitle = this.localizer.translate(LocalizationKey.PROJECT_ADD_PRODUCT_SUCCESS_TITLE);
        String alertDescription = this.localizer.translate(alertDescriptionKey);
        addProductView.onCommand(ResultStatus.SUCCESS, alertTitle, alertDescription);
    }

    private void saveProjectWithProducts(Estimate existingProject, final List<AbstractAddedProduct> productsToAdd) {
        // The double cast only changes the list's static type and converts no elements, so each
        // element must already be an AddedProduct when withAdditions reads it.
        Estimate modifiedProject = existingProject.withAdditions((List<AddedProduct>) (List<?>) productsToAdd);
        // On save success, the added list is reported, not the returned project. On error, the
        // failure message is sized by how many entries were being added.
        this.projectRepository.markCompleted(modifiedProject, getScheduler()).onSuccess(new ValueConsumer<Estimate>() {
            @Override
            public void accept(Estimate updatedProject) {
                AddProductPresenter.onProductsSaved(AddProductPresenter.this, productsToAdd);
            }
        }).onError(new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError error) {
                AddProductPresenter.onAddFailed(AddProductPresenter.this, Lists.size(productsToAdd));
            }
        });
    }

    /**
     * Static accessors like this one let the anonymous callbacks reach private members through an
     * explicit presenter argument.
     */
    static AnalyticsTracker getNavigator(AddProductPresenter addProductPresenter) {
        return addProductPresenter.navigator;
    }

    static void reloadProject(AddProductPresenter addProductPresenter) {
        addProductPresenter.loadProject();
    }

    /**
     * Each tap calls loadProject, which restarts the whole add flow from loading the project.
     */
    private TapAction createReloadCommand() {
        return new ButtonCallback<AddProductPresenter>(this) {
            @Override
            protected void onTap(AddProductPresenter screen) {
                AddProductPresenter.reloadProject(screen);
            }
        };
    }

    static void showProject(AddProductPresenter addProductPresenter, Estimate project) {
        addProductPresenter.addSelectedProducts(project);
    }

    /**
     * values holds one entry per variant request. A single failed request aborts the whole add,
     * with a failure message sized by the number of selected products. A successful result with no
     * data or no variant list adds nothing; if nothing matches in the end, prepareProducts reports
     * the failure.
     */
    private ValueConsumer<Object[]> createAddCallback(final Estimate existingProject, final List<ProductSummary> products) {
        return new ValueConsumer<Object[]>() {
            @Override
            public void accept(Object[] values) {
                List<ProductVariant> productVariants = new ArrayList<>();
                for (Object value : values) {
                    StateData<ProductVariantsWithType> result = (StateData) value;
                    if (!result.isSuccess()) {
                        AddProductPresenter.onAddFailed(AddProductPresenter.this, Lists.size(products));
                        return;
                    }
                    ProductVariantsWithType variantsWithType = result.getData();
                    if (variantsWithType != null && variantsWithType.getProductVariants() != null) {
                        Lists.addAll(productVariants, ProductConverter.toProducts(variantsWithType.getProductVariants()));
                    }
                }
                // Built from all selected summaries, including ones that share a base product, so
                // each selected code can match its own variant.
                Map<String, ProductSummary> productMap = AddProductPresenter.buildProductMap(AddProductPresenter.this, products);
                AddProductPresenter.continueAddingProducts(AddProductPresenter.this, existingProject, productMap, productVariants);
            }
        };
    }

    static Map buildProductMap(AddProductPresenter addProductPresenter, List list) {
        return addProductPresenter.mapProductsBySku(list);
    }

    /**
     * Every selected item must be a ProductHolder, or the cast throws. One variant request is made
     * per product, however many of its variants are selected, so each comes back once; the
     * callback runs once all of them are ready.
     */
    private void addSelectedProducts(final Estimate project) {
        final List<ProductSummary> selectedProducts = Stream.of(getSearchResults().getItemList()).filter(new Predicate<ProductItemModel>() {
            @Override
            public boolean test(ProductItemModel productItemModel) {
                return productItemModel.isSelected();
            }
        }).map(new Function<ProductItemModel, ProductSummary>() {
            @Override
            public ProductSummary apply(ProductItemModel productItemModel) {
                ProductEntryItem item = (ProductEntryItem) productItemModel;
                return item.getProduct();
            }
        }).toList();
        CombinedObservable.CombinedBuilder builder = new CombinedObservable.CombinedBuilder();
        Set<String> requested = new HashSet<>();
        for (ProductSummary productSummary : selectedProducts) {
            if (requested.add(productSummary.getBaseProduct())) builder.add(this.productService.getVariants(productSummary.getBaseProduct(), productSummary.getProductType()).observe());
        }
        // allReady holds back the combined values until every request has a result, and the
        // subscription is tied to the screen's subscription group.
        builder.build().filter(ReadyChecks.allReady()).subscribeNext(getScheduler(), createAddCallback(project, selectedProducts));
    }

    static void onAddFailed(AddProductPresenter addProductPresenter, int i) {
        addProductPresenter.showAddFailure(i);
    }

    static void showLoadError(AddProductPresenter addProductPresenter) {
        addProductPresenter.showGenericError();
    }

    /**
     * Keys each summary by its code, which prepareProducts compares with variant codes.
     */
    private Map<String, ProductSummary> mapProductsBySku(List<ProductSummary> products) {
        return Stream.of(products).collect(Collectors.toMap(new Function<ProductSummary, String>() {
            @Override
            public String apply(ProductSummary productSummary) {
                return productSummary.getCode();
            }
        }, new Function<ProductSummary, ProductSummary>() {
            @Override
            public ProductSummary apply(ProductSummary productSummary) {
                return productSummary;
            }
        }));
    }

    static void onProductsSaved(AddProductPresenter addProductPresenter, List list) {
        addProductPresenter.onProductsAdded(list);
    }

    /**
     * Sets the error state, which hides the loading indicator, even when no view is attached.
     * Example: a count of 2 or more picks the plural message, while 1 or 0 picks the single one.
     */
    private void showAddFailure(int productCount) {
        AddProductView addProductView = this.viewHolder.getView().get();
        setLoadingState(LoadState.ERROR);
        if (addProductView == null) {
            return;
        }
        LocalizationKey alertDescriptionKey = LocalizationKey.PROJECT_ADD_PRODUCT_FAILURE_MESSAGE_SINGLE;
        if (productCount > 1) {
            alertDescriptionKey = LocalizationKey.PROJECT_ADD_PRODUCT_FAILURE_MESSAGE_MANY;
        }
        String alertTitle = this.localizer.translate(LocalizationKey.PROJECT_ADD_PRODUCT_FAILURE_TITLE);
        String alertDescription = this.localizer.translate(alertDescriptionKey);
        addProductView.onCommand(ResultStatus.ERROR, alertTitle, alertDescription);
    }

    static void onItemToggled(AddProductPresenter addProductPresenter, ProductItem productItem) {
        addProductPresenter.toggleItemSelection(productItem);
    }

    /**
     * Used when the project cannot be loaded; it shows fixed generic texts with no product count.
     */
    private void showGenericError() {
        AddProductView addProductView = this.viewHolder.getView().get();
        setLoadingState(LoadState.ERROR);
        if (addProductView == null) {
            return;
        }
        String errorTitle = this.localizer.translate(LocalizationKey.ERROR_GENERIC_TITLE);
        String errorMessage = this.localizer.translate(LocalizationKey.GENERIC_ERROR_MESSAGE);
        addProductView.onCommand(ResultStatus.ERROR, errorTitle, errorMessage);
    }

    /**
     * Each item's tap goes through onItemToggled, which flips that item's selection and refreshes
     * the add button.
     */
    @Override
    public ProductItemModel createItemModel(final ProductSummary product, ProductSearchResult searchResult) {
        boolean selected = searchResult.matchesCode(product);
        final ProductItem item = new ProductItem(product, selected);
        item.setTapAction(new ButtonCallback<AddProductPresenter>(this) {
            @Override
            protected void onTap(AddProductPresenter screen) {
                AddProductPresenter.onItemToggled(screen, item);
            }
        });
        item.setIsSelected(false);
        return item;
    }

    @Override
    public LocalizationKey getPlaceholderKey() {
        return LocalizationKey.PRODUCT_SKU_SEARCH_PLACEHOLDER;
    }

    /**
     * A null item list gives an empty stream instead of failing.
     */
    @Override
    public Stream<ProductSummary> getItemsInfo(ProductSearchResult searchResult) {
        return Stream.ofNullable(searchResult.getPrimaryResults().getItems());
    }

    public void attachSearchToolbar(SearchToolbarViewModel searchToolbarViewModel) {
        setSearchToolbar(searchToolbarViewModel);
    }

    @Override
    public boolean hasResults(ProductSearchResult searchResult) {
        return searchResult.hasResults();
    }

    @Override
    public void onBack() {
        this.navigator.trackView(ScreenName.PRODUCT_SEARCH);
    }

    /**
     * Stores the view so that later messages and loading results can reach it.
     */
    @Override
    public void validate(AddProductView view) {
        this.viewHolder.setView(view);
    }

    /**
     * Error and normal both hide the indicator, and both loading states show it. The indicator
     * must be attached and be a HiddenToggleItemImpl, or the cast fails.
     */
    protected void setLoadingState(LoadState state) {
        switch (state) {
            case ERROR:
            case NORMAL:
                ((HiddenToggleItemImpl) getLoadingIndicator()).setIsHidden(Boolean.TRUE);
                break;
            case LOADING_NO_DATA:
            case LOADING_WITH_DATA:
                ((HiddenToggleItemImpl) getLoadingIndicator()).setIsHidden(Boolean.FALSE);
                break;
            default:
                break;
        }
    }

    /**
     * Disables the button without changing its label or any item's selection.
     */
    @Override
    public void onResultsCleared() {
        this.addButton.setEnabled(Boolean.FALSE);
    }

    @Override
    public void onDismiss() {
    }

    public void attachEmptyView(ImageLabelActionItem imageLabelActionItem) {
        setEmptyViewModel(imageLabelActionItem);
    }

    @Override
    public void setNavigator(Route arguments) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The order matters: the route is read before the search starts, and initButton needs the
     * search results to be attached already. If getParam returns null, every tap of the button
     * returns early in loadProject.
     */
    @Override
    public void setArguments(Route args) {
        ViewBinder.bind(this);
        this.projectId = args.getParam("projectId");
        this.viewHolder.initialize();
        initButton();
    }

    public void attachSearchResults(SearchResultsState searchResultsState) {
        setSearchResults(searchResultsState);
    }

    public void attachLoadingIndicator(HiddenToggleItem hiddenToggleItem) {
        setLoadingIndicator(hiddenToggleItem);
    }

    @Override
    public LocalizationKey getEmptyMessageKey() {
        return LocalizationKey.PRODUCT_SKU_SEARCH_NO_RESULTS;
    }
}
