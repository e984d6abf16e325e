package measurement;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.content.LengthFormatter;
import app.events3.PairConsumer;
import app.preferences.MeasurementFormatter;
import app.geo.Fraction;
import app.geo.ImperialMeasure;
import app.geo.Measure;
import app.geo.MutableFraction;
import app.infotip.TextFieldContent;
import app.infotip.UnitTextField;
import app.localization2.Localizer;
import util.UrlUtils;
import app.operation.ImmediateQueue;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.text2.TextItemImpl;
import app.edittext.EditTextViewModel;
import app.textfield.EditTextStateModel;
import app.input.ImeAction;
import app.input.InputType;
import app.input.TextKeys;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

/**
 * Drives a length input of up to three text fields, showing a value held in metres either as one
 * metric field (metres or centimetres) or as feet, inches and eighths of an inch. setValue and
 * setUnit render the stored value into the fields while updates are suppressed. User edits flow
 * back through text observers and focus listeners into notifyListener, which re-parses the fields
 * into metres and reports the value and typed length. Reports fire only while a field is focused.
 * setCentimetres affects only later setUnit or setValue renders.
 */
public class MeasurePresenter extends BindableMeasureFields implements MeasureView {
    /**
     * A zero length in feet and inches, used only for the imperial placeholders.
     */
    private static final Measure DEFAULT_VALUE = LengthFormatter.toFeetInches(0.0f);
    private boolean centimetres;
    private boolean focused;
    private ImeAction imeAction = ImeAction.DONE;
    private final Localizer localizer;
    /**
     * Starts out wrapping null, so notifyListener reports nothing until setListener is called.
     */
    private LazyValue<MeasureListener> listener = new LazyValue<>((MeasureListener) null);
    private final MeasurementFormatter numberFormatter;
    /**
     * True while text is written programmatically, so those writes do not echo back to the
     * listener as user edits.
     */
    private boolean suppressUpdates = false;
    private TapAction validator;
    private float value;
    private MeasurementSystem2 unit = MeasurementSystem2.METRIC;

    public MeasurePresenter(Localizer localizer, MeasurementFormatter numberFormatter) {
        this.localizer = localizer;
        this.numberFormatter = numberFormatter;
        setLabel(ComponentFactory.createEmptyText());
        setIcon(ComponentFactory.createVisibleIcon());
        setTextField1(UnitTextField.builder().withTextField(ComponentFactory.createDefaultInputField()).withUnitLabel(ComponentFactory.createHiddenText("")).build());
        setTextField2(UnitTextField.builder().withTextField(ComponentFactory.createDefaultInputField()).withUnitLabel(ComponentFactory.createHiddenText("")).build());
        setTextField3(UnitTextField.builder().withTextField(ComponentFactory.createDefaultInputField()).withUnitLabel(ComponentFactory.createHiddenText("")).build());
        // Field one starts visible and fields two and three hidden, which matches the metric
        // default of unit.
        setupTextField(getTextField1(), false);
        setupTextField(getTextField2(), true);
        setupTextField(getTextField3(), true);
    }

    private void notifyListener() {
        MeasureListener l = null;
        // Reports only while a field has focus and outside programmatic rendering; with no
        // listener set, value is not recomputed either.
        if (this.focused && !this.suppressUpdates && (l = this.listener.get()) != null) {
            // Re-parses the visible fields into metres before reporting, so the value stored here
            // follows the latest typed text.
            this.value = currentValue();
            l.update(this.value, totalTextLength());
        }
    }

    private void updateTextFields() {
        // Each updateText below fires the text observers from bindTextField; this flag keeps those
        // events from reaching the listener.
        this.suppressUpdates = true;
        switch (this.unit) {
            case IMPERIAL:
                showImperial(this.value);
                break;
            case METRIC:
                showMetric(this.value);
                break;
        }
        this.suppressUpdates = false;
    }

    private void bindTextField(final EditTextStateModel textField) {
        // Runs each text change on the immediate queue and registers the subscription in the
        // getEvents group, passing the presenter in as parent.
        textField.observeProperty(TextKeys.TEXT).observeOn(ImmediateQueue.getInstance()).subscribeWithParent(getEvents(), this, new PairConsumer<String, MeasurePresenter>() {
            public void accept(String s, MeasurePresenter parent) {
                parent.notifyListener();
            }
        });
    }

    private void showImperial(float value) {
        // Clears first so that fields whose part is zero stay empty and show their placeholder.
        clearTextFields();
        Measure measurement = LengthFormatter.toFeetInches(value);
        if (measurement.getFeet().intValue() != 0) {
            getTextField1().getTextField().updateText(String.valueOf(measurement.getFeet()));
        }
        if (measurement.getInches().intValue() != 0) {
            getTextField2().getTextField().updateText(String.valueOf(measurement.getInches()));
        }
        Fraction inchFraction = measurement.getInchFraction();
        if (inchFraction != null && inchFraction.getDenominator().intValue() > 0) {
            MutableFraction fraction = new MutableFraction(measurement.getInchFraction());
            // Rescales the fraction to eighths and writes only the numerator; for 3/4, 3 * (8 / 4)
            // = 6, so the field shows 6, read back as 6/8 by parseFraction.
            fraction.setNumerator(inchFraction.getNumerator().intValue() * (8 / inchFraction.getDenominator().intValue()));
            fraction.setDenominator(8);
            getTextField3().getTextField().updateText(String.valueOf(fraction.getNumerator()));
        }
    }

    private ImperialMeasure toImperialMeasure() {
        // Feet and inches are truncated to whole numbers by the int casts, so typing 5.7 feet
        // counts as 5 feet.
        return ImperialMeasure.builder().feet((int) parseNumber(getTextField1().getTextField().getText())).inches((int) parseNumber(getTextField2().getTextField().getText())).inchFraction(parseFraction(getTextField3().getTextField().getText())).build();
    }

    private void showMetric(float value) {
        clearTextFields();
        // Zero leaves the field empty so the zero placeholder shows instead.
        if (value != 0.0f) {
            if (this.centimetres) {
                // Centimetres show with no decimals: a value of 1.5 metres becomes 150.
                getTextField1().getTextField().updateText(this.numberFormatter.formatNumber(value * 100.0f, 0));
            } else {
                // Metres are shown with three decimals.
                getTextField1().getTextField().updateText(this.numberFormatter.formatNumber(value, 3));
            }
        }
    }

    /**
     * Reads the third field as a count of eighths: 5 gives 5/8; empty or non-integer text gives
     * null, meaning no fraction.
     */
    private static Fraction parseFraction(String text) {
        if (UrlUtils.isEmpty(text)) {
            return null;
        }
        MutableFraction.Builder builder = MutableFraction.builder();
        try {
            builder.numerator(Integer.parseInt(text));
            builder.denominator(8);
            return builder.build();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void attachFocusListeners(TextFieldContent textField) {
        ((EditTextViewModel) textField.getTextField()).setOnFocusListener(new ButtonCallback<MeasurePresenter>(this) {
            // Focus only raises the flag that notifyListener requires.
            protected void onTap(MeasurePresenter parent) {
                parent.focused = true;
            }
        });
        ((EditTextViewModel) textField.getTextField()).setOnBlurListener(new ButtonCallback<MeasurePresenter>(this) {
            protected void onTap(MeasurePresenter parent) {
                // Notifies before clearing focused, because notifyListener does nothing once
                // focused is false; swapping the two would drop the final value on blur.
                parent.notifyListener();
                parent.focused = false;
            }
        });
    }

    private int textLength(TextFieldContent textFieldContent) {
        String text = textFieldContent.getTextField().getText();
        // A null text counts as zero characters.
        return text != null ? text.length() : 0;
    }

    private void clearTextFields() {
        getTextField1().getTextField().updateText("");
        getTextField2().getTextField().updateText("");
        getTextField3().getTextField().updateText("");
    }

    /**
     * Imperial counts all three fields, metric only the first, because the other two are hidden
     * there.
     */
    private int totalTextLength() {
        switch (this.unit) {
            case IMPERIAL:
                return textLength(getTextField1()) + textLength(getTextField2()) + textLength(getTextField3());
            case METRIC:
                return textLength(getTextField1());
            default:
                return 0;
        }
    }

    /**
     * Empty or unparseable text counts as zero rather than failing, so partial input still yields
     * a value.
     */
    private float parseNumber(String text) {
        if (UrlUtils.isEmpty(text)) {
            return 0.0f;
        }
        Float number = this.numberFormatter.parseFloat(text);
        if (number != null) {
            return number.floatValue();
        }
        return 0.0f;
    }

    /**
     * Returns metres in both systems so the listener gets a single unit.
     */
    private float currentValue() {
        switch (this.unit) {
            case IMPERIAL:
                return LengthFormatter.toMeters(toImperialMeasure());
            case METRIC:
                float parsed = parseNumber(getTextField1().getTextField().getText());
                if (this.centimetres) {
                    // Centimetre input is scaled to metres: typing 250 yields 2.5.
                    return parsed / 100.0f;
                }
                return parsed;
            default:
                return 0.0f;
        }
    }

    private void setupTextField(TextFieldContent textField, boolean hidden) {
        ((UnitTextField) textField).setHidden(Boolean.valueOf(hidden));
        // Each field gets both a text observer and focus listeners, so typing and blur both reach
        // notifyListener.
        bindTextField(textField.getTextField());
        attachFocusListeners(textField);
    }

    /**
     * Stored only; it is handed to the last visible field on the next setUnit.
     */
    public void setValidator(TapAction validator) {
        this.validator = validator;
    }

    public void setUnit(MeasurementSystem2 unit) {
        this.unit = unit;
        switch (unit) {
            // Shows all three fields, chains the keyboard action NEXT through the first two, and
            // gives the last field the configured action and validator. Inches allow two
            // characters and eighths one, with unit labels and zero placeholders taken from
            // DEFAULT_VALUE.
            case IMPERIAL:
                ((UnitTextField) getTextField2()).setHidden(false);
                ((UnitTextField) getTextField3()).setHidden(false);
                ((EditTextViewModel) getTextField1().getTextField()).setImeAction(ImeAction.NEXT);
                ((EditTextViewModel) getTextField2().getTextField()).setImeAction(ImeAction.NEXT);
                ((EditTextViewModel) getTextField3().getTextField()).setImeAction(this.imeAction);
                ((EditTextViewModel) getTextField3().getTextField()).setCallback(this.validator);
                ((EditTextViewModel) getTextField2().getTextField()).setMaxLength(2);
                ((EditTextViewModel) getTextField3().getTextField()).setMaxLength(1);
                ((EditTextViewModel) getTextField1().getTextField()).setInputType(InputType.NUMBER_AND_DECIMALS);
                ((EditTextViewModel) getTextField2().getTextField()).setInputType(InputType.NUMBER_AND_DECIMALS);
                ((EditTextViewModel) getTextField3().getTextField()).setInputType(InputType.NUMBER_AND_DECIMALS);
                ((TextItemImpl) getTextField1().getUnitLabel()).setText(this.localizer.translate(LocalizationKey.MEASUREMENT_UNIT_FEET));
                ((TextItemImpl) getTextField2().getUnitLabel()).setText(this.localizer.translate(LocalizationKey.MEASUREMENT_UNIT_INCH));
                ((TextItemImpl) getTextField3().getUnitLabel()).setText(this.localizer.translate(LocalizationKey.MEASUREMENT_UNIT_FRACTION_INCH));
                EditTextViewModel textField = (EditTextViewModel) getTextField1().getTextField();
                Measure measure = DEFAULT_VALUE;
                textField.setPlaceholder(String.valueOf(measure.getFeet()));
                ((EditTextViewModel) getTextField2().getTextField()).setPlaceholder(String.valueOf(measure.getInches()));
                ((EditTextViewModel) getTextField3().getTextField()).setPlaceholder(this.numberFormatter.formatInchFraction(measure));
                break;
            // Hides fields two and three, gives field one the final keyboard action and validator,
            // and picks the centimetre or metre label from the centimetres flag as it stands now.
            case METRIC:
                ((UnitTextField) getTextField2()).setHidden(true);
                ((UnitTextField) getTextField3()).setHidden(true);
                ((EditTextViewModel) getTextField1().getTextField()).setImeAction(this.imeAction);
                ((EditTextViewModel) getTextField1().getTextField()).setCallback(this.validator);
                ((EditTextViewModel) getTextField1().getTextField()).setInputType(InputType.NUMBER_AND_DECIMALS);
                ((TextItemImpl) getTextField1().getUnitLabel()).setText(this.localizer.translate(this.centimetres ? LocalizationKey.MEASUREMENT_UNIT_CENTIMETRE : LocalizationKey.MEASUREMENT_UNIT_METRE));
                ((EditTextViewModel) getTextField1().getTextField()).setPlaceholder(this.numberFormatter.formatNumber(0.0d, 1));
                break;
        }
        // Re-renders the stored value in the new unit, so a switch converts what is shown rather
        // than clearing it.
        updateTextFields();
    }

    public void setUnitText(LocalizationKey text) {
        ComponentFactory.setTextValue(this.localizer.translate(text), getLabel());
    }

    public void setValue(float value) {
        this.value = value;
        // Rendering runs with updates suppressed, so setting a value never triggers the listener.
        updateTextFields();
    }

    public void setIconDrawable(Icon icon) {
        ComponentFactory.setIconBinding(icon, getIcon());
    }

    public void setListener(MeasureListener listener) {
        // Replaces the wrapper, so the new listener takes effect on the next user edit.
        this.listener = new LazyValue<>(listener);
    }

    public void setCentimetres(boolean centimetres) {
        // Only stored; labels and shown text change on the next setUnit or setValue call.
        this.centimetres = centimetres;
    }

    public int getTextLength() {
        return totalTextLength();
    }
}
