/*
 * Implements every TaskFactory call the same way: it builds one task object from the arguments
 * plus the shared OperationSource and SerialDelegate, lets the registry inject its fields, then
 * wraps it with PromiseUtils into a Promise bound to the caller's CancellableGroup. No task is
 * reused or kept by the factory, so each call runs independently. Because tasks take their
 * services through field injection rather than their constructors, a task that bypassed
 * registerTask would run with those fields unset.
 */
package app.task;

import app.di2.ServiceRegistry;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.operation.SharedInstance;

import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.PromiseUtils;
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

import app.folder.FolderContentsLoadTask;
import app.folder.FolderDeleteTask;
import app.folder.ProjectListProcessTask;
import app.folder.ItemLoadPresenter;
import app.folder.ProjectListCopyTask;
import app.folder.ProjectListRemoveTask;
import app.folder.ProjectWithDataDeleteTask;
import app.folder.FolderSaveTask;
import app.folder.FolderTask;
import app.folder.ProjectLoadTask;
import app.folder.ProjectAddToFoldersTask;
import app.folder.ProjectMoveToFolderTask;
import app.folder.ProjectMoveTask;
import app.projectexport.ProjectExportPresenter;
import app.projectexport.FloorPlanRenderPresenter;
import app.projectexport.ProjectsLoader;
import app.projectexport.ProjectsWriter;
import app.projectexport.ProjectImportPresenter;
import app.velnezo.PlanListPresenter;
import app.velnezo.PlanPresenter;
import app.migration.ProjectMigrationTask;
import app.productentries.ProductEntriesLoadTask;

public class TaskFactoryImpl implements TaskFactory {
    /**
     * Used to inject each new task; TaskFactoryProvider also resolves the other two fields from
     * this same registry.
     */
    private final ServiceRegistry injector;
    /**
     * Passed unchanged as the OperationSource argument to every task constructor.
     */
    private final OperationSource tokenService;
    /**
     * Passed unchanged as the SerialDelegate argument to every task constructor.
     */
    private final SerialDelegate config;

    public TaskFactoryImpl(ServiceRegistry injector, OperationSource tokenService,
                           SerialDelegate config) {
        this.injector = injector;
        this.tokenService = tokenService;
        this.config = config;
    }

    private <T> ServiceTask<T> registerTask(ServiceTask<T> task) {
        // Injection happens before the task reaches PromiseUtils, so fields such as
        // documentService, or validator in ValidationTask, are filled by the time it is handed
        // over.
        injector.injectMembers(task);

        return task;
    }

    private <T> Promise<T> executeTask(ServiceTask<T> task, CancellableGroup cancellables) {
        // Every public method funnels through here, with one new task per call. The caller's group
        // is passed straight through to PromiseUtils.
        return PromiseUtils.<T>fromGenericTaskWith(registerTask(task), cancellables);
    }

    @Override
    public Promise<ProjectsAndFoldersBase> submitForm(ProjectsAndFoldersBase params, CancellableGroup cancellables) {
        return executeTask(new FolderContentsLoadTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<EstimateAttributes> loadHistory(EstimateAttributes params, CancellableGroup cancellables) {
        return executeTask(new FolderDeleteTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<String> resolveLabel(Estimate params, CancellableGroup cancellables) {
        return executeTask(new ProjectExportPresenter(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<List<Estimate>> filterItems(List<Estimate> params, CancellableGroup cancellables) {
        return executeTask(new ProjectListProcessTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<ProjectsAndFoldersBase> updateItem(ProjectsAndFoldersBase params, CancellableGroup cancellables) {
        return executeTask(new ItemLoadPresenter(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<List<Plan>> mergeItems(List<Plan> params, CancellableGroup cancellables) {
        return executeTask(new PlanListPresenter(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<Plan> saveItem(Plan params, CancellableGroup cancellables) {
        // The trailing true is a PlanPresenter constructor flag, passed as a constant.
        return executeTask(new PlanPresenter(params, tokenService, config, true), cancellables);
    }

    @Override
    public Promise<List<ExportableProject>> searchByName(String params, CancellableGroup cancellables) {
        return executeTask(new ProjectsLoader(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<List<String>> listNames(Estimate params, CancellableGroup cancellables) {
        return executeTask(new FloorPlanRenderPresenter(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<List<ProjectFolder2>> sortItems(List<ProjectFolder2> params, CancellableGroup cancellables) {
        return executeTask(new ProjectListCopyTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<List<Estimate>> pruneItems(List<Estimate> params, CancellableGroup cancellables) {
        return executeTask(new ProjectListRemoveTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<SharedInstance> buildSummary(List<ExportableProject> params, List<Estimate> params1, boolean params2, CancellableGroup cancellables) {
        return executeTask(new ProjectImportPresenter(params, params1, params2, tokenService, config), cancellables);
    }

    @Override
    public Promise<Estimate> refreshDetails(Estimate params, CancellableGroup cancellables) {
        // The factory passes itself to this task as well as the usual two services.
        return executeTask(new ProjectWithDataDeleteTask(params, this, tokenService, config), cancellables);
    }

    @Override
    public Promise<Estimate> createRecord(String params, FloorPlanItem params1, String params2, PlanType params3, MeasurementSystem2 params4, CancellableGroup cancellables) {
        return executeTask(new FolderSaveTask(params, params1, params2, params3, params4, tokenService, config), cancellables);
    }

    @Override
    public Promise<SharedInstance> loadBundle(String params, CancellableGroup cancellables) {
        // Lives in this package, unlike the imported task classes; its LocalStorage comes from
        // ValidationTaskInjector during registerTask.
        return executeTask(new ValidationTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<EstimateAttributes> reloadSheet(EstimateAttributes params, CancellableGroup cancellables) {
        return executeTask(new FolderTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<Estimate> markCompleted(Estimate params, CancellableGroup cancellables) {
        // The trailing true is a ProjectLoadTask constructor flag, passed as a constant.
        return executeTask(new ProjectLoadTask(params, tokenService, config, true), cancellables);
    }

    @Override
    public Promise<String> describeItems(List<Estimate> params, CancellableGroup cancellables) {
        return executeTask(new ProjectsWriter(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<Estimate> archiveItem(Estimate params, CancellableGroup cancellables) {
        return executeTask(new ProjectAddToFoldersTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<EstimateAttributes> findByCode(Estimate params, String params1, CancellableGroup cancellables) {
        return executeTask(new ProjectMoveToFolderTask(params, params1, tokenService, config), cancellables);
    }

    @Override
    public Promise<SharedInstance> collectRules(List<Project> params, CancellableGroup cancellables) {
        return executeTask(new ProjectMigrationTask(params, tokenService, config), cancellables);
    }

    @Override
    public Promise<EstimateAttributes> attachItems(EstimateAttributes params, List<Estimate> params1, CancellableGroup cancellables) {
        return executeTask(new ProjectMoveTask(params, params1, tokenService, config), cancellables);
    }

    @Override
    public Promise<List<ProductEntry>> fetchTags(Estimate params, CancellableGroup cancellables) {
        return executeTask(new ProductEntriesLoadTask(params, tokenService, config), cancellables);
    }
}
