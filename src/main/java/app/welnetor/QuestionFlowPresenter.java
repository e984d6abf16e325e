/*
 * Drives a step-by-step estimator questionnaire for one project. load picks the project's
 * estimator line, then either resumes from its stored token or starts a new run, and each step
 * returned by EstimatorService is published on the answer-state subject. navigate saves the chosen
 * answer into a per-question JSON file and requests the next step; goBack fetches a step through
 * the current question's text and drops its stored answer. Steps whose next path is "calculate",
 * or "profileloop" for a named project, are not shown: their calculation results are merged into
 * the project and the loading flag goes true. The current question id decides which answer file
 * every read and write uses, and errors become an error state that still carries the current
 * question.
 */
package app.welnetor;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import checkout.CalculationResponse;
import app.cloud.CloudDataBase;
import app.content.JsonRequests;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.estimator3.EstimatorService;
import app.events3.PairObservable;
import app.events3.StateData;
import app.localization2.Localizer;
import logging.Logger;
import app.operation.ScratchError;
import app.operation.TaskError;
import predicates.PredicateFactory;
import app.faq.FaqRepository;
import app.settings.SettingsService;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import app.storage2.FileStorage;
import app.survey2.EstimatorType;
import app.survey2.PreviousAnswer;
import app.survey2.ProductQuestion;
import app.survey2.Question;
import app.survey2.QuestionBase;
import app.task.TaskFactory;
import util.UrlUtils;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.Collections;
import java.util.List;

public class QuestionFlowPresenter implements QuestionFlow {

    /**
     * Passed to every store.markCompleted call.
     */
    private final CancellableGroup subscriptions;

    private final String projectKey;
    /**
     * Current step token. It selects the answer file through estimatorFile, and its last value is
     * sent to getStep, getStepWithOptions, calculate and calculateAll. An empty string stands for
     * no token.
     */
    private final BehaviorSubject<String> currentQuestionId;
    /**
     * Starts FALSE and is set TRUE only in markComplete, after a calculation step has been merged.
     */
    private final BehaviorSubject<Boolean> loading;
    /**
     * Carries pending, loading, success and error states; getState exposes it with repeated equal
     * states dropped.
     */
    private final BehaviorSubject<StateData<QuestionBase>> answerState;
    private final EstimatorService service;
    private final SettingsService dateSource;
    /**
     * Builds the QuestionBase that gets published from a fetched Question, in saveAnswer.
     */
    private final StepEventFactory answerUpdater;
    /**
     * assetLoader loads and saves AnswerList files whose paths assetReader builds.
     */
    private final FileStorage assetLoader;
    private final FilePathFactory assetReader;
    private final String projectName;
    /**
     * Estimator type of the project's generic line, fixed at construction. Its key goes with every
     * service call, and PROFILE switches calculation to calculateAll.
     */
    private final EstimatorType mode;
    private final TaskFactory store;
    /**
     * Localizer used only to turn a chosen ProductQuestion into a PreviousAnswer in navigate.
     */
    private final Localizer tracker;
    private final AnalyticsTracker eventTracker;
    /**
     * Source of the stored project, looked up by projectKey; each load takes its first emission.
     */
    private final FaqRepository projectRepository;

    public QuestionFlowPresenter(final Estimate rawProject,
                                 final String name,
                                 final EstimatorService service,
                                 final SettingsService dateSource,
                                 final FileStorage assetLoader,
                                 final TaskFactory store,
                                 final FilePathFactory assetReader,
                                 final AnalyticsTracker eventTracker,
                                 final Localizer tracker,
                                 final StepEventFactory answerUpdater,
                                 final FaqRepository projectRepository) {
        this.subscriptions = new CancellableGroup();
        this.currentQuestionId = Observables.createSubject();
        this.loading = Observables.createBehaviorSubject(Boolean.FALSE);
        this.answerState = Observables.createSubject();
        this.projectName = name;
        GenericEstimator estimator = rawProject.getGenericLine();
        // Fails at construction because mode is read from the generic line; a project without one
        // cannot be used.
        if (estimator == null)
            throw new IllegalStateException("Project has no estimator associated, provide a proper Project");
        this.mode = estimator.getEstimator();
        this.projectKey = rawProject.getUniqueId();
        this.service = service;
        this.dateSource = dateSource;
        this.assetLoader = assetLoader;
        this.store = store;
        this.assetReader = assetReader;
        this.eventTracker = eventTracker;
        this.tracker = tracker;
        this.answerUpdater = answerUpdater;
        this.projectRepository = projectRepository;
    }

    private Promise<Estimate> loadProjectWithGroup(final Estimate project, final CalculationResponse calculate) {
        return syncProjectGroup(calculate, project);
    }

    private Promise<Estimate> syncProjectGroup(final CalculationResponse calculate, final Estimate project) {
        // Wraps the single calculation result in a one-element list so it merges the same way
        // calculateAll's list does in updateRemoteAnswers.
        return this.store.markCompleted(project.withMergedItems(Collections.singletonList(calculate)), this.subscriptions);
    }

    private Promise<Estimate> fetchRemoteEstimator(final Estimate rawProject, GenericEstimator estimator) {
        // PROFILE mode asks for every calculation at once and merges the whole list; any other
        // mode gets one result. Both calls send the current question id, the locale, the source id
        // and estimator key found below, and an empty JSON request body.
        if (mode == EstimatorType.PROFILE)
            return service.calculateAll(mode.getKey(), currentQuestionId.getLastValue(), currentTimestamp(), findSourceId(rawProject, estimator), findEstimatorKey(estimator), JsonRequests.createJsonRequest("")).onSuccessReturn(list -> updateAnswers(rawProject, list));
        return service.calculate(mode.getKey(), currentQuestionId.getLastValue(), currentTimestamp(), findSourceId(rawProject, estimator), findEstimatorKey(estimator), JsonRequests.createJsonRequest("")).onSuccessReturn(result -> loadProjectWithGroup(rawProject, result));
    }

    private GenericEstimator selectEstimator(Estimate project) {
        // A named flow takes the line item with that name; otherwise the project's generic line is
        // used.
        return this.projectName != null ? project.findLineItem(this.projectName) : project.getGenericLine();
    }

    //region: Files and assets

    private List<PreviousAnswer> previousAnswers(final FileResult<AnswerList> result) {
        AnswerList answers = result.getValue();
        // A missing file or null content reads as an empty list rather than failing the stream.
        return result.hasValue() && answers != null ? answers.getAnswers() : Collections.emptyList();
    }

    private AnswerList unwrapAnswers(final FileResult<AnswerList> result) {
        AnswerList answers = result.getValue();
        // A missing file gives a new empty-built list, so the first answer for a question can be
        // added before its file exists.
        return result.hasValue() && answers != null ? answers : PreviousAnswerList.newBuilder().build();
    }

    private PairObservable.PairValue<ResourcePath, AnswerList> pairWithSource(final ResourcePath assetUri, final AnswerList answers) {
        return new PairObservable.PairValue<>(assetUri, answers);
    }

    private String normalizePath(final String rawPath) {
        // Removes every slash, so "/calculate/" becomes "calculate"; null becomes an empty string.
        return rawPath != null ? rawPath.replace("/", "") : "";
    }

    private ResourcePath estimatorFile(final String questionId) {
        // Each question id has its own file: id "q1" maps to "q1.json" under "data/estimator".
        return this.assetReader.createDescriptor("data/estimator", questionId + ".json");
    }

    private Promise<PairObservable.PairValue<ResourcePath, AnswerList>> loadAnswersFor(final ResourcePath assetUri) {
        // Takes the first loaded value, substitutes an empty list when absent, and pairs it with
        // its path, so a later save goes back to the same file.
        return Promise.fromObservable(this.assetLoader
                .loadObject(assetUri, AnswerList.class)
                .map(this::unwrapAnswers)
                .filter(PredicateFactory.notNull())
                .map(answers -> pairWithSource(assetUri, answers))
                .first());
    }

    private String currentTimestamp() {
        // Every service call sends the locale, as a string, from SettingsService.
        return this.dateSource.getLocale().toString();
    }
    //endregion

    //region: State flow

    private Promise<Boolean> checkQuestionAnswered(final Estimate project,
                                               final String questionId) {
        // Without a generic line there is nothing to record, so the check passes at once.
        // Otherwise the generic line's token is set to the new question id, and the updated
        // project is handed to store before the promise answers TRUE.
        GenericEstimator estimatorItem = project.getGenericLine();
        if (estimatorItem == null)
            return Promise.resolved(Boolean.TRUE);
        else {
            Estimate newLineItems = project.withLineItem(estimatorItem.withEstimatorToken(questionId));
            return this.store.markCompleted(newLineItems, this.subscriptions).map(project2 -> Boolean.TRUE);
        }
    }

    private Promise<Boolean> checkAnswerExists(final String questionId, final Boolean t) {
        // The flag from the previous step is not read; this only runs after that step succeeded.
        return checkEstimatorExists(questionId);
    }

    private Promise<QuestionBase> applyEstimatorResult(final Question activeQuestion) {
        // Method calls bind tighter than ?:, so the save, attach and publish steps after the
        // second onError belong only to the non-calculation branch. A calculation step just runs
        // loadCurrentQuestion and publishes no success state from here.
        return isCalculateOrProfile(activeQuestion) ? loadCurrentQuestion().onError(this::postError) : checkAnswerChanged(activeQuestion).onError(this::postError)
                .onSuccessReturn(valid -> saveAnswer(activeQuestion, valid))
                .onSuccessReturn(this::attachCurrentAnswer)
                .onSuccess(this::setAnswerState)
                .onError(this::postError);
    }

    private void processEstimatorResult(final Question activeQuestion) {
        // For a calculation step, the step after it is fetched (plus one more if that is also a
        // calculation step) and then handled. Afterwards moveToNext removes the stored answer
        // attached to the result.
        if (isCalculateOrProfile(activeQuestion))
            fetchEstimatorContent(activeQuestion.getNavigation().getNext())
                    .onSuccessReturn(this::resolveNextAnswer)
                    .onSuccessReturn(this::applyEstimatorResult)
                    .onSuccess(this::moveToNext);
        else applyEstimatorResult(activeQuestion);
    }
    //endregion

    private void setAnswerState(QuestionBase question) {
        this.answerState.next(StateData.success(question));
    }

    private Promise<QuestionBase> attachCurrentAnswer(QuestionBase q) {
        return previousAnswerPairs().onSuccessReturn(pair -> applyPreviousAnswer(q, pair));
    }

    private static Promise<QuestionBase> applyPreviousAnswer(QuestionBase q, PairObservable.PairValue pair) {
        // Looks up the stored answer whose question code equals the step code. The first match
        // wins, and when there is none q is returned as it is.
        String id = q.getQuestion().getStep().getCode();
        AnswerList answerList = (AnswerList) pair.getSecond();
        PreviousAnswer previousAnswer = answerList.findById(id).orElse(null);
        return Promise.resolved(previousAnswer != null ? q.withPreviousAnswer(previousAnswer) : q);
    }

    private void showEstimator(GenericEstimator sourceEstimator) {
        // A stored token resumes the run at that step. Without one, the id is set to an empty
        // string, which makes getPreviousAnswers emit an empty list, and a new run is started.
        String pageId = sourceEstimator.getEstimatorToken();
        if (pageId != null) {
            this.currentQuestionId.next(pageId);
            submitAnswer(pageId);
        } else {
            this.currentQuestionId.next("");
            completeWithoutAnswer();
        }
    }

    //region: API calls

    private void submitAnswer(String answerId) {
        // Pending is published before the request, so observers know a request is in flight until
        // a step or error state replaces it.
        this.answerState.next(StateData.pending());
        this.service.continueEstimation(this.mode.getKey(), answerId, this.currentTimestamp())
                .onSuccess(this::processEstimatorResult)
                .onError(this::postError);
    }

    private void completeWithoutAnswer() {
        this.answerState.next(StateData.pending());
        this.service.init(this.mode.getKey(), this.currentTimestamp())
                .onSuccess(this::applyEstimatorResult)
                .onError(this::postError);
    }

    private void reportError(TaskError error) {
        // goBack failures are reported with code 2 and navigate failures with code 1, keeping the
        // original domain, message and user data.
        reportErrorWithCode(error, 2);
    }

    private Promise<Boolean> reportErrorWithCode(TaskError error, int code) {
        return postError(new ScratchError(error.getDomain(), code, error.getMessage(), error.getUserData()));
    }

    private Promise<Boolean> postError(TaskError error) {
        Logger.error(TAG, "Handling error " + error);
        // The error state carries the question of the current state, so the last shown question is
        // kept alongside the error.
        return currentAnswers().onSuccessReturn(state -> setErrorState(error, state));
    }

    private Promise<PreviousAnswer> attachAnswerFromPrevious(final PreviousAnswer answer) {
        return currentAnswers().onSuccessReturn(state -> attachPreviousAnswer(answer, state));
    }

    private Promise<PreviousAnswer> restoreAnswerPair(PreviousAnswer answer, PairObservable.PairValue pair) {
        ResourcePath assetUri = (ResourcePath) pair.getFirst();
        AnswerList answers = (AnswerList) pair.getSecond();
        // Appends the answer to the stored list and writes it back to the same file; the promise
        // then resolves with the answer itself, not with the save result.
        return Promise.fromObservable(this.assetLoader
                .saveObject(assetUri, AnswerList.class, answers.withAnswer(answer))
                .first())
                .map(result -> returnAnswer(answer, result));
    }

    private static PreviousAnswer returnAnswer(PreviousAnswer answer, Boolean t) {
        return answer;
    }

    private Promise<Estimate> updateAnswers(final Estimate project, List<CalculationResponse> answers) {
        return updateRemoteAnswers(answers, project);
    }

    private Promise<Estimate> updateRemoteAnswers(List<CalculationResponse> answers, Estimate rawProject) {
        return this.store.markCompleted(rawProject.withMergedItems(answers), this.subscriptions);
    }

    private void markComplete(final Estimate project) {
        // Runs only after the calculation has been merged into the project: it tracks completion
        // and sets loading TRUE.
        this.eventTracker.trackEvent(AnalyticsEvents.estimatorComplete(this.mode));
        this.loading.next(Boolean.TRUE);
    }

    private Promise<StateData<QuestionBase>> currentAnswersAfterSave(final Estimate project) {
        return currentAnswers();
    }

    private Promise<QuestionBase> saveQuestionAnswers(Estimate project) {
        // Merges the remote calculation into a freshly loaded project, marks completion, then
        // answers with the question already in the current state.
        return loadEstimatorProject(project)
                .onSuccess(this::markComplete)
                .onSuccessReturn(this::currentAnswersAfterSave)
                .map(StateData::getData);
    }

    private Promise<Estimate> loadProjectFromEstimator() {
        // Each call reloads the project by key instead of reusing the one given to the
        // constructor.
        return Promise.fromObservable(this.projectRepository
                .getProject(this.projectKey).observe()
                .map(StateData::getData)
                .first());
    }

    private Promise<QuestionBase> loadCurrentQuestion() {
        return loadProjectFromEstimator().onSuccessReturn(this::saveQuestionAnswers);
    }

    private String findSourceId(Estimate rawProject, GenericEstimator estimator) {
        CloudDataBase rawProjectRemoteData = rawProject.getCurrency();
        CloudDataBase remoteData = estimator.getCloudData();
        // The id from the project's getCurrency() is sent only when both the project and the
        // estimator have remote data; otherwise null is sent.
        return rawProjectRemoteData != null && remoteData != null ? rawProjectRemoteData.getId() : null;
    }

    private String findEstimatorKey(GenericEstimator estimator) {
        CloudDataBase remoteData = estimator.getCloudData();
        return remoteData == null ? null : remoteData.getId();
    }

    private Promise<GenericEstimator> currentProject() {
        return loadProjectFromEstimator().map(this::selectEstimator);
    }

    private Promise<Estimate> loadEstimatorProject(Estimate project) {
        return currentProject().onSuccessReturn(estimator -> fetchRemoteEstimator(project, estimator));
    }

    //endregion

    //region: Navigation

    private Promise<ProductQuestion> trackNavigation(ProductQuestion question) {
        this.eventTracker.trackEvent(AnalyticsEvents.tapNext(this.mode, question));
        return Promise.resolved(question);
    }

    private Promise<PreviousAnswer> refreshAfterNavigation(final PreviousAnswer answer, ProductQuestion question) {
        return loadPreviousAnswer(answer);
    }

    private Promise<PreviousAnswer> loadPreviousAnswer(final PreviousAnswer answer) {
        return previousAnswerPairs().onSuccessReturn(pair -> restoreAnswerPair(answer, pair));
    }

    private Promise<QuestionBase> loadAnswerDetail(String targetPageId, PreviousAnswer answer) {
        // The answer's data is sent as the JSON body, so the next step is computed from this
        // answer.
        return loadEstimatorWithSource(targetPageId, answer.getAnswerData());
    }

    private void handleNavigationError(final PreviousAnswer answer, TaskError error) {
        // After the error state is published, every stored entry with this answer's question code
        // is removed, so an answer appended earlier in navigate does not remain.
        reportErrorWithCode(error, 1)
                .onSuccess(ignored -> processAnswerSaved(answer, ignored));
    }

    private Promise<PairObservable.PairValue<ResourcePath, AnswerList>> previousAnswerPairs() {
        // Resolves the file for the current id first and then loads it, so reads and writes follow
        // whichever question id is current at that moment.
        return currentEstimatorFile().onSuccessReturn(this::loadAnswersFor);
    }

    private void processAnswerSaved(final PreviousAnswer answer, Boolean ignored) {
        processAnswer(answer);
    }

    private Promise<Boolean> markAnswered(final StateData state) {
        // Republishes the current question in a loading state before goBack fetches anything.
        this.answerState.next(StateData.loading((QuestionBase) state.getData()));
        return Promise.resolved(Boolean.TRUE);
    }

    private Promise<Boolean> markCurrentLoading() {
        return currentAnswers().onSuccessReturn(this::markAnswered);
    }

    private Promise<StateData<QuestionBase>> currentAnswersAfterMark(Boolean marked) {
        return currentAnswers();
    }

    private Promise<ResourcePath> currentEstimatorFile() {
        return Promise.fromObservable(this.currentQuestionId
                .first()
                .map(this::estimatorFile));
    }

    // Such pages are not shown directly: the flow goes on by loading their target
    private boolean isCalculateOrProfile(final Question activeQuestion) {
        // Example: a next path of "/profileloop" normalizes to "profileloop", which counts only
        // when projectName is set, while "calculate" counts in every case.
        String pathName = normalizePath(activeQuestion.getNavigation().getNext());
        return "calculate".equals(pathName) || ("profileloop".equals(pathName) && this.projectName != null);
    }

    private void processAnswer(PreviousAnswer previousAnswer) {
        // A null answer leaves the file untouched; otherwise its question code is removed from the
        // current file, without waiting for the save.
        if (previousAnswer != null)
            previousAnswerPairs().onSuccessReturn(pair -> clearFollowingAnswers(previousAnswer, pair));
    }

    private Promise<Boolean> clearFollowingAnswers(final PreviousAnswer previousAnswer, PairObservable.PairValue pair) {
        ResourcePath assetUri = (ResourcePath) pair.getFirst();
        AnswerList answers = (AnswerList) pair.getSecond();
        // withoutAnswer drops every entry with the same question code, not just one.
        return Promise.fromObservable(this.assetLoader
                .saveObject(assetUri, AnswerList.class, answers.withoutAnswer(previousAnswer))
                .first());
    }

    private void openQuestion(QuestionBase q) {
        processAnswer(q.getPreviousAnswer());
    }

    private Promise<QuestionBase> goToPrevious(StateData state) {
        QuestionBase q = (QuestionBase) state.getData();
        // With no current question, goBack stops here with a rejected promise, which reportError
        // turns into an error state.
        if (q != null) {
            this.eventTracker.trackEvent(AnalyticsEvents.previousQuestion(q.getQuestion().getStep().getCode()));
            return Promise.resolved(q);
        }

        return Promise.rejected(new ScratchError(0, "No current question, cannot go to previous one."));
    }

    private void moveToNext(QuestionBase q) {
        processAnswer(q.getPreviousAnswer());
    }

    private Promise<Question> resolveNextAnswer(Question result) {
        // If the fetched step is itself a calculation step, one more step is fetched.
        return isCalculateOrProfile(result) ? fetchEstimatorContent(result.getNavigation().getNext()) : Promise.resolved(result);
    }

    private Promise<Question> fetchEstimatorContent(final String pageId) {
        // The page id is normalized, so "/x" and "x" fetch the same step.
        return this.service.getStep(this.mode.getKey(), this.currentQuestionId.getLastValue(), this.normalizePath(pageId), this.currentTimestamp());
    }

    private Promise<QuestionBase> saveAnswer(Question question, Boolean valid) {
        return this.answerUpdater.buildStepEvent(question, this.mode);
    }

    private Promise<Boolean> setErrorState(TaskError error, StateData state) {
        QuestionBase q = (QuestionBase) state.getData();
        StateData<QuestionBase> errorState = StateData.error(error, q);
        this.answerState.next(errorState);
        return Promise.resolved(Boolean.TRUE);
    }

    private Promise<Boolean> checkAnswerChanged(final Question question) {
        String pageId = question.getToken();
        // An empty token leaves the current id as it is.
        return UrlUtils.isEmpty(pageId) ? Promise.resolved(Boolean.TRUE) : Promise.fromObservable(this.currentQuestionId.first())
                .onSuccessReturn(currentToken -> validateAnswerChange(pageId, currentToken));
    }

    private Promise<Boolean> validateAnswerChange(String pageId, String currentToken) {
        // Same id: nothing to update. Otherwise the steps run in order: record the new token on
        // the project, write an empty answer file for it, then publish the id. This way
        // getPreviousAnswers switches to a file that has just been written.
        if (pageId.equals(currentToken))
            return Promise.resolved(Boolean.TRUE);

        return loadProjectFromEstimator()
                .onSuccessReturn(project -> checkQuestionVisible(pageId, project))
                .onSuccessReturn(validToUpdate -> checkAnswerExists(pageId, validToUpdate))
                .onSuccess(state -> storeAnswerId(pageId, state));
    }

    private Promise<Boolean> checkQuestionVisible(final String pageId, final Estimate project) {
        return checkQuestionAnswered(project, pageId);
    }

    private void storeAnswerId(String pageId, Boolean state) {
        this.currentQuestionId.next(pageId);
    }


    private Promise<Boolean> checkEstimatorExists(final String pageId) {
        // Overwrites the file for this page with an empty list, so a newly reached token starts
        // with no stored answers.
        return Promise.fromObservable(this.assetLoader.saveObject(estimatorFile(pageId), AnswerList.class, PreviousAnswerList.newBuilder().build()).first());
    }

    private Promise<Question> loadEstimatorFor(QuestionBase stateQuestion) {
        // The current question's text is used as the page id to fetch.
        return fetchEstimatorContent(stateQuestion.getText());
    }


    private Promise<QuestionBase> loadEstimatorWithSource(String pageId, String token) {
        // The returned step goes through applyEstimatorResult like any other step.
        return this.service.getStepWithOptions(mode.getKey(), this.currentQuestionId.getLastValue(), this.normalizePath(pageId), this.currentTimestamp(), JsonRequests.createJsonRequest(token)).onSuccessReturn(this::applyEstimatorResult);
    }

    private Promise<PreviousAnswer> attachPreviousAnswer(PreviousAnswer answer, StateData state) {

        QuestionBase question = (QuestionBase) state.getData();
        // With no current question, a loading state with null data is still published.
        if (question != null)
            question = question.withPreviousAnswer(answer);

        this.answerState.next(StateData.loading(question));
        return Promise.resolved(answer);
    }

    private Promise<StateData<QuestionBase>> currentAnswers() {
        return Promise.fromObservable(getState().first());
    }

    @Override
    public void load() {
        // Sets the question id and first state that navigate and goBack later read.
        this.currentProject().onSuccess(this::showEstimator);

    }

    @Override
    public SCRATCHObservable<StateData<QuestionBase>> getState() {
        return this.answerState.distinctUntilChanged();
    }

    @Override
    public SCRATCHObservable<Boolean> isLoading() {
        return this.loading;
    }

    @Override
    public SCRATCHObservable<List<PreviousAnswer>> getPreviousAnswers() {
        // switchMap drops the previous id's file stream when the id changes, so only the current
        // question's answers are emitted.
        return this.currentQuestionId.switchMap(this::observeAnswerList);
    }

    private SCRATCHObservable observeAnswerList(String pageId) {
        if (UrlUtils.isEmpty(pageId)) {
            return Observables.createJust(Collections.emptyList());
        }
        return this.assetLoader
                .loadObject(this.estimatorFile(pageId), AnswerList.class)
                .map(this::previousAnswers)
                .distinctUntilChanged();
    }

    @Override
    public void navigate(ProductQuestion question) {
        String targetPageId = question.getQuestionData().getNavigation().getNext();
        // An empty next target publishes an error state and saves nothing.
        if (UrlUtils.isEmpty(targetPageId)) {
            postError(new ScratchError(0, "Nowhere to go..."));
            return;
        }
        PreviousAnswer answer = question.toPreviousAnswer(this.tracker);
        // Order: track, store the answer in the current file, show it on the current question in a
        // loading state, then request the target step with the answer data. Any failure along the
        // way goes to handleNavigationError.
        trackNavigation(question)
                .onSuccessReturn(tracked -> refreshAfterNavigation(answer, tracked))
                .onSuccessReturn(this::attachAnswerFromPrevious)
                .onSuccessReturn(saved -> loadAnswerDetail(targetPageId, saved))
                .onError(error -> handleNavigationError(answer, error));
    }

    @Override
    public void goBack() {
        // Order: mark the current question loading, re-read it, track going back, fetch the step
        // named by its text, publish it, then remove its stored answer. Failures become an error
        // state with code 2.
        markCurrentLoading()
                .onSuccessReturn(this::currentAnswersAfterMark)
                .onSuccessReturn(this::goToPrevious)
                .onSuccessReturn(this::loadEstimatorFor)
                .onSuccessReturn(this::applyEstimatorResult)
                .onSuccess(this::openQuestion)
                .onError(this::reportError);
    }

    //endregion

    public abstract static class AnswerList {

        private static boolean matchesId(String s, PreviousAnswer previousAnswer) {
            return previousAnswer.getQuestionCode().equals(s);
        }

        private static boolean differsFrom(PreviousAnswer previousAnswer, PreviousAnswer t) {
            return !t.getQuestionCode().equals(previousAnswer.getQuestionCode());
        }

        Optional<PreviousAnswer> findById(String s) {
            // Matches on question code; returns the first match, or empty when none matches.
            return Stream.of(getAnswers()).filter(c -> matchesId(s, c)).findFirst();
        }

        AnswerList withAnswer(PreviousAnswer answer) {
            // Returns a new list with the answer appended; this list is left unchanged because
            // builderFrom copies it first.
            return PreviousAnswerList.builderFrom(this).addAnswer(answer).build();
        }

        AnswerList withoutAnswer(PreviousAnswer answerToBeRemoved) {
            // Keeps only entries whose question code differs from the removed answer's, so every
            // entry with that code is dropped from a new list.
            return PreviousAnswerList.builderFrom(this).withAnswers(Stream.of(getAnswers()).filter(t -> differsFrom(answerToBeRemoved, t)).toList()).build();
        }

        public abstract List<PreviousAnswer> getAnswers();
    }

    /**
     * Log tag used by postError.
     */
    private static final String TAG = "Ua.h0";

}
