/*
 * Declares the app's storage and query operations as calls that take their inputs plus a
 * CancellableGroup and return a Promise of the result. TaskFactoryImpl answers each call by
 * building one new task, injecting it and running it against that group. What a method actually
 * does is set by the task class it builds, not by its name.
 */
package app.task;

import app.operation.SharedInstance;

import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFoldersBase;

import app.plan.Plan;
import app.plan.PlanType;
import app.plan.MeasurementSystem2;

import app.floorplan4.FloorPlanItem;
import export.ExportableProject;
import checkout.ProductEntry;
import app.v1.model.Project;

/**
 * Factory for creating and executing service tasks.
 *
 * &lt;p&gt;Central interface that defines all app operations as promise-based methods.
 * Each method corresponds to a specific storage or query operation.
 *
 * @see TaskFactoryImpl for the concrete implementation.
 */
public interface TaskFactory {
    /**
     * Backed by FolderContentsLoadTask, which receives the given folder data.
     */
    Promise<ProjectsAndFoldersBase> submitForm(ProjectsAndFoldersBase params, CancellableGroup group);

    Promise<EstimateAttributes> loadHistory(EstimateAttributes params, CancellableGroup group);

    Promise<String> resolveLabel(Estimate params, CancellableGroup group);

    Promise<List<Estimate>> filterItems(List<Estimate> params, CancellableGroup group);

    Promise<ProjectsAndFoldersBase> updateItem(ProjectsAndFoldersBase params, CancellableGroup group);

    Promise<List<Plan>> mergeItems(List<Plan> params, CancellableGroup group);

    Promise<Plan> saveItem(Plan params, CancellableGroup group);

    Promise<List<ExportableProject>> searchByName(String params, CancellableGroup group);

    Promise<List<String>> listNames(Estimate params, CancellableGroup group);

    Promise<List<ProjectFolder2>> sortItems(List<ProjectFolder2> params, CancellableGroup group);

    Promise<List<Estimate>> pruneItems(List<Estimate> params, CancellableGroup group);

    /**
     * Backed by ProjectImportPresenter; the two lists and the flag reach its constructor in the
     * order given here.
     */
    Promise<SharedInstance> buildSummary(List<ExportableProject> params, List<Estimate> params1, boolean params2, CancellableGroup group);

    /**
     * Backed by ProjectWithDataDeleteTask, which also receives the factory instance itself.
     */
    Promise<Estimate> refreshDetails(Estimate params, CancellableGroup group);

    /**
     * Backed by FolderSaveTask, which receives all five values in this order.
     */
    Promise<Estimate> createRecord(String params, FloorPlanItem params1, String params2, PlanType params3, MeasurementSystem2 params4, CancellableGroup group);

    /**
     * Backed by ValidationTask; it resolves only when the given path exists in local storage.
     */
    Promise<SharedInstance> loadBundle(String params, CancellableGroup group);

    Promise<EstimateAttributes> reloadSheet(EstimateAttributes params, CancellableGroup group);

    Promise<Estimate> markCompleted(Estimate params, CancellableGroup group);

    Promise<String> describeItems(List<Estimate> params, CancellableGroup group);

    Promise<Estimate> archiveItem(Estimate params, CancellableGroup group);

    Promise<EstimateAttributes> findByCode(Estimate params, String params1, CancellableGroup group);

    /**
     * Backed by ProjectMigrationTask.
     */
    Promise<SharedInstance> collectRules(List<Project> params, CancellableGroup group);

    Promise<EstimateAttributes> attachItems(EstimateAttributes params, List<Estimate> params1, CancellableGroup group);

    /**
     * Backed by ProductEntriesLoadTask.
     */
    Promise<List<ProductEntry>> fetchTags(Estimate params, CancellableGroup group);
}
