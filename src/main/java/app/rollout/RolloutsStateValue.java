/*
 * Holds the assignment set behind RolloutsState, storing the given set reference and deriving
 * equality, hash and text from it.
 */
package app.rollout;

import java.util.Set;

final class RolloutsStateValue extends RolloutsState {

    private final Set<RolloutAssignment> rolloutAssignments;

    RolloutsStateValue(Set<RolloutAssignment> rolloutAssignments) {
        if (rolloutAssignments == null) {
            throw new NullPointerException("Null rolloutAssignments");
        }
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public Set<RolloutAssignment> getRolloutAssignments() {
        return rolloutAssignments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutsState matches when its set has equal contents, not only instances of this
        // class.
        if (o instanceof RolloutsState) {
            RolloutsState that = (RolloutsState) o;
            return this.rolloutAssignments.equals(that.getRolloutAssignments());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, multiplies by 1000003 and XORs the set hash, so the result is 1000003 ^ set
        // hash; an empty set, whose hash is 0, gives 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.rolloutAssignments.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "RolloutsState{" + "rolloutAssignments=" + rolloutAssignments + "}";
    }
}
