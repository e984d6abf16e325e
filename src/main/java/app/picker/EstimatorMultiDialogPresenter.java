package app.picker;

import app.content.EventSink;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.events3.StateData;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.productlist.ProductItem;
import app.productlist.ProductItemModel;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import checkout.ProductEntry;
import checkout.VariantRecord;
import util.Lists;
import filter.ActivePredicate;
import java.util.Collections;
import java.util.List;
import net.soltezo.Route;
import app.faq.FaqRepository;
import com.annimon.stream.Stream;
import app.action.ButtonCallback;
import app.action.TapAction;
import viewmodel2.ArgumentsReceiver;

/**
 * Lists the estimators of one project. Tapping one returns a link carrying that estimator and the
 * dialog id.
 */
public class EstimatorMultiDialogPresenter extends EstimatorMultiDialogPresenterBase implements ArgumentsReceiver<Route> {

    private final FaqRepository repository;
    private final EventSink scheduler;

    private LazyValue<ResultListener> viewRef = new LazyValue<>(null);
    private final Localizer strings;

    public EstimatorMultiDialogPresenter(Localizer strings,
                                         FaqRepository repository,
                                         EventSink scheduler) {
        this.strings = strings;
        this.repository = repository;
        this.scheduler = scheduler;
    }

    /**
     * Does nothing when no delegate is set at tap time.
     */
    private TapAction createSelectListener(final GenericEstimator estimator,
                                           final String dialogId) {
        return new ButtonCallback<EstimatorMultiDialogPresenter>(this) {
            @Override
            protected void onTap(EstimatorMultiDialogPresenter presenter) {
                final ResultListener view = presenter.viewRef.get();
                if (view == null) {
                    return;
                }
                view.onResult(NavigationLinks.estimatorTokenDialogLink(estimator, dialogId));
            }
        };
    }

    /**
     * The event data is cast to Estimate; null data is handled by showEstimates.
     */
    private void onEstimatesLoaded(String dialogId, StateData state) {
        final Estimate estimates = (Estimate) state.getData();
        showEstimates(estimates, dialogId);
    }

    /**
     * Only the variant of the first recommended product is shown. No products, or a first product
     * without a variant, yields null, which showEstimates drops.
     */
    private ProductItem toEstimatorItem(final String dialogId,
                                        final GenericEstimator estimator) {
        final List<ProductEntry> products = estimator.getRecommendedProducts();
        if (Lists.isNullOrEmpty(products)) {
            return null;
        }
        final VariantRecord variant = products.get(0).getVariant();
        if (variant == null) {
            return null;
        }
        return ProductItemModel.newBuilder()
                .withNameLabel(ComponentFactory.createHiddenText(variant.getName()))
                .withRemoteImage(ComponentFactory.createIconLabel(
                        variant.getFirstImageUrl(), Icon.ICN_GENERIC_ORANGE_PLACEHOLDER_SMALL))
                .withTapAction(createSelectListener(estimator, dialogId))
                .build();
    }

    /**
     * Only active states pass, delivered on the injected scheduler.
     */
    private void loadEstimates(String projectId, String dialogId) {
        repository.getProject(projectId).observe()
                .filter(new ActivePredicate())
                .serialize()
                .observeOn(scheduler)
                .subscribeWithNext(getMainScheduler(), event -> onEstimatesLoaded(dialogId, event));
    }

    /**
     * Null estimates or no line items keep the choices already set, which start as an empty list.
     */
    private void showEstimates(Estimate estimates, String dialogId) {
        if (estimates == null) {
            return;
        }
        final List<GenericEstimator> estimators = estimates.getLineItems();
        if (Lists.isNullOrEmpty(estimators)) {
            return;
        }
        // Estimators without a usable product variant map to null and are dropped
        setChoices(Stream.of(estimators)
                .map(estimator -> toEstimatorItem(dialogId, estimator))
                .withoutNulls()
                .toList());
    }

    @Override
    public void setArguments(Route parameter) {
        setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.ESTIMATOR_MULTI_DIALOG_TITLE)));
        setMessage(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.ESTIMATOR_MULTI_DIALOG_MESSAGE)));
        // Starts with an empty list so the view has choices before estimates arrive.
        setChoices(Collections.<ProductItem>emptyList());
        loadEstimates(ParamReader.getProjectId(parameter), ParamReader.getDialogId(parameter));
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setDelegate(ResultListener object) {
        // Replaces the delegate; later taps report to this one.
        this.viewRef = new LazyValue<>(object);
    }

}
