/*
 * Pushes local projects to the cloud API and reads them back, running every request one after
 * another. Each public operation copies its input list and hands it to a recursive helper that
 * removes the head, awaits its request, and recurses on the rest from the success callback,
 * collecting results in an accumulator list. syncProjects updates a project's fields, then syncs
 * each section (creating sections whose UID is not permanent, otherwise updating the section or
 * its entries), then deletes the project's removed entries. createProjects first gets a UID from
 * fetchProjectStubs, then follows a similar path and may rerun the estimator calculation. fetchAll
 * reads the project list and resolves each entry through projectCache.
 */
package app.projects.api;

import app.cloud.CloudProject;
import app.cloud.CloudProjectList;
import app.cloud.CloudProjectMetaData;
import app.cloud.CloudProjectSection;
import app.cloud.CloudProjectSectionMetadata;
import app.cloud.ItemsHolder;
import app.cloud.MobileData;
import app.cloud.ProjectUpdateData;
import app.cloud.SectionUpdate;
import app.content.JsonRequests;
import app.di3.AppConfig;
import app.estimate.GenericEstimator;
import app.estimator3.EstimatorService;
import app.mapping.DomainConverters;
import app.operation.SharedInstance;
import app.operation.TaskError;

import checkout.CalculationResponse;
import checkout.ProductEntry;

import com.dralanor.scratch.core.event.Promise;

import logging.Logger;

import app.settings.SettingsService;

import util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine synchronizes local project list.
 * <p>
 * Syncing is done in the following order:
 * <p>
 * Project sync-ed
 * Sections sync-ed
 * Section`s entries sync-ed
 * <p>
 * Some of the projects/sections/entries should obtain their UID from the cloud,
 * while others should be already provisioned and have UID.
 */
public class SyncEngine implements SyncRepository {
    private static final String TAG = "za.B";
    /**
     * Maps a project UID to the last project fetched for it; only resolveProject and cacheProject
     * touch it, entries are replaced but never removed, and each engine has its own map.
     */
    private final Map<String, CloudProject> projectCache = new HashMap<>();
    private final SyncApi api;
    private final EstimatorService store;
    private final SettingsService session;
    private final AppConfig deviceInfo;

    public SyncEngine(
            SyncApi api,
            EstimatorService store,
            SettingsService session,
            final AppConfig deviceInfo
    ) {
        this.api = api;
        this.store = store;
        this.session = session;
        this.deviceInfo = deviceInfo;
    }

    /**
     * A permanent UID means the section already exists on the server, so only its contents are
     * pushed; otherwise a stub is requested first to obtain a UID.
     */
    private Promise<CloudProjectSection> syncSection(CloudProjectSection section, String sessionId) {
        return UrlUtils.isPermanent(section.getUid()) ?
                syncSectionEntries(section, sessionId) : createSection(section, sessionId);
    }

    /**
     * Sends only customer contact, name, mobile data and notes, using the UID the project already
     * carries; sections and entries travel through their own calls.
     */
    private Promise<SharedInstance> updateProject(CloudProject project) {
        ProjectUpdateData projectUpdate = ProjectUpdateData.builder()
                .withCustomerContact(project.getCustomerContact())
                .withName(project.getName())
                .withMobileData(project.getMobileData())
                .withNotes(project.getNotes())
                .build();
        return api.updateProject(project.getProjectUid(), projectUpdate);
    }

    private Promise<CloudProjectSection> syncSectionEntries(CloudProjectSection section, String sessionId) {
        Logger.debug(TAG, "Updating section = " + section.getName() + ", id = " + section.getUid());
        // A configured section is sent as section metadata through updateSection and its entries
        // are not synced on this path.
        if (section.isConfigured()) {
            return updateSection(section, sessionId);
        }
        List<ProductEntry> entries = section.getEntries();
        // With entries, they are pushed and the input section is still what resolves; with none,
        // no request is made at all.
        return !entries.isEmpty() ?
                syncEntries(entries, sessionId, section.getUid()).map(
                        res -> keepSectionOnly(section, res)
                ) :
                Promise.resolved(section);
    }

    /**
     * The copy lets syncSectionList consume the list with remove(0) without altering the project's
     * own sections.
     */
    private Promise<List<CloudProjectSection>> syncSectionsOf(CloudProject project) {
        return syncSectionList(new ArrayList<>(project.getSections()), new ArrayList<>(),
                project.getProjectUid());
    }

    /**
     * Reruns the calculation on the server for one section, using the estimator key, its token,
     * the session locale and the project and section UIDs; keepProject drops the response, so the
     * promise yields the project passed in.
     */
    private Promise<CloudProject> recompleteEstimate(GenericEstimator genericEstimator,
                                                 CloudProjectSection section, CloudProject cloudProject) {
        return store.calculateV3(genericEstimator.getEstimator().getKey(),
                genericEstimator.getEstimatorToken(),
                session.getLocale().toString(),
                cloudProject.getProjectUid(),
                section.getUid(),
                JsonRequests.createJsonRequest(
                        ""
                )).onSuccessReturn(calculationResponse -> keepProject(cloudProject,
                calculationResponse)
        );
    }

    /**
     * Each missing piece (no sections, no mobile data, no estimator source) returns the unchanged
     * project without any request.
     */
    private Promise<CloudProject> recompleteIfNeeded(CloudProject cloudProject) {
        List<CloudProjectSection> sections = cloudProject.getSections();
        if (sections.isEmpty()) {
            return Promise.resolved(cloudProject);
        }
        MobileData mobileData = cloudProject.getMobileData();
        if (mobileData == null) {
            return Promise.resolved(cloudProject);
        }
        GenericEstimator genericEstimator = mobileData.getSource();
        if (genericEstimator == null) {
            return Promise.resolved(cloudProject);
        }
        Boolean estimatorCompletionRequired = cloudProject.getEstimatorCompletionRequired();
        // A null flag counts as false, so then only products without cloud data trigger the rerun;
        // for example flag null and no such products resolves at once. Only the first section is
        // recalculated.
        if ((estimatorCompletionRequired == null ? Boolean.FALSE :
                estimatorCompletionRequired) ||
                genericEstimator.hasProductsWithoutCloudData()) {
            Logger.debug(TAG,
                    "    Generic estimator was completed " + "locally, re-completing it");
            return recompleteEstimate(genericEstimator, sections.get(0), cloudProject);
        }
        return Promise.resolved(cloudProject);
    }

    /**
     * All entries go out in one request, and an empty list resolves at once with no call.
     * toEmptyResult drops the returned section, so UIDs the server assigns are not read back here.
     */
    private Promise<SharedInstance> createEntries(List<ProductEntry> entries, String projectId, String sectionId) {
        if (entries.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        Logger.debug(TAG, "    Creating entries " + entries.size());
        final ItemsHolder itemsHolder = DomainConverters.toBuilderList(entries);
        return api.createEntries(projectId, sectionId, itemsHolder)
                .map(SyncEngine::toEmptyResult);
    }

    /**
     * Consumes projects from the front; the next creation starts only from the success callback of
     * the previous one, so results in all keep the input order.
     */
    private Promise<List<CloudProject>> createProjectsRecursive(List<CloudProject> projects, List<CloudProject> all) {
        return projects.isEmpty() ? Promise.resolved(all) : createProject(projects.remove(0)).onSuccessReturn(
                project -> appendProject(all, projects, project)
        );
    }

    /**
     * Same head-first pattern as createProjectsRecursive, but every section goes through
     * createSection whatever its UID.
     */
    private Promise<List<CloudProjectSection>> createSectionsRecursive(final List<CloudProjectSection> sections,
                                                                   final List<CloudProjectSection> all, final String projectId) {

        return sections.isEmpty() ? Promise.resolved(all) : createSection(sections.remove(0), projectId).onSuccessReturn(section -> appendSection(all, sections, projectId, section)
        );
    }

    /**
     * The stub metadata carries the server UID, which onProjectCreated then fills in with the
     * project's own data.
     */
    private Promise<CloudProject> createProject(final CloudProject project) {
        Logger.debug(TAG, "Creating project = " + project.getName());
        return api.fetchProjectStubs(project.getName()).onSuccessReturn(data -> onProjectCreated(project, data));
    }

    /**
     * The stub call takes the project UID (named sessionId here) and the section name;
     * onSectionCreated gives the stub's UID to the section before its entries are synced.
     */
    private Promise<CloudProjectSection> createSection(CloudProjectSection section, String sessionId) {
        Logger.debug(TAG, "Creating section = " + section.getName());
        return api.fetchSectionStub(sessionId, section.getName()).onSuccessReturn(cloudProjectSection -> onSectionCreated(section, sessionId, cloudProjectSection)
        );
    }

    /**
     * The project's sections are replaced by the results, so the returned project holds sections
     * carrying their new UIDs.
     */
    private Promise<CloudProject> createSectionsForProject(CloudProject project) {
        Logger.debug(TAG, "Creating sections for project  " + project.getName() + ", count = " + project.getSections().size());
        return createSectionsRecursive(new ArrayList<>(project.getSections()), new ArrayList<>(),
                        project.getProjectUid())
                .onSuccessReturn(distilledSections -> attachSections(project, distilledSections));
    }

    private Promise<SharedInstance> deleteProjectEntries(CloudProject project) {
        // The copy lets deleteEntries remove from it without emptying the project's
        // getEntriesDeleted list.
        return deleteEntries(new ArrayList<>(project.getEntriesDeleted()), project.getProjectUid());
    }

    private Promise<SharedInstance> deleteEntries(List<ProductEntry> entriesDeleted, String projectId) {
        if (entriesDeleted.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        // Removes the head from the list it was given, which is why callers pass a copy; each
        // delete is awaited before the next begins.
        final ProductEntry entry = entriesDeleted.remove(0);
        Logger.debug(TAG, "    Deleting entry " + entry.getUid());
        return api.deleteEntry(projectId, entry.getUid()).onSuccessReturn(deleted -> onEntryDeleted(entriesDeleted, projectId, deleted)
        );
    }

    private Promise<SharedInstance> deleteProjectsRecursive(List<CloudProject> projects) {
        return projects.isEmpty() ? Promise.resolved(SharedInstance.getInstance()) : deleteProject(projects.remove(0)).onSuccessReturn(deleted -> onProjectDeleted(projects, deleted)
        );
    }

    /**
     * A 404 reply resolves like a success, so a project already gone from the server does not keep
     * deleteProjects from reaching the remaining ones.
     */
    private Promise<SharedInstance> deleteProject(CloudProject project) {
        Logger.debug(TAG, "Deleting project = " + project.getName());
        return api.deleteProject(project.getProjectUid()).onSuccessReturn(res -> ignoreResult(res))
                .onErrorReturn(taskError -> handleDeleteError(taskError));
    }

    private Promise<List<CloudProject>> resolveProjectsRecursive(List<CloudProjectMetaData> metadata,
                                                             List<CloudProject> resolvedProjects) {
        return metadata.isEmpty() ? Promise.resolved(resolvedProjects) : resolveProject(metadata.remove(0)).onSuccessReturn(
                project -> appendProjectAndResolve(resolvedProjects, metadata, project)
        );
    }

    private Promise<List<CloudProject>> resolveProjectList(CloudProjectList cloudProjectList) {
        // An empty list returns an immutable empty list at once; otherwise the result is a mutable
        // ArrayList built in metadata order.
        if (cloudProjectList.getProjectLists().isEmpty()) {
            return Promise.resolved(Collections.emptyList());
        }

        return resolveProjectsRecursive(new ArrayList<>(cloudProjectList.getProjectLists()),
                new ArrayList<>()
        );
    }

    private Promise<CloudProject> resolveProject(final CloudProjectMetaData meta) {
        // A cached project is reused only when its modified time equals the one in the list
        // metadata; for example cached time T1 and metadata T2 cause a fetch, and cacheProject
        // then replaces the entry.
        CloudProject cached = projectCache.get(meta.getProjectUid());
        if (cached != null && cached.getModifiedTime().equals(meta.getModifiedTime())) {
            Logger.debug(TAG, "Cache hit " + meta.getProjectUid());
            return Promise.resolved(cached);
        }
        Logger.debug(TAG, "Cache miss " + meta.getProjectUid());
        return api.fetchProject(meta.getProjectUid(), session.getLocale().toString())
                .onSuccess(cloudProject -> cacheProject(meta, cloudProject));
    }

    /**
     * Only status 404 counts; any other code, such as 410, is not treated as not found.
     */
    private boolean isNotFound(TaskError res) {
        return res.getCode() == 404;
    }

    /**
     * Drops the calculation response so the chain keeps yielding the project.
     */
    private static Promise<CloudProject> keepProject(CloudProject cloudProject,
                                                 CalculationResponse calculationResponse) {
        return Promise.resolved(cloudProject);
    }

    private static SharedInstance toEmptyResult(final CloudProjectSection distilledSection) {
        return SharedInstance.getInstance();
    }

    /**
     * These raw-typed callbacks each add the finished item to the accumulator and recurse on the
     * shrinking list, which keeps the chain strictly sequential.
     */
    private Promise appendProject(List all, List projects, CloudProject project) {
        all.add(project);
        return createProjectsRecursive(projects, all);
    }

    private Promise appendSection(List all, List sections, String projectId, CloudProjectSection section) {
        all.add(section);
        return createSectionsRecursive(sections, all, projectId);
    }

    private Promise onProjectCreated(CloudProject project, CloudProjectMetaData projectMetaData) {
        return createProjectOnServer(projectMetaData, project);
    }

    private Promise onSectionCreated(CloudProjectSection section, String sessionId, CloudProjectSectionMetadata res) {
        return syncSectionFromTask(res, section, sessionId);
    }

    private static Promise attachSections(CloudProject project, List distilledSections) {
        return Promise.resolved(project.withSections(distilledSections));
    }

    private Promise onEntryDeleted(List entriesDeleted, String projectId, SharedInstance deleted) {
        return deleteEntries(entriesDeleted, projectId);
    }

    private Promise onProjectDeleted(List projects, SharedInstance deleted) {
        return deleteProjectsRecursive(projects);
    }

    private static Promise<SharedInstance> ignoreResult(SharedInstance res) {
        return Promise.resolved(SharedInstance.getInstance());
    }

    /**
     * Only code 404 is forgiven. Any other TaskError is handed to Promise.c0 unchanged.
     */
    private Promise<SharedInstance> handleDeleteError(TaskError taskError) {
        return isNotFound(taskError) ?
                Promise.resolved(SharedInstance.getInstance()) :
                Promise.rejected(taskError);
    }

    private Promise appendProjectAndResolve(List resolvedProjects, List metadata, CloudProject project) {
        resolvedProjects.add(project);
        return resolveProjectsRecursive(metadata, resolvedProjects);
    }

    private void cacheProject(final CloudProjectMetaData fullMeta, final CloudProject project) {
        projectCache.put(fullMeta.getProjectUid(), project);
    }

    private Promise<CloudProject> syncSectionsAfter(CloudProject project, SharedInstance p) {
        return createSectionsForProject(project);
    }

    /**
     * isTemporaryEntry and isPermanentEntry are exact complements, so syncEntries puts every entry
     * in exactly one of its two lists.
     */
    private static boolean isTemporaryEntry(ProductEntry entry) {
        return UrlUtils.isTemporary(entry.getUid());
    }

    private static boolean isPermanentEntry(ProductEntry entry) {
        return !UrlUtils.isTemporary(entry.getUid());
    }

    private Promise updateRemaining(List permanentEntries, String projectUid, SharedInstance result) {
        return updateEntries(permanentEntries, projectUid);
    }

    private static Promise keepSection(CloudProjectSection oSection, SharedInstance o1) {
        return Promise.resolved(oSection);
    }

    private Promise updateNextEntry(List entriesToUpdate, String sessionId, SharedInstance entry) {
        return updateEntriesList(entriesToUpdate, sessionId);
    }

    private Promise continueUpdates(List projects, List all, SharedInstance deleted) {
        return syncProjectsInto(projects, all);
    }

    private Promise<List<CloudProjectSection>> syncProjectSections(CloudProject updated, SharedInstance o) {
        return syncSectionsOf(updated);
    }

    private Promise<SharedInstance> deleteEntriesOf(CloudProject updated, List updatedSections) {
        return deleteProjectEntries(updated);
    }

    private Promise continueSections(List all, List updated, String sessionId, CloudProjectSection oSection) {
        all.add(oSection);
        return syncSectionList(updated, all, sessionId);
    }

    private static CloudProjectSection keepSectionOnly(final CloudProjectSection section,
                                                       SharedInstance cloudSection) {
        return section;
    }

    /**
     * Order matters: the server UID and mobile data defaults are set before updateProject,
     * sections are created only after that update succeeds, and the estimate check runs last on
     * the project that already holds the created sections.
     */
    private Promise<CloudProject> createProjectOnServer(CloudProjectMetaData cloudProjectMetaData, CloudProject project) {
        Logger.debug(TAG, "Project created, uid = " + project.getProjectUid());
        CloudProject updatedProject = project.withProjectUid(cloudProjectMetaData.getProjectUid())
                        .withMobileDataDefaults();
        return updateProject(updatedProject).onSuccessReturn(updated -> syncSectionsAfter(updatedProject, updated))
                .onSuccessReturn(project1 -> recompleteIfNeeded(project1)
        );
    }

    private Promise<CloudProjectSection> syncSectionFromTask(final CloudProjectSectionMetadata stub,
                                                         final CloudProjectSection section, final String projectId) {
        // Giving the section the stub's UID first is what lets updateSection and createEntries
        // address the new section.
        return syncSectionEntries(section.withUid(stub.getUid()), projectId);
    }

    /**
     * Example: UIDs temporary A, permanent B and permanent C give one createEntries call for A,
     * then updateEntry for B and then for C.
     */
    private Promise<SharedInstance> syncEntries(List<ProductEntry> entries, String projectId, String sectionId) {
        // entries without a permanent UID are created, the others are updated
        final List<ProductEntry> temporaryEntries = com.annimon.stream.Stream.of(entries)
                .filter(SyncEngine::isTemporaryEntry)
                .toList();
        final List<ProductEntry> permanentEntries = com.annimon.stream.Stream.of(entries)
                .filter(SyncEngine::isPermanentEntry)
                .toList();
        // Creation finishes before any update starts, and the update list is copied again inside
        // updateEntries.
        return createEntries(temporaryEntries, projectId, sectionId).onSuccessReturn(
                res -> updateRemaining(permanentEntries, projectId, res)
        );
    }

    private Promise<SharedInstance> updateEntries(List<ProductEntry> entries, String projectId) {
        return updateEntriesList(new ArrayList<>(entries), projectId);
    }

    private Promise<CloudProjectSection> updateSection(CloudProjectSection section, String sessionId) {
        // The payload is the metadata built by toRequestMeta; keepSection makes the promise yield
        // the section passed in, not a server copy.
        final SectionUpdate payload = DomainConverters.toRequestMeta(section);
        return api.updateSection(sessionId, section.getUid(), payload).onSuccessReturn(
                res -> keepSection(section, res)
        );
    }

    /**
     * Consumes the list from the front; each entry sends only its UID and quantity.
     */
    private Promise<SharedInstance> updateEntriesList(List<ProductEntry> entriesToUpdate, String sessionId) {
        if (entriesToUpdate.isEmpty()) {
            return Promise.resolved(SharedInstance.getInstance());
        }
        final ProductEntry entry = entriesToUpdate.remove(0);
        Logger.debug(TAG, "    Updating entry " + entry.getUid());
        return api.updateEntry(sessionId, entry.getUid(), entry.getQuantity()).onSuccessReturn(
                res -> updateNextEntry(entriesToUpdate, sessionId, res)
        );
    }

    /**
     * Per project: update its fields, sync its sections, record it with the synced sections in
     * all, delete its removed entries, then move on. The project's existing UID is used and no
     * stub is requested.
     */
    private Promise<List<CloudProject>> syncProjectsInto(final List<CloudProject> projectsToSync,
                                                     final List<CloudProject> all) {
        if (projectsToSync.isEmpty()) {
            return Promise.resolved(all);
        }
        final CloudProject project = projectsToSync.remove(0);
        return updateProject(project).onSuccessReturn(
                res -> syncProjectSections(project, res))
                .onSuccessReturn(updatedSections -> {
                    // The project is recorded in all before its entry deletions run; withSections
                    // swaps in the sections syncSectionList produced, in the original order.
                    all.add(project.withSections(updatedSections));
                    return deleteEntriesOf(project, updatedSections);
                })
                .onSuccessReturn(deleted -> continueUpdates(projectsToSync, all, deleted)
        );
    }

    private Promise<List<CloudProjectSection>> syncSectionList(List<CloudProjectSection> allSections,
                                                           List<CloudProjectSection> updated, final String sessionId) {
        // continueSections takes the accumulator as its first argument and the remaining sections
        // as its second.
        return allSections.isEmpty() ? Promise.resolved(updated) : syncSection(allSections.remove(0), sessionId).onSuccessReturn(
                oSection -> continueSections(updated, allSections, sessionId, oSection)
        );
    }

    @Override
    public Promise<List<CloudProject>> syncProjects(List<CloudProject> projects) {
        // Copying keeps remove(0) from consuming the caller's list; createProjects and
        // deleteProjects copy for the same reason.
        return syncProjectsInto(new ArrayList<>(projects), new ArrayList<>());
    }

    @Override
    public Promise<List<CloudProject>> fetchAll() {
        // Reads the raw project list, then resolves its entries in order through the cache.
        return api.fetchProjectListRaw().onSuccessReturn(this::resolveProjectList);
    }

    @Override
    public Promise<List<CloudProject>> createProjects(List<CloudProject> projects) {
        return createProjectsRecursive(new ArrayList<>(projects), new ArrayList<>());
    }

    @Override
    public Promise<SharedInstance> deleteProjects(List<CloudProject> projects) {
        return deleteProjectsRecursive(new ArrayList<>(projects));
    }
}
