/*
 * Hidable holder of the property items shown as a row's specifications.
 */
package choice;

import app.binding.model.Hidable;
import app.cell.PropertyItem;

import java.util.List;

public interface SpecificationListModel extends Hidable {
    List<PropertyItem> getSpecificationList();
}
