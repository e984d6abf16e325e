package app.projectlist;

import app.binding.model.ButtonModel;
import app.binding.model.Hidable;

/**
 * Hidable group of confirm, delete and cancel buttons.
 */
public interface ProjectButtons extends Hidable {
  ButtonModel getConfirmButton();

  ButtonModel getDeleteButton();

  ButtonModel getCancelButton();
}
