/*
 * Keeps local and cloud projects in step. It fetches the cloud list whenever the app is in the
 * foreground with a user logged in, pairs the latest cloud tree with the latest local tree, and
 * after a debounce computes the differences with ProjectDiffs and applies them in a fixed order.
 * Cloud trees flow through cloudProjectsSubject, local trees come from calculationRepository, and
 * both meet in syncTrigger. An AtomicBoolean lets only one sync run at a time; a failed sync
 * refetches the cloud list, and a sync that changed the cloud refetches and republishes the tree,
 * which starts another pass.
 */
package app.providers;

import com.annimon.stream.Stream;
import app.auth.AuthManager;
import app.auth.AuthenticationState;
import app.cloud.AbstractLocalProject;
import app.cloud.CloudProject;
import app.estimate.Estimate;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.PairObservable;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.lifecycle.AppLifecycle;
import app.mapping.DateConverter;
import app.mapping.DomainConverters;
import app.mapping.EstimatorRequestMapper;
import app.mapping.EstimatorResponseMapper;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.projects.api.SyncRepository;
import app.task.TaskFactory;
import time.TimeSpan;
import lifecycle.Startable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.CancellableGroup;
import logging.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProjectSyncManager implements Startable {
    private static final String TAG = "ya.K";

    /**
     * Debounce window for sync triggers, 5000 ms. The field is non-final and package-visible, and
     * start() reads it once when it builds the pipeline.
     */
    static TimeSpan TIMEOUT = TimeSpan.ofMillis(5000L);

    private final CancellableGroup disposables = new CancellableGroup();
    private final TaskFactory projectStore;
    /**
     * Holds the latest cloud tree. A new value re-pairs with the latest local tree in syncTrigger,
     * and refreshTrigger re-emits the held value to force another pass.
     */
    private final BehaviorSubject<ProjectsAndFoldersBase> cloudProjectsSubject = Observables.createSubject();

    private final SyncRepository localSource;

    private final EstimatorRequestMapper cloudMapper;
    private final EstimatorResponseMapper projectMapper;
    private final DateConverter formatter;
    /**
     * Set while a sync runs and cleared only by onSyncDone or onSyncFailed.
     */
    private final AtomicBoolean syncing = new AtomicBoolean(false);
    private final SCRATCHObservable<Boolean> sessionState;
    private final SCRATCHObservable<Boolean> foregroundState;
    private final PairObservable<ProjectsAndFoldersBase, ProjectsAndFoldersBase> syncTrigger;
    private final SCRATCHObservable<SharedInstance> refreshTrigger;

    public ProjectSyncManager(AuthManager authManager, SyncRepository localSource, TaskFactory projectStore,
                              EstimatorRequestMapper cloudMapper, EstimatorResponseMapper projectMapper,
                              AppLifecycle foregroundStateProvider, FaqRepository calculationRepository,
                              DateConverter formatter) {
        this.localSource = localSource;
        this.projectStore = projectStore;
        this.cloudMapper = cloudMapper;
        this.projectMapper = projectMapper;
        this.formatter = formatter;

        // This is the local side of the pair. Only successful loads with data pass, and
        // distinctUntilChanged drops a tree equal to the previous one, so an unchanged reload
        // starts no sync.
        final SCRATCHObservable<ProjectsAndFoldersBase> localChanges =
                calculationRepository.getProjectsAndFolders(true)
                        .observe()
                        .filter(result -> result.isSuccess() && result.getData() != null)
                        .map(StateData::getData)
                        .distinctUntilChanged();

        // distinctUntilChanged runs on the whole auth state before the mapping, so two different
        // states with the same logged-in flag still emit twice.
        final SCRATCHObservable<Boolean> isLoggedInState = authManager.observeAuthState()
                .distinctUntilChanged()
                .map(AuthenticationState::getLoggedIn);

        final SCRATCHObservable<Boolean> foregroundState = foregroundStateProvider.observeState()
                .map(state -> state == AppLifecycle.State.FOREGROUND);

        this.sessionState = isLoggedInState;
        // The foreground flag is combined with the login flag and filtered to true, so this stream
        // fires only when the app is in the foreground with a user logged in; transitions to false
        // are dropped.
        this.foregroundState = new PairObservable<>(foregroundState, sessionState)
                .map(pair -> pair.getFirst() && pair.getSecond())
                .filter(aBoolean -> aBoolean);

        this.syncTrigger = new PairObservable<>(cloudProjectsSubject, localChanges);

        // Every emission becomes the shared marker value, which start() uses to re-push the held
        // cloud tree.
        this.refreshTrigger = new PairObservable<>(
                this.foregroundState,
                calculationRepository.getProjects()
                        .observe()
        ).map(pair -> SharedInstance.getInstance());
    }

    /**
     * Maps the projects through projectMapper and sends them to createProjects in one batch. An
     * empty list resolves at once without a call, and the responses are discarded.
     */
    private Promise<SharedInstance> createInCloud(List<AbstractLocalProject> newProjects) {
        if (newProjects.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        return localSource.createProjects(
                Stream.of(newProjects)
                        .map(projectMapper)
                        .toList()
        )
                .onSuccessReturn(estimatorResponses -> Promise.resolved(SharedInstance.getInstance()));
    }

    private ProjectsAndFoldersBase buildCloudTree(List<CloudProject> projectsFromCloud) {
        return DomainConverters.toProjectList(
                Stream.of(projectsFromCloud)
                        .map(cloudMapper)
                        .toList()
        );
    }

    /**
     * Asks the cloud to delete the given projects, then removes the same projects locally through
     * deleteLocally. With an empty list neither step happens.
     */
    private Promise<SharedInstance> updateInCloud(List<AbstractLocalProject> trashedProjects) {
        if (trashedProjects.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        return localSource.deleteProjects(
                Stream.of(trashedProjects)
                        .map(projectMapper)
                        .toList()
        )
                .onSuccessReturn(success -> deleteLocally(trashedProjects))
                .onSuccessReturn(aBoolean -> Promise.resolved(SharedInstance.getInstance()));
    }

    private Promise<SharedInstance> deleteLocally(List<AbstractLocalProject> deletedLocally) {
        if (deletedLocally.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        Logger.debug(TAG, "   Deleting projects locally:");
        ProjectDiffs.logProjects(deletedLocally, formatter);

        // Each project's Estimate goes through withLocked before the store's filterItems call, and
        // the store result is replaced by the shared marker.
        return projectStore.filterItems(
                Stream.of(deletedLocally)
                        .map(AbstractLocalProject::getProject)
                        .map(Estimate::withLocked)
                        .toList(),
                disposables
        )
                .map(contactBooks -> SharedInstance.getInstance());
    }

    private void performSync(ProjectsAndFoldersBase cloudData, ProjectsAndFoldersBase localData) {
        // getAndSet claims the flag atomically. A pair that arrives during a running sync is
        // dropped, not queued; only a later trigger picks up its changes.
        if (syncing.getAndSet(true)) {
            return;
        }
        Logger.debug(TAG, "--- Performing project sync ---");

        // Both trees become flat lists of AbstractLocalProject, each carrying its own folder id
        // and name, which is the form ProjectDiffs compares.
        final List<AbstractLocalProject> projectsFromLocal = DomainConverters.toEstimators(localData);
        final List<AbstractLocalProject> projectsFromCloud = DomainConverters.toEstimators(cloudData);

        Logger.debug(TAG, "Cloud data:");
        ProjectDiffs.logProjects(projectsFromCloud, formatter);
        Logger.debug(TAG, "Local data:");
        ProjectDiffs.logProjects(projectsFromLocal, formatter);

        // The syncing flag is cleared only in these two callbacks.
        computeDiff(projectsFromCloud, projectsFromLocal)
                .onSuccess(this::onSyncDone)
                .onError(this::onSyncFailed);
    }

    private void fetchCloudProjects() {
        Logger.debug(TAG, "Fetching cloud projects");
        // A failed fetch is only logged; the subject keeps its previous tree, so no sync starts
        // from the failure.
        localSource.fetchAll()
                .onSuccess(this::publishCloudProjects)
                .onError(ProjectSyncManager::logFetchFailure);
    }

    private void onSyncDone(SharedInstance ignored) {
        syncing.set(false);
        Logger.debug(TAG, "Project sync done");
    }

    private void onSyncFailed(TaskError error) {
        syncing.set(false);
        // Refetching publishes a fresh cloud tree, which after the debounce retries the sync
        // against current cloud data.
        Logger.warn(TAG, "Project sync failed " + error + " Refetching...");
        fetchCloudProjects();
    }

    private void publishCloudProjects(List<CloudProject> projectsFromCloud) {

        // The fetched list is converted to a tree so the subject holds the same shape as the local
        // side.
        this.cloudProjectsSubject.next(buildCloudTree(projectsFromCloud));
    }

    private static void logFetchFailure(TaskError error) {
        Logger.debug(TAG, "Fetch failed " + error);
    }

    @Override
    public void start() {
        // foregroundState only emits true, so each foreground emission with a login fetches the
        // cloud list.
        foregroundState.subscribeNext(
                disposables,
                foregrounded -> fetchCloudProjects()
        );
        // Syncs run only while logged in. The debounce collapses bursts of cloud or local changes
        // within TIMEOUT into one sync of the latest pair, and pairs missing either tree are
        // dropped.
        new PairObservable<>(sessionState, syncTrigger)
                .filter(PairObservable.PairValue::getFirst)
                .debounceFor(TIMEOUT)
                .map(PairObservable.PairValue::getSecond)
                .filter(apply -> apply.getFirst() != null && apply.getSecond() != null)
                .subscribeNext(disposables, this::onSyncPair);

        // Re-emitting the held cloud tree restarts the pipeline with the current local tree; a
        // null held tree is removed by the null filter above.
        refreshTrigger.subscribeNext(disposables, ignored -> cloudProjectsSubject.next(cloudProjectsSubject.getLastValue()));
    }

    private void onSyncPair(PairObservable.PairValue<ProjectsAndFoldersBase, ProjectsAndFoldersBase> pair) {
        performSync(pair.getFirst(), pair.getSecond());
    }

    /**
     * Publishing the freshly written tree makes it the new cloud state and re-enters the sync
     * pipeline through the debounce.
     */
    private Promise writeCloudTree(ProjectsAndFoldersBase local, SharedInstance eventTree) {
        cloudProjectsSubject.next(local);
        return Promise.resolved(eventTree);
    }

    /**
     * The fetched tree is stored locally before it is published, so the next sync compares against
     * a local store that already holds it.
     */
    private Promise writeFromCloud(List<CloudProject> s) {
        final ProjectsAndFoldersBase event = buildCloudTree(s);

        return writeProjectsAndFolders(event)
                .onSuccessReturn(aBoolean -> writeCloudTree(event, aBoolean));
    }

    private Promise<SharedInstance> refetchCloudProjects() {
        return localSource.fetchAll()
                .onSuccessReturn(this::writeFromCloud)
                .onSuccessReturn(aBoolean -> Promise.resolved(SharedInstance.getInstance()));
    }

    /**
     * Refetches only when the cloud was changed; changes made only locally do not trigger a fetch.
     */
    private Promise<SharedInstance> refetchAfterUpdates(
            List<AbstractLocalProject> createdInCloud,
            List<AbstractLocalProject> updatedInCloud,
            List<AbstractLocalProject> deletedInCloud
    ) {
        final boolean unchanged = createdInCloud.isEmpty() && updatedInCloud.isEmpty() && deletedInCloud.isEmpty();

        if (unchanged) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        Logger.debug(TAG, "Cloud updates performed, refetching project list");
        return refetchCloudProjects();
    }

    private Promise<SharedInstance> computeDiff(List<AbstractLocalProject> cloudData, List<AbstractLocalProject> localData) {
        Logger.debug(TAG, "Computing diff, cloud size = " + cloudData.size() + ", local size = " + localData.size());
        // All six sets are computed from the same two snapshots before any write, so later steps
        // do not see the effects of earlier ones.
        final List<AbstractLocalProject> createdLocally = ProjectDiffs.findLocalCreates(localData, cloudData);
        final List<AbstractLocalProject> createdInCloud = ProjectDiffs.findCloudCreates(localData, cloudData);
        final List<AbstractLocalProject> updatedLocally = ProjectDiffs.findLocalUpdates(localData, cloudData);
        final List<AbstractLocalProject> updatedInCloud = ProjectDiffs.findCloudUpdates(localData, cloudData);
        final List<AbstractLocalProject> deletedLocally = ProjectDiffs.findLocalDeletes(localData, cloudData);
        final List<AbstractLocalProject> deletedInCloud = ProjectDiffs.findCloudDeletes(localData, cloudData);

        Logger.debug(TAG, "   Projects to create locally    " + createdLocally.size());
        Logger.debug(TAG, "   Projects to update locally    " + updatedLocally.size());
        Logger.debug(TAG, "   Projects to delete locally    " + deletedLocally.size());
        Logger.debug(TAG, "   Projects to create cloud      " + createdInCloud.size());
        Logger.debug(TAG, "   Projects to update cloud      " + updatedInCloud.size());
        Logger.debug(TAG, "   Projects to delete cloud      " + deletedInCloud.size());

        // The steps are chained in this order: write cloud-only projects locally and also send
        // them to syncProjects, write cloud-newer projects locally, delete local projects missing
        // from the cloud, create new projects in the cloud, push local updates, delete in the
        // cloud and then locally, and finally refetch if the cloud changed.
        return writeLocally(createdLocally)
                .onSuccessReturn(aBoolean -> updateCloud(createdLocally))
                .onSuccessReturn(aBoolean -> writeLocally(updatedLocally))
                .onSuccessReturn(aBoolean -> deleteLocally(deletedLocally))
                .onSuccessReturn(aBoolean -> createInCloud(createdInCloud))
                .onSuccessReturn(aBoolean -> updateCloud(updatedInCloud))
                .onSuccessReturn(aBoolean -> updateInCloud(deletedInCloud))
                .onSuccessReturn(aBoolean -> refetchAfterUpdates(createdInCloud, updatedInCloud, deletedInCloud));
    }

    /**
     * Sends the projects to syncProjects in one batch; an empty list skips the call. It handles
     * both new local copies and local edits.
     */
    private Promise<SharedInstance> updateCloud(List<AbstractLocalProject> updatedInCloud) {
        if (updatedInCloud.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        Logger.debug(TAG, "Updating cloud projects");
        ProjectDiffs.logProjects(updatedInCloud, formatter);
        return localSource.syncProjects(
                Stream.of(updatedInCloud)
                        .map(projectMapper)
                        .toList()
        )
                .onSuccessReturn(estimatorResponses -> Promise.resolved(SharedInstance.getInstance()));
    }

    private Promise<SharedInstance> writeLocally(List<AbstractLocalProject> updatedLocally) {
        if (updatedLocally.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        Logger.debug(TAG, "   Writing projects locally:");
        ProjectDiffs.logProjects(updatedLocally, formatter);
        // The flat list is regrouped into a tree because submitForm takes a tree, the same call
        // writeProjectsAndFolders uses for a full fetched tree.
        final ProjectsAndFoldersBase newProjectList = DomainConverters.toProjectList(updatedLocally);
        return projectStore.submitForm(
                newProjectList,
                disposables
        ).map(contactBooks -> SharedInstance.getInstance());
    }

    /**
     * Writes a whole tree fetched from the cloud to the store, logging it first.
     */
    private Promise<SharedInstance> writeProjectsAndFolders(final ProjectsAndFoldersBase newProjectTree) {
        Logger.debug(TAG, "WriteProjectsAndFolders.");
        ProjectDiffs.logProjectTree(newProjectTree, formatter);
        return projectStore.submitForm(
                newProjectTree,
                disposables
        ).map(contactBooks -> SharedInstance.getInstance());
    }

}
