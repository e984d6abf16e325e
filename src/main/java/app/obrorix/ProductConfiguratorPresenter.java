/*
 * Drives a product configuration screen by loading a product by id, fetching the variant list of
 * every product type in parallel, and turning the results into selectable facet sections plus a
 * summary bar. Route arguments choose the first variant shown: an exact variant id wins, then a
 * case-insensitive keyword match, then the first variant of the resolved type. They also choose
 * which project action the summary offers. All selection data lives in a mutable ConfiguratorState
 * that tap callbacks change before every section is rebuilt by displayVariant. setArguments must
 * run before validate for the project action to be bound to the view, and before any section can
 * be drawn.
 */
package app.obrorix;

import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.button.ButtonControl;
import app.content.LoadState;
import app.content.ResultCombiner;
import app.content.UrlBuilder;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.product.action.ProductAction;
import app.product.action.ProductAddToProjectAction;
import app.product.action.ProductEditProjectAction;
import app.product.configurator.Entry;
import app.product.configurator.Facets;
import app.product.configurator.FacetOption;
import app.product.configurator.MutableEntry;
import app.product.configurator.MutableFacetOption;
import app.product.configurator.ProductVariant;
import app.product.configurator.ProductVariants;
import app.product.configurator.ProductVariantsWithType;
import app.product.configurator.TooltipText;
import app.product2.ProductConverter;
import app.product3.ProductData;
import app.product3.ProductTypeInfo;
import app.format.PriceFormatter;
import app.settings.SettingsService;
import app.task.TaskFactory;
import app.text2.TextItemImpl;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.Lists;
import util.UrlUtils;
import com.annimon.stream.function.Predicate;
import app.util.lazy.LazyValue;
import com.annimon.stream.Collector;
import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import filter.ActivePredicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import net.soltezo.Route;

import platform.LoadingListener;

import viewmodel2.ArgumentsReceiver;

/**
 * Holds view-model state for the screen across route changes; the listener may be absent, so each
 * listener call below first checks it for null.
 */
public class ProductConfiguratorPresenter extends ProductScreenModel implements ArgumentsReceiver<Route>, ViewCallbacks {

    private static final String LOG_TAG = "z";

    /**
     * Empty until validate supplies a listener; get() then returns null, which every caller treats
     * as no view attached.
     */
    private LazyValue<ConfiguratorListener> view = new LazyValue<>();

    private final FaqRepository productRepository;
    private final Localizer localizer;
    private final SettingsService formatter;
    private final AnalyticsTracker analytics;
    private final LoadingListener cartManager;
    private final PriceFormatter priceFormatter;
    private final TaskFactory navigator;

    /**
     * Variant id from the route; when set, restoreSelection preselects the variant whose code
     * equals it exactly.
     */
    private String productCode;
    /**
     * Product id used for every repository request; when it is null the screen goes straight to
     * the error state.
     */
    private String configurationId;
    /**
     * Route keyword, matched against variant codes after trimming and lower-casing; only consulted
     * when productCode is null.
     */
    private String variantCode;
    /**
     * Product type code from the route; when present it overrides the first downloaded type in
     * resolveProductCode.
     */
    private String selectedProductType;
    /**
     * Project action chosen in setArguments; it stays null until then, and displayVariant draws
     * nothing while it is null.
     */
    private ProductAction configurator;

    /**
     * Last product loaded; setNavigator needs its product type list to map a route's productType
     * parameter to a section item.
     */
    private ProductData searchResult;

    public ProductConfiguratorPresenter(FaqRepository productRepository, Localizer localizer, SettingsService formatter, AnalyticsTracker analytics, LoadingListener cartManager, PriceFormatter priceFormatter, TaskFactory navigator) {
        this.productRepository = productRepository;
        this.localizer = localizer;
        this.formatter = formatter;
        this.analytics = analytics;
        this.cartManager = cartManager;
        this.priceFormatter = priceFormatter;
        this.navigator = navigator;

        // Loading and error models are set before binding, so setViewState can cast and toggle
        // them as soon as loading starts.
        setLoadingViewModel(HiddenToggleItemImpl.builder().build());
        setErrorViewModel(createErrorState());

        ViewBinder.bind(this);
    }

    /**
     * Retry button action: reruns the whole load chain, starting from the product request.
     */
    private TapAction createRetryAction() {
        return new ButtonCallback<ProductConfiguratorPresenter>(this) {
            @Override
            protected void onTap(ProductConfiguratorPresenter viewModel) {
                viewModel.loadConfiguration();
            }
        };
    }

    /**
     * Error view offers a retry button wired to createRetryAction, so a failed load can be
     * restarted from the screen.
     */
    private ImageLabelActionView createErrorState() {
        return ImageLabelActionViewImpl.builder()
                .setLabel(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ERROR_NO_PRODUCT_VARIANTS)))
                .setImageView(ComponentFactory.createHiddenIcon(Icon.SEARCH_ERROR))
                .setActionButton(ComponentFactory.createLabelButton(localizer.translate(LocalizationKey.GENERIC_BUTTON_RETRY), createRetryAction()))
                .build();
    }

    /**
     * Returns the first variant of the current section that keeps every facet choice ordered
     * before the tapped one and takes the tapped value, while later facets may differ. Example:
     * with [color:red, size:10, finish:matte] selected, tapping size:12 requires only color:red
     * and size:12.
     */
    private Optional<ProductVariant> findVariantForAttribute(ConfiguratorState state, FacetOption selectedAttribute) {
        List<FacetOption> attributes = variantsBefore(state, selectedAttribute);
        return Stream.of(Lists.orEmpty(state.findItems()))
                .filter(variant -> variantMatchesAll(attributes, variant))
                .findFirst();
    }

    /**
     * Compares trimmed, lower-cased codes, so the keyword " AB12 " matches variant code "ab12";
     * returns false whenever no keyword was given.
     */
    private boolean matchesProductCode(ProductVariant variant) {
        return variantCode != null &&
                variant.getVariantCode().trim().toLowerCase().equals(variantCode.trim().toLowerCase());
    }

    /**
     * Starts the load chain: product, then every type's variant list, then handleProductSets.
     * ActivePredicate filters emissions before the callback runs.
     */
    private void loadConfiguration() {
        setViewState(LoadState.LOADING_NO_DATA);
        if (configurationId != null) {
            // subscribeWithParent passes this as self, so the callback reaches the presenter
            // through its parameter.
            productRepository.getProduct(configurationId)
            .observe()
            .filter(new ActivePredicate())
            .subscribeWithParent(getEvents(), this, (output, self) -> self.onSearchResult(output.getData()));
        } else {
            setViewState(LoadState.ERROR);
        }
    }

    /**
     * A null product shows the error state; otherwise the product is kept for setNavigator and
     * each of its product types gets its own variant request.
     */
    private void onSearchResult(ProductData data) {
        if (data != null) {
            this.searchResult = data;
            loadProductTypes(Lists.orEmpty(data.getProductTypes()));
            return;
        }
        setViewState(LoadState.ERROR);
    }

    /**
     * ResultCombiner merges one observable per product type into a single list, so
     * onProductsLoaded runs once with all types instead of once per type.
     */
    private void loadProductTypes(Iterable<ProductTypeInfo> productTypes) {
        List<SCRATCHObservable<StateData<ProductVariantsWithType>>> requests = loadAllVariants(productTypes);
        new ResultCombiner<ProductVariantsWithType>().combineAll(requests).subscribeWithParent(getEvents(), this, (results, self) -> self.onProductsLoaded(results));
    }

    private List<SCRATCHObservable<StateData<ProductVariantsWithType>>> loadAllVariants(Iterable<ProductTypeInfo> productTypes) {
        // With no product id there are no requests, and the combiner receives an empty list.
        if (configurationId == null) {
            return Collections.emptyList();
        }
        return Stream.of(productTypes).map(productType -> loadVariants(productType)).toList();
    }

    private SCRATCHObservable<StateData<ProductVariantsWithType>> loadVariants(ProductTypeInfo productType) {
        // One request per product type, filtered by ActivePredicate like the product request.
        return productRepository.getVariants(configurationId, productType).observe().filter(new ActivePredicate());
    }

    /**
     * Each handled state shows exactly one of content, loading and error. LOADING_WITH_DATA is
     * treated like NORMAL, so data stays visible during a refresh. Any other state changes
     * nothing.
     */
    private void setViewState(LoadState state) {
        ProductConfiguratorModel content = (ProductConfiguratorModel) getObroRix();
        ImageLabelActionViewImpl error = (ImageLabelActionViewImpl) getErrorViewModel();
        HiddenToggleItemImpl loading = (HiddenToggleItemImpl) getLoadingViewModel();
        switch (state) {
            case NORMAL:
            case LOADING_WITH_DATA: {
                content.setIsHidden(Boolean.FALSE);
                Boolean hidden = Boolean.TRUE;
                loading.setIsHidden(hidden);
                error.setIsHidden(hidden);
                break;
            }
            case LOADING_NO_DATA: {
                Boolean hidden = Boolean.TRUE;
                content.setIsHidden(hidden);
                loading.setIsHidden(Boolean.FALSE);
                error.setIsHidden(hidden);
                break;
            }
            case ERROR: {
                Boolean hidden = Boolean.TRUE;
                content.setIsHidden(hidden);
                loading.setIsHidden(hidden);
                error.setIsHidden(Boolean.FALSE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Options missing a facet key, display name or value are dropped from grouping, and a variant
     * holding any such option never passes variantMatchesAll.
     */
    private boolean isValidAttribute(FacetOption attribute) {
        return attribute.getFacetKey() != null && attribute.getDisplayName() != null && attribute.value() != null;
    }

    private void onProductsLoaded(List<ProductVariantsWithType> result) {
        // An empty or null combined result means no type returned variants.
        if (Lists.isNotEmpty(result)) {
            handleProductSets(result);
        } else {
            setViewState(LoadState.ERROR);
        }
    }

    /**
     * Builds a type-to-variants map in download order, picks the type to show, and hands it to
     * restoreSelection with that type's first variant as the default.
     */
    private void handleProductSets(List<ProductVariantsWithType> downloadedSets) {
        // LinkedHashMap keeps download order, which resolveProductCode depends on when it picks
        // the first type.
        Map<ProductTypeInfo, List<ProductVariant>> productAttributesMap = new LinkedHashMap<>();

        for (ProductVariantsWithType typeInfo : downloadedSets) {
            ProductVariants sections = typeInfo.getProductVariants();
            // Types whose variant payload is null are left out; if every type is left out, the map
            // is empty and the error state is shown.
            if (sections != null) {
                productAttributesMap.put(typeInfo.getProductType(), ProductConverter.toProducts(sections));
            }
        }

        if (Lists.isEmptyMap(productAttributesMap)) {
            setViewState(LoadState.ERROR);
            return;
        }

        // Content is made visible before selection starts; the early returns below leave it
        // visible with only the empty sections from createState.
        setViewState(LoadState.NORMAL);

        // Product type codes are held in the type's getUrl() value, and every type match in this
        // class compares against it.
        String productCode = resolveProductCode(productAttributesMap);
        if (UrlUtils.isEmpty(productCode)) {
            return;
        }

        List<ProductVariant> productVariantList = findVariantsForCode(productCode, productAttributesMap);

        Map<String, List<FacetOption>> valuesByTypeStringMap = groupAttributesByName(productVariantList);

        if (Lists.isEmpty(productVariantList)) {
            return;
        }

        // The new HashMap becomes the state's item cache, which createAttributeItemAndCache fills
        // as sections are built.
        restoreSelection(downloadedSets, productAttributesMap, productCode, productVariantList.get(0), valuesByTypeStringMap, new HashMap<>());
    }

    /**
     * Stops at the first type whose URL equals the code, so variants of only one type are
     * returned; an unknown code yields an empty list.
     */
    private List<ProductVariant> findVariantsForCode(String selectedCode, Map<ProductTypeInfo, List<ProductVariant>> productAttributesMap) {
        List<ProductVariant> productVariantList = new ArrayList<>();
        for (Map.Entry<ProductTypeInfo, List<ProductVariant>> iterator : productAttributesMap.entrySet()) {
            if (UrlUtils.isNotEmpty(iterator.getKey().getUrl()) && iterator.getKey().getUrl().equals(selectedCode)) {
                productVariantList.addAll(iterator.getValue());
                break;
            }
        }
        return productVariantList;
    }

    /**
     * The route's type wins even if no downloaded type has it; findVariantsForCode then returns
     * nothing and handleProductSets stops.
     */
    private String resolveProductCode(Map<ProductTypeInfo, List<ProductVariant>> productAttributesMap) {
        if (selectedProductType != null) {
            return selectedProductType;
        }
        Iterator<Map.Entry<ProductTypeInfo, List<ProductVariant>>> iterator = productAttributesMap.entrySet().iterator();
        if (iterator.hasNext()) {
            return iterator.next().getKey().getUrl();
        }
        return null;
    }

    private void restoreSelection(List<ProductVariantsWithType> downloadedSets,
                                  Map<ProductTypeInfo, List<ProductVariant>> productsBySection,
                                  String productCode,
                                  ProductVariant selectedVariant,
                                  Map<String, List<FacetOption>> attributesByType,
                                  Map<String, ProductItem> attributeItems) {

        // The exact variant id takes priority. Because the keyword branch is an else-if, an id
        // that matches nothing skips the keyword and falls through to the default state.
        if (this.productCode != null) {
            ConfiguratorState state = findFallbackVariant(downloadedSets, productsBySection, attributeItems);
            if (state != null) {
                displayVariant(state);
                return;
            }
        } else if (this.variantCode != null) {
            ConfiguratorState state = findSelectedVariant(downloadedSets, productsBySection, attributesByType, attributeItems);
            if (state != null) {
                // The preselect event is tracked only when the keyword actually found a variant.
                analytics.trackEvent(AnalyticsEvents.productFacetPreselect(this.variantCode));
                displayVariant(state);
                return;
            }
        }
        // Fallback: the resolved type, with its first variant selected.
        ConfiguratorState state = new ConfiguratorState(
                productCode, downloadedSets, productsBySection, selectedVariant, attributesByType, attributeItems);
        displayVariant(state);
    }

    /**
     * Searches every type, not just the resolved one, so a variant id from another type switches
     * the shown type to it. Returns null when no variant has that exact code or the matching
     * type's URL is null.
     */
    private ConfiguratorState findFallbackVariant(List<ProductVariantsWithType> downloadedSets,
                                                  Map<ProductTypeInfo, List<ProductVariant>> productsBySection,
                                                  Map<String, ProductItem> attributeItems) {
        Optional<Map.Entry<ProductTypeInfo, List<ProductVariant>>> sectionOptional = Stream.of(productsBySection).filter(entry -> {
            return matchesEntry(entry);
        }).findFirst();

        if (sectionOptional.isPresent()) {
            List<ProductVariant> productVariantList = sectionOptional.get().getValue();
            String productCode = sectionOptional.get().getKey().getUrl();
            Optional<ProductVariant> selectedVariant = Stream.of(productVariantList).filter(variantMatchPredicate()).findFirst();
            if (selectedVariant.isPresent() && productCode != null) {
                // Facets are regrouped from the matched type's variants rather than taken from the
                // default type passed in.
                List<ProductVariant> productVariantList1 = findVariantsForCode(productCode, productsBySection);
                Map<String, List<FacetOption>> attributesByType = groupAttributesByName(productVariantList1);
                return new ConfiguratorState(productCode, downloadedSets, productsBySection, selectedVariant.get(), attributesByType, attributeItems);
            }
        }
        return null;
    }

    private boolean matchesEntry(Map.Entry<ProductTypeInfo, List<ProductVariant>> entry) {
        return Stream.of(entry.getValue()).anyMatch(variantMatchPredicate());
    }

    /**
     * Returns null when no type holds a keyword match or that type's URL is null; facets are
     * grouped from the matching type's own variants.
     */
    private ConfiguratorState findSelectedVariant(List<ProductVariantsWithType> downloadedSets,
                                                  Map<ProductTypeInfo, List<ProductVariant>> productsBySection,
                                                  Map<String, List<FacetOption>> attributesByType,
                                                  Map<String, ProductItem> attributeItems) {
        // Find preselected variant using attribute keyword
        Optional<Map.Entry<ProductTypeInfo, List<ProductVariant>>> sectionOptional = Stream.of(productsBySection).filter(entry -> {
            return hasMatchingVariant(entry);
        }).findFirst();
        if (sectionOptional.isPresent()) {
            Optional<ProductVariant> variantOptional = Stream.of(sectionOptional.get().getValue()).filter(codeMatchPredicate()).findFirst();
            if (variantOptional.isPresent()) {
                String code = sectionOptional.get().getKey().getUrl();
                if (code != null) {
                    return new ConfiguratorState(code, downloadedSets, productsBySection, variantOptional.get(), groupAttributesByName(sectionOptional.get().getValue()), attributeItems);
                }
            }
        }
        return null;
    }

    private boolean hasMatchingVariant(Map.Entry<ProductTypeInfo, List<ProductVariant>> entry) {
        return Stream.of(entry.getValue()).anyMatch(codeMatchPredicate());
    }

    /**
     * Flattens every variant's facet options, keeps the first option per option key, and groups
     * them by facet key. Example: A{color:red, size:10} and B{color:red, size:12} give
     * {color:[red], size:[10,12]}.
     */
    private Map<String, List<FacetOption>> groupAttributesByName(List<ProductVariant> variantList) {
        return Stream.of(variantList)
                .flatMap(variant -> toVariantStream(variant))
                .filter(attribute -> isValidAttribute(attribute))
                .distinctBy(attribute -> attribute.getOptionKey())
                .groupBy(attribute -> attribute.getFacetKey())
                .collect(entryKeyValueCollector());
    }

    private static Stream<FacetOption> toVariantStream(ProductVariant variant) {
        return Stream.of(variant.getFacetOptions());
    }

    /**
     * Turns the grouped entries into a plain map from facet key to its options.
     */
    private Collector<Map.Entry<String, List<FacetOption>>, ?, Map<String, List<FacetOption>>> entryKeyValueCollector() {
        return Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue);
    }

    /**
     * Rebuilds every section from scratch on each call, with the product type section first;
     * applyProductTypeSelection relies on that position.
     */
    private void displayVariant(ConfiguratorState state) {
        if (configurator == null) {
            return;
        }

        List<Section> sectionList = new ArrayList<>();
        Section productTypeSection = buildProductTypeSection(state);
        sectionList.add(productTypeSection);

        // When the selected type's variant payload is null, no facet sections can be built, so
        // only the product type section remains.
        ProductVariants selectedSection = state.findSection();
        if (selectedSection != null) {
            configurator.setProductInfo(state.getSelectedItem());
            Facets facets = selectedSection.getFacets();
            List<Entry> entries = facets != null ? facets.entries() : Collections.emptyList();

            // Tooltips pair with facet entries by position: the i-th tooltip belongs to the i-th
            // entry, and an entry without one gets the default button.
            for (int i = 0; i < (entries != null ? entries.size() : 0); i++) {
                Entry entry = entries.get(i);
                List<FacetOption> attributes = state.getItemsByKey().get(entry.key());
                List<TooltipText> tooltips = state.findSection().getTooltipTexts();
                TooltipText tooltip = tooltips != null && tooltips.size() > i ? tooltips.get(i) : null;
                // A facet entry with no grouped options, for example because all of its options
                // were invalid, gets no section.
                if (attributes != null) {
                    Section section = buildSection(entry, tooltip, state, attributes);
                    sectionList.add(section);
                }
            }
        } else {
            configurator.setProductInfo(null);
            Logger.error(LOG_TAG, "Cannot get product variants");
        }

        ((ProductConfiguratorModel) getObroRix()).setSections(sectionList);
        // The summary is refreshed even when no section was found, using the state's selected
        // item.
        updateTitleAndActions(state);
    }

    /**
     * The header is the entry's value in upper case; the same value, normalized, keys the tooltip
     * dialog.
     */
    private Section buildSection(Entry entry, TooltipText tooltipText, ConfiguratorState state, List<FacetOption> attributeList) {
        SectionModel section = new SectionViewModel();
        String tooltipTextKey = entry.value();
        section.setHeader(ComponentFactory.createHiddenText(tooltipTextKey != null ? tooltipTextKey.toUpperCase() : null));
        section.setItems(buildSections(state, attributeList));
        section.setTooltip(tooltipText != null && UrlUtils.isNotEmpty(tooltipText.getText())
                ? ComponentFactory.createButtonWithAction(Icon.ICN_QUESTION, createAttributeAction(UrlUtils.normalize(tooltipTextKey), tooltipText))
                : ComponentFactory.createDefaultButton());
        return section;
    }

    /**
     * Orders options by numeric value, with non-numeric values counting as 0. Example:
     * "12","XL","10" become "XL","10","12".
     */
    private List<ProductItem> buildSections(ConfiguratorState state, List<FacetOption> selectedAttributes) {
        return Stream.of(selectedAttributes)
                .sortBy(attribute -> parseNumberOrZero(attribute))
                .map(attribute -> createAttributeItemAndCache(state, selectedAttributes, attribute))
                .toList();
    }

    private static Double parseNumberOrZero(FacetOption attribute) {
        try {
            return Double.parseDouble(attribute.value());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Each built item is also cached in the state under the option's value, so equal values from
     * different facets share one key and the later item replaces the earlier one.
     */
    private ProductItem createAttributeItemAndCache(ConfiguratorState state, List tupleList, FacetOption ribute) {
        ProductItem productItem = createAttributeItem(state, tupleList, ribute);
        state.getItemsByName().put(ribute.value(), productItem);
        return productItem;
    }

    /**
     * Exact variant-id match, used when restoring a selection from the route's variant id.
     */
    private Predicate<ProductVariant> variantMatchPredicate() {
        return variant -> isSelectedVariant(variant);
    }

    /**
     * Keyword match, used when restoring a selection from the route's keyword.
     */
    private Predicate<ProductVariant> codeMatchPredicate() {
        return variant -> matchesProductCode(variant);
    }

    /**
     * Fills the summary bar from the selected variant; the casts expect the summary built by
     * buildNextBar.
     */
    private void updateTitleAndActions(ConfiguratorState state) {
        ((ButtonControl) getObroRix().getSummary().getTitle()).setLabel(state.getSelectedItem().getName());
        ((ButtonControl) getObroRix().getSummary().getTitle()).setAction(createVariantAction(state));
        ((TextItemImpl) getObroRix().getSummary().getProductCode()).setText(state.getSelectedItem().getVariantCode());
        ((TextItemImpl) getObroRix().getSummary().getPriceLine1()).setText(priceFormatter.format(state.getSelectedItem().getPrice()));

        // spinImages is a comma-separated list; when it is non-empty, its first entry replaces the
        // single image as the thumbnail. For example, "a,b,c" shows "a".
        String spinImagesCodes = state.getSelectedItem().getSpinImages();
        if (spinImagesCodes.isEmpty()) {
            ((ProductSummaryModel) getObroRix().getSummary()).setImage(ComponentFactory.createPlaceholderLabel(state.getSelectedItem().getImage()));
        } else {
            List<String> codesList = Arrays.asList(spinImagesCodes.split(","));
            ((ProductSummaryModel) getObroRix().getSummary()).setImage(ComponentFactory.createPlaceholderLabel(codesList.get(0)));
        }

        ((ProductSummaryModel) getObroRix().getSummary()).setImageTapAction(new ButtonCallback<ProductConfiguratorPresenter>(this) {
            @Override
            protected void onTap(ProductConfiguratorPresenter viewModel) {
                String spinImagesCodes = state.getSelectedItem().getSpinImages();
                if (spinImagesCodes.isEmpty()) {
                    viewModel.showProductCode(state.getSelectedItem().getImage());
                } else {
                    viewModel.sendSelectionEvent(state.getSelectedItem().getName(), spinImagesCodes);
                }
            }
        });
    }

    /**
     * Tooltip button action; when tapped it passes the key and tooltip text to notifyValueChanged.
     */
    private TapAction createAttributeAction(String tooltipKey, TooltipText tooltipText) {
        return new ButtonCallback<ProductConfiguratorPresenter>(this) {
            @Override
            protected void onTap(ProductConfiguratorPresenter viewModel) {
                viewModel.notifyValueChanged(tooltipKey, tooltipText);
            }
        };
    }

    /**
     * Opens a dialog link built from the tooltip key and its text; nothing happens without a view
     * or text.
     */
    private void notifyValueChanged(String tooltipKey, TooltipText tooltipText) {
        String dialogLink = tooltipText.getText();
        ConfiguratorListener listener = view.get();
        if (listener != null && dialogLink != null) {
            listener.onDestroy2(NavigationLinks.dialogTextLink(tooltipKey, dialogLink));
        }
    }

    /**
     * Title tap action. buildNextBar creates it with a null state, which showVariantPrice ignores.
     */
    private TapAction createVariantAction(ConfiguratorState state) {
        return new ButtonCallback<ProductConfiguratorPresenter>(this) {
            @Override
            protected void onTap(ProductConfiguratorPresenter viewModel) {
                viewModel.showVariantPrice(state);
            }
        };
    }

    /**
     * Sends the selected variant's site URL, built from its relative URL and the settings service,
     * to the listener.
     */
    private void showVariantPrice(ConfiguratorState state) {
        ConfiguratorListener listener = view.get();
        if (listener != null && state != null) {
            listener.onMessage(UrlBuilder.siteUrl(state.getSelectedItem().getRelativeUrl(), formatter));
        }
    }

    /**
     * Exact, case-sensitive comparison with the route's variant id.
     */
    private boolean isSelectedVariant(ProductVariant productVariant) {
        return this.productCode != null && this.productCode.equals(productVariant.getVariantCode());
    }

    /**
     * Only decides item style; catching RuntimeException makes any value that fails to parse count
     * as non-numeric.
     */
    private static boolean isNumeric(FacetOption attribute) {
        try {
            Double.parseDouble(attribute.value());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * An item is available when some variant keeps the earlier choices plus this option. It is
     * selected when the selected variant holds this option key or, for product type items, when
     * the state name equals the option key, which is the type code.
     */
    private ProductItem createAttributeItem(ConfiguratorState state, List<FacetOption> attributes, FacetOption selectedAttribute) {

        ProductItemModel item = new ProductItemViewModel();
        boolean available = findVariantForAttribute(state, selectedAttribute).isPresent();

        item.setTitle(ComponentFactory.createHiddenText(selectedAttribute.getDisplayName()));
        item.setIsSelected(containsAttribute(state.getSelectedItem().getFacetOptions(), selectedAttribute) ||
                (state.getName().equals(selectedAttribute.getOptionKey())));
        // Style is judged over the whole facet list, so all items in one section share one shape.
        item.setItemType(resolveAttributeStyle(attributes));
        item.setImage(ComponentFactory.createPlaceholderLabel(selectedAttribute.getImage()));

        item.setTap(createSelectionAction(state, selectedAttribute, available));
        item.setIsAvailable(available);
        return item;
    }

    /**
     * Product type items, tagged with facet key "productType" in toProductAttribute, switch the
     * type; all other items pick a facet value.
     */
    private TapAction createSelectionAction(ConfiguratorState state, FacetOption selectedAttribute, boolean available) {
        return new ButtonCallback<ProductConfiguratorPresenter>(this) {
            @Override
            protected void onTap(ProductConfiguratorPresenter viewModel) {
                if (selectedAttribute.getFacetKey().equals("productType")) {
                    viewModel.changeProductType(state, selectedAttribute);
                } else {
                    viewModel.selectAttributeValue(state, selectedAttribute, available);
                }
            }
        };
    }

    /**
     * Switching type ignores a tap on the current type, then regroups the facets from the new
     * type's variants and selects its first variant. The state name holds the current type code.
     */
    private void changeProductType(ConfiguratorState state, FacetOption selectedAttribute) {
        String productType = selectedAttribute.getOptionKey();
        if (state.getName().equals(productType)) {
            return;
        }
        analytics.trackEvent(AnalyticsEvents.productFacetChange(selectedAttribute));
        // The groups must be replaced before displayVariant rebuilds, because sections read
        // getItemsByKey.
        Map<String, List<FacetOption>> attributesByType = groupAttributesByName(findVariantsForCode(productType, state.getSectionsByKey()));
        state.setName(productType);
        state.setItemsByKey(attributesByType);
        ProductVariant variant = findVariantByCode(productType, state.getSectionsByKey());
        if (variant != null) {
            setVariantAndRefresh(state, variant);
        } else {
            Logger.error(LOG_TAG, "Cannot get variant for product code: " + productType);
        }
    }

    /**
     * Returns the first variant of the first type whose URL equals the code, or null if there is
     * no such type or it has no variants.
     */
    private ProductVariant findVariantByCode(String productCode, Map<ProductTypeInfo, List<ProductVariant>> variantMap) {
        Optional<Map.Entry<ProductTypeInfo, List<ProductVariant>>> variantOptional = Stream.of(variantMap).filter(entry -> {
            return codeEquals(productCode, entry);
        }).findFirst();
        if (variantOptional.isPresent()) {
            List<ProductVariant> productVariantList1 = variantOptional.get().getValue();
            if (Lists.isNotEmpty(productVariantList1)) {
                return productVariantList1.get(0);
            }
        }
        return null;
    }

    private static boolean codeEquals(String productCode, Map.Entry<ProductTypeInfo, List<ProductVariant>> entry) {
        return productCode.equals(entry.getKey().getUrl());
    }

    /**
     * Matches by option key only, ignoring facet key and value.
     */
    private boolean containsAttribute(List<FacetOption> list, FacetOption attript) {
        return Stream.of(list).anyMatch(tribute -> isSameCode(attript, tribute));
    }

    private static boolean isSameCode(FacetOption selected, FacetOption tribute) {
        return tribute.getOptionKey().equals(selected.getOptionKey());
    }

    /**
     * Any option with an image gives IMAGE. Otherwise all-numeric values give ROUND, and an empty
     * list also counts as all numeric. Anything else gives SQUARE.
     */
    private ImageShape resolveAttributeStyle(List<FacetOption> attributes) {
        if (Stream.of(attributes).anyMatch(attribute -> hasImageAttribute(attribute))) {
            return ImageShape.IMAGE;
        } else if (Stream.of(attributes).allMatch(attribute -> isNumeric(attribute))) {
            return ImageShape.ROUND;
        }
        return ImageShape.SQUARE;
    }

    private static boolean hasImageAttribute(FacetOption attribute) {
        return UrlUtils.isNotEmpty(attribute.getImage());
    }

    /**
     * Tapping an option the selected variant already holds does nothing. Otherwise it first tries
     * a variant that keeps the earlier choices, then any variant with this option, and leaves the
     * selection unchanged if neither exists.
     */
    private void selectAttributeValue(ConfiguratorState state, FacetOption selectedAttribute, boolean available) {
        if (containsAttribute(state.getSelectedItem().getFacetOptions(), selectedAttribute)) {
            return;
        }
        analytics.trackEvent(AnalyticsEvents.productFacetChange(selectedAttribute));
        Optional<ProductVariant> variantOptional = findVariantForAttribute(state, selectedAttribute);
        if (variantOptional.isPresent()) {
            setVariantAndRefresh(state, variantOptional.get());
        } else {
            List<ProductVariant> variants = findVariantsMatching(Lists.orEmpty(state.findItems()), selectedAttribute);
            if (Lists.isNotEmpty(variants)) {
                setVariantAndRefresh(state, variants.get(0));
            }
        }
        ConfiguratorListener listener = view.get();
        if (listener == null) {
            return;
        }
        // For an option that had no compatible variant when it was drawn, the loading listener's
        // onRetry and the view's onRefresh are also called.
        if (!available) {
            cartManager.onRetry();
            listener.onRefresh();
        }
    }

    /**
     * Mutates the shared state, then redraws every section from it.
     */
    private void setVariantAndRefresh(ConfiguratorState state, ProductVariant variantOptional) {
        state.setSelectedItem(variantOptional);
        displayVariant(state);
    }

    /**
     * Builds the required options: those the selected variant holds before the tapped facet's
     * position, then the tapped option. If the selected variant has no option with that facet key,
     * as with product type items, the list is empty and any variant whose options are all valid
     * matches.
     */
    private List<FacetOption> variantsBefore(ConfiguratorState state, FacetOption selectedAttribute) {
        Integer idx = indexOfAttribute(state, selectedAttribute);
        if (idx == null) {
            return Collections.emptyList();
        }
        List<FacetOption> tupleList = new ArrayList<>();
        for (int i = 0; i < idx; i++) {
            tupleList.add(state.getSelectedItem().getFacetOptions().get(i));
        }
        tupleList.add(selectedAttribute);
        return tupleList;
    }

    /**
     * Gives the position of the first option with the same facet key in the selected variant's
     * option order, or null when there is none.
     */
    private Integer indexOfAttribute(ConfiguratorState state, FacetOption selectedAttribute) {
        for (int i = 0; i < state.getSelectedItem().getFacetOptions().size(); i++) {
            if (state.getSelectedItem().getFacetOptions().get(i).getFacetKey().equals(selectedAttribute.getFacetKey())) {
                return i;
            }
        }
        return null;
    }

    /**
     * A variant passes when it holds every required option key and none of its own options is
     * invalid.
     */
    private boolean variantMatchesAll(List<FacetOption> typeList, ProductVariant variant) {
        for (FacetOption type : typeList) {
            if (!variantHasAttribute(variant, type)) {
                return false;
            }
        }

        return Stream.of(variant.getFacetOptions())
                .allMatch(attribute -> isValidAttribute(attribute));
    }

    private boolean variantHasAttribute(ProductVariant variant, FacetOption selectedType) {
        return Stream.of(variant.getFacetOptions())
                .anyMatch(type -> sameAttributeName(selectedType, type));
    }

    private static boolean sameAttributeName(FacetOption selectedType, FacetOption type) {
        return type.getOptionKey().equals(selectedType.getOptionKey());
    }

    /**
     * Turns each downloaded type into a synthetic option, so types render like any other facet.
     */
    private List<FacetOption> toProductAttributes(List<ProductVariantsWithType> list) {
        return Stream.of(list)
                .map(section -> toProductAttribute(section))
                .toList();
    }

    /**
     * Facet key "productType" is what createSelectionAction checks to send taps to
     * changeProductType; the option key is the type code, which is compared with the state name.
     */
    private static FacetOption toProductAttribute(ProductVariantsWithType section) {
        return MutableFacetOption.newBuilder()
                .withDisplayName(section.getTypeName())
                .withFacetKey("productType")
                .withImage("")
                .withOptionKey(section.getTypeCode())
                .withValue(section.getTypeName())
                .build();
    }

    private boolean variantMatches(FacetOption attribute, ProductVariant variant) {
        return containsAttribute(variant.getFacetOptions(), attribute);
    }

    private List<ProductVariant> findVariantsMatching(Iterable<ProductVariant> variantList, FacetOption selectedAttribute) {
        return Stream.of(variantList)
                .filter(variant -> variantMatches(selectedAttribute, variant))
                .toList();
    }

    /**
     * The product type section has no tooltip, so its header uses the default button.
     */
    private Section buildProductTypeSection(ConfiguratorState state) {
        List<FacetOption> items = toProductAttributes(state.getSections());
        Entry entry = MutableEntry.builder()
                .key("productType")
                .value(localizer.translate(LocalizationKey.PRODUCT_DETAILS_CONFIGURE_PRODUCT_TYPE_SECTION_TITLE))
                .build();

        TooltipText tooltipText = null;
        return buildSection(entry, tooltipText, state, items);
    }

    /**
     * Simulates a tap on the item at the same index in the first section, so that section's items
     * must be in the same order as productTypes.
     */
    private void applyProductTypeSelection(String value, List<ProductTypeInfo> productTypes) {
        for (int i = 0; i < productTypes.size(); i++) {
            String code = productTypes.get(i).getUrl();
            if (value.equals(code)) {
                Section defaultSection = getObroRix().getSections().get(0);
                defaultSection.getItems().get(i).getTap().perform();
            }
        }
    }

    /**
     * Placeholder summary shown before any variant is drawn. Its title action has a null state, so
     * tapping it does nothing, and the project action supplies the add button and extra
     * information.
     */
    private ProductSummary buildNextBar(ProductAction action) {
        return ProductSummaryModel.builder()
                .title(ComponentFactory.createPlainButton(Icon.ICN_NEXT_TEXT, "", createVariantAction(null)))
                .productCode(ComponentFactory.createEmptyText())
                .priceLine1(ComponentFactory.createEmptyText())
                .priceLine2(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.MSRP)))
                .image(ComponentFactory.createEmptyPlaceholderRow())
                .imageTapAction(new NoOpTapAction())
                .addToProjectButton(action.createItem())
                .extraInformation(action.createPlaceholderItem())
                .build();
    }

    /**
     * Tracks a photo event, then hands the single image to the listener's onError callback.
     */
    private void showProductCode(String productPhotoUrl) {
        ConfiguratorListener listener = view.get();
        if (listener == null) {
            return;
        }
        analytics.trackEvent(AnalyticsEvents.openProductPhoto());
        listener.onError(productPhotoUrl);
    }

    /**
     * Tracks a photo event, then opens the 360 link built from the variant name and the full spin
     * list.
     */
    private void sendSelectionEvent(String name, String spinImageList) {
        ConfiguratorListener listener = view.get();
        if (listener == null) {
            return;
        }
        analytics.trackEvent(AnalyticsEvents.openProductPhoto());
        listener.onAction(NavigationLinks.product360Link(name, spinImageList));
    }

    /**
     * Reads the route and picks the edit-project action when a project id is present, otherwise
     * the add-to-project action; it then builds the empty model and starts loading. Calling it
     * again restarts loading with the new route.
     */
    @Override
    public void setArguments(Route data) {
        this.productCode = ParamReader.getVariantId(data);
        this.configurationId = ParamReader.getProductId(data);
        this.variantCode = ParamReader.getKeyword(data);
        this.selectedProductType = ParamReader.getProductType(data);
        if (ParamReader.getProjectId(data) != null) {
            configurator = new ProductEditProjectAction(data, localizer, productRepository, navigator, getEvents());
        } else {
            configurator = new ProductAddToProjectAction(data, localizer);
        }
        setObroRix(createState(configurator));
        loadConfiguration();
    }

    private ProductConfigurator createState(ProductAction action) {
        return ProductConfiguratorModel.builder()
                .sections(Collections.emptyList())
                .summary(buildNextBar(action))
                .build();
    }

    /**
     * Records a screen view of the configurator.
     */
    @Override
    public void onBack() {
        analytics.trackView(ScreenName.PRODUCT_CONFIGURATOR);
    }

    /**
     * Stores the listener; the project action is bound only if setArguments has already created
     * it.
     */
    @Override
    public void validate(ConfiguratorListener view) {
        this.view = new LazyValue<>(view);
        if (configurator != null) {
            configurator.bind(view);
        }
    }

    /**
     * Submits the project action when the screen is dismissed; does nothing before setArguments.
     */
    @Override
    public void onDismiss() {
        if (configurator != null) {
            configurator.submit();
        }
    }

    /**
     * Handles a route that arrives while the screen is open: a productType parameter taps that
     * type once the product is loaded, and URLs containing "renameProject" are passed to the view.
     */
    @Override
    public void setNavigator(Route router) {
        String productType = router.getParam("productType");
        if (productType != null && searchResult != null) {
            List<ProductTypeInfo> productTypes = searchResult.getProductTypes();
            if (productTypes != null) {
                applyProductTypeSelection(productType, productTypes);
            }
        }

        ConfiguratorListener view = this.view.get();
        if (view == null) {
            return;
        }

        if (router.toUrl().contains("renameProject")) {
            view.onSelect(router);
        }
    }

    /**
     * Returning false leaves back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
