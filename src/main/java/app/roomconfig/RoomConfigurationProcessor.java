/*
 * Works out how the cart estimate must change when the active plan's floor plan no longer matches
 * the answered room questions. The constructor turns the repository's room configurator state into
 * a stream of question ranks. process() registers a cart item for the project, combines that rank
 * stream with the cart's active answer lists, and walks the answers from the start on the first
 * combined value. For each known question code a key is derived from the floor plan. The walk
 * stops at the first question whose key is INVALID or differs from its selected choice, and
 * applyOption changes the estimate for that question alone.
 */
package app.roomconfig;

import app.faq.FaqRepository;

import app.cart.CartItemUtils;
import app.cart.CartService;
import app.cart.QuestionRank;
import app.cart.QuestionRankSource;

import app.estimate.DitraHeatEstimator;

import app.events3.PairObservable;
import app.events3.StateData;
import app.events3.ValueFunction;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;

import app.plan.Plan;

import filter.ActivePredicate;
import filter.ValueExtractor;

import logging.Logger;

import util.Lists;

import brinorex.AbstractResponse;
import brinorex.QuestionWithAnswerBase;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.Collections;
import java.util.List;

public class RoomConfigurationProcessor implements RoomProcessor {
    private static final String TAG = "c";
    /**
     * Each state accepted by ActivePredicate becomes one ranks list; a state without data is
     * logged and becomes an empty list, so the pairing in process() still receives a value.
     */
    private final SCRATCHObservable<List<QuestionRank>> configurations;
    /**
     * Used both to register the project's item and as the source of answered question lists.
     */
    private final CartService configurator;

    RoomConfigurationProcessor(FaqRepository faqRepository, CartService appRepository, final QuestionRankSource rankSource) {
        this.configurator = appRepository;

        this.configurations = faqRepository.getRoomConfigurator()
                .observe()
                .filter(new ActivePredicate())
                .map(new ValueFunction<StateData<AbstractResponse>, List<QuestionRank>>() {
                    @Override
                    public List<QuestionRank> apply(StateData<AbstractResponse> input) {
                        AbstractResponse response = input.getData();
                        if (response != null) {
                            return rankSource.computeRanks(response).getNodes();
                        }
                        Logger.error(RoomConfigurationProcessor.getTag(), "Error while fetching the BrinoRexResponse");
                        return Collections.emptyList();
                    }
                });
    }

    /**
     * Static bridge so the anonymous function from createStepApplier can call the private
     * processOptions on a given instance.
     */
    static DitraHeatEstimator processOptionsFor(RoomConfigurationProcessor processor, List<QuestionRank> ranks, List<QuestionWithAnswerBase> list, DitraHeatEstimator item, Plan activePlan) {
        return processor.processOptions(ranks, list, item, activePlan);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Captures the estimate and plan once; each paired value is then unpacked with ranks as the
     * first element and answered questions as the second.
     */
    private ValueFunction<PairObservable.PairValue<List<QuestionRank>, List<QuestionWithAnswerBase>>, DitraHeatEstimator> createStepApplier(final DitraHeatEstimator item, final Plan activePlan) {
        return new ValueFunction<PairObservable.PairValue<List<QuestionRank>, List<QuestionWithAnswerBase>>, DitraHeatEstimator>() {
            @Override
            public DitraHeatEstimator apply(PairObservable.PairValue<List<QuestionRank>, List<QuestionWithAnswerBase>> data) {
                return processOptionsFor(RoomConfigurationProcessor.this, data.getFirst(), data.getSecond(), item, activePlan);
            }
        };
    }

    /**
     * Branch order matters: the prefab key wins whenever a shower can be placed and isSymmetric()
     * is false, so the isValid() checks below decide only symmetric cases. Example: canPlace true,
     * isSymmetric true, isValid false gives the no-bench key; canPlace false falls through to the
     * no-shower key.
     */
    private String getShowerOptionKey(FloorPlanItem item) {
        if (item.canPlace(FloorPlanElementType.ObjectType.SHOWER) && !item.isSymmetric()) {
            return "ditra-heat-shower-prefab-finished-shower";
        }
        if (item.canPlace(FloorPlanElementType.ObjectType.SHOWER) && item.isValid()) {
            return "ditra-heat-shower-tiled-bench";
        }
        if (item.canPlace(FloorPlanElementType.ObjectType.SHOWER) && !item.isValid()) {
            return "ditra-heat-shower-options-tiled-no-bench";
        }
        return "ditra-heat-shower-no-shower";
    }

    /**
     * isValid() true yields INVALID; otherwise isMovable() chooses between the heated-floor key
     * and the no-heat key.
     */
    private String getHeatingOptions1Key(FloorPlanItem item) {
        if (item.isValid()) {
            return "INVALID";
        }
        if (item.isMovable()) {
            return "ditra-heat-shower-heating-options-1-heated-shower-floor";
        }
        return "ditra-heat-shower-heating-options-1-no-heat-in-shower";
    }

    /**
     * Here isValid() false yields INVALID. Otherwise isRotatable() and isMovable() pick one of
     * four keys; for example, rotatable and not movable gives the bench-only key, and neither
     * gives the no-heat key.
     */
    private String getHeatingOptions2Key(FloorPlanItem item) {
        if (!item.isValid()) {
            return "INVALID";
        }
        if (item.isRotatable() && item.isMovable()) {
            return "ditra-heat-shower-heating-options-2-heated-shower-floor-and-bench";
        }
        if (item.isRotatable() && !item.isMovable()) {
            return "ditra-heat-shower-heating-options-2-heated-shower-bench";
        }
        if (!item.isRotatable() && item.isMovable()) {
            return "ditra-heat-shower-heating-options-2-heated-shower-floor";
        }
        return "ditra-heat-shower-heating-options-2-no-heat-in-shower";
    }

    /**
     * Only one thermostat key is derived; when a thermostat cannot be placed the key is INVALID.
     */
    private String getThermostatKey(FloorPlanItem item) {
        if (!item.canPlace(FloorPlanElementType.ObjectType.THERMOSTAT)) {
            return "INVALID";
        }
        return "ditra-heat-DH-E-WiFi-programmable-Wi-Fi-thermostat";
    }

    /**
     * indexOf finds the first equal element, so the successor comes after that occurrence; an
     * element not in the list gives -1 + 1 = 0, the list head, and the last element gives null.
     */
    private QuestionWithAnswerBase getNextItem(List<QuestionWithAnswerBase> list, QuestionWithAnswerBase questionWithAnswerBase) {
        int indexOfNext = list.indexOf(questionWithAnswerBase) + 1;
        if (indexOfNext < list.size()) {
            return list.get(indexOfNext);
        }
        return null;
    }

    /**
     * Returning the estimate unchanged at the end of the list means a walk that finds nothing to
     * change hands back the original item.
     */
    private DitraHeatEstimator processNext(DitraHeatEstimator item, Plan activePlan, List<QuestionRank> ranks, List<QuestionWithAnswerBase> list, QuestionWithAnswerBase questionWithAnswerBase) {
        QuestionWithAnswerBase next = getNextItem(list, questionWithAnswerBase);
        if (next != null) {
            return processItem(item, activePlan, ranks, list, next);
        }
        return item;
    }

    private DitraHeatEstimator processItem(DitraHeatEstimator item, Plan activePlan, List<QuestionRank> ranks, List<QuestionWithAnswerBase> list, QuestionWithAnswerBase questionWithAnswerBase) {
        String stepQuestionKey = questionWithAnswerBase.getQuestion().getCode();
        String selectedChoiceCode = questionWithAnswerBase.getSelectedChoiceCode();
        // Stays null for question codes with no derivation below, which sends them straight on to
        // the next question.
        String optionKey = null;
        // Checked before the switch, since switching on a null String throws a
        // NullPointerException.
        if (stepQuestionKey == null) {
            return processNext(item, activePlan, ranks, list, questionWithAnswerBase);
        }
        FloorPlanItem floorPlan = activePlan.getFloorPlan();
        switch (stepQuestionKey) {
            case "ditra-heat-shower-options":
                optionKey = getShowerOptionKey(floorPlan);
                break;
            case "ditra-heat-shower-heating-options-1":
                optionKey = getHeatingOptions1Key(floorPlan);
                break;
            case "ditra-heat-shower-heating-options-2":
                optionKey = getHeatingOptions2Key(floorPlan);
                break;
            case "ditra-heat-thermostat-options":
                optionKey = getThermostatKey(floorPlan);
                break;
        }
        if (optionKey != null) {
            return applyOption(item, activePlan, selectedChoiceCode, optionKey, ranks, list, questionWithAnswerBase);
        }
        return processNext(item, activePlan, ranks, list, questionWithAnswerBase);
    }

    /**
     * Entry of the walk. When Lists.isNotEmpty rejects the list the result is null, not the given
     * estimate as at the end of a walk.
     */
    private DitraHeatEstimator processOptions(List<QuestionRank> ranks, List<QuestionWithAnswerBase> list, DitraHeatEstimator item, Plan activePlan) {
        if (Lists.isNotEmpty(list)) {
            return processItem(item, activePlan, ranks, list, list.get(0));
        }
        return null;
    }

    /**
     * Ends the walk unless the derived key already equals the selected choice; INVALID never
     * counts as already selected, so it always leads to removal.
     */
    private DitraHeatEstimator applyOption(DitraHeatEstimator item, Plan activePlan, String selectedChoiceCode, String optionKey, List<QuestionRank> ranks, List<QuestionWithAnswerBase> list, QuestionWithAnswerBase questionWithAnswerBase) {
        String stepQuestionKey = questionWithAnswerBase.getQuestion().getCode();
        boolean isInvalid = optionKey.equals("INVALID");
        boolean isAlreadySelected = optionKey.equals(selectedChoiceCode);
        if ((!isInvalid && isAlreadySelected) || stepQuestionKey == null) {
            return processNext(item, activePlan, ranks, list, questionWithAnswerBase);
        }
        // First drops every item that collectItemNames reports for this question and these ranks.
        DitraHeatEstimator removeItemsNamed = CartItemUtils.removeItemsNamed(item, CartItemUtils.collectItemNames(stepQuestionKey, item, ranks));
        // A real key is then written for the question through replaceItem, while INVALID leaves
        // only the removal. Example: a derived tiled-bench key against a selected no-shower choice
        // removes the question's items and records the tiled-bench key.
        return !isInvalid ? CartItemUtils.replaceItem(removeItemsNamed, stepQuestionKey, optionKey) : removeItemsNamed;
    }

    @Override
    public Promise<DitraHeatEstimator> process(DitraHeatEstimator item, Plan activePlan, CancellableGroup subscriptions) {
        // Adds the project's item under the caller's subscriptions group before the combined
        // stream is built.
        this.configurator.addItem(subscriptions, activePlan.getProjectId(), null);
        // first() limits processing to the first paired value of ranks and active answers; the
        // promise resolves with the resulting estimate, or null for an empty answer list.
        return Promise.fromObservable(new PairObservable<>(this.configurations, this.configurator.observeItems().filter(new ActivePredicate()).map(new ValueExtractor<>())).map(createStepApplier(item, activePlan)).first());
    }
}
