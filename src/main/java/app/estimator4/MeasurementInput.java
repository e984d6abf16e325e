/*
 * Contract for a measurement input that can switch units, be set and read, be relabelled when the
 * surface type changes, and report edits through Listener.onChanged.
 */
package app.estimator4;

import app.form.Pager;

import app.plan.MeasurementSystem2;

import app.survey2.DimensionsInput;

public interface MeasurementInput extends MeasurementModel, Pager {
    void setUnit(MeasurementSystem2 measurementSystem);

    void onSurfaceTypeChanged(String type, String value);

    void setValue(DimensionsInput input);

    DimensionsInput getValue();

    void setListener(MeasurementInput.Listener listener);

    interface Listener {
        void onChanged();
    }
}
