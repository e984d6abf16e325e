/*
 * Loads a single Plan from storage as a stream of StateData. The cold observable's connectSource
 * reads the plan file under the project's plan list folder. It emits success with the plan, or an
 * error with a ScratchError naming the folder when the result has no value. PlanLoaderInjector
 * fills the service and requestBuilder fields, which must be set before anything subscribes.
 */
package app.projects2;

import app.data.BaseLoader;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.operation.ScratchError;
import app.plan.Plan;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import app.storage2.FileStorage;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

public class PlanLoader extends BaseLoader<Plan> {
    /**
     * Package-private so that PlanLoaderInjector can assign it.
     */
    FileStorage service;
    FilePathFactory requestBuilder;

    private final String planId;
    private final String projectId;
    private final Subject<StateData<Plan>> result = new ColdObservable<StateData<Plan>>() {
        @Override
        protected void connectSource(CancellableGroup disposables) {
            // The project's plan list folder and the plan's id, where PlanPresenter saves the plan.
            final ResourcePath path = requestBuilder.createDescriptor("data/projectListV2/" + projectId + "/planList", planId);
            service.loadObject(path, Plan.class).subscribeNext(disposables, new ValueConsumer<FileResult<Plan>>() {
                @Override
                public void accept(FileResult<Plan> planFileResult) {
                    if (planFileResult.hasValue()) {
                        result.next(StateData.success(planFileResult.getValue()));
                    } else {
                        // The error carries code 0 and a null payload.
                        result.next(StateData.error(new ScratchError(0, "Failed to load resource : " + path.getDirectory()), null));
                    }
                }
            });
        }
    };

    public PlanLoader(String projectId, String planId) {
        this.planId = planId;
        this.projectId = projectId;
    }

    @Override
    public SCRATCHObservable<StateData<Plan>> getObservable() {
        return result;
    }

    @Override
    public void refresh(CancellableGroup disposables) {
        reload(disposables);
    }

    /**
     * Re-emits the last value without reading the file again; refresh goes through the same path.
     */
    @Override
    public void reload(CancellableGroup disposables) {
        result.next(result.getLastValue());
    }
}
