/*
 * Edits an object's drawing size through two dimension rows, each made of a whole-number field and
 * an eighths-of-an-inch fraction field, and pushes the result to a PlanView. Field observers call
 * applyWidthInput or applyLengthInput, which parse the text, derive the other dimension when the
 * ratio is locked, and pass the new size to applyIfChanged. That method either applies the size at
 * once or emits it on a subject debounced by 800 ms, whose subscriber ends in applyMeasurement.
 * The focus flags, ratio lock, unit and recorded initial text lengths are state shared by these
 * handlers. setUnit and rebind cancel the field subscriptions and rebuild everything through
 * initialize.
 */
package floorplan.edit;

import app.content.EventSink;
import app.content.LengthFormatter;
import app.content.UnitConverter;
import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorType;
import app.floorplan5.DrawingSize;
import app.floorplan5.DrawingSizeData;
import app.geo.ImperialMeasure;
import app.geo.Measure;
import app.geo.MutableFraction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.events3.PairConsumer;
import app.events3.ValidatedChildEvent;
import app.infotip.TextFieldContent;
import app.infotip.UnitTextField;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.view2.PlanView;

import app.property.ImageResource;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Locale;

import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.input.ImeAction;
import app.input.InputType;
import app.edittext.EditTextViewModel;
import app.input.TextKeys;
import util.UrlUtils;
import time.TimeSpan;

public class MeasurementEditor extends ObjectSizeControlViewModelImpl {

    /**
     * Supplies the current drawing size, element type and floor plan, and receives the resize
     * attempts.
     */
    private final PlanView dimensionSource;

    private final Localizer localizer;

    /**
     * Subscriber for the debounced stream; it forwards each valid size to applyMeasurement through
     * refreshMeasurement.
     */
    private final ValidatedChildEvent<DrawingSizeData, MeasurementEditor> valueObserver;

    /**
     * Receives sizes from applyIfChanged when they are not applied at once; scheduleUpdate
     * subscribes valueObserver to a debounced view of it.
     */
    private final com.dralanor.scratch.core.event.Subject<DrawingSizeData> valueObservable;

    /**
     * Holds the subscriptions to both width fields, so setUnit and rebind can cancel them before
     * initialize builds new ones.
     */
    private com.dralanor.scratch.core.event.CancellableGroup widthSubscription;

    /**
     * The current debounced subscription; each scheduleUpdate call cancels it and replaces it.
     */
    private SCRATCHObservable.Disposable pendingSubscription;

    /**
     * Receives an objectResize analytics event after each apply in applyMeasurement that goes
     * ahead.
     */
    private AnalyticsTracker commandDispatcher;

    /**
     * Length of the initial width text. In metric, a typed value of the same length is applied at
     * once rather than debounced: with an initial "250", typing "300" applies at once and "30"
     * waits for the debounce.
     */
    private int widthTextLength = 0;

    private int lengthTextLength = 0;

    /**
     * Selects metric or imperial parsing, formatting and field visibility. It changes only through
     * setUnit, which rebuilds the fields.
     */
    private MeasurementSystem2 unit = MeasurementSystem2.METRIC;

    /**
     * When true, editing one dimension derives the other from the current width-to-height ratio.
     */
    private boolean ratioLocked = true;

    /**
     * Set when a width field gains focus and cleared on blur. While it is false, applyWidthInput
     * ignores text changes, so text that code writes into an unfocused width field does not start
     * another update.
     */
    private boolean widthInputActive = false;

    private boolean lengthInputActive = false;

    /**
     * Length counterpart of widthSubscription, created in bindLengthFields.
     */
    private com.dralanor.scratch.core.event.CancellableGroup lengthSubscription;

    /**
     * Called with applyResize when a resize has no fallback size, onReset when invalid input is
     * reset to 1, and onValuesChanged with a fallback size in display units.
     */
    private final MeasureCallback listener;

    /**
     * Scheduler on which debounced sizes are observed before they reach valueObserver.
     */
    private final EventSink scheduler;

    /**
     * Quiet period a non-immediate size must wait before it is applied; a newer size emitted
     * within it replaces the older one.
     */
    private static final TimeSpan debounceDuration = TimeSpan.ofMillis(800L);

    interface MeasureCallback {
        void applyResize();

        void onReset();

        void onValuesChanged(Double width, Double height);
    }

    /**
     * valueObservable and valueObserver must exist before initialize runs, because initialize ends
     * with scheduleUpdate, which subscribes one to the other.
     */
    public MeasurementEditor(PlanView dimensionSource, Localizer localizer, final AnalyticsTracker commandDispatcher, EventSink scheduler, final MeasureCallback listener) {
        this.valueObservable = new com.dralanor.scratch.core.event.Subject<>(false);
        this.dimensionSource = dimensionSource;
        this.localizer = localizer;
        this.commandDispatcher = commandDispatcher;
        this.listener = listener;
        this.scheduler = scheduler;
        valueObserver = new ValidatedChildEvent<DrawingSizeData, MeasurementEditor>(getEvents(), this) {
            @Override
            protected void handleValidWithParent(final DrawingSizeData size, MeasurementEditor parent) {
                refreshMeasurement(parent, size);
            }
        };
        initialize();
    }

    /**
     * Returns a text observer for a width field. The text argument is ignored because
     * applyWidthInput rereads both width fields. immediate is true for the fraction field.
     */
    private PairConsumer<String, MeasurementEditor> createWidthChangeHandler(final boolean immediate) {
        return ((text, parent) -> applyWidthChange(immediate, text, parent));
    }

    /**
     * These static setters let callbacks that hold the editor as their parent change the focus
     * flags.
     */
    static void setLengthInputActive(final MeasurementEditor parent, final boolean active) {
        parent.lengthInputActive = active;
    }

    static void setWidthInputActive(final MeasurementEditor parent, final boolean active) {
        parent.widthInputActive = active;
    }

    /**
     * Rewrites all four fields from one size. getHeight and getDepth show the width as a rounded
     * display value and as a formatted length; getThickness and getWidth show the height the same
     * way. A null size leaves the fields unchanged.
     */
    private void updateTextFields(DrawingSizeData size) {
        if (size == null) {
            return;
        }
        getHeight().getTextField().updateText(formatValue(size.getWidth()));
        getDepth().getTextField().updateText(LengthFormatter.formatLength(size.getWidth().floatValue(), unit));
        getThickness().getTextField().updateText(formatValue(size.getHeight()));
        getWidth().getTextField().updateText(LengthFormatter.formatLength(size.getHeight().floatValue(), unit));
    }

    static void refreshMeasurement(final MeasurementEditor parent, final DrawingSizeData size) {
        parent.applyMeasurement(size);
    }

    /**
     * Builds the whole-number width field from the current width, or from "1" when there is no
     * size, and records its text length for the at-once check in applyWidthInput.
     */
    private TextFieldContent createWidthField(DrawingSizeData size) {
        String text = size != null ? formatValue(size.getWidth()) : "1";
        widthTextLength = text.length();
        TextFieldContent field = createUnitField(text);
        attachFieldListeners(field, true);
        return field;
    }

    static void toggleRatioLockStatic(final MeasurementEditor parent) {
        parent.toggleRatioLock();
    }

    /**
     * Called by the width field observers; only the immediate flag is passed on.
     */
    private static void applyWidthChange(boolean immediate, String text, MeasurementEditor parent) {
        parent.applyWidthInput(immediate);
    }

    /**
     * True only when the element type exists and is blocking in the current floor mode.
     */
    private boolean isFloorSupported() {
        FloorPlanElementType elementType = this.dimensionSource.getElementType();
        return elementType != null && elementType.isBlocking(getFloorMode());
    }

    static void commitFieldsStatic(final MeasurementEditor parent) {
        parent.commitPendingEdits();
    }

    /**
     * Subscribes the whole-number length field (getThickness) as non-immediate and the fraction
     * field (getWidth) as immediate, both in one group that setUnit and rebind cancel.
     */
    private void bindLengthFields() {
        lengthSubscription = new com.dralanor.scratch.core.event.CancellableGroup();
        getThickness().getTextField().observe(TextKeys.text).subscribeWithParent(
            this.lengthSubscription,
            this,
            createLengthChangeHandler(false));
        getWidth().getTextField().observe(TextKeys.text).subscribeWithParent(
            this.lengthSubscription,
            this,
            createLengthChangeHandler(true));
    }

    private void initialize() {
        // Slots: getThickness and getWidth hold the length's whole-number and fraction fields, and
        // getHeight and getDepth hold the width's. canAdjustAboveFloor is passed as the visibility
        // of the length label and icon.
        edit().setThickness(createLengthField(this.dimensionSource.getDrawingSize())).setWidth(createLengthEditor(this.dimensionSource.getDrawingSize())).setHeight(createWidthField(this.dimensionSource.getDrawingSize())).setDepth(createWidthEditor(this.dimensionSource.getDrawingSize())).setHelpButton(createRatioToggle()).setTertiaryOption(ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.WIDTH))).setPrimaryOption(ComponentFactory.createHiddenIcon(Icon.ICN_WIDTH)).setQuaternaryOption(ComponentFactory.createTextWithVisibility(this.localizer.translate(LocalizationKey.LENGTH), this.canAdjustAboveFloor())).setSecondaryOption(ComponentFactory.createIcon(Icon.ICN_LENGTH, this.canAdjustAboveFloor())).apply();
        // The ratio lock is turned off when the element can adjust above the floor but is not
        // blocking in this floor mode. Otherwise the lock keeps its current value, which is true
        // on the first build.
        if (this.canAdjustAboveFloor() && !this.isFloorSupported()) {
            this.ratioLocked = false;
        }
        // Observers are bound only after apply has installed the new fields, and the debounced
        // subscription is renewed last.
        bindWidthFields();
        bindLengthFields();
        scheduleUpdate();
    }

    // Field for the eighths of an inch shown next to the inch value.
    private UnitTextField createFractionField(String text) {
        EditTextViewModel editor = EditTextViewModel.builder().text(text).inputType(InputType.NUMBER).imeAction(ImeAction.DONE)
                .build();
        // A single digit holds the numerator over 8.
        editor.setMaxLength(1);
        return UnitTextField.builder().withTextField(editor)
                .withUnitLabel(ComponentFactory
                        .createHiddenText("/8 " + this.localizer.translate(LocalizationKey.MEASUREMENT_UNIT_INCH)))
                .withHidden(unit == MeasurementSystem2.METRIC)
                .build();
    }

    /**
     * Focus marks the dimension active. Blur commits and then clears it.
     */
    private void attachFieldListeners(final TextFieldContent field, boolean isWidth) {
        ((EditTextViewModel)field.getTextField()).setOnFocusListener(new ButtonCallback<MeasurementEditor>(this) {
            @Override
            protected void onTap(MeasurementEditor parent) {
                if (isWidth) {
                    setWidthInputActive(parent, true);
                } else {
                    setLengthInputActive(parent, true);
                }
            }
        });
        ((EditTextViewModel)field.getTextField()).setOnBlurListener(new ButtonCallback<MeasurementEditor>(this) {
            @Override
            protected void onTap(MeasurementEditor parent) {
                // The commit runs before the flag is cleared because applyWidthInput and
                // applyLengthInput return early for an inactive dimension.
                commitFieldsStatic(parent);
                if (isWidth) {
                    setWidthInputActive(parent, false);
                } else {
                    setLengthInputActive(parent, false);
                }
            }
        });
    }

    /**
     * Applies length input and then width input, both without immediate mode. Each apply method
     * does nothing unless its dimension is marked active, so normally only the field losing focus
     * takes effect.
     */
    private void commitPendingEdits() {
        if (getThickness().getTextField().getText() != null) {
            this.applyLengthInput(false);
        }
        if (getThickness().getTextField().getText() != null) {
            this.applyWidthInput(false);
        }
    }

    /**
     * With no size, returns a placeholder "0" fraction field that has no focus listeners.
     * Otherwise builds a field showing the formatted height, hidden in metric or when
     * canAdjustAboveFloor.
     */
    private TextFieldContent createLengthEditor(final DrawingSizeData size) {
        UnitTextField field = createFractionField("0");
        if (size == null) {
            return field;
        }
        field = createFractionField(LengthFormatter.formatLength(size.getHeight().floatValue(), this.unit));
        field.setHidden(this.unit == MeasurementSystem2.METRIC || this.canAdjustAboveFloor());
        attachFieldListeners(field, false);
        return field;
    }

    /**
     * Rounds the display value to a whole number: in imperial, a conversion that yields 3 feet 3
     * inches gives "39".
     */
    private String formatValue(double value) {
        return String.valueOf(Math.round(this.toDisplayUnit(value)));
    }

    // Applies at once when immediate, otherwise hands the size to the debounced stream.
    private void applyIfChanged(final DrawingSizeData newSize, final DrawingSizeData currentSize, final boolean immediate) {
        // Nothing happens when both dimensions are almost equal to the current size, so echoes of
        // unchanged values cause no resize.
        if (!UnitConverter.almostEqual(currentSize.getWidth(), newSize.getWidth()) || !UnitConverter.almostEqual(currentSize.getHeight(), newSize.getHeight())) {
            if (immediate) {
                // Renewing the subscription first drops any size still waiting in the debounce, so
                // that size cannot arrive after this one.
                this.scheduleUpdate();
                this.applyMeasurement(newSize);
            }
            else {
                // Only the last size emitted within the 800 ms window reaches applyMeasurement.
                this.valueObservable.next(newSize);
            }
        }
    }

    private void bindWidthFields() {
        widthSubscription = new com.dralanor.scratch.core.event.CancellableGroup();
        getHeight().getTextField().observe(TextKeys.text).subscribeWithParent(this.widthSubscription, this, createWidthChangeHandler(false));
        getDepth().getTextField().observe(TextKeys.text).subscribeWithParent(this.widthSubscription, this, createWidthChangeHandler(true));
    }

    /**
     * Imperial length input: left is whole inches and right is eighths, and both are truncated to
     * int, so 12.9 becomes 12 inches. With the ratio locked, the width is scaled to keep the
     * current proportion and is written back to the width fields as total inches and eighths.
     * Otherwise the current width is kept.
     */
    private void updateFromLengthInput(double left, double right, boolean immediate) {
        DrawingSizeData currentSize = this.dimensionSource.getDrawingSize();
        if (currentSize == null) {
            return;
        }
        ImperialMeasure measure = ImperialMeasure.builder().feet(0).inches((int)left)
                .inchFraction(MutableFraction.builder().numerator((int)right).denominator(8).build()).build();
        if (this.ratioLocked) {
            // With a current width of 2.0 and height of 1.0 the ratio is 2, so a new height of 0.5
            // m gives a width of 1.0 m.
            double ratio = currentSize.getWidth() / currentSize.getHeight();
            double width = LengthFormatter.toMeters(measure) * ratio;
            Measure feetInches = LengthFormatter.toFeetInches((float) width);
            this.getHeight().getTextField().updateText(this.formatNumber(this.toTotalInches(feetInches)));
            // The fraction field is written only when the conversion has a fraction.
            if (feetInches.getInchFraction() != null) {
                this.getDepth().getTextField().updateText(this.formatNumber(feetInches.getInchFraction().getNumerator().intValue()));
            }
            DrawingSizeData updatedSize = DrawingSize.builder().withWidth(width)
                    .withHeight((double)LengthFormatter.toMeters(measure)).build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
        else {
            DrawingSizeData updatedSize = DrawingSize.builder()
                    .withWidth(currentSize.getWidth()).withHeight((double)LengthFormatter.toMeters(measure))
                    .build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
    }

    /**
     * Mirror of updateFromLengthInput for width. With the ratio locked, the height is the width
     * divided by the ratio and is written into the length fields.
     */
    private void updateFromWidthInput(double left, double right, boolean immediate) {
        DrawingSizeData currentSize = this.dimensionSource.getDrawingSize();
        if (currentSize == null) {
            return;
        }
        ImperialMeasure measure = ImperialMeasure.builder().feet(0).inches((int)left)
                .inchFraction(MutableFraction.builder().numerator((int)right).denominator(8).build()).build();
        if (this.ratioLocked) {
            double ratio = currentSize.getWidth() / currentSize.getHeight();
            // With a ratio of 2, a width of 1.0 m gives a height of 0.5 m.
            double height = LengthFormatter.toMeters(measure) / ratio;
            Measure feetInches = LengthFormatter.toFeetInches((float) height);
            this.getThickness().getTextField().updateText(this.formatNumber(this.toTotalInches(feetInches)));
            if (feetInches.getInchFraction() != null) {
                this.getWidth().getTextField().updateText(this.formatNumber(feetInches.getInchFraction().getNumerator().intValue()));
            }
            DrawingSizeData updatedSize = DrawingSize.builder()
                    .withWidth((double)LengthFormatter.toMeters(measure)).withHeight(height).build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
        else {
            DrawingSizeData updatedSize = DrawingSize.builder()
                    .withWidth((double)LengthFormatter.toMeters(measure)).withHeight(currentSize.getHeight())
                    .build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
    }

    /**
     * Metric length input, with value in display units. With the ratio locked, the width is the
     * ratio times value and is written to the width field; both values then go through toBaseUnit
     * before the comparison.
     */
    private void updateFromSingleLength(double value, boolean immediate) {
        DrawingSizeData currentSize = this.dimensionSource.getDrawingSize();
        if (currentSize == null) {
            return;
        }
        if (this.ratioLocked) {
            double ratio = currentSize.getWidth() / currentSize.getHeight();
            // A ratio of 1.5 and a typed length of 200 give a width of 300.
            double width = ratio * value;
            this.getHeight().getTextField().updateText(this.formatNumber(width));
            DrawingSizeData updatedSize = DrawingSize.builder()
                    .withWidth(this.toBaseUnit(width)).withHeight(this.toBaseUnit(value)).build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
        else {
            DrawingSizeData updatedSize = DrawingSize.builder()
                    .withWidth(currentSize.getWidth()).withHeight(this.toBaseUnit(value)).build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
    }

    /**
     * Metric uses UnitConverter.toHundredths. Imperial converts to feet and inches and sums them
     * as total inches, dropping any fraction.
     */
    private double toDisplayUnit(double value) {
        return this.unit == MeasurementSystem2.METRIC ? UnitConverter.toHundredths(value)
                : this.toTotalInches(LengthFormatter.toFeetInches((float) value));
    }

    private PairConsumer<String, MeasurementEditor> createLengthChangeHandler(final boolean immediate) {
        return ((text, parent) -> applyLengthChange(immediate, text, parent));
    }

    /**
     * The opposite direction of toDisplayUnit for parsed input: metric uses UnitConverter.toRatio,
     * and imperial treats the value as inches.
     */
    private double toBaseUnit(double value) {
        return this.unit == MeasurementSystem2.METRIC ? UnitConverter.toRatio(value)
                : UnitConverter.inchesToMeters(value);
    }

    /**
     * Builds the whole-number length field from the current height, or from "1" without a size,
     * and records its text length for applyLengthInput. The field is hidden when
     * canAdjustAboveFloor.
     */
    private TextFieldContent createLengthField(DrawingSizeData size) {
        String text = size != null ? formatValue(size.getHeight()) : "1";
        this.lengthTextLength = text.length();
        UnitTextField field = createUnitField(text);
        field.setHidden(canAdjustAboveFloor());
        this.attachFieldListeners(field, false);
        return field;
    }

    /**
     * Tries the size on the PlanView and records an analytics event when that succeeds. On refusal
     * it asks for a fallback: the locked size when the ratio is locked, otherwise the next size. A
     * fallback is applied, tracked, reported to the listener in display units and shown in the
     * fields. Without one, the listener gets applyResize and the fields return to the current
     * size.
     */
    private void applyMeasurement(DrawingSizeData size) {
        if (this.dimensionSource.tryApply(size)) {
            this.commandDispatcher.trackEvent(AnalyticsEvents.objectResize(this.dimensionSource, size, this.ratioLocked));
        }
        else {
            DrawingSizeData currentSize = this.dimensionSource.getDrawingSize();
            if (currentSize == null) {
                return;
            }
            DrawingSizeData resolvedSize;
            if (ratioLocked) {
                resolvedSize = this.dimensionSource.getLockedSize();
            } else {
                // getNextSize receives whether the requested width differs exactly, by equals,
                // from the current width.
                boolean widthChanged = !currentSize.getWidth().equals(size.getWidth());
                resolvedSize = this.dimensionSource.getNextSize(widthChanged);
            }
            if (resolvedSize != null) {
                this.dimensionSource.tryApply(resolvedSize);
                this.commandDispatcher.trackEvent(AnalyticsEvents.objectResize(this.dimensionSource, resolvedSize, this.ratioLocked));
                this.listener.onValuesChanged(this.toDisplayUnit(resolvedSize.getWidth()), this.toDisplayUnit(resolvedSize.getHeight()));
                this.updateTextFields(resolvedSize);
            }
            else {
                this.listener.applyResize();
                this.updateTextFields(this.dimensionSource.getDrawingSize());
            }
        }
    }

    /**
     * Metric width input, the mirror of updateFromSingleLength. With the ratio locked, the height
     * is value divided by the ratio and is written to the length field.
     */
    private void updateFromSingleWidth(double value, boolean immediate) {
        DrawingSizeData currentSize = this.dimensionSource.getDrawingSize();
        if (currentSize == null) {
            return;
        }
        if (this.ratioLocked) {
            double ratio = currentSize.getWidth() / currentSize.getHeight();
            double height = value / ratio;
            this.getThickness().getTextField().updateText(this.formatNumber(height));
            DrawingSizeData updatedSize = DrawingSize.builder()
                    .withWidth(this.toBaseUnit(value)).withHeight(this.toBaseUnit(height)).build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
        else {
            DrawingSizeData updatedSize = DrawingSize.builder()
                    .withWidth(this.toBaseUnit(value)).withHeight(currentSize.getHeight()).build();
            this.applyIfChanged(updatedSize, currentSize, immediate);
        }
    }

    /**
     * Does nothing unless a length field has focus. In metric, empty text is ignored, and the
     * immediate argument is unused: the size applies at once only when the text has the same
     * length as the initial text. In imperial, an unparsable fraction counts as 0 eighths, and the
     * at-once case also needs a non-immediate call. Edits from the fraction field are therefore
     * always debounced.
     */
    private void applyLengthInput(boolean immediate) {
        if (!this.lengthInputActive) {
            return;
        }
        if (this.unit == MeasurementSystem2.METRIC) {
            String heightInput = this.getThickness().getTextField().getText();
            if (heightInput == null || heightInput.isEmpty()) {
                return;
            }
            double heightValue = this.parseOrDefault(heightInput, (EditTextViewModel) this.getThickness().getTextField());
            boolean sync = heightInput.length() == this.lengthTextLength;
            this.updateFromSingleLength(heightValue, sync);
        }
        else {
            String numericInput = UrlUtils.orDefault(this.getThickness().getTextField().getText(), "1");
            // Text that does not parse, or is zero or negative, resets the field to "1" and is
            // used as 1.
            double feet = this.parseOrDefault(numericInput, (EditTextViewModel) this.getThickness().getTextField());
            Double inches = this.parseNumber(UrlUtils.orDefault(this.getWidth().getTextField().getText(), "0"));
            boolean sync = numericInput.length() == this.lengthTextLength && !immediate;
            this.updateFromLengthInput(feet, inches == null ? 0.0 : inches, sync);
        }
    }

    /**
     * 5 feet 3 inches gives 63.
     */
    private int toTotalInches(Measure size) {
        return size.getFeet().intValue() * 12 + size.getInches().intValue();
    }

    /**
     * Only the flag and the button icon change; sizes are not recomputed until the next edit.
     */
    private void toggleRatioLock() {
        ratioLocked = !ratioLocked;
        ((ButtonControl)getHelpButton()).setIcon(getRatioIcon());
    }

    /**
     * A whole number with no decimals, formatted for the default locale.
     */
    private String formatNumber(double value) {
        return String.format(Locale.getDefault(), "%.0f", value);
    }

    /**
     * Width counterpart of applyLengthInput. It reads getHeight and getDepth and compares against
     * widthTextLength.
     */
    private void applyWidthInput(boolean immediate) {
        if (!this.widthInputActive) {
            return;
        }
        if (this.unit == MeasurementSystem2.METRIC) {
            String widthInput = this.getHeight().getTextField().getText();
            if (widthInput == null || widthInput.isEmpty()) {
                return;
            }
            double widthValue = this.parseOrDefault(widthInput, (EditTextViewModel) this.getHeight().getTextField());
            boolean sync = widthInput.length() == this.widthTextLength;
            this.updateFromSingleWidth(widthValue, sync);
        }
        else {
            String numericInput = UrlUtils.orDefault(this.getHeight().getTextField().getText(), "1");
            double feet = this.parseOrDefault(numericInput, (EditTextViewModel) this.getHeight().getTextField());
            Double decimal = this.parseNumber(UrlUtils.orDefault(this.getDepth().getTextField().getText(), "0"));
            boolean sync = numericInput.length() == this.widthTextLength && !immediate;
            this.updateFromWidthInput(feet, decimal == null ? 0.0 : decimal, sync);
        }
    }

    private ImageResource getRatioIcon() {
        return this.ratioLocked ? Icon.ICN_RATIO_LOCKED : Icon.ICN_RATIO_UNLOCKED;
    }

    /**
     * Invalid, zero or negative input is replaced in the field by "1", the listener's onReset is
     * called, and 1.0 is returned. Blank text parses to 0.0, so it is reset as well.
     */
    private double parseOrDefault(String input, final EditTextViewModel textField) {
        Double parsedValue = this.parseNumber(input);
        if (parsedValue == null || parsedValue <= 0.0) {
            textField.setText("1");
            this.listener.onReset();
            return 1.0;
        }
        return parsedValue;
    }

    private TranslationKey getMeasurementUnit() {
        return this.unit == MeasurementSystem2.METRIC ? LocalizationKey.MEASUREMENT_UNIT_CENTIMETRE
                : LocalizationKey.MEASUREMENT_UNIT_INCH;
    }

    /**
     * Blank text gives 0.0 and unparsable text gives null, so callers can tell empty input from
     * invalid input.
     */
    private Double parseNumber(String input) {
        if (UrlUtils.isBlank(input)) {
            return 0.0;
        }
        try {
            return Double.parseDouble(input);
        }
        catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * True only for a known element type that is not compatible with the current floor mode. It
     * hides the whole-number length field, enables the ratio toggle and is passed as the
     * visibility of the length label and icon.
     */
    private boolean canAdjustAboveFloor() {
        FloorPlanElementType elementType = this.dimensionSource.getElementType();
        return elementType != null && !elementType.isCompatibleWith(this.getFloorMode());
    }

    /**
     * Defaults to FloorType.FLOOR when the view has no floor plan.
     */
    private FloorType getFloorMode() {
        FloorPlanItem selectedItem = this.dimensionSource.getFloorPlan();
        return selectedItem != null ? (selectedItem.getProperties()).getFloorPlanType() : FloorType.FLOOR;
    }

    private static void applyLengthChange(boolean immediate, String text, MeasurementEditor parent) {
        parent.applyLengthInput(immediate);
    }

    /**
     * The toggle starts with the icon for the current lock state and is enabled only when
     * canAdjustAboveFloor.
     */
    private ButtonModel createRatioToggle() {
        return ButtonControl.builder().icon(getRatioIcon()).enabled(canAdjustAboveFloor())
                .onClick(new ButtonCallback<MeasurementEditor>(this) {
                    @Override
                    protected void onTap(MeasurementEditor parent) {
                        toggleRatioLockStatic(parent);
                    }
                }).build();
    }

    /**
     * A whole-number field whose unit label is the translated centimetre or inch name for the
     * current unit.
     */
    private UnitTextField createUnitField(final String text) {
        EditTextViewModel editor = EditTextViewModel.builder().text(text).inputType(InputType.NUMBER).imeAction(ImeAction.DONE).build();
        return
            UnitTextField.builder().withTextField(editor).withUnitLabel(ComponentFactory.createHiddenText(this.localizer.translate(this.getMeasurementUnit()))).build();
    }

    /**
     * Like createLengthEditor but for the width. The visibility of this fraction field depends
     * only on the unit.
     */
    private TextFieldContent createWidthEditor(DrawingSizeData size) {
        TextFieldContent field = this.createFractionField("0");
        if (size == null) {
            return field;
        }
        field = this.createFractionField(LengthFormatter.formatLength(size.getWidth().floatValue(), this.unit));
        this.attachFieldListeners(field, true);
        return field;
    }

    /**
     * Cancels the previous debounced subscription and subscribes valueObserver again, so sizes are
     * delivered on the scheduler after 800 ms of quiet.
     */
    private void scheduleUpdate() {
        if (this.pendingSubscription != null) {
            this.pendingSubscription.cancel();
        }
        this.pendingSubscription = this.valueObservable.debounceFor(debounceDuration)
                .observeOn(this.scheduler)
                .subscribe(this.valueObserver);
    }

    /**
     * Cancelling both field groups before initialize stops the observers on the old fields.
     * initialize then rebuilds the fields with the new unit from the current size.
     */
    public void setUnit(MeasurementSystem2 value) {
        this.unit = value;
        if (widthSubscription != null) {
            widthSubscription.cancel();
        }
        if (lengthSubscription != null) {
            lengthSubscription.cancel();
        }
        this.initialize();
    }

    /**
     * Rebuilds the fields from the current drawing size, keeping the unit and the ratio lock.
     */
    public void rebind() {
        if (widthSubscription != null) {
            widthSubscription.cancel();
        }
        if (lengthSubscription != null) {
            lengthSubscription.cancel();
        }
        initialize();
    }
}
