package app.floorplan5;

import java.util.List;

/**
 * Read-only tutorial step state: a step name, overlay holes, button hole indices, custom hole
 * names and a keyboard-closing flag.
 */
public interface TutorialState {
    String getTutorialStep();

    List<OverlayHole> getHoles();

    List<Integer> getButtonHoleIndices();

    List<String> getCustomHoles();

    Boolean getCloseKeyboardIfOpen();
}
