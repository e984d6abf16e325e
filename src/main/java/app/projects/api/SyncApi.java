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

import com.dralanor.scratch.core.event.k_2;

public interface SyncApi {
    /**
     * SyncEngine calls this to create a project by name and adopts the returned project uid.
     */
    @HttpAuthenticated
    k_2<CloudProjectMetaData> fetchProjectStubs(String name);

    /**
     * Only the quantity is sent for an existing entry.
     */
    @HttpAuthenticated
    k_2<SharedInstance> updateEntry(String projectId, String entryId, int quantity);

    @HttpAuthenticated
    k_2<SharedInstance> deleteEntry(String projectId, String entryId);

    /**
     * SyncEngine passes the session string as projectListId.
     */
    @HttpAuthenticated
    k_2<CloudProject> fetchProject(String projectId, String projectListId);

    /**
     * SyncEngine calls this with the project uid and a section name, then gives the section the
     * returned uid.
     */
    @HttpAuthenticated
    k_2<CloudProjectSectionMetadata> fetchSectionStub(String projectId, String sectionName);

    @HttpAuthenticated
    k_2<SharedInstance> updateSection(String projectId, String sectionId, SectionUpdate sectionUpdate);

    @HttpAuthenticated
    k_2<CloudProjectList> fetchProjectListRaw();

    @HttpAuthenticated
    k_2<SharedInstance> deleteProject(String projectId);

    @HttpAuthenticated
    k_2<SharedInstance> updateProject(String projectId, ProjectUpdate projectUpdate);

    @HttpAuthenticated
    k_2<CloudProjectSection> createEntries(String projectId, String sectionId, ItemsHolder entries);
}
