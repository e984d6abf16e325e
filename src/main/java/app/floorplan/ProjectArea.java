/*
 * Area card for a project without a drawn plan: it fills the shared area header from estimator
 * values and asks a handler to edit dimensions when tapped. The constructor sets the state to
 * WITHOUT_PLAN and an upper-cased, hidden edit-dimensions label. setArguments converts the values
 * to metric, writes them into the header and then installs the tap action. There is no renderer,
 * so getDrawingController returns null.
 */
package app.floorplan;

import app.localization2.Localizer;
import app.preferences.MeasurementFormatter;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.estimate.DitraHeatEstimator.StaticValues;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import app.content.UnitConverter;
import app.view2.PlanView;

import app.action.ButtonCallback;
import app.action.TapAction;
import viewmodel2.ArgumentsReceiver;

public class ProjectArea extends AbstractAreaView
                         implements ProjectAreaContent,
                                    ArgumentsReceiver<StaticValues> {

    private LazyValue<ProjectAreaHandler> handlerRef;

    public ProjectArea(MeasurementFormatter unitConverter, Localizer localizer) {
        super(unitConverter, localizer);
        this.handlerRef = new LazyValue<>(null);
        setState(AreaState.WITHOUT_PLAN);
        setEditDimensionsLabel(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_EDIT_DIMENIONS).toUpperCase()));
    }

    /**
     * Reads handlerRef when tapped, so setHandler may come after setArguments; with no handler
     * set, the tap is ignored.
     */
    private TapAction createTapAction() {
        return new ButtonCallback<ProjectArea>(this) {
            @Override
            protected void onTap(ProjectArea observer) {
                ProjectAreaHandler handler = observer.handlerRef.get();
                if(handler == null) {
                    return;
                }
                handler.onEditDimensions();
            }
        };
    }

    /**
     * Values in the metric system pass through unchanged. Otherwise areas go through the
     * square-feet converter and lengths through the feet converter. For example, 10.0 in a
     * non-metric system with isArea true becomes squareFeetToSquareMeters(10.0) cast to float.
     */
    private float convertLength(double value, MeasurementSystem2 currentSystem,
                                 boolean isArea) {
        if(currentSystem == MeasurementSystem2.METRIC) {
            return (float) value;
        } else if(isArea) {
            return (float) UnitConverter.squareFeetToSquareMeters(value);
        } else {
            return (float) UnitConverter.feetToMeters(value);
        }
    }


    private void bindDimensions(StaticValues data) {
        MeasurementSystem2 currentSystem = data.getMeasurementSystem();
        // The flags are tested on the raw values. A heated area of 0.0 makes showerIsAdded false,
        // and a thermostat distance of 0.0 makes bathtubIsAdded false, which hides the shower
        // heated and thermostat rows.
        super.updateAreaValues(
                convertLength(data.getTiledArea(), currentSystem,true),
                convertLength(data.getHeatedArea(), currentSystem, true),
                convertLength(data.getShowerBenchArea(), currentSystem, true),
                convertLength(data.getThermostatShowerDistance(), currentSystem, false),
                data.getHeatedArea() > 0.0,
                data.getThermostatShowerDistance() > 0.0,
                currentSystem);
    }

    @Override
    public void setArguments(StaticValues data) {
        bindDimensions(data);

        setTapAction(createTapAction());
    }

    @Override
    public PlanView getDrawingController() {return null;}

    @Override
    public void setHandler(ProjectAreaHandler handler) {
        this.handlerRef = new LazyValue<>(handler);
    }
}
