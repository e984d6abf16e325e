/*
 * Defines the four project sync operations SyncEngine implements; the list operations yield
 * projects and deleteProjects yields SharedInstance.
 */
package app.projects.api;

import app.cloud.CloudProject;
import app.operation.SharedInstance;

import com.dralanor.scratch.core.event.Promise;

import java.util.List;

public interface SyncRepository {
    Promise<List<CloudProject>> syncProjects(
            List<CloudProject> projects
    );
    Promise<List<CloudProject>> fetchAll();

    Promise<List<CloudProject>> createProjects(
            List<CloudProject> projects
    );
    Promise<SharedInstance> deleteProjects(
            List<CloudProject> projects
    );
}
