/*
 * Drives the Estimator question screen. setArguments reads the route, seeds all five properties
 * through the Builder, then takes the first active project state into loadEstimator, which loads a
 * QuestionFlow and binds it in bindResult. After that, each pair of previous answers and current
 * question state rebuilds the list, progress bar and buttons in onQuestionsLoaded, and each true
 * value from the flow's loading stream posts navigation away from the screen. The view is reached
 * only through viewRef, set in validate, and view calls made before then do nothing. Dialog
 * results come back through setNavigator, which sends the error dialog's retry apart from results
 * meant for the current question.
 */
package estimator2;

import app.content.EventSink;
import app.content.ToolbarModel;
import app.estimate.Estimate;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.network.ConnectionTypeSource;
import app.operation.AbstractPrioritizedRunnable;
import app.operation.PrioritizedRunnable;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.welnetor.QuestionFlow;
import app.question.AnsweredChoiceQuestion;
import app.question.CurrentQuestionViewModel;
import app.question.LoadingQuestionViewModel;
import app.question.QuestionListener;
import app.question.QuestionModel2;
import app.question.QuestionPresenter;
import app.question.QuestionState;
import app.survey2.EstimatorType;
import app.survey2.PreviousAnswer;
import app.survey2.ProductQuestion;
import app.survey2.QuestionBase;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import app.events3.PairObservable;
import app.events3.StateData;
import filter.ActivePredicate;
import app.action.NoOpTapAction;
import app.action.TapAction;
import app.button.ButtonControl;
import app.button.ButtonModel;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;
import app.faq.FaqRepository;
import com.annimon.stream.Stream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EstimatorPresenter extends AbstractEstimatorPresenter implements ArgumentsReceiver<Route>, QuestionListener {
    private final ViewModelFactory router;
    private final Localizer stringProvider;
    private final FaqRepository estimatorService;
    private final EventSink eventBus;
    private final ConnectionTypeSource connectivity;
    /**
     * Starts empty, so every view call checks for null and does nothing until validate has been
     * called.
     */
    private LazyValue<EstimatorView> viewRef = new LazyValue<>();
    /**
     * Null until bindResult runs; handleResult, retry and onErrorDialogResult do nothing while it
     * is null.
     */
    private QuestionFlow estimatorResult;
    /**
     * Read from the "actionEdit" route parameter; decides in showEstimate between leaving through
     * an empty link and opening the project link.
     */
    private boolean editMode;

    EstimatorPresenter(ViewModelFactory router, Localizer stringProvider, FaqRepository estimatorService, EventSink eventBus,
                       ConnectionTypeSource connectivity) {
        this.router = router;
        this.stringProvider = stringProvider;
        this.estimatorService = estimatorService;
        this.eventBus = eventBus;
        this.connectivity = connectivity;
    }

    private void handleResult(ProductQuestion question) {
        if (estimatorResult == null) {
            return;
        }
        estimatorResult.navigate(question);
    }

    private void retry() {
        if (estimatorResult == null) {
            return;
        }
        estimatorResult.goBack();
    }

    /**
     * True only when a question is present, it is not mandatory, and the first unanswered item in
     * the list is not LOADING; e.g. a shown optional question gives true, a mandatory one false.
     */
    private boolean isNextEnabled(QuestionBase state) {
        if (state == null) {
            return false;
        }
        QuestionModel2 lastQuestion = currentQuestion();
        if (lastQuestion == null) {
            return false;
        }
        return !state.isMandatory() && lastQuestion.getState() != QuestionState.LOADING;
    }

    /**
     * Throws for a null estimate or any type other than GENERIC_ESTIMATOR, then replaces the
     * placeholder toolbar with one showing the estimate code and binds the QuestionFlow from the
     * first state that passes ActivePredicate onward.
     */
    private void loadEstimator(final Estimate estimate, String estimatorToken) {
        if (estimate == null || estimate.getEstimateType() != Estimate.EstimateType.GENERIC_ESTIMATOR) {
            throw new IllegalStateException("Project is not an Estimator project: " + estimate);
        }
        setToolbar(createToolbar(estimate.getCode()));
        estimatorService.loadQuestionFlow(estimate, estimatorToken).load()
                .filter(new ActivePredicate())
                .map(StateData<QuestionFlow>::getData)
                .subscribeNext(getEvents(), questionFlow -> onResult(estimate, questionFlow));
    }

    /**
     * Only the entry at the final index is flagged last; with three previous answers, index 2 gets
     * true and indices 0 and 1 get false.
     */
    private static QuestionPresenter createItem(List items, int index, PreviousAnswer question) {
        boolean last = index == items.size() - 1;
        return new AnsweredChoiceQuestion(question, last);
    }

    /**
     * The view is looked up when the runnable runs, not when it is posted, so a view attached in
     * between is still used.
     */
    private void showEstimate(Estimate estimate) {
        eventBus.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
            @Override
            public void run() {
                EstimatorView view = viewRef.get();
                if (view == null) {
                    return;
                }
                if (editMode) {
                    view.onShow(NavigationLinks.emptyLink());
                } else {
                    view.showDialog(NavigationLinks.projectLinkFor(estimate));
                }
            }
        });
    }

    /**
     * Rebuilds the whole list: previous answers first, then either a loading placeholder or the
     * live current question.
     */
    private void onQuestionsLoaded(PairObservable.PairValue<List<PreviousAnswer>, StateData<QuestionBase>> pair) {
        List<PreviousAnswer> previousAnswers = pair.getFirst();
        StateData<QuestionBase> state = pair.getSecond();
        QuestionBase question = state.getData();

        List<QuestionModel2> items = new ArrayList<>(createItems(previousAnswers));
        // A missing question, or a pending state without errors, shows the placeholder and
        // disables the next button through clear; a pending state with errors but with data still
        // shows the question.
        if (question == null || (state.isPending() && !state.hasErrors())) {
            clear();
            items.add(new LoadingQuestionViewModel());
        } else {
            QuestionPresenter questionCell = new CurrentQuestionViewModel(router, question);
            // Registering this presenter as listener is what lets the question cell call
            // showChoices and clear.
            questionCell.setListener(this);
            questionCell.applyPreviousAnswer();
            items.add(questionCell);
            updateProgress(question);
        }
        // Checked apart from the branch above, so an error dialog is posted whether the question
        // or the placeholder is shown.
        if (state.hasErrors()) {
            showErrorDialog(state.getErrors());
        }

        // Must come before the next line, since isNextEnabled reads currentQuestion from the
        // question list set here.
        setQuestions(items);
        ComponentFactory.setButtonEnabled(getPreviousButton(), isNextEnabled(question));
    }

    private void exitScreen() {
        EstimatorView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onShow(NavigationLinks.emptyLink());
    }

    /**
     * The text depends on the connection type read when the runnable runs: the no-internet message
     * when offline, the generic one otherwise.
     */
    private void showErrorDialog(final List<TaskError> errors) {
        eventBus.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
            @Override
            public void run() {
                LifecycleListener view = viewRef.get();
                if (view == null) {
                    return;
                }
                LocalizationKey description = connectivity.getConnectionType().equals(ConnectionTypeSource.ConnectionType.NO_INTERNET) ?
                        LocalizationKey.ESTIMATOR_ERROR_NO_INTERNET : LocalizationKey.ESTIMATOR_ERROR_GENERIC;

                // The dialog id must match the check in setNavigator, or the retry result
                // would go to the current question instead.
                Route model = NavigationLinks.errorDialogWithIdLink(Icon.ICN_ALERT, LocalizationKey.GENERIC_BUTTON_RETRY, description, "estimatorErrorDialog");
                // The origin code is taken from the first error only, and only when the list is
                // non-empty and that entry is non-null.
                if (errors.size() > 0) {
                    TaskError firstError = errors.get(0);
                    if (firstError != null) {
                        model.addParam("estimatorErrorDialogOrigin", String.valueOf(firstError.getCode()));
                    }
                }

                view.onResume2(model);
            }
        });
    }

    private static boolean isUnanswered(QuestionModel2 question) {
        return !(question.getState() == QuestionState.ANSWERED);
    }

    /**
     * A button without a tap action is ignored.
     */
    private void pressButton(ButtonModel button) {
        TapAction action = button.getTapAction();
        if (action != null) {
            action.perform();
        }
    }

    private static QuestionPresenter asQuestion(QuestionModel2 item) {
        return (QuestionPresenter) item;
    }

    /**
     * Starts disabled with a no-op action; showChoices later enables it and installs the real
     * action.
     */
    private ButtonModel createNextButton() {
        ButtonControl button = ComponentFactory.createLabelButton(stringProvider.translate(LocalizationKey.ESTIMATOR_NEXT_BUTTON_TITLE),
                new NoOpTapAction());
        ComponentFactory.setButtonEnabled(button, false);
        return button;
    }

    private void onEstimatorLoaded(String filterToken, StateData<Estimate> estimateState) {
        loadEstimator(estimateState.getData(), filterToken);
    }

    private void onErrorDialogResult(Route model) {
        if (estimatorResult == null) {
            return;
        }
        // The origin code of the failed request tells which action to repeat: 1 = next, 2 = previous, otherwise reload.
        int retryAction = ParamReader.getIntParam(model, "estimatorErrorDialogOrigin");

        // Pressing a button repeats whatever action it currently holds: the next button holds
        // onAction for the last chosen answer (or a no-op after clear), and the previous button
        // holds retry.
        if (retryAction == 1) {
            pressButton(getNextButton());
        } else if (retryAction == 2) {
            pressButton(getPreviousButton());
        } else {
            estimatorResult.load();
        }
    }

    /**
     * Lets the loading stream pass only true values.
     */
    private static boolean isTrue(Boolean event) {
        return event;
    }

    private List<QuestionPresenter> createItems(List<PreviousAnswer> previousAnswers) {
        return Stream.of(previousAnswers).mapIndexed((index, question) ->
                createItem(previousAnswers, index, question)).toList();
    }

    /**
     * Starts disabled; a tap calls retry, which asks the flow to go back one question.
     */
    private ButtonModel createPreviousButton() {
        ButtonControl button = ComponentFactory.createLabelButton(stringProvider.translate(LocalizationKey.ESTIMATOR_PREVIOUS_BUTTON_TITLE),
                () -> retry());
        ComponentFactory.setButtonEnabled(button, false);
        return button;
    }

    /**
     * Only reached for true values because of the filter in bindResult, so the flag itself is not
     * read.
     */
    private void onEstimateReady(Estimate estimate, Boolean loading) {
        showEstimate(estimate);
    }

    /**
     * setArguments first passes an empty id because the estimate is not known yet; loadEstimator
     * rebuilds the toolbar with the estimate code.
     */
    private ToolbarModel createToolbar(String productId) {
        return ComponentFactory.createHeader(ComponentFactory.createHiddenText(productId),
                ComponentFactory.createCloseButton(() -> exitScreen()),
                ComponentFactory.createDefaultButton());
    }

    private void onAction(ProductQuestion question) {
        handleResult(question);
    }

    private void updateProgress(QuestionBase question) {
        ComponentFactory.setProgressValue(getProgressBar(), question.getRatio());
    }

    /**
     * The first item not in the ANSWERED state, cast to QuestionPresenter, or null when the list
     * is empty or every item is answered.
     */
    private QuestionPresenter currentQuestion() {
        return Stream.of(getQuestions()).filter(question -> isUnanswered(question)).map(EstimatorPresenter::asQuestion)
                .findFirst().orElse(null);
    }

    private void onResult(Estimate estimate, QuestionFlow questionFlow) {
        bindResult(questionFlow, estimate);
    }

    /**
     * The flow is stored before subscribing, so handleResult, retry and error retries can use it
     * as soon as the first event arrives.
     */
    private void bindResult(QuestionFlow questionFlow, final Estimate estimate) {
        this.estimatorResult = questionFlow;
        new PairObservable<>(questionFlow.getPreviousAnswers(), questionFlow.getState())
                .subscribeNext(getEvents(), (answers) -> onQuestionsLoaded(answers));
        questionFlow.isLoading()
                .filter(EstimatorPresenter::isTrue)
                .subscribeNext(getEvents(), (e) -> onEstimateReady(estimate, e));
    }

    @Override
    public void showDialog(Route model) {
        LifecycleListener view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onNavigate(model);
    }

    @Override
    public void validate(EstimatorView view) {
        // Replaces the empty LazyValue, after which view calls reach this view.
        this.viewRef = new LazyValue<>(view);
    }

    @Override
    public void showError(String description) {
        LifecycleListener view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onDestroy2(NavigationLinks.dialogTextLink(stringProvider.translate(LocalizationKey.ESTIMATOR_TOOLTIP_TITLE), description));
    }

    /**
     * Called by the current question cell when a choice is made; enables next and makes it
     * navigate to the chosen question.
     */
    @Override
    public void showChoices(final ProductQuestion question) {
        ComponentFactory.setButtonEnabled(getNextButton(), true);
        ComponentFactory.setButtonAction(getNextButton(), () -> onAction(question));
    }

    /**
     * Undoes showChoices: next is disabled and its action becomes a no-op.
     */
    @Override
    public void clear() {
        ComponentFactory.setButtonEnabled(getNextButton(), false);
        ComponentFactory.setButtonAction(getNextButton(), new NoOpTapAction());
    }

    @Override
    public void setNavigator(Route model) {
        // Matches the id given to the error dialog in showErrorDialog; any other result goes to
        // the current question, and is dropped when no question is unanswered.
        if ("estimatorErrorDialog".equals(ParamReader.getDialogId(model))) {
            onErrorDialogResult(model);
        } else {
            QuestionPresenter state = currentQuestion();
            if (state == null) {
                return;
            }
            state.handleDialogResult(model);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled after trying to leave through the view.
        exitScreen();
        return true;
    }

    @Override
    public void setArguments(Route model) {
        EstimatorType standard = ParamReader.getEstimator(model);
        String projectId = ParamReader.getProjectId(model);
        editMode = ParamReader.getBooleanParam(model, "actionEdit");
        String filterToken = model.getParam("estimatorToken");
        // Checked after reading the parameters but before any state is set, so a bad route leaves
        // the presenter unseeded.
        if (standard == null || projectId == null) {
            throw new IllegalStateException("ProjectId and Estimator are both mandatory");
        }
        // Seeds all five properties in one commit so the getters return models, not nulls, before
        // the estimate loads.
        createBuilder().withToolbar(createToolbar("")).withQuestions(Collections.emptyList()).withNextButton(createNextButton())
                .withProgressBar(ComponentFactory.createProgressBar()).withPreviousButton(createPreviousButton()).commit();
        // first() keeps only the first active project state, so the estimator is loaded at most
        // once per setArguments call.
        estimatorService.getProject(projectId).observe()
                .filter(new ActivePredicate())
                .first()
                .subscribeNext(getEvents(), (state) -> onEstimatorLoaded(filterToken, state));
    }
}
