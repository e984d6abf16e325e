/*
 * Read-only contract for a hidable list of QuestionViewModel items.
 */
package brarorex;

import app.binding.model.Hidable;
import java.util.List;

public interface ItemsModel extends Hidable {

	List<QuestionViewModel> getItems();
}
