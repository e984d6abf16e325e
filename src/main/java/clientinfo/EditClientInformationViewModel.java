package clientinfo;

import app.content.ToolbarModel;
import app.form.TextFieldLabelBase;
import app.form.TextFieldLabelItem;
import app.ui3.ValidatedItem;

/**
 * The client information form of a project: name, email address and phone number on single-line
 * fields and the location on a multi-line one, under a toolbar whose check mark saves.
 */
public interface EditClientInformationViewModel extends ValidatedItem<ClientInformationListener> {

    ToolbarModel getToolbar();

    /** The client's name. */
    TextFieldLabelItem getAddItem();

    /** The client's email address. */
    TextFieldLabelItem getSummaryItem();

    /** The client's phone number. */
    TextFieldLabelItem getFiltersItem();

    /** The client's location. */
    TextFieldLabelBase getListLabel();
}
