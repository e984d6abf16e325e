/*
 * Presenter contract for a length input: unit, value, listener, validator and labels.
 */
package measurement;

import app.action.TapAction;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.ui.icon.Icon;

public interface MeasureView extends MeasureFields {
    int getTextLength();

    /**
     * Takes effect only on later unit or value updates.
     */
    void setCentimetres(boolean centimetres);

    void setIconDrawable(Icon icon);

    void setListener(MeasureListener listener);

    void setUnit(MeasurementSystem2 unit);

    void setUnitText(LocalizationKey text);

    void setValidator(TapAction validator);

    void setValue(float value);
}
