package icontext;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.icon.IconModel;
import app.text2.TextItem;

/**
 * A list row with an icon, a name, a secondary line and what a tap on the row does.
 */
public interface IconTextModel extends Observable, app.property.ViewModelHolder {
    IconModel getIcon();

    TextItem getNameLabel();

    TextItem getSubtitle();

    TapAction getClickAction();
}
