/*
 * Mutable value for a tutorial step's overlay state, made through a builder that writes into one
 * instance or copied from any TutorialState. Copying gives fresh lists, with overlay holes wrapped
 * in new MutableOverlayHole objects and immutable Integer and String elements reused as they are.
 * build() fills the null lists and a null keyboard flag through attribute readers but leaves the
 * step name as it was set. Equality and hashing cover all five fields.
 */
package app.floorplan5;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.attribute.BooleanAttributeReader;
import app.attribute.ListAttributeReader;

import util.MapBuilder;

public class TutorialStateModel implements TutorialState {
    String tutorialStep;
    List<OverlayHole> holes;
    List<Integer> buttonHoleIndices;
    List<String> customHoles;
    Boolean closeKeyboardIfOpen;

    // use the builder or copy constructor
    TutorialStateModel() {
    }

    /**
     * Copies all five fields without applying defaults, so null lists in init stay null; init must
     * not be null.
     */
    public TutorialStateModel(TutorialState init) {
        this();
        copyFrom(init);
    }

    /**
     * Each builder wraps one model and returns it from build(), so with-calls made after build
     * change the object already returned.
     */
    public static class TutorialStateBuilder {
        private final TutorialStateModel state;

        public TutorialStateBuilder() {
            state = new TutorialStateModel();
        }

        public TutorialStateBuilder(TutorialState init) {
            state = new TutorialStateModel(init);
        }

        /**
         * Defaults go only into null fields; tutorialStep has none and can stay null.
         */
        public TutorialStateModel build() {
            return state.applyDefaults();
        }

        public TutorialStateBuilder withTutorialStep(String tutorialStep) {
            state.setTutorialStep(tutorialStep);
            return this;
        }

        public TutorialStateBuilder withHoles(List<OverlayHole> holes) {
            state.setHoles(holes);
            return this;
        }

        public TutorialStateBuilder withButtonHoleIndices(List<Integer> buttonHoleIndices) {
            state.setButtonHoleIndices(buttonHoleIndices);
            return this;
        }

        public TutorialStateBuilder withCustomHoles(List<String> customHoles) {
            state.setCustomHoles(customHoles);
            return this;
        }

        public TutorialStateBuilder withCloseKeyboardIfOpen(Boolean closeKeyboardIfOpen) {
            state.setCloseKeyboardIfOpen(closeKeyboardIfOpen);
            return this;
        }
    }

    public static TutorialStateBuilder builder() {
        return new TutorialStateBuilder();
    }

    /**
     * A null list gives null. Each non-null hole becomes a new MutableOverlayHole and null
     * elements keep their place; for example [h1, null, h2] gives three entries, two new holes
     * with a null between them.
     */
    private List<OverlayHole> copyHoles(List<OverlayHole> other) {
        if (other == null)
            return null;
        List<OverlayHole> tmp = new ArrayList<OverlayHole>();
        for (OverlayHole i : other) {
            tmp.add((i != null) ? new MutableOverlayHole(i) : null);
        }
        return tmp;
    }

    /**
     * Elements are reused as they are; Integer values cannot change, so a new list is enough to
     * separate this copy from init's list.
     */
    private List<Integer> copyButtonHoleIndices(List<Integer> other) {
        if (other == null)
            return null;
        List<Integer> tmp = new ArrayList<Integer>();
        for (Integer i : other) {
            tmp.add((i != null) ? i : null);
        }
        return tmp;
    }

    /**
     * Strings are immutable, so a new list is enough; removing an entry from init's list
     * afterwards leaves this copy at its old size.
     */
    private List<String> copyCustomHoles(List<String> other) {
        if (other == null)
            return null;
        List<String> tmp = new ArrayList<String>();
        for (String i : other) {
            tmp.add((i != null) ? i : null);
        }
        return tmp;
    }

    @Override
    public String getTutorialStep() {
        return tutorialStep;
    }

    @Override
    public List<OverlayHole> getHoles() {
        return holes;
    }

    @Override
    public List<Integer> getButtonHoleIndices() {
        return buttonHoleIndices;
    }

    @Override
    public List<String> getCustomHoles() {
        return customHoles;
    }

    @Override
    public Boolean getCloseKeyboardIfOpen() {
        return closeKeyboardIfOpen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a different TutorialState implementation with equal
        // fields is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        TutorialState that = (TutorialState) o;

        if (getTutorialStep() != null ? !getTutorialStep().equals(
                that.getTutorialStep()) : that.getTutorialStep() != null) return false;
        // Hole lists compare element by element in order, using each hole's own equals.
        if (getHoles() != null ? !getHoles().equals(that.getHoles()) : that.getHoles() != null)
            return false;
        if (getButtonHoleIndices() != null ? !getButtonHoleIndices().equals(
                that.getButtonHoleIndices()) : that.getButtonHoleIndices() != null) return false;
        if (getCustomHoles() != null ? !getCustomHoles().equals(
                that.getCustomHoles()) : that.getCustomHoles() != null) return false;
        return getCloseKeyboardIfOpen() != null ? getCloseKeyboardIfOpen().equals(
                that.getCloseKeyboardIfOpen()) : that.getCloseKeyboardIfOpen() == null;
    }

    @Override
    public int hashCode() {
        // Builds the hash in the same field order as equals, with multiplier 31 and 0 for nulls.
        // Example: with only closeKeyboardIfOpen set to Boolean.FALSE, whose hash is 1237, every
        // earlier step stays 0 and the result is 1237.
        int result = (getTutorialStep() != null ? getTutorialStep().hashCode() : 0);
        result = 31 * result + (getHoles() != null ? getHoles().hashCode() : 0);
        result = 31 * result + (getButtonHoleIndices() != null ? getButtonHoleIndices().hashCode() : 0);
        result = 31 * result + (getCustomHoles() != null ? getCustomHoles().hashCode() : 0);
        result = 31 * result + (getCloseKeyboardIfOpen() != null ? getCloseKeyboardIfOpen().hashCode() : 0);
        return result;
    }

    /**
     * Fills each null list from a reader given an empty map and the raw List class, and a null
     * keyboard flag from a boolean reader given false. Fields already set are left alone, and the
     * same object is returned.
     */
    public TutorialStateModel applyDefaults() {
        if (getHoles() == null) {
            final Map<String, Object> data = MapBuilder.create().build();
            setHoles(new ListAttributeReader().readValue(List.class, data));
        }

        if (getButtonHoleIndices() == null) {
            final Map<String, Object> data = MapBuilder.create().build();
            setButtonHoleIndices(new ListAttributeReader().readValue(List.class, data));
        }

        if (getCustomHoles() == null) {
            final Map<String, Object> data = MapBuilder.create().build();
            setCustomHoles(new ListAttributeReader().readValue(List.class, data));
        }

        if (getCloseKeyboardIfOpen() == null) {
            final Map<String, Object> data = MapBuilder.create()
                    .put("value", false)
                    .build();
            setCloseKeyboardIfOpen(new BooleanAttributeReader().readValue(Boolean.class, data));
        }

        return this;
    }

    /**
     * Overwrites every field, even with nulls, and copies the three lists; tutorialStep and
     * closeKeyboardIfOpen are immutable values taken by reference.
     */
    public void copyFrom(TutorialState init) {
        tutorialStep = init.getTutorialStep();
        holes = copyHoles(init.getHoles());
        buttonHoleIndices = copyButtonHoleIndices(init.getButtonHoleIndices());
        customHoles = copyCustomHoles(init.getCustomHoles());
        closeKeyboardIfOpen = init.getCloseKeyboardIfOpen();
    }


    public void setTutorialStep(String tutorialStep) {
        this.tutorialStep = tutorialStep;
    }

    /**
     * Stores the list by reference; withHoles passes through here, so a caller still holding that
     * list can change the built state.
     */
    public void setHoles(List<OverlayHole> holes) {
        this.holes = holes;
    }

    public void setButtonHoleIndices(List<Integer> buttonHoleIndices) {
        this.buttonHoleIndices = buttonHoleIndices;
    }

    public void setCustomHoles(List<String> customHoles) {
        this.customHoles = customHoles;
    }

    public void setCloseKeyboardIfOpen(Boolean closeKeyboardIfOpen) {
        this.closeKeyboardIfOpen = closeKeyboardIfOpen;
    }

    /**
     * The label is JavaTutorialState; the lists print through their own toString, and null fields
     * print as null.
     */
    @Override
    public String toString() {
        return "JavaTutorialState{" +
                "tutorialStep=" + tutorialStep +
                ", holes=" + holes +
                ", buttonHoleIndices=" + buttonHoleIndices +
                ", customHoles=" + customHoles +
                ", closeKeyboardIfOpen=" + closeKeyboardIfOpen +
                '}';
    }
}
