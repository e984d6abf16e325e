package clientinfo;

import app.binding.model.Hidable;
import app.button.ButtonModel;

/** The client information card of a project: its edit button and the contact details. */
public interface ClientInfoContainer extends Hidable {
    ButtonModel getEditButton();

    ClientInfo getClientInfoContainer();
}
