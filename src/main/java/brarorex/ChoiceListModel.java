/*
 * Read-only contract for a hidable list of choice items with a title and a tooltip button.
 */
package brarorex;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.text2.TextItem;
import java.util.List;

public interface ChoiceListModel extends Hidable {

	ButtonModel getTooltip();

	List<ChoiceItem> getChoices();

	TextItem getTitle();
}
