/*
 * Declares the asynchronous cloud calls that SyncEngine chains to create, read, update and delete
 * projects, sections and entries. Every method is marked @HttpAuthenticated and returns a Promise,
 * and the update and delete calls resolve to SharedInstance. Creation takes two steps:
 * fetchProjectStubs and fetchSectionStub return metadata whose UID SyncEngine then fills in
 * through updateProject, updateSection or createEntries.
 */
package app.projects.api;

import annotation.HttpAuthenticated;

import app.cloud.CloudProject;
import app.cloud.CloudProjectList;
import app.cloud.CloudProjectMetaData;
import app.cloud.CloudProjectSection;
import app.cloud.CloudProjectSectionMetadata;
import app.cloud.ItemsHolder;
import app.cloud.ProjectUpdate;
import app.cloud.SectionUpdate;
import app.operation.SharedInstance;

import com.dralanor.scratch.core.event.Promise;

public interface SyncApi {
    @HttpAuthenticated
    Promise<CloudProjectMetaData> fetchProjectStubs(String name);

    @HttpAuthenticated
    Promise<SharedInstance> updateEntry(String projectId, String entryId, int quantity);

    @HttpAuthenticated
    Promise<SharedInstance> deleteEntry(String projectId, String entryId);

    /**
     * SyncEngine passes the session locale string as the projectListId argument.
     */
    @HttpAuthenticated
    Promise<CloudProject> fetchProject(String projectId, String projectListId);

    @HttpAuthenticated
    Promise<CloudProjectSectionMetadata> fetchSectionStub(String projectId, String sectionName);

    @HttpAuthenticated
    Promise<SharedInstance> updateSection(String projectId, String sectionId, SectionUpdate sectionUpdate);

    @HttpAuthenticated
    Promise<CloudProjectList> fetchProjectListRaw();

    @HttpAuthenticated
    Promise<SharedInstance> deleteProject(String projectId);

    @HttpAuthenticated
    Promise<SharedInstance> updateProject(String projectId, ProjectUpdate projectUpdate);

    @HttpAuthenticated
    Promise<CloudProjectSection> createEntries(String projectId, String sectionId, ItemsHolder entries);
}
