/*
 * A task that saves one Plan as an entity and then reports the plan as its result. notifyResult
 * receives the Boolean outcome. false fails the task. A non-selectable plan succeeds at once. A
 * selectable plan first reads the first state of its project from projectRepository. If that state
 * holds an estimate, it runs a ProjectLoadTask on it and succeeds once that task does. createPath
 * builds the entity's location from the project id and the plan label.
 */
package app.velnezo;

import app.estimate.Estimate;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.faq.FaqRepository;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.plan.Plan;
import app.folder.ProjectLoadTask;
import app.storage.ResourcePath;
import app.task.EntityOperationTask;
import app.task.TaskFactory;

public class PlanPresenter extends EntityOperationTask<Plan> {
    FaqRepository projectRepository;
    private final Plan plan;
    /**
     * Decides whether notifyResult also loads the project estimate. PlanListPresenter always
     * passes false.
     */
    private final boolean selectable;
    TaskFactory navigator;

    public PlanPresenter(Plan plan2, OperationSource operationSource, SerialDelegate serialDelegate, boolean selectable2) {
        // The task saves the plan itself.
        super(plan2, operationSource, serialDelegate);
        this.plan = plan2;
        this.selectable = selectable2;
    }

    /**
     * Static accessors used from the anonymous consumers.
     */
    static Plan getPlan(PlanPresenter presenter) {
        return presenter.plan;
    }

    static void loadDetailsFor(PlanPresenter presenter, Estimate estimate) {
        presenter.loadDetails(estimate);
    }

    private ProjectLoadTask createDetailsPresenter(Estimate estimate) {
        // The details task shares this task's queues, gets the navigator as its service, and
        // copies the client and document services from this task.
        ProjectLoadTask t = new ProjectLoadTask(estimate, this.queue, this.resultQueue, false);
        t.service = this.navigator;
        t.httpClient = this.httpClient;
        t.documentService = this.documentService;
        t.documentIdService = this.documentIdService;
        return t;
    }

    private void loadDetails(Estimate estimate) {
        // The task loads estimate.fromDate(httpClient.now()) rather than the estimate it was
        // given. The loaded estimate is ignored: on success the task succeeds with its own plan.
        com.dralanor.scratch.core.event.PromiseUtils.fromGenericTask(createDetailsPresenter(estimate.fromDate(this.httpClient.now()))).onSuccess(new ValueConsumer<Estimate>() {
            @Override
            public void accept(Estimate estimate) {
                PlanPresenter.this.succeed(PlanPresenter.getPlan(PlanPresenter.this));
            }
        }).onError(new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError taskError) {
                // Any load error is replaced by a ScratchError with code 0 and no detail, so the
                // original cause is not passed on.
                PlanPresenter.this.fail(new ScratchError(0, null));
            }
        });
    }

    @Override
    protected Class<Plan> getEntityClass() {
        return Plan.class;
    }

    @Override
    protected void notifyResult(Boolean result) {
        // Save failure, not-selectable, and selectable are checked in that order, so a failed save
        // never reaches the project lookup.
        if (!result.booleanValue()) {
            fail(new ScratchError(0, null));
        } else if (!this.selectable) {
            succeed(this.plan);
        } else {
            // A selectable plan also loads the estimate of its project before it succeeds.
            this.projectRepository.getProject(this.plan.getProjectId()).observe().first().subscribeNext(this.subscriptions, new ValueConsumer<StateData<Estimate>>() {
                @Override
                public void accept(StateData<Estimate> estimateData) {
                    // first() takes only the first state emitted. An unsuccessful state, or one
                    // with null data, fails the task instead of waiting for a later state.
                    Estimate estimate = estimateData.getData();
                    if (estimateData.isSuccess() && estimate != null) {
                        PlanPresenter.loadDetailsFor(PlanPresenter.this, estimate);
                    } else {
                        PlanPresenter.this.fail(new ScratchError(0, null));
                    }
                }
            });
        }
    }

    @Override
    protected ResourcePath createPath(Plan plan2) {
        // For example, a plan with project id p1 and label L gets a descriptor under
        // data/projectListV2/p1/planList named L.
        return this.documentIdService.createDescriptor("data/projectListV2/" + plan2.getProjectId() + "/planList", plan2.getLabel());
    }
}
