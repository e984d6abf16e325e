/*
 * Observable view-model holder exposing a toolbar model and a description text.
 */
package app.editplan;

import androidx.databinding.Observable;
import app.property.ViewModelHolder;
import app.content.ToolbarModel;
import app.text2.TextItem;

public interface HeatOptionsView extends ViewModelHolder, Observable {

    ToolbarModel getToolbar();


    TextItem getDescription();
}
