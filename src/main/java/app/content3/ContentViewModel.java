/*
 * Supplies the list of promotional content entries read from remote configuration. Observers
 * subscribe to results, whose connectSource emits pending and starts fetchContent; refresh and
 * forceRefresh run the same fetch. The fetch reads a JSON string through storage, parses it with
 * jsonParser into product and custom entries, turns each entry into an observable of its own
 * state, and publishes the combined list as success through ResultCombiner. Product entries are
 * filled in by looking the product up through productRepository, while custom entries are built at
 * once from their localized title, subtitle and URLs. The four package-private dependency fields
 * are filled by ContentViewModelInjector.
 */
package app.content3;

import contracts.LocalizedStringResolverContract;
import contracts.RemoteConfigContract;
import app.content.ProductLinks;
import app.content.ResultCombiner;
import app.content.StringUtils;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.events3.ValidatedEvent;
import app.events3.ValueFunction;
import app.operation.ScratchError;
import app.product.model.ProductImageData;
import app.product2.ProductSorter;
import app.product3.ProductData;
import app.promotion.BasePromotionalContentItem;
import app.promotion.CustomPromotionalContentItem;
import app.promotion.CustomPromotionalContentItemMapper;
import app.promotion.ProductPromotionalContentItemMapper;
import app.promotion.PromotionalContent;
import app.promotion.PromotionalContentItem;
import app.promotion.TypedPromotionalContent;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.BaseObserver;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;
import filter.ActivePredicate;
import json.JsonArray;
import json.JsonObject;
import json.JsonResolver;
import json.JsonValue;
import logging.Logger;
import app.datasource.BaseDataSource;
import app.content.ContentListSource;
import app.faq.FaqRepository;
import app.contenttypes.ContentType;
import util.Lists;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContentViewModel extends BaseDataSource<List<PromotionalContent>> implements ContentListSource<List<PromotionalContent>> {
    private static final String TAG = "Tb.a";

    FaqRepository     productRepository;
    RemoteConfigContract storage;
    JsonResolver jsonParser;
    LocalizedStringResolverContract settings;

    /**
     * connectSource emits pending before starting the fetch, while refresh calls fetchContent
     * directly without that pending state.
     */
    private final Subject<StateData<List<PromotionalContent>>> results =
            new ColdObservable<StateData<List<PromotionalContent>>>() {
                @Override
                protected void connectSource(CancellableGroup group) {
                    results.next(StateData.pending());

                    fetchContent(group);
                }
            };

    @Override
    public SCRATCHObservable<StateData<List<PromotionalContent>>> observe() {
        return results;
    }

    @Override
    public void forceRefresh(CancellableGroup group) {
        // Forced and normal refresh do the same work: a new read and parse of the stored list.
        refresh(group);
    }

    @Override
    public void refresh(CancellableGroup group) {
        fetchContent(group);
    }

    /**
     * Returns the URL of the first image, or null when the list has no items. Callers pass the
     * list already ordered by ProductSorter.sortVisible.
     */
    private String firstCode(List<ProductImageData> imageDataList) {
        if (Lists.isNotEmpty(imageDataList)) {
            return imageDataList.get(0).getUrl();
        }
        return null;
    }

    /**
     * Créé une page de promotion pour un produit à partir des données d'un produit
     */
    private SCRATCHObservable<StateData<PromotionalContent>> createProductContent(final BasePromotionalContentItem contentItem,
                                                                                  final CancellableGroup group) {
        // Sujet dont la valeur est remplacée une fois le produit résolu
        final Subject<StateData<PromotionalContent>> result = new Subject<>(true, StateData.loading(null));

        String code = contentItem.getCode();

        // Only a non-empty code triggers a lookup. Otherwise the entry fails at once with an error
        // instead of staying in loading.
        if (UrlUtils.isNotEmpty(code)) {
            // Each product state that passes ActivePredicate goes to resolveProduct, which pushes
            // a success or an error into result. The subscription is tied to group.
            productRepository.getProduct(code)
                .observe()
                                    .filter(new ActivePredicate())
                                    .subscribe(new ValidatedChildEvent<StateData<ProductData>, ContentViewModel>(group, this) {
                                        @Override
                                        protected void handleValidWithParent(StateData<ProductData> productStateData,
                                                                             ContentViewModel parent) {
                                            parent.resolveProduct(productStateData, result, contentItem);
                                        }
                                    });
        } else {
            result.next(StateData.<PromotionalContent>error(
                    new ScratchError(0, "Product code is empty"), null));
        }

        // Returned while it still holds the loading state; resolveProduct or the error branch
        // pushes the final state into it later.
        return result;
    }

    /**
     * Each call subscribes anew under group. It reads the stored list, maps every entry to its own
     * state observable and combines them.
     */
    private void fetchContent(final CancellableGroup group) {
        loadStoredItems()
                .subscribe(new ValidatedEvent<List<TypedPromotionalContent>>(group) {
                    @Override
                    protected void handleValid(List<TypedPromotionalContent> items) {
                        List<SCRATCHObservable<StateData<PromotionalContent>>> results = new ArrayList<>();

                        for (TypedPromotionalContent item : items) {
                            // Entry types other than PRODUCT and CUSTOM add no observable. The
                            // casts require PRODUCT entries to be BasePromotionalContentItem
                            // instances and CUSTOM entries to be CustomPromotionalContentItem
                            // instances.
                            switch (item.getType()) {
                                case PRODUCT:
                                    results.add(createProductContent((BasePromotionalContentItem) item, group));
                                    break;

                                case CUSTOM:
                                    results.add(createCustomContent((CustomPromotionalContentItem) item));
                                    break;
                            }
                        }

                        // Each list the combiner emits is published to observers as a success
                        // state.
                        new ResultCombiner<PromotionalContent>().combineAll(results).subscribe(new BaseObserver<List<PromotionalContent>>(group) {
                            @Override
                            protected void onNext(List<PromotionalContent> value) {
                                ContentViewModel.this.results.next(StateData.success(value));
                            }
                        });
                    }
                });
    }

    /**
     * Builds the entry from stored data alone, so it is returned as a subject that already holds
     * success, with no lookup.
     */
    private SCRATCHObservable<StateData<PromotionalContent>> createCustomContent(CustomPromotionalContentItem customItem) {
        // Titre
        Map<String, String> customTitle = customItem.getTitle();
        // Sous-titre
        Map<String, String> customSubtitle = customItem.getSubtitle();
        // Cible
        String customUrl = "";
        // A missing URL becomes the empty string. That string is passed to settings.resolve as the
        // second argument when localized URLs exist, and otherwise goes straight to
        // UrlUtils.buildUrl.
        if (customItem.getUrl() != null) {
            customUrl = customItem.getUrl();
        }

        Map<String, String> customUrlParameters = customItem.getLocalizedUrls();
        if (customUrlParameters != null) {
            customUrl = settings.resolve(customUrlParameters, customUrl);
        }

        // Image
        String customImageUrl = "";
        if (customItem.getImageUrl() != null) {
            customImageUrl = customItem.getImageUrl();
        }

        Map<String, String> customImageParameters = customItem.getLocalizedImageUrls();
        if (customImageParameters != null) {
            customImageUrl = settings.resolve(customImageParameters, customImageUrl);
        }

        // Title and subtitle are localized by settings.resolve and stripped of HTML; a missing map
        // gives a null title or subtitle rather than an empty one.
        PromotionalContentItem result = PromotionalContentItem.builder()
                .withTitle(customTitle != null ? StringUtils.stripHtml(settings.resolve(customTitle)) : null)
                .withSubtitle(customSubtitle != null ? StringUtils.stripHtml(settings.resolve(customSubtitle)) : null)
                .withImageUrl(UrlUtils.buildUrl(customImageUrl, null))
                .withUrl(UrlUtils.buildUrl(customUrl, null))
                .build();

        return new Subject<>(true, StateData.<PromotionalContent>success(result));
    }

    private SCRATCHObservable<List<TypedPromotionalContent>> loadStoredItems() {
        // Passes "[]" as the default string for the storage key, then parses each emitted string
        // with parseItems.
        return storage.getString(Bindings.storageKey(), "[]")
                .map(new ValueFunction<String, List<TypedPromotionalContent>>() {
                    @Override
                    public List<TypedPromotionalContent> apply(String value) {
                        return parseItems(value);
                    }
                });
    }

    /**
     * Any state that is not success, or a success without data, ends the entry with an error
     * state.
     */
    private void resolveProduct(StateData<ProductData> data, Subject<StateData<PromotionalContent>> result,
                                BasePromotionalContentItem item) {
        ProductData product = data.getData();

        if (data.isSuccess() && product != null) {
            String code = item.getCode();
            String name = StringUtils.stripHtml(product.getName());
            Map<String, String> subtitlesMap = item.getSubtitle();

            PromotionalContentItem result2 = PromotionalContentItem.builder()
                    .withTitle(name)
                    .withSubtitle(subtitlesMap != null ? StringUtils.stripHtml(settings.resolve(subtitlesMap)) : null)
                    .withImageUrl(firstCode(ProductSorter.sortVisible(product.getImages())))
                    .withUrl(code != null && name != null ? ProductLinks.productUri(code, name) : null)
                    .build();

            result.next(StateData.<PromotionalContent>success(result2));
        } else {
            result.next(StateData.<PromotionalContent>error(
                    new ScratchError(0, "Product is null"), null));
        }
    }

    /**
     * Returns an empty list when json has no value according to UrlUtils.hasValue, when parsing
     * yields no array, or when any step throws. In the last case, entries already read are
     * discarded and the failure is logged only at debug level.
     */
    private List<TypedPromotionalContent> parseItems(String json) {
        List<TypedPromotionalContent> result = Collections.emptyList();

        if (UrlUtils.hasValue(json)) {
            try {
                JsonValue res = jsonParser.parse(json);
                if (res != null) {
                    JsonArray array = res.getType();

                    if (array != null) {
                        // Switches to a mutable list only once a JSON array is found, so nothing
                        // is ever added to the default empty list.
                        result = new ArrayList<>();

                        for (int i = 0; i < array.size(); i++) {
                            JsonObject item = array.getObject(i);

                            if (item.isNull("type")
                                    && UrlUtils.isNotEmpty(item.getNullableString("type"))) {

                                String typeStr = item.getString("type");
                                // Types are compared in lower case against the enum names after
                                // UrlUtils.normalize, so a normalized "Product" or "PRODUCT"
                                // lowers to "product" and matches ContentType.PRODUCT. Unknown
                                // types are logged as warnings and skipped.
                                String type = UrlUtils.normalize(typeStr).toLowerCase();

                                if (ContentType.PRODUCT.name().toLowerCase().equals(type)) {
                                    result.add(ProductPromotionalContentItemMapper.readItem(item));
                                } else if (ContentType.CUSTOM.name().toLowerCase().equals(type)) {
                                    result.add(CustomPromotionalContentItemMapper.readItem(item));
                                } else {
                                    Logger.warn(TAG, "Unknown content type: " + typeStr);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.debug(TAG, "JSON parsing failed: " + e.getLocalizedMessage());
                result = Collections.emptyList();
            }
        }

        return result;
    }
}
