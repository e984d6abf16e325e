/*
 * A dialog view that exposes its entries as a list of button models.
 */
package app.projectlist;

import app.button.ButtonModel;
import app.dialog2.DialogView;
import java.util.List;

public interface ProjectItems extends DialogView {
  List<ButtonModel> getItems();
}
