package app.floorplan5;

/**
 * Callback for a finished tutorial step and for a tap on a hole, identified by its index.
 */
public interface TutorialCallback {
    void onStepComplete();

    void onHoleTapped(Integer holeIndex);
}
