/*
 * Read side of a hideable bar with confirm, delete and cancel buttons.
 */
package app.projectlist;

import app.button.ButtonModel;
import app.binding.model.Hidable;

public interface ProjectButtons extends Hidable {
  ButtonModel getConfirmButton();

  ButtonModel getDeleteButton();

  ButtonModel getCancelButton();
}
