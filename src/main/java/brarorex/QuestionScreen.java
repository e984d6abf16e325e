/*
 * Read-only contract for a question screen's toolbar, choice list and previous and next buttons,
 * validated with a QuestionView.
 */
package brarorex;

import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.ui3.ValidatedItem;

public interface QuestionScreen extends ValidatedItem<QuestionView> {

	ButtonModel getNextButton();

	ChoiceListModel getChoicesList();

	ToolbarModel getToolbar();

	ButtonModel getPreviousButton();
}
