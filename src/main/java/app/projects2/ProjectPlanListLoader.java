/*
 * Loads every plan stored under one project's plan list folder as a single StateData list.
 * connectSource reads all objects at the local descriptor, turns each FileResult into its value
 * with FileResult.valueExtractor() and emits success. Reload and refresh re-emit the last value.
 * ProjectPlanListLoaderInjector sets the storage fields.
 */
package app.projects2;

import app.data.BaseLoader;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.plan.Plan;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import app.storage2.FileStorage;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

public class ProjectPlanListLoader extends BaseLoader<List<Plan>> {

    private final String projectId;
    /**
     * The anonymous observable reads service and requestBuilder only when connectSource runs, so
     * declaring them below works as long as injection happens first.
     */
    private final Subject<StateData<List<Plan>>> result = new ColdObservable<StateData<List<Plan>>>() {
        @Override
        protected void connectSource(CancellableGroup disposables) {
            final ResourcePath path = requestBuilder.createLocalDescriptor("data/projectListV2/" + projectId + "/planList");
            service.loadObjects(path, Plan.class).subscribeNext(disposables, new ValueConsumer<List<FileResult<Plan>>>() {
                @Override
                public void accept(List<FileResult<Plan>> fileResults) {
                    // The plans keep the order in which loadObjects returns the file results.
                    result.next(StateData.success(com.annimon.stream.Stream.of(fileResults).map(FileResult.valueExtractor()).toList()));
                }
            });
        }
    };
    FileStorage service;
    FilePathFactory requestBuilder;

    public ProjectPlanListLoader(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public SCRATCHObservable<StateData<List<Plan>>> getObservable() {
        return result;
    }

    @Override
    public void refresh(CancellableGroup disposables) {
        reload(disposables);
    }

    @Override
    public void reload(CancellableGroup disposables) {
        result.next(result.getLastValue());
    }
}
