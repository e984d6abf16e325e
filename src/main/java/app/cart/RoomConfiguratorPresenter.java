/*
 * Drives a step-by-step room questionnaire focused on one question of one project. addItem loads
 * the configurator response, ranks its questions through QuestionRankSource, and then loads the
 * project once. Each time a project is applied, the presenter republishes three things: the
 * completion status, the ordered question list and the current question. setCartId records or
 * toggles the answer for the current question, hands the changed estimate to the TaskFactory and
 * reapplies it locally. getSessionId, getCartId and removeItems read the last loaded configurator
 * and project, so they return null or false until those loads have succeeded.
 */
package app.cart;

import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.operation.ScratchError;

import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.estimate.MutableDitraHeatEstimator;

import app.task.TaskFactory;

import app.faq.FaqRepository;

import filter.ActivePredicate;

import progress.CompletionStatus;

import brinorex.AbstractResponse;
import brinorex.AbstractStep;
import brinorex.Choice;
import brinorex.QuestionWithAnswerBase;
import brinorex.UserAnswer;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import util.Lists;
import util.UrlUtils;

public class RoomConfiguratorPresenter implements CartService {
    private final Subject<StateData<CompletionStatus>> state = createObservable();
    private final Subject<StateData<List<QuestionWithAnswerBase>>> questions = createObservable();
    private final Subject<StateData<QuestionWithAnswerBase>> selectedQuestion = createObservable();
    /**
     * Receives the current configurator after every configurator event, including null before a
     * successful load or after a failure; addItems maps from it.
     */
    private final Subject<AbstractResponse> configurator = new Subject<>(true);
    private final FaqRepository repository;
    private final TaskFactory updater;
    private final QuestionRankSource rankSource;
    /**
     * Set by addItem and used both to bind subscriptions and when handing updated estimates to the
     * TaskFactory.
     */
    private CancellableGroup scope;
    private String projectId;
    private AbstractResponse roomConfigurator;
    private Estimate project;
    /**
     * Code of the question this presenter focuses on; null until addItem, and answer recording,
     * selection and parent lookup are all keyed on it.
     */
    private String questionCode;
    /**
     * Filled from the last QuestionRankSource result: questionCodes seeds the visible list, and
     * questionRanks drives ordering, depth lookups and the clearing of answers.
     */
    private List<String> questionCodes = new ArrayList<>();
    private List<QuestionRank> questionRanks = new ArrayList<>();

    /**
     * Each subject made here starts with a loading state that holds no data.
     */
    private static <T> Subject<StateData<T>> createObservable() {
        return new Subject<>(true, StateData.loading(null));
    }

    RoomConfiguratorPresenter(FaqRepository repository, TaskFactory updater, QuestionRankSource rankSource) {
        this.repository = repository;
        this.updater = updater;
        this.rankSource = rankSource;
    }

    /**
     * Reports NOT_STARTED when there are no properties or no recorded answers. Otherwise it
     * reports COMPLETED when isCompleted finds a finished answer path, else IN_PROGRESS.
     */
    private void updateState(DitraHeatEstimator properties) {
        if (properties != null && Lists.isNotEmpty(properties.getQuestionUserAnswers())) {
            state.next(StateData.success(isCompleted(properties) ? CompletionStatus.COMPLETED : CompletionStatus.IN_PROGRESS));
        } else {
            state.next(StateData.success(CompletionStatus.NOT_STARTED));
        }
    }

    /**
     * Turns each answer into the headline of its chosen choice, dropping answers whose step or
     * choice is unknown, so the result can be shorter than the input.
     */
    private List<String> mapCodes(AbstractResponse response, List<UserAnswer> answers) {
        return com.annimon.stream.Stream.of(answers)
                .map(a -> resolveCode(response, a))
                .withoutNulls()
                .toList();
    }

    /**
     * Gives null when nothing was emitted, otherwise whatever data the last state carries, which
     * may itself be null.
     */
    private static QuestionWithAnswerBase latestValue(Subject<StateData<QuestionWithAnswerBase>> subject) {
        StateData<QuestionWithAnswerBase> state = subject.getLastValue();
        if (state == null) {
            return null;
        } else {
            return state.getData();
        }
    }

    /**
     * Walks the answer chain from the initial step; each step needs a recorded answer, a matching
     * step and a matching choice. Example: S1 answered C1 whose next step is S2, then S2 answered
     * C2 with an empty next step, gives true; if S2 has no answer, it gives false.
     */
    private boolean isCompleted(DitraHeatEstimator properties) {
        if (roomConfigurator == null) {
            return false;
        } else {
            String stepCode = roomConfigurator.getInitialStep();
            while (stepCode != null) {
                UserAnswer userAnswer = CartItemUtils.findByName(properties.getQuestionUserAnswers(), stepCode);
                if (userAnswer == null) {
                    return false;
                } else {
                    AbstractStep step = roomConfigurator.findStepByCode(userAnswer.getQuestionCode());
                    if (step == null) {
                        return false;
                    } else {
                        Choice selectedAttribute = CartItemUtils.findAttribute(step, userAnswer.getAnswerCode());
                        if (selectedAttribute == null) {
                            return false;
                        } else {
                            if (UrlUtils.isEmpty(selectedAttribute.getNextStep())) {
                                return true;
                            }
                            stepCode = selectedAttribute.getNextStep();
                        }
                    }
                }
            }
            // Reached when the step code is null, as when the configurator has no initial step.
            return false;
        }
    }

    /**
     * Requires a loaded configurator; it is only called from updateQuestions after that method's
     * null check.
     */
    private AbstractStep findQuestion(String questionCode) {
        return roomConfigurator.findStepByCode(questionCode);
    }

    private QuestionWithAnswerBase createItem(DitraHeatEstimator properties, AbstractStep step) {
        return roomConfigurator.createQuestionWithAnswer(step, properties);
    }

    /**
     * Codes without a rank get Integer.MAX_VALUE from rankForCode, so they sort after every ranked
     * question.
     */
    private int getRank(QuestionWithAnswerBase item) {
        return rankForCode(item.getQuestion().getCode());
    }

    @Override
    public SCRATCHObservable<StateData<QuestionWithAnswerBase>> observeCart() {
        return selectedQuestion;
    }

    @Override
    public boolean isReady() {
        return getSessionId() != null;
    }

    /**
     * Returns true when the current question's selected choice exists and has no next step, and
     * false when the selected code matches no choice. With nothing selected, it returns the
     * negation of CartItemUtils.hasAnyKey on the item.
     */
    @Override
    public boolean isBusy() {
        StateData<QuestionWithAnswerBase> stateData = selectedQuestion.getLastValue();
        if (stateData == null) {
            return false;
        } else {
            QuestionWithAnswerBase selectedQuestionWithAnswer = stateData.getData();
            if (selectedQuestionWithAnswer == null) {
                return false;
            } else {
                String selectedChoiceCode = selectedQuestionWithAnswer.getSelectedChoiceCode();
                if (selectedChoiceCode != null) {
                    AbstractStep currentQuestion = selectedQuestionWithAnswer.getQuestion();
                    Choice choice = CartItemUtils.findAttribute(currentQuestion, selectedChoiceCode);
                    if (choice == null) {
                        return false;
                    } else {
                        return UrlUtils.isEmpty(choice.getNextStep());
                    }
                } else {
                    return !CartItemUtils.hasAnyKey(selectedQuestionWithAnswer);
                }
            }
        }
    }

    /**
     * Returns the code of the step that the current question's selected choice leads to. It
     * returns null when the configurator, the current question or that child step is missing.
     */
    @Override
    public String getCartId() {
        if (roomConfigurator == null) {
            return null;
        } else {
            QuestionWithAnswerBase currentQuestionWithAnswer = latestValue(selectedQuestion);
            if (currentQuestionWithAnswer == null) {
                return null;
            } else {
                AbstractStep currentQuestion = currentQuestionWithAnswer.getQuestion();
                AbstractStep childQuestion = CartItemUtils.findChild(roomConfigurator.getSteps(), currentQuestion, currentQuestionWithAnswer.getSelectedChoiceCode());
                return childQuestion != null ? childQuestion.getCode() : null;
            }
        }
    }

    /**
     * Modifies no state: it only reports whether every given code is among the recorded answer
     * codes. An empty list therefore yields true once the project and its properties exist.
     */
    @Override
    public boolean removeItems(List<String> answerCodes) {
        if (project == null) {
            return false;
        } else {
            DitraHeatEstimator properties = project.getDimensionsInfo();
            if (properties == null) {
                return false;
            } else {
                return com.annimon.stream.Stream.of(Lists.orEmpty(properties.getQuestionUserAnswers()))
                        .map(UserAnswer::getAnswerCode)
                        .toList()
                        .containsAll(answerCodes);
            }
        }
    }

    /**
     * Every configurator emission produces a list, so a null configurator gives an empty list
     * rather than skipping the emission.
     */
    @Override
    public SCRATCHObservable<List<String>> addItems(List<UserAnswer> answers) {
        return configurator.map(response -> codesFor(answers, response));
    }

    @Override
    public SCRATCHObservable<StateData<CompletionStatus>> getState() {
        return state;
    }

    /**
     * Acts only after addItem has set a question code and a project has loaded; otherwise the call
     * is silently ignored.
     */
    @Override
    public void setCartId(String answerCode) {
        if (questionCode != null) {
            if (project != null) {
                DitraHeatEstimator draftTechnicalProperties = project.getDimensionsInfo();
                if (draftTechnicalProperties == null) {
                    // A project without dimension info is treated as having no answers, so the
                    // first answer can still be recorded.
                    draftTechnicalProperties = MutableDitraHeatEstimator.builder().build();
                }
                String existingAnswerCode = CartItemUtils.findValue(draftTechnicalProperties, questionCode);
                // Both codes pass through UrlUtils.orEmpty before equals, so a null on either side
                // is compared in its normalised form instead of failing.
                boolean answerHasChanged = !UrlUtils.orEmpty(existingAnswerCode).equals(UrlUtils.orEmpty(answerCode));
                // Cases: existing A and new A clears without adding, so repeating an answer
                // toggles it off. Existing A and new B clears, then adds B. No existing answer and
                // new B only adds. No existing answer and a null new answer clears and adds
                // nothing.
                boolean mustClear = existingAnswerCode != null || !answerHasChanged;
                boolean mustAdd = answerCode != null && answerHasChanged;

                DitraHeatEstimator properties = draftTechnicalProperties;
                if (mustClear) {
                    // Clearing runs before adding, so when both apply the new answer is written
                    // after the entries named by collectItemNames are gone.
                    List<String> toClear = CartItemUtils.collectItemNames(questionCode, properties, questionRanks);
                    properties = CartItemUtils.removeItemsNamed(properties, toClear);
                }
                if (mustAdd) {
                    properties = CartItemUtils.replaceItem(properties, questionCode, answerCode);
                }

                // Persists under the addItem scope and reapplies immediately, so the subjects
                // reflect the change without waiting for a reload.
                Estimate updated = project.withDimensions(properties);
                updater.markCompleted(updated, scope);
                applyProject(updated);
            }
        }
    }

    /**
     * Stores the context that the other methods rely on, marks the list as loading, and subscribes
     * to configurator events. Each accepted event goes to onConfiguratorLoaded, which starts the
     * project load.
     */
    @Override
    public void addItem(CancellableGroup scope, String projectId, String questionCode) {
        this.scope = scope;
        this.projectId = projectId;
        this.questionCode = questionCode;

        // nextDistinct keeps an equal loading state from being sent twice.
        questions.nextDistinct(StateData.loading(null));

        repository.getRoomConfigurator()
                .observe()
                .filter(new ActivePredicate())
                .serialize()
                .subscribe(new ValidatedChildEvent<StateData<AbstractResponse>, RoomConfiguratorPresenter>(scope, this) {
                    @Override
                    protected void handleValidWithParent(StateData<AbstractResponse> data, RoomConfiguratorPresenter viewModel) {
                        viewModel.onConfiguratorLoaded(data);
                    }
                });
    }

    /**
     * Calls equals on the answer's question code, so that code must not be null.
     */
    private static boolean hasCode(String questionCode, UserAnswer a) {
        return a.getQuestionCode().equals(questionCode);
    }

    /**
     * A null answer list counts as empty, giving false.
     */
    private static boolean containsCode(DitraHeatEstimator properties, String questionCode) {
        return com.annimon.stream.Stream.of(Lists.orEmpty(properties.getQuestionUserAnswers()))
                .anyMatch(a -> hasCode(questionCode, a));
    }

    @Override
    public SCRATCHObservable<StateData<List<QuestionWithAnswerBase>>> observeItems() {
        return questions;
    }

    /**
     * Returns the deepest answered parent of the current question. It keeps steps with a choice
     * leading to questionCode, keeps those the project has answered, orders them by descending
     * depth and takes the first. Example: answered parents at depths 1 and 3 return the depth-3
     * one.
     */
    @Override
    public String getSessionId() {
        if (questionCode == null) {
            return null;
        } else if (roomConfigurator == null) {
            return null;
        } else if (project == null) {
            return null;
        } else {
            DitraHeatEstimator properties = project.getDimensionsInfo();
            if (properties == null) {
                return null;
            } else {
                com.annimon.stream.Optional<String> deepestCode = com.annimon.stream.Stream.of(com.annimon.stream.Stream.of(Lists.orEmpty(roomConfigurator.getSteps()))
                        .filter(q -> containsSelectedCode(q))
                        .map(AbstractStep::getCode)
                        .filter(Objects::nonNull)
                        .toList())
                        .filter(q -> containsCode(properties, q))
                        .withoutNulls()
                        .sorted((s1, s2) -> compareRanks(s1, s2))
                        .findFirst();
                return deepestCode.isPresent() ? deepestCode.get() : null;
            }
        }
    }

    /**
     * Arguments are swapped so deeper codes come first: depths 1 and 3 give Integer.compare(3, 1)
     * = 1, which places the depth-1 code after the depth-3 one.
     */
    private int compareRanks(String questionCode, String otherQuestionCode) {
        return Integer.compare(depthOf(otherQuestionCode), depthOf(questionCode));
    }

    private int depthOf(String questionCode) {
        return CartItemUtils.depthOf(questionCode, questionRanks);
    }

    private static boolean hasQuestionCode(String questionCode, QuestionRank r) {
        return r.getQuestionCode().equals(questionCode);
    }

    /**
     * True for a step with a choice leading to the current question, that is, a parent of it.
     */
    private boolean containsSelectedCode(AbstractStep step) {
        return com.annimon.stream.Stream.of(Lists.orEmpty(step.getChoices()))
                .anyMatch(c -> isSelected(c));
    }

    /**
     * Takes only the first project event that passes ActivePredicate. Later changes do not arrive
     * here; local changes are reapplied by setCartId instead.
     */
    private void observeProject() {
        repository.getProject(projectId)
                .observe()
                .filter(new ActivePredicate())
                .first()
                .subscribe(new ValidatedChildEvent<StateData<Estimate>, RoomConfiguratorPresenter>(scope, this) {
                    @Override
                    protected void handleValidWithParent(StateData<Estimate> data, RoomConfiguratorPresenter viewModel) {
                        viewModel.onProjectLoaded(data);
                    }
                });
    }

    /**
     * Sends the same code-0 error to the list and to the current question; the completion state
     * keeps its last value.
     */
    private void setError(String message) {
        questions.next(StateData.error(new ScratchError(0, message), null));
        selectedQuestion.next(StateData.error(new ScratchError(0, message), null));
    }

    /**
     * project is overwritten with the event data before the success check, so a failed load can
     * leave it null.
     */
    private void onProjectLoaded(StateData<Estimate> data) {
        project = data.getData();
        if (data.isSuccess()) {
            if (project != null) {
                applyProject(project);
            } else {
                setError("Project is null");
            }
        } else if (data.hasErrors()) {
            // Only the first error's message is reported.
            setError("Error fetching project: " + data.getErrors().get(0).getMessage());
        }
    }

    /**
     * A successful response computes ranks and starts the project load; an error clears the
     * configurator. In every case, including events that are neither success nor error, the
     * current configurator is pushed so addItems listeners refresh.
     */
    private void onConfiguratorLoaded(StateData<AbstractResponse> data) {
        if (data.isSuccess()) {
            roomConfigurator = data.getData();

            if (roomConfigurator == null) {
                setError("Room configurator response is null");
            } else {
                // Ranks must be stored before observeProject, because applying the project orders
                // questions and computes depths from them.
                CartResolution resolution = rankSource.computeRanks(roomConfigurator);
                this.questionCodes = resolution.getNames();
                questionRanks = resolution.getNodes();
                observeProject();
            }
        } else if (data.hasErrors()) {
            roomConfigurator = null;
            setError("Error fetching room configurator response: " + data.getErrors().get(0).getMessage());
        }
        configurator.next(roomConfigurator);
    }

    /**
     * Stores the project first so later queries see it, then refreshes status, list and selection
     * from the same dimension info.
     */
    private void applyProject(Estimate project) {
        this.project = project;
        DitraHeatEstimator properties = project.getDimensionsInfo();
        updateState(properties);
        updateQuestions(properties);
        updateSelection(properties);
    }

    /**
     * Linear search in which the first matching rank wins; unknown codes get Integer.MAX_VALUE.
     */
    private int rankForCode(String questionCode) {
        com.annimon.stream.Optional<QuestionRank> rankItem = com.annimon.stream.Stream.of(questionRanks)
                .filter(r -> hasQuestionCode(questionCode, r))
                .findFirst();
        if (rankItem.isPresent()) {
            return rankItem.get().getRank();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Builds the list from the ranked codes, plus each answered question and the child step its
     * answer leads to. The LinkedHashSet drops duplicates but keeps first-insertion order.
     * Example: ranked [Q1] with the answer Q1=C1 leading to Q2 gives {Q1, Q2}.
     */
    private void updateQuestions(DitraHeatEstimator properties) {
        if (roomConfigurator != null) {
            Set<String> codes = new LinkedHashSet<>(questionCodes);
            if (properties != null) {
                for (UserAnswer a : Lists.orEmpty(properties.getQuestionUserAnswers())) {
                    codes.add(a.getQuestionCode());

                    AbstractStep stepItem = roomConfigurator.findStepByCode(a.getQuestionCode());
                    if (stepItem != null) {
                        AbstractStep childQuestion = CartItemUtils.findChild(roomConfigurator.getSteps(), stepItem, a.getAnswerCode());
                        if (childQuestion != null) {
                            codes.add(childQuestion.getCode());
                        }
                    }
                }
                codes.addAll(com.annimon.stream.Stream.of(Lists.orEmpty(properties.getQuestionUserAnswers()))
                        .map(UserAnswer::getQuestionCode)
                        .toList());
            }
            List<QuestionWithAnswerBase> items = com.annimon.stream.Stream.of(codes)
                    .map(c -> findQuestion(c))
                    .filter(Objects::nonNull)
                    .map(q -> createItem(properties, q))
                    .toList();

            // Collections.sort is stable, so codes with equal rank, including all unranked ones,
            // keep their set order.
            Collections.sort(items, Comparator.comparingInt(this::getRank));
            questions.next(StateData.success(items));
        }
    }

    /**
     * If the question code, the configurator, its step list or the matching step is missing, the
     * previous selection stays published.
     */
    private void updateSelection(DitraHeatEstimator properties) {
        if (questionCode == null) {
            return;
        }
        if (roomConfigurator == null) {
            return;
        }
        List<AbstractStep> stepItems = roomConfigurator.getSteps();
        if (stepItems == null) {
            return;
        }
        AbstractStep stepItem = CartItemUtils.findNode(stepItems, questionCode);
        if (stepItem == null) {
            return;
        }
        QuestionWithAnswerBase item = roomConfigurator.createQuestionWithAnswer(stepItem, properties);
        selectedQuestion.next(StateData.success(item));
    }

    /**
     * Returns null when the response doesn't know the answer's step or choice.
     */
    private static String resolveCode(AbstractResponse rc, UserAnswer userAnswer) {
        AbstractStep questionNode = rc.findStepByCode(userAnswer.getQuestionCode());
        if (questionNode == null) {
            return null;
        }
        Choice chosenAnswer = questionNode.findChoiceByCode(userAnswer.getAnswerCode());
        if (chosenAnswer == null) {
            return null;
        }
        return chosenAnswer.getHeadline();
    }

    /**
     * Yields an empty list for the null configurator emitted before a successful load or after a
     * failure.
     */
    private List codesFor(List<UserAnswer> answers, AbstractResponse response) {
        if (response == null) {
            return Collections.emptyList();
        }
        return mapCodes(response, answers);
    }

    /**
     * Needs questionCode to be set; every caller path reaches it only after getSessionId's null
     * check.
     */
    private boolean isSelected(Choice choice) {
        return questionCode.equals(choice.getNextStep());
    }
}
