/*
 * Drives the room configurator screen. The constructor installs a toolbar, an empty question list,
 * an error view and a loading row, and then shows the loader. setArguments stores the project id.
 * onBack fetches the room configurations from the cart service; each result sets the visible view
 * and the list rows, and then fetchQuestions subscribes to the project's estimate. From the
 * estimate's floor plan, the room is prepared and the plan is saved, after which a dialog of
 * recorded floor-plan changes may be shown. The view reference set in validate is needed for every
 * navigation and dialog call. onDismiss cancels both subscription groups.
 */
package brarorex;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.cart.CartService;
import app.content.EventSink;
import app.content.LoadState;
import app.content.ToolbarModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.plan.Plan;
import app.platform.LocalizationKey;
import app.roomconfig.FloorPlanChanges;
import app.roomconfig.RoomPreprocessor;
import app.task.TaskFactory;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import com.dralanor.scratch.core.event.CancellableGroup;
import filter.ActivePredicate;
import net.soltezo.Route;
import app.faq.FaqRepository;
import brinorex.Choice;
import brinorex.QuestionWithAnswerBase;
import app.preferences.Preferences;
import com.annimon.stream.Stream;
import util.Lists;
import util.UrlUtils;
import viewmodel2.ArgumentsReceiver;

import java.util.Collections;
import java.util.List;

public class RoomConfiguratorPresenter extends BaseRoomConfiguratorViewModel implements ArgumentsReceiver<Route>, ViewCallbacks {
    private String projectId;
    /**
     * Holds the cart subscriptions made in fetchRoomConfigurations. That method adds to this group
     * without clearing it; onDismiss cancels the group and replaces it.
     */
    private CancellableGroup eventSource = new CancellableGroup();
    /**
     * Holds the estimate subscription made in fetchQuestions; replaced on each fetch and on
     * onDismiss.
     */
    private CancellableGroup questionsSource = new CancellableGroup();
    /**
     * Holds null until validate wraps a view. Every method that navigates or shows a dialog reads
     * it and returns early while it is empty.
     */
    private LazyValue<ChoiceListView> viewRef = new LazyValue<>(null);

    private final Localizer localizer;
    private final CartService cartService;
    private final AnalyticsTracker analyticsTracker;
    private final Preferences changesStore;
    private final RoomPreprocessor roomPreprocessor;
    private final FaqRepository faqRepository;
    private final TaskFactory taskFactory;
    private final EventSink eventSink;

    public RoomConfiguratorPresenter(
            Localizer localizer,
            CartService cartService,
            AnalyticsTracker analyticsTracker,
            Preferences changesStore,
            RoomPreprocessor roomPreprocessor,
            FaqRepository faqRepository,
            TaskFactory taskFactory,
            EventSink eventSink) {
        this.localizer = localizer;
        this.cartService = cartService;
        this.analyticsTracker = analyticsTracker;
        this.changesStore = changesStore;
        this.roomPreprocessor = roomPreprocessor;
        this.faqRepository = faqRepository;
        this.taskFactory = taskFactory;
        this.eventSink = eventSink;

        ViewBinder.bind(this);

        setToolbar(createToolbar());
        setQuestionsViewModel(ItemsModelImpl.newBuilder()
                .withItems(Collections.emptyList()).build());
        setErrorViewModel(createErrorViewModel());
        setLoadingViewModel(ComponentFactory.createToggleRow(false));

        // This call must come after the three setters above, because updateViewState reads all
        // three models back and casts them. LOADING_NO_DATA shows only the loader.
        updateViewState(LoadState.LOADING_NO_DATA);
    }

    private void loadRoomConfigurations() {
        fetchRoomConfigurations();
    }

    private void showFloorPlanSelection() {
        ChoiceListView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.onShow(NavigationLinks.emptyLink());
    }

    // Sets the hidden flag of the questions, loading and error views for the given state
    private void updateViewState(LoadState loadState) {
        // These casts require the models to be the Impl types that the constructor installs; a
        // different implementation passed to the public setters would fail here.
        ItemsModelImpl questionsView = ((ItemsModelImpl)getQuestionsViewModel());
        ImageLabelActionViewImpl errorView = ((ImageLabelActionViewImpl)getErrorViewModel());
        HiddenToggleItemImpl loaderView = ((HiddenToggleItemImpl)getLoadingViewModel());

        switch (loadState) {
            // LOADING_WITH_DATA keeps the list visible, the same as NORMAL, so a reload does not
            // blank rows that are already shown.
            case NORMAL:
            case LOADING_WITH_DATA:
                questionsView.setHidden(false);
                loaderView.setIsHidden(true);
                errorView.setIsHidden(true);
                break;
            case LOADING_NO_DATA:
                questionsView.setHidden(true);
                loaderView.setIsHidden(false);
                errorView.setIsHidden(true);
                break;
            case ERROR:
                questionsView.setHidden(true);
                loaderView.setIsHidden(true);
                errorView.setIsHidden(false);
                break;
        }
    }

    private ImageLabelActionView createErrorViewModel() {
        return ImageLabelActionViewImpl.builder()
                .setLabel(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ERROR_ROOM_CONFIGURATOR)))
                .setImageView(ComponentFactory.createHiddenIcon(Icon.SEARCH_ERROR))
                .setActionButton(ComponentFactory.createLabelButton(
                        localizer.translate(LocalizationKey.GENERIC_BUTTON_RETRY),
                        createErrorRetryAction()
                )).build();
    }

    /**
     * Retry reruns the cart fetch, which does nothing while projectId is unset or empty.
     */
    private TapAction createErrorRetryAction() {
        return new ButtonCallback<RoomConfiguratorPresenter>(this) {
            @Override
            protected void onTap(RoomConfiguratorPresenter presenter) {
                presenter.loadRoomConfigurations();
            }
        };
    }

    /**
     * Each row's action captures its own question, so a tap navigates to that row's question.
     */
    private TapAction createNavigateAction(final QuestionWithAnswerBase question) {
        return new ButtonCallback<RoomConfiguratorPresenter>(this) {
            @Override
            protected void onTap(RoomConfiguratorPresenter presenter) {
                presenter.navigateToRoomConfigurator(question);
            }
        };
    }

    private TapAction createBackAction() {
        return new ButtonCallback<RoomConfiguratorPresenter>(this) {
            @Override
            protected void onTap(RoomConfiguratorPresenter presenter) {
                presenter.showFloorPlanSelection();
            }
        };
    }

    private ToolbarModel createToolbar() {
        return ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ROOM_CONFIGURATOR_TITLE)),
                ComponentFactory.createBackButton(createBackAction()),
                ComponentFactory.createDefaultButton());
    }

    private void showRoomConfigurations(List<QuestionWithAnswerBase> questions) {
        // Keeps only the entries whose isQuestion is true, in input order; for example, five
        // entries of which three are questions give three rows. The whole item list is replaced
        // each time.
        List<QuestionViewModel> listItems = Stream.of(questions)
                .filter(QuestionWithAnswerBase::isQuestion)
                .map(this::createQuestionViewModel)
                .toList();

        ((ItemsModelImpl) getQuestionsViewModel()).setItems(listItems);
    }

    private void fetchRoomConfigurations() {
        // Guards against loading before setArguments has supplied a project id.
        if (UrlUtils.isEmpty(projectId)) {
            return;
        }

        cartService.addItem(eventSource, projectId, null);
        cartService
                .observeItems()
                .filter(new ActivePredicate())
                .subscribe(new ValidatedChildEvent<StateData<List<QuestionWithAnswerBase>>, RoomConfiguratorPresenter>(eventSource, this) {
                    @Override
                    protected void handleValidWithParent(StateData<List<QuestionWithAnswerBase>> roomConfigurationsStateData, RoomConfiguratorPresenter presenter) {
                        presenter.onRoomConfigurationsFetched(roomConfigurationsStateData);
                    }
                });

    }

    private void onFloorPlanChanged(Plan project) {
        ChoiceListView view = viewRef.get();
        if (view == null) {
            return;
        }

        // The message is looked up by the plan's label. The dialog appears only when the message
        // is non-empty, and the recorded changes are then cleared, so the same changes are not
        // shown twice.
        String message = FloorPlanChanges.getChangesMessage(changesStore, project.getLabel(), localizer);
        if (UrlUtils.isNotEmpty(message)) {
            view.showSelectedChoice(NavigationLinks.textDialogLink(
                    localizer.translate(LocalizationKey.FLOOR_PLAN_CHANGED_TITLE),
                    message,
                    localizer.translate(LocalizationKey.BUTTON_GOT_IT)));
            FloorPlanChanges.clearChanges(changesStore, project.getLabel());
        }
    }

    private void fetchQuestions() {
        // Only null is checked here. This method is reached only from onRoomConfigurationsFetched,
        // whose subscription exists only after fetchRoomConfigurations has passed its emptiness
        // check.
        if (projectId != null) {
            // The old estimate subscription is cancelled first, so repeated room-list emissions do
            // not stack estimate subscriptions; distinctUntilChanged then drops repeats of an
            // equal estimate.
            questionsSource.cancel();
            questionsSource = new CancellableGroup();
            faqRepository.getProject(projectId).observe()
                    .filter(new ActivePredicate())
                    .distinctUntilChanged()
                    .subscribe(new ValidatedChildEvent<StateData<Estimate>, RoomConfiguratorPresenter>(questionsSource, this) {
                        @Override
                        protected void handleValidWithParent(StateData<Estimate> estimateStateData, RoomConfiguratorPresenter presenter) {
                            presenter.onQuestionsFetched(estimateStateData);
                        }
                    });
        }
    }

    private QuestionViewModel createQuestionViewModel(QuestionWithAnswerBase question) {
        // answer is null when no choice matches the selected code, which covers an unanswered
        // question.
        Choice answer = question.getQuestion().findChoiceByCode(question.getSelectedChoiceCode());

        // A matched choice whose headline is null still shows the unanswered text, even though
        // isAnswered below is set to true for it.
        final String answerLabel = answer != null && answer.getHeadline() != null ?
                answer.getHeadline()
                : localizer.translate(LocalizationKey.ROOM_CONFIGURATOR_QUESTION_UNANSWERED);

        QuestionItemViewModel questionViewModel = new QuestionItemViewModel();
        questionViewModel.setTitle(ComponentFactory.createHiddenText(question.getQuestion().getHeadline()));
        questionViewModel.setAnswer(ComponentFactory.createHiddenText(answerLabel));
        // With no matched choice, a null URL is passed and the placeholder icon is used.
        questionViewModel.setImage(ComponentFactory.createIconLabel(answer != null ? answer.getPreviewImageUrl() : null, Icon.ICN_ROOM_CONFIGURATOR_QUESTION_PLACEHOLDER));
        questionViewModel.setTapAction(createNavigateAction(question));
        questionViewModel.setRightArrow(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT));
        questionViewModel.setIsAnswered(answer != null);

        return questionViewModel;
    }

    private void onProjectSelected(Plan plan) {
        // The save is tied to the store's group returned by getEventSource, not to the eventSource
        // field, so onDismiss does not cancel it. Success is delivered through eventSink.
        taskFactory
                .saveItem(plan, getEventSource())
                .observeOn(eventSink)
                .onSuccess(this::onFloorPlanChanged);
    }

    private void navigateToRoomConfigurator(QuestionWithAnswerBase question) {
        ChoiceListView view = viewRef.get();
        if (view == null) {
            return;
        }

        String questionUid = question.getQuestion().getCode();

        // A link is built only when both ids are present; otherwise the tap does nothing.
        if (projectId != null && questionUid != null) {
            view.showChoicesChanged(NavigationLinks.roomQuestionLink(projectId, questionUid));
        }
    }

    private void onQuestionsFetched(StateData<Estimate> estimateData) {
        Estimate estimate = estimateData.getData();

        // A failed or empty estimate is ignored, and the view state is left as the room-list
        // result set it.
        if (!estimateData.isSuccess() || estimate == null) {
            return;
        }

        Plan plan = estimate.findFloorItem();

        // When the estimate has no floor item, the room preparation and save chain does not start.
        if (plan != null) {
            roomPreprocessor
                    .prepareRoom(plan, cartService)
                    .onSuccess(this::onProjectSelected);
        }
    }

    private void onRoomConfigurationsFetched(StateData<List<QuestionWithAnswerBase>> roomConfigurationListStateData) {
        // Outcomes: success with a non-empty list gives NORMAL plus rows; success with an empty
        // list gives ERROR; failure with errors gives ERROR; any other failure leaves the state
        // unchanged.
        if (roomConfigurationListStateData.isSuccess()) {
            List<QuestionWithAnswerBase> roomConfigurationList = roomConfigurationListStateData.getData();

            if (Lists.isNotEmpty(roomConfigurationList)) {
                updateViewState(LoadState.NORMAL);
                showRoomConfigurations(roomConfigurationList);
            } else {
                updateViewState(LoadState.ERROR);
            }

        } else if (roomConfigurationListStateData.hasErrors()) {
            updateViewState(LoadState.ERROR);
        }

        // Runs after every emission, whatever its outcome, and each call replaces the previous
        // estimate subscription.
        fetchQuestions();
    }

    @Override
    public void onBack() {
        analyticsTracker.trackView(ScreenName.ROOM_CONFIGURATION_LIST);
        // This is the method that starts loading the room configurations; the constructor only
        // prepares the initial state.
        fetchRoomConfigurations();
    }

    @Override
    public void validate(ChoiceListView view) {
        // Each call replaces the reference, so only the latest view receives navigation calls.
        viewRef = new LazyValue<>(view);
    }

    @Override
    public void onDismiss() {
        // Each group is cancelled and then replaced, so fetches made later subscribe into fresh
        // groups rather than cancelled ones.
        eventSource.cancel();
        eventSource = new CancellableGroup();
        questionsSource.cancel();
        questionsSource = new CancellableGroup();
    }

    @Override
    public void setArguments(Route args) {
        // Fetches do nothing until this supplies a non-empty value.
        projectId = args.getParam("projectId");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setNavigator(Route navigator) {

    }
}
