/*
 * Presents the room-details options as three button rows: plan options, estimator options and
 * related content. It shows or hides them according to the estimate passed to updateEstimator. The
 * constructor builds every row through the inherited builder with the whole view hidden. Each
 * tappable row forwards its tap to the listener from setListener. updateEstimator rewrites row
 * texts through ComponentFactory and sets the hidden flags of the view and each row.
 */
package app.roomdetails;

import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.survey2.EstimatorType;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

public class RoomOptionsPresenter extends AbstractOptionsView implements RoomOptionsView {
    /**
     * setListener replaces this wholesale. The tap handlers read it at tap time, so a listener set
     * after construction still receives taps from rows built in the constructor.
     */
    private LazyValue<RoomOptionsListener> listener = new LazyValue<>();
    /**
     * Kept so that updateEstimator can translate new row texts after construction.
     */
    private final Localizer resources;

    public RoomOptionsPresenter(Localizer aResources) {
        this.resources = aResources;
        // Headers are translated and upper-cased. The plan and estimator rows get a default
        // chevron row as their second button, while the related-content row gets two tappable
        // rows, for videos and documents. Taps are bound as lambdas to this presenter's handlers.
        // finish commits everything, leaving the view hidden until updateEstimator shows it.
        builder().setHidden(Boolean.valueOf(true)).setRoomOptions(ButtonRow.builder().setHeader(ComponentFactory.createHiddenText(aResources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_OPTIONS_TITLE).toUpperCase())).setButton(ComponentFactory.createChevronRow(aResources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_OPTIONS_VALUE), () -> onPlanOptionsTap(), true)).setButton2(ComponentFactory.createDefaultChevronRow()).build()).setEstimatorOptions(ButtonRow.builder().setHeader(ComponentFactory.createHiddenText(aResources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_DITRA_OPTIONS_TITLE).toUpperCase())).setButton(ComponentFactory.createChevronRow(aResources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_DITRA_OPTIONS_EMPTY_VALUE), () -> onDitraTap(), true)).setButton2(ComponentFactory.createDefaultChevronRow()).build()).setRelatedContentOptions(ButtonRow.builder().setHeader(ComponentFactory.createHiddenText(aResources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_RELATED_CONTENT_TITLE).toUpperCase())).setButton(ComponentFactory.createChevronRow(aResources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_RELATED_CONTENT_VIDEOS), () -> onVideosTap(), true)).setButton2(ComponentFactory.createChevronRow(aResources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_RELATED_CONTENT_DOCUMENTS), () -> onDocumentsTap(), true)).build()).finish();
    }

    private void onDitraTap() {
        RoomOptionsListener l = this.listener.get();
        // A tap that arrives before any listener is set does nothing.
        if (l != null) {
            l.openDitraOptions();
        }
    }

    private void onDocumentsTap() {
        RoomOptionsListener l = this.listener.get();
        if (l != null) {
            l.openDocuments();
        }
    }

    private void onVideosTap() {
        RoomOptionsListener l = this.listener.get();
        if (l != null) {
            l.openVideos();
        }
    }

    private void onPlanOptionsTap() {
        RoomOptionsListener l = this.listener.get();
        if (l != null) {
            l.openPlanOptions();
        }
    }

    /**
     * Gives the view, the estimator row and the plan-options row the same hidden value. Related
     * content is not touched here; each branch of updateEstimator sets it. The casts hold because
     * the constructor stores ButtonRow instances.
     */
    private void applyDitraVisibility(boolean hidden) {
        setHidden(Boolean.valueOf(hidden));
        ((ButtonRow) getEstimatorOptions()).setHidden(Boolean.valueOf(hidden));
        ((ButtonRow) getRoomOptions()).setHidden(Boolean.valueOf(hidden));
    }

    @Override
    public void setListener(RoomOptionsListener l) {
        // Wraps the listener in a new LazyValue instead of updating the old one.
        this.listener = new LazyValue<>(l);
    }

    @Override
    public void updateEstimator(Estimate estimate) {
        // This branch shows the view, the estimator row and the plan row, and hides related
        // content.
        if (estimate.getEstimateType() == Estimate.EstimateType.DITRA_HEAT_ESTIMATOR) {
            applyDitraVisibility(false);
            DitraHeatEstimator ditraHeatEstimator = estimate.getDimensionsInfo();
            // With no dimensions info or no answers, the row shows the empty-value text. For
            // example, three answered questions select the other text, translated with the count
            // 3.
            if (ditraHeatEstimator == null || ditraHeatEstimator.getQuestionUserAnswers().isEmpty()) {
                ComponentFactory.setRowText(this.resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_DITRA_OPTIONS_EMPTY_VALUE), getEstimatorOptions().getButton());
            } else {
                ComponentFactory.setRowText(this.resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_DITRA_OPTIONS_VALUE, ditraHeatEstimator.getQuestionUserAnswers().size()), getEstimatorOptions().getButton());
            }
            ((ButtonRow) getRelatedContentOptions()).setHidden(Boolean.valueOf(true));
        } else if (estimate.getEstimateType() == Estimate.EstimateType.GENERIC_ESTIMATOR) {
            // For a generic estimator, the view and the estimator row are shown but plan options
            // are hidden. The estimator row is then relabelled, checked and given a new header
            // title.
            setHidden(Boolean.valueOf(false));
            ((ButtonRow) getEstimatorOptions()).setHidden(Boolean.valueOf(false));
            ((ButtonRow) getRoomOptions()).setHidden(Boolean.valueOf(true));
            ComponentFactory.setRowText(this.resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_GENERIC_ESTIMATOR_OPTION_VALUE), getEstimatorOptions().getButton());
            ComponentFactory.setRowChecked(getEstimatorOptions().getButton(), true);
            ComponentFactory.setTextValue(this.resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_GENERIC_ESTIMATOR_OPTION_TITLE), getEstimatorOptions().getHeader());
            GenericEstimator genericEstimator = estimate.getGenericLine();
            boolean recommendations = false;
            // False whenever there is no generic line, so a missing line also hides related
            // content.
            boolean hasRecommendations = genericEstimator != null && genericEstimator.hasRecommendedProducts();
            // Related content is only shown for shower estimators.
            if (genericEstimator != null && genericEstimator.getEstimator() == EstimatorType.SHOWER && hasRecommendations) {
                // For example, a shower estimator with recommended products shows related content.
                // Any other estimator type, or a shower without recommendations, hides it.
                recommendations = true;
            }
            ((ButtonRow) getRelatedContentOptions()).setHidden(Boolean.valueOf(!recommendations));
        } else {
            // Every other estimate type hides the view, the estimator row and the plan row.
            // Related content keeps whatever hidden state it had before.
            applyDitraVisibility(true);
        }
    }
}
