/*
 * Read access to the tutorial's bound toolbar, instruction box and current step, on top of back
 * navigation from BackNavigableScreen.
 */
package app.manageprojects.tutorial;

import app.banner.InstructionBox;
import app.banner.RightButtonBannerContract;

import app.ui3.BackNavigableScreen;

public interface ManageProjectsTutorialState extends BackNavigableScreen {

  RightButtonBannerContract getToolbar();

  InstructionBox getInstructions();

  ManageProjectsTutorialStep getCurrentStep();
}
