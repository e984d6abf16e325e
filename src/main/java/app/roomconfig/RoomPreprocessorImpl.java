/*
 * Prepares a plan by replaying the cart's answered questions, one RoomOptionsUpdater task at a
 * time. prepareRoom maps the cart's active answer lists through switchMap and resolves with the
 * first plan produced. For a list, the first question with a selected choice starts the chain, and
 * each task's resulting plan is passed to the next answered question. After the last one, that
 * plan is resolved. Every task shares the renderer created in the constructor.
 */
package app.roomconfig;

import app.cart.CartService;

import app.events3.ValueFunction;

import app.operation.OperationSource;
import app.operation.SerialDelegate;

import app.plan.Plan;

import app.view2.PlanView;
import app.view2.ViewFactory;

import filter.ActivePredicate;
import filter.ValueExtractor;

import app.preferences.Preferences;

import app.faq.FaqRepository;

import util.Lists;

import brinorex.QuestionWithAnswerBase;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.PromiseUtils;

import java.util.List;

public class RoomPreprocessorImpl implements RoomPreprocessor {
    private final PlanView renderer;
    private final Preferences repository;
    private final FaqRepository sessionProvider;
    private final OperationSource dataSource;
    private final SerialDelegate observer;

    RoomPreprocessorImpl(ViewFactory viewFactory, Preferences roomRepository, FaqRepository sessionProvider, OperationSource dataSource, SerialDelegate observer) {
        this.renderer = viewFactory.createRenderer();
        this.repository = roomRepository;
        this.sessionProvider = sessionProvider;
        this.dataSource = dataSource;
        this.observer = observer;
    }

    private QuestionWithAnswerBase findFirstWithState(List<QuestionWithAnswerBase> list) {
        com.annimon.stream.Optional findFirst = com.annimon.stream.Stream.of(list).filter(RoomPreprocessorImpl::hasState).findFirst();
        return findFirst.isPresent() ? (QuestionWithAnswerBase) findFirst.get() : null;
    }

    /**
     * Starts just after the first occurrence of the given question and skips questions without a
     * selected choice; running off the end gives null.
     */
    private QuestionWithAnswerBase findNextWithState(List<QuestionWithAnswerBase> list, QuestionWithAnswerBase questionWithAnswerBase) {
        int indexOfItem = list.indexOf(questionWithAnswerBase);
        QuestionWithAnswerBase next;
        do {
            indexOfItem++;
            if (indexOfItem >= list.size()) {
                return null;
            }
            next = list.get(indexOfItem);
        } while (next.getSelectedChoiceCode() == null);
        return next;
    }

    private static boolean hasState(QuestionWithAnswerBase questionWithAnswerBase) {
        return questionWithAnswerBase.getSelectedChoiceCode() != null;
    }

    /**
     * When no answered question is left, the promise resolves with the plan from the step just
     * finished.
     */
    private Promise processNextOrEmit(List list, QuestionWithAnswerBase questionWithAnswerBase, Plan plan) {
        QuestionWithAnswerBase nextItem = findNextWithState(list, questionWithAnswerBase);
        if (nextItem == null) {
            return Promise.resolved(plan);
        }
        return processStep(nextItem, plan, list);
    }

    private SCRATCHObservable processRoom(Plan plan, List list) {
        return processRoomObjects(plan, list);
    }

    private Promise<Plan> processStep(QuestionWithAnswerBase questionWithAnswerBase, Plan activePlanValue, List<QuestionWithAnswerBase> list) {
        // Each step waits for its task to succeed before the next one starts, so answers are
        // applied in list order on the accumulating plan.
        return PromiseUtils.fromGenericTask(new RoomOptionsUpdater(questionWithAnswerBase, activePlanValue, this.repository, this.renderer, this.sessionProvider, this.dataSource, this.observer)).onSuccessReturn(workPlan -> {
            return RoomPreprocessorImpl.this.processNextOrEmit(list, questionWithAnswerBase, workPlan);
        });
    }

    private SCRATCHObservable<Plan> processRoomObjects(Plan plan, List<QuestionWithAnswerBase> list) {
        // A list rejected by Lists.isNotEmpty, or one with no answered question, passes the plan
        // through unchanged.
        if (Lists.isNotEmpty(list)) {
            QuestionWithAnswerBase findFirstWithState = findFirstWithState(list);
            if (findFirstWithState != null) {
                return processStep(findFirstWithState, plan, list);
            }
        }
        return Observables.createJust(plan);
    }

    private ValueFunction<List<QuestionWithAnswerBase>, SCRATCHObservable<Plan>> mapToRoomProcessing(final Plan plan) {
        return new ValueFunction<List<QuestionWithAnswerBase>, SCRATCHObservable<Plan>>() {
            @Override
            public SCRATCHObservable<Plan> apply(List<QuestionWithAnswerBase> data) {
                return RoomPreprocessorImpl.this.processRoom(plan, data);
            }
        };
    }

    @Override
    public Promise<Plan> prepareRoom(Plan floorPlanData, CartService cartService) {
        // Only lists accepted by ActivePredicate are processed, and first() keeps only the first
        // prepared plan.
        return Promise.fromObservable(cartService.observeItems().filter(new ActivePredicate()).map(new ValueExtractor<>()).switchMap(mapToRoomProcessing(floorPlanData)).first());
    }
}
