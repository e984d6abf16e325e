package app.task;

import app.operation.SharedInstance;

import com.dralanor.scratch.core.event.k_2;
import com.dralanor.scratch.core.event.p_2;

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
     * Each method builds exactly one task from its arguments and returns that task's result. The
     * method names do not follow the task types, so see TaskFactoryImpl for which task each one
     * creates. The last argument is handed to the task runner together with the task.
     */
    k_2<ProjectsAndFoldersBase> submitForm(ProjectsAndFoldersBase params, p_2 group);

    k_2<EstimateAttributes> loadHistory(EstimateAttributes params, p_2 group);

    k_2<String> resolveLabel(Estimate params, p_2 group);

    k_2<List<Estimate>> filterItems(List<Estimate> params, p_2 group);

    k_2<ProjectsAndFoldersBase> updateItem(ProjectsAndFoldersBase params, p_2 group);

    k_2<List<Plan>> mergeItems(List<Plan> params, p_2 group);

    k_2<Plan> saveItem(Plan params, p_2 group);

    k_2<List<ExportableProject>> searchByName(String params, p_2 group);

    k_2<List<String>> listNames(Estimate params, p_2 group);

    k_2<List<ProjectFolder2>> sortItems(List<ProjectFolder2> params, p_2 group);

    k_2<List<Estimate>> pruneItems(List<Estimate> params, p_2 group);

    /**
     * Both lists and the flag are forwarded unchanged, in this order, to the task constructor.
     */
    k_2<SharedInstance> buildSummary(List<ExportableProject> params, List<Estimate> params1, boolean params2, p_2 group);

    k_2<Estimate> refreshDetails(Estimate params, p_2 group);

    /**
     * All five inputs are forwarded in this order to the task constructor.
     */
    k_2<Estimate> createRecord(String params, FloorPlanItem params1, String params2, PlanType params3, MeasurementSystem2 params4, p_2 group);

    k_2<SharedInstance> loadBundle(String params, p_2 group);

    k_2<EstimateAttributes> reloadSheet(EstimateAttributes params, p_2 group);

    k_2<Estimate> markCompleted(Estimate params, p_2 group);

    k_2<String> describeItems(List<Estimate> params, p_2 group);

    k_2<Estimate> archiveItem(Estimate params, p_2 group);

    k_2<EstimateAttributes> findByCode(Estimate params, String params1, p_2 group);

    k_2<SharedInstance> collectRules(List<Project> params, p_2 group);

    k_2<EstimateAttributes> attachItems(EstimateAttributes params, List<Estimate> params1, p_2 group);

    k_2<List<ProductEntry>> fetchTags(Estimate params, p_2 group);
}
