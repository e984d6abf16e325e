/*
 * Read-only view of a hidable profession choice: a title text and one button per profession.
 */
package app.ui3;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.text2.TextItem;

public interface ProfessionSelection extends Hidable {

    ButtonModel getContractorButton();

    ButtonModel getDoItYourselferButton();

    ButtonModel getInstallerButton();

    TextItem getTitle();

}
