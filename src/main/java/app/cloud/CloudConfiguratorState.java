package app.cloud;

import java.util.List;

/**
 * Read-only view of configurator progress: a token plus a list of step states, each holding a step
 * and a choice string.
 */
public interface CloudConfiguratorState {
    interface StepState {
        String getChoice();
        String getStep();
    }

    String getToken();
    List<StepState> getStepStatesData();
}
