/*
 * Wraps a set of rollout assignments; create returns the RolloutsStateValue form, which rejects a
 * null set.
 */
package app.rollout;

import java.util.Set;

public abstract class RolloutsState {

    public abstract Set<RolloutAssignment> getRolloutAssignments();

    public static RolloutsState create(Set<RolloutAssignment> rolloutAssignments) {
        return new RolloutsStateValue(rolloutAssignments);
    }
}
