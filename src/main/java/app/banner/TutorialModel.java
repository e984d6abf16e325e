/*
 * Tutorial view model contract: toolbar, instruction box and hole overlay, validated against a
 * TutorialListener.
 */
package app.banner;

import app.ui3.ValidatedItem;

public interface TutorialModel extends ValidatedItem<TutorialListener> {

    public InstructionBox getInstructionBox();

    public HoleConfig getOverlay();

    public RightButtonBannerContract getTutorialToolbar();
}
