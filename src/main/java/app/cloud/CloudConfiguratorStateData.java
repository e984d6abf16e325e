/*
 * Mutable implementation of CloudConfiguratorState and of its StepState, with setters, build
 * methods that return this, and copy constructors. Copying builds a new step list whose non-null
 * elements are new StepStateData objects, so edits to a copy's steps do not reach the source.
 * equals and hashCode compare the token and the step list by value, the list element by element
 * through StepStateData.equals.
 */
package app.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudConfiguratorStateData implements CloudConfiguratorState {
    String token;
    List<CloudConfiguratorState.StepState> stepStatesData;

    /**
     * A null list stays null and null elements stay null; the returned ArrayList is mutable and
     * not shared with the source.
     */
    private List<CloudConfiguratorState.StepState> copyStepStates(List<CloudConfiguratorState.StepState> source) {
        if (source == null) {
            return null;
        }

        List<CloudConfiguratorState.StepState> stepStatesData = new ArrayList<CloudConfiguratorState.StepState>();
        for (CloudConfiguratorState.StepState data : source) {
            stepStatesData.add(data == null ? null : new StepStateData(data));
        }
        return stepStatesData;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public List<CloudConfiguratorState.StepState> getStepStatesData() {
        return stepStatesData;
    }

    /**
     * Returns this unchanged; no defaults or validation are applied.
     */
    public CloudConfiguratorStateData build() {
        return this;
    }

    public void copyFrom(CloudConfiguratorState source) {
        token = source.getToken();
        // The token reference is shared, while the step list and its elements are copied.
        stepStatesData = copyStepStates(source.getStepStatesData());
    }

    /**
     * The given list is stored as is, so later changes to it show through this object.
     */
    public void setStepStatesData(List<CloudConfiguratorState.StepState> stepStatesData) {
        this.stepStatesData = stepStatesData;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, so another CloudConfiguratorState implementation with
        // equal values is not equal.
        if (other == null || getClass() != other.getClass()) return false;
        CloudConfiguratorState that = (CloudConfiguratorState) other;
        if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) return false;
        if (getStepStatesData() != null ? !getStepStatesData().equals(that.getStepStatesData()) : that.getStepStatesData() != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = getToken() != null ? getToken().hashCode() : 0;
        // Uses the multiplier 31; with a null token and a null list, the result is 31 * 0 + 0 = 0.
        result = 31 * result + (getStepStatesData() != null ? getStepStatesData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CloudConfiguratorState{" +
                "token=" + token +
                ", stepStatesData=" + stepStatesData+"}";
    }

    public CloudConfiguratorStateData(){}

    public CloudConfiguratorStateData(CloudConfiguratorState source) {
        this();
        copyFrom(source);
    }

    public static class StepStateData implements CloudConfiguratorState.StepState {
        String choice;
        String step;

        @Override
        public String getChoice() {
            return choice;
        }

        @Override
        public String getStep() {
            return step;
        }

        public StepStateData build() {
            return this;
        }

        /**
         * Source must be non-null; both strings are copied by reference.
         */
        public void copyFrom(StepState source) {
            choice = source.getChoice();
            step = source.getStep();
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public void setStep(String step) {
            this.step = step;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Requires the exact same class; the cast to StepState only serves the getter calls.
            if (other == null || getClass() != other.getClass()) return false;
            StepState that = (StepState) other;
            if (getChoice() != null ? !getChoice().equals(that.getChoice()) : that.getChoice() != null) return false;
            if (getStep() != null ? !getStep().equals(that.getStep()) : that.getStep() != null) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = getChoice() != null ? getChoice().hashCode() : 0;
            result = 31 * result + (getStep() != null ? getStep().hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "StepState{" +
                    "choice=" + choice +
                    ", step=" + step+"}";
        }

        public StepStateData(){}

        /**
         * Used by copyStepStates to give each copied list its own step objects.
         */
        public StepStateData(CloudConfiguratorState.StepState source) {
            this();
            copyFrom(source);
        }
    }
}
