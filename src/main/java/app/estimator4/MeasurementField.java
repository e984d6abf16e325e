/*
 * One numeric input for a measurement such as length, width or area; it shows the value in feet or
 * metres and always stores it in metres. setArguments builds the label, placeholder and keyboard,
 * and buildTextState subscribes to text changes, which parseInput turns into metricValue before
 * telling the listener. setUnit changes only the display: it swaps the unit label and rewrites the
 * text from metricValue, with parsingEnabled off so the rewrite is not taken as new input.
 * getValue returns the stored input with the current text.
 */
package app.estimator4;

import app.action.ButtonCallback;
import app.action.TapAction;

import util.UrlUtils;

import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;

import app.content.UnitConverter;

import app.form.Pager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.util.lazy.LazyValue;

import app.platform.LocalizationKey;

import app.plan.MeasurementSystem2;

import app.preferences.MeasurementFormatter;

import app.survey2.DimensionsInput;
import app.survey2.DimensionsInputData;

import app.textfield.EditTextStateModel;
import app.edittext.EditTextViewModel;
import app.input.ImeAction;
import app.input.InputType;
import app.input.TextKeys;

import app.localization2.Localizer;

import viewmodel2.ArgumentsReceiver;

public class MeasurementField extends AbstractMeasurementField implements ArgumentsReceiver<DimensionsInput>, MeasurementInput {
    private final MeasurementFormatter formatter;
    private final Localizer resources;
    /**
     * The input this field was set up with; null until setArguments finishes, and then getValue
     * returns null and getTitle5 returns an empty string.
     */
    private DimensionsInput value;
    private LazyValue<MeasurementInput.Listener> listener = new LazyValue<MeasurementInput.Listener>();
    /**
     * Imperial until setUnit is called; AbstractDimensionItem.createInput calls setUnit right
     * after creating each field.
     */
    private MeasurementSystem2 unit = MeasurementSystem2.IMPERIAL;
    /**
     * Starts at 0 and changes only through storeMetric.
     */
    private double metricValue = 0d;
    private boolean parsingEnabled = true;

    public MeasurementField(Localizer resources, MeasurementFormatter formatter) {
        this.resources = resources;
        this.formatter = formatter;
    }

    private void notifyChanged() {
        Listener l = this.listener.get();
        if(l == null) {
            return;
        }
        l.onChanged();
    }

    /**
     * Empty text stores 0. Text that Double.parseDouble rejects, such as "1.2.3" or "1,5", is
     * replaced in the field by "0" and stored as 0. While parsingEnabled is false, non-empty text
     * is not stored, but the listener is notified in every case.
     */
    private void parseInput(String input) {
        if(UrlUtils.isEmpty(input)) {
            storeMetric(0);
        } else if(this.parsingEnabled) {
            try {
                storeMetric(Double.parseDouble(input));
            } catch (NumberFormatException e) {
                getTextField().updateText("0");
                storeMetric(0);
            }
        }
        notifyChanged();
    }

    static void onNotify(MeasurementField field) {
        field.notifyChanged();
    }

    // The value is always kept in metres, whatever unit is shown.
    private void storeMetric(double amount) {
        // For example, typing 10 stores 10 when the unit is METRIC, and
        // UnitConverter.feetToMeters(10) for any other unit.
        if(this.unit == MeasurementSystem2.METRIC) {
            this.metricValue = amount;
        } else {
            this.metricValue = UnitConverter.feetToMeters(amount);
        }
    }

    /**
     * The keyboard takes numbers with decimals and shows DONE. Text changes go to parseInput,
     * while a tap on the callback and the editor action only notify the listener. Both
     * subscriptions use this field's subscription manager with the field as parent.
     */
    private EditTextStateModel buildTextState() {
        EditTextViewModel state = EditTextViewModel.builder()
                .inputType(InputType.NUMBER_AND_DECIMALS)
                .imeAction(ImeAction.DONE)
                .build();
        state.observe(TextKeys.TEXT_CHANGE)
                .subscribeWithParent(getSubscriptionManager(), this, (text, field) -> onKeyboardInput(text, field));
        state.setCallback(new ButtonCallback<MeasurementField>(this) {
            @Override
            protected void onTap(MeasurementField field) {
                MeasurementField.onNotify(field);
            }
        });
        state.observe(TextKeys.EDITOR_ACTION)
                .subscribeWithParent(getSubscriptionManager(), this, (action, field) -> onKeyboardDone(action, field));
        return state;
    }

    private void refreshText() {
        // An empty field stays empty instead of showing 0. Otherwise metricValue is converted to
        // the shown unit and formatted with "#.##" under Locale.ROOT, which gives a dot separator
        // and at most two decimals with no trailing zeros: 3.048 shows as "3.05" and 4.0 as "4".
        if(UrlUtils.isEmpty(getTextField().getText())) {
            return;
        }

        double d0 = valueIn(this.unit);
        String s = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d0);
        // Setting the text here must not be parsed back as user input.
        this.parsingEnabled = false;
        getTextField().updateText(s);
        // Turned back on at once, so the user's next edit is parsed again.
        this.parsingEnabled = true;
    }

    /**
     * For METRIC this returns metricValue unchanged; any other system goes through
     * UnitConverter.metersToFeet.
     */
    private double valueIn(MeasurementSystem2 system) {
        if(system == MeasurementSystem2.METRIC) {
            return this.metricValue;
        } else {
            return UnitConverter.metersToFeet(this.metricValue);
        }
    }

    /**
     * The translated unit name for the current system; only an AREA input gets the squared suffix
     * from the formatter.
     */
    private String formattedValue() {
        String s = this.resources.translate(this.unit.unit());
        DimensionsInput current = this.value;
        if (current != null && current.getType() == DimensionsInput.DimensionsType.AREA) {
            return this.formatter.appendSquared(s);
        }
        return s;
    }

    private static void onKeyboardInput(String text, MeasurementField field) {
        field.parseInput(text);
    }

    private static void onKeyboardDone(TapAction action, MeasurementField field) {
        field.notifyChanged();
    }

    @Override
    public void setUnit(MeasurementSystem2 unit) {
        this.unit = unit;
        setContent(ComponentFactory.createHiddenText(formattedValue()));
        refreshText();
    }

    @Override
    public void onSurfaceTypeChanged(String typeName, String choice) {
        if (this.value == null) {
            return;
        }
        if (DimensionsInput.DimensionsType.valueOf(typeName) == DimensionsInput.DimensionsType.SURFACE_TYPE) {
            if (this.value.getType() != DimensionsInput.DimensionsType.LENGTH) {
                return;
            }
            LocalizationKey key = "CEILING".equals(choice) ? LocalizationKey.LENGTH : LocalizationKey.HEIGHT;
            ComponentFactory.setTextValue(this.resources.translate(key), getFieldLabel());
        }
    }

    @Override
    public boolean isSamePage(Pager other) {
        if(!(other instanceof MeasurementField)) {
            return false;
        }
        MeasurementField field = (MeasurementField) other;
        return ItemDiffer.areSameTextFields(this.getFieldLabel(), field.getFieldLabel()) &&
                ItemDiffer.areSameTextFields(this.getUnitLabel(), field.getUnitLabel()) &&
                ItemDiffer.areSameInputItems(this.getTextField(), field.getTextField());
    }

    @Override
    public void setValue(DimensionsInput input) {
        this.getTextField().updateText(input.getValue());
    }

    @Override
    public String getTitle5() {
        DimensionsInput current = this.value;
        return current != null ? current.getType().name() : "";
    }

    @Override
    public DimensionsInput getValue() {
        if(this.value == null) {
            return null;
        }
        String text = getTextField().getText();
        return DimensionsInputData.builder(this.value)
            .value(text == null ? "" : text)
            .build();
    }

    @Override
    public void setListener(MeasurementInput.Listener listener) {
        this.listener = new LazyValue<Listener>(listener);
    }

    @Override
    public void setArguments(DimensionsInput value) {
        builder()
                .withLabel(ComponentFactory.createHiddenText(value.getType().resolveLabel(this.resources)))
                .withPlaceholder(ComponentFactory.createEmptyText())
                .withKeyboard(buildTextState())
                .build();

        // The input is assigned only after refresh() returns, so code that runs inside refresh
        // still sees the previous value, which is null on the first call.
        refresh();
        this.value = value;
    }
}
