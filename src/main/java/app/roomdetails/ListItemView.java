package app.roomdetails;

import app.binding.model.ButtonModel;
import app.binding.model.IconModel;

/**
 * Button model that also exposes the "next" icon.
 */
public interface ListItemView extends ButtonModel {
    IconModel getNext();
}
