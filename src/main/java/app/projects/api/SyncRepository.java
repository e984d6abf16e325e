package app.projects.api;

import app.cloud.CloudProject;
import app.operation.SharedInstance;

import com.dralanor.scratch.core.event.k_2;

import java.util.List;

/**
 * Batch operations on project lists; SyncEngine handles each list one project at a time.
 */
public interface SyncRepository {
    k_2<List<CloudProject>> syncProjects(
            List<CloudProject> projects
    );
    k_2<List<CloudProject>> fetchAll();

    k_2<List<CloudProject>> createProjects(
            List<CloudProject> projects
    );
    k_2<SharedInstance> deleteProjects(
            List<CloudProject> projects
    );
}
