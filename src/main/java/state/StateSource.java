package state;

import java.util.List;

import app.events3.StateData;
import app.v1.model.Project;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * The stored state of the version-1 project list, which MigrationRunner watches to convert each
 * active list into the current project model.
 */
public interface StateSource {

    SCRATCHObservable<StateData<List<Project>>> observe();
}
