/*
 * A task that saves a list of plans one at a time, each through its own PlanPresenter, and
 * succeeds with the full list once every plan has succeeded. execute copies the list, and
 * loadPlans removes plans from the head of the copy. Each success callback recurses into loadPlans
 * with the shorter copy. The first error fails the whole task, and the remaining plans are never
 * run. PlanListPresenterInjector sets the three package-private fields, and each child presenter
 * receives them.
 */
package app.velnezo;

import time.Clock;
import app.events3.ValueConsumer;
import app.faq.FaqRepository;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.plan.Plan;
import app.task.ServiceTask;
import app.task.TaskFactory;

import java.util.ArrayList;
import java.util.List;

public class PlanListPresenter extends ServiceTask<List<Plan>> {
    /**
     * Never modified here. execute works on a copy, and this list is the value passed to succeed.
     */
    private final List<Plan> plans;
    TaskFactory navigator;
    FaqRepository projectRepository;
    Clock session;

    public PlanListPresenter(List<Plan> plans2, OperationSource operationSource, SerialDelegate serialDelegate) {
        super(operationSource, serialDelegate);
        this.plans = plans2;
    }

    private PlanPresenter createPlanPresenter(Plan plan) {
        // Each child shares this task's queues and is built with selectable false. It therefore
        // succeeds with its plan straight from notifyResult, without loading the project's
        // estimate.
        PlanPresenter presenter = new PlanPresenter(plan, this.queue, this.resultQueue, false);
        presenter.navigator = this.navigator;
        presenter.projectRepository = this.projectRepository;
        // The Clock goes into the child's httpClient field, which PlanPresenter reads for now() in
        // loadDetails.
        presenter.httpClient = this.session;
        presenter.documentService = this.documentService;
        presenter.documentIdService = this.documentIdService;
        return presenter;
    }

    private ValueConsumer<TaskError> createErrorConsumer() {
        return new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError taskError) {
                // Any child error becomes this task's error unchanged.
                PlanListPresenter.this.fail(taskError);
            }
        };
    }

    private ValueConsumer<Plan> createNextConsumer(List<Plan> subPlans) {
        return new ValueConsumer<Plan>() {
            @Override
            public void accept(Plan plan) {
                // The plan delivered by the child is ignored. The callback only carries on with
                // the remaining list.
                PlanListPresenter.continueLoadingPlans(PlanListPresenter.this, subPlans);
            }
        };
    }

    // Runs one plan task after the other and succeeds with all plans once the list is used up.
    private void loadPlans(List<Plan> subPlan) {
        // For [A, B], execute passes a copy. A runs, its success calls loadPlans([B]), then B
        // runs, and loadPlans([]) succeeds with [A, B]. A task built with an empty list succeeds
        // at once.
        if (subPlan.isEmpty()) {
            succeed(this.plans);
        } else {
            // remove(0) shortens the shared copy before the next consumer is created, so the
            // consumer already holds only the plans still to run. The promise is tied to this
            // task's subscriptions.
            com.dralanor.scratch.core.event.PromiseUtils.fromGenericTaskWith(createPlanPresenter(subPlan.remove(0)), this.subscriptions).onSuccess(createNextConsumer(subPlan)).onError(createErrorConsumer());
        }
    }

    /**
     * Static bridge used by the anonymous consumer to reach the private loadPlans.
     */
    static void continueLoadingPlans(PlanListPresenter presenter, List subPlans) {
        presenter.loadPlans(subPlans);
    }

    @Override
    protected void execute() {
        // The copy matters: loadPlans removes elements, and this.plans must stay whole for
        // succeed.
        loadPlans(new ArrayList(this.plans));
    }
}
