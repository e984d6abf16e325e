/*
 * Starts a migration whenever the observed state carries a non-empty project list. The projects go
 * to TaskFactory.collectRules, and on success each project gets a listener from
 * EventListenerFactory, on which onEvent is called with the shared group. Failures are only
 * logged. The state subscription, the task and every listener are all handed the single
 * CancellableGroup owned by this runner.
 */
package app.migration;

import java.util.List;

import app.events3.StateData;
import app.events3.ValidatedEvent;
import app.events3.ValueConsumer;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.project2.EventListenerFactory;
import app.task.TaskFactory;
import app.v1.model.Project;
import com.dralanor.scratch.core.event.CancellableGroup;
import filter.ActivePredicate;
import logging.Logger;
import util.Lists;
import state.StateSource;
import lifecycle.Startable;

public class MigrationRunner implements Startable {
    private static final String TAG = "pb.d";
    private final EventListenerFactory eventListenerFactory;
    private final TaskFactory taskFactory;
    private final StateSource stateSource;
    private final CancellableGroup disposables = new CancellableGroup();

    public MigrationRunner(TaskFactory convert, StateSource event, EventListenerFactory factory) {
        eventListenerFactory = factory;
        taskFactory = convert;
        stateSource = event;
    }

    private void convertAll(List<Project> milestones) {
        for (Project project : milestones) {
            eventListenerFactory.createListener(project).onEvent(disposables);
        }
    }

    private ValueConsumer<TaskError> createFailureCallback() {
        return new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError value) {
                Logger.error(getTag(), "***** Migration failed *****");
                Logger.error(getTag(), "Error: " + value);
            }
        };
    }

    /**
     * Keeps the migrated list, so listeners are created for those same projects and only after the
     * task succeeds.
     */
    private ValueConsumer<SharedInstance> createSuccessCallback(final List<Project> milestones) {
        return new ValueConsumer<SharedInstance>() {

            @Override
            public void accept(SharedInstance value) {
                Logger.info(getTag(), "***** Migration successful *****");
                convertAll(milestones);
            }
        };
    }


    /**
     * A project list that is null or empty starts no task.
     */
    private void migrateProjects(final StateData<List<Project>> payload) {
        final List<Project> milestones = payload.getData();
        if (Lists.isNotEmpty(milestones)) {
            taskFactory.collectRules(milestones, disposables)
                    .onSuccess(createSuccessCallback(milestones))
                    .onError(createFailureCallback());
        }
    }

    @Override
    public void start() {
        // Only payloads that pass ActivePredicate and then distinctUntilChanged() reach
        // migrateProjects. observe() hands a new subscriber the latest state first.
        stateSource.observe()
                .filter(new ActivePredicate())
                .distinctUntilChanged()
                .subscribe(new ValidatedEvent<StateData<List<Project>>>(disposables) {
                    @Override
                    protected void handleValid(final StateData<List<Project>> payload) {
                        migrateProjects(payload);
                    }
                });
    }

    static String getTag() {
        return TAG;
    }
}
