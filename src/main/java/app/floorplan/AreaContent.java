/*
 * Read-side contract that an area card is bound through, combining the data-binding Observable and
 * the ViewModelHolder lifecycle with the card's displayed parts.
 */
package app.floorplan;

import androidx.databinding.Observable;

import app.view2.PlanView;
import app.property.ViewModelHolder;

import app.text2.TextItem;
import app.action.TapAction;
import app.heating.area.HeatingAreas;

public interface AreaContent extends ViewModelHolder, Observable {
    HeatingAreas getAreaHeader();

    PlanView getDrawingController();

    TextItem getEditDimensionsLabel();

    AreaState getState();

    TapAction getTapAction();
}
