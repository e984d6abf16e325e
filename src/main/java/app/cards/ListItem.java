/*
 * Declares a row in the project list: a name, an image, a date label and a tap action, plus
 * data-binding observability and the Pager same-page check.
 */
package app.cards;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.form.Pager;
import app.icon.IconModel;
import app.property.ViewModelHolder;
import app.text2.TextItem;

public interface ListItem extends ViewModelHolder, Observable, Pager {
    TextItem getName();

    IconModel getImage();

    TextItem getDateLabel();

    TapAction getTapAction();
}
