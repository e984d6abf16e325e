/*
 * Drives the heat options form for a floor plan wall or object. setArguments parses the route
 * parameters, builds every form component through configureForm, shows the heated and tiled rows
 * only for a selected object, and subscribes to the object type lookup. When that lookup succeeds,
 * the description is filled in and the clearance text is watched, so the minimum clearance warning
 * follows each edit. The confirm button and the field's done action both read the entered
 * clearance and the two toggle states. They pass a summary link route to the ResultListener stored
 * by validate.
 */
package app.editplan;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.UnitConverter;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.data.provider.ProductsProvider;
import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorType;
import app.floorplan4.PlanAttributesValue;
import app.floorplan5.HoleType;
import app.floorplan5.PlanObjectTypeModel;
import app.preferences.MeasurementFormatter;
import app.infotip.TextFieldContent;
import app.infotip.UnitTextField;
import app.input.ImeAction;
import app.input.InputType;
import app.edittext.EditTextViewModel;
import app.input.TextKeys;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import logging.Logger;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.plan.HeatOptionsImpl;
import app.plan.MeasurementSystem2;
import app.text2.TextItemImpl;
import app.ui.icon.Icon;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.iconview.IconViewModel;
import app.action.ButtonCallback;
import app.ui3.ComponentFactory;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import filter.ActivePredicate;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class HeatOptionsPresenter extends HeatOptionsScreenBase implements ArgumentsReceiver<Route>, ViewCallbacks {
    private static final String TAG = "F";
    /**
     * Analytics tracker, used only by onBack.
     */
    private final AnalyticsTracker navigator;
    private final Localizer strings;
    private final MeasurementFormatter formatter;
    /**
     * Source of the object type lookup that setArguments starts.
     */
    private final FaqRepository objectProvider;
    /**
     * Starts as an empty holder and is replaced by validate; notifyResult reads it at tap time, so
     * a listener supplied after the form was built is still used.
     */
    private LazyValue<ResultListener> resultListener;
    /**
     * Initial clearance from the route, as the integer given by UnitConverter.toDisplayInt;
     * configureForm and showClearanceField write it into the text field.
     */
    private int clearance;
    /**
     * Initial heated and tiled states from the route; only configureForm consults them.
     */
    private boolean heated;
    private boolean tiled;
    /**
     * True only when the element category is OBJECT and the selection type is named OBJECT. It
     * decides whether the heated and tiled rows are visible and whether the initial toggle states
     * are applied.
     */
    private boolean objectSelected;
    /**
     * Pending object type lookup; observeObjects returns early while it is null.
     */
    private ProductsProvider objectResult;

    public HeatOptionsPresenter(final AnalyticsTracker navigator,
                                final Localizer strings,
                                final MeasurementFormatter formatter,
                                final FaqRepository objectProvider) {
        // The empty holder keeps the field non-null, so notifyResult can run before validate
        // without a null field.
        this.resultListener = new LazyValue<>();

        this.navigator = navigator;
        this.strings = strings;
        this.formatter = formatter;
        this.objectProvider = objectProvider;
        // Binding happens after all four collaborators are stored.
        ViewBinder.bind(this);
    }

    @Override
    public void onBack() {
        // Leaving through back records a view of the heat options dialog screen.
        navigator.trackView(ScreenName.HEAT_OPTIONS_DIALOG);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setNavigator(final Route navigator) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Heated state: marks the heated toggle selected, disables the clearance field and forces its
     * text to "0", so a later readClearanceInput yields zero.
     */
    private void resetClearanceField() {
        ((ButtonControl) getHeatedItem().getToggle()).setSelected(true);
        ((EditTextViewModel) getClearanceValue().getTextField()).setEnabled(false);
        getClearanceValue().getTextField().updateText("0");
    }

    /**
     * Opposite of resetClearanceField: clears the heated toggle, re-enables the field and restores
     * the clearance parsed from the route, discarding any text typed earlier.
     */
    private void showClearanceField() {
        ((ButtonControl) getHeatedItem().getToggle()).setSelected(false);
        ((EditTextViewModel) getClearanceValue().getTextField()).setEnabled(true);
        getClearanceValue().getTextField().updateText(String.valueOf(clearance));
    }

    /**
     * Both rows share one visibility, hidden unless objectSelected. This must run after
     * configureForm, which creates the rows it casts and updates.
     */
    private void updateToggles() {
        ((ObjectItemViewModel) getTiledItem()).setHidden(!objectSelected);
        ((ObjectItemViewModel) getHeatedItem()).setHidden(!objectSelected);
    }

    /**
     * Only marks the tiled toggle selected; the heated toggle and the clearance field keep their
     * state.
     */
    private void selectHeated() {
        ((ButtonControl) getTiledItem().getToggle()).setSelected(true);
    }

    /**
     * Clears both toggles and then shows the clearance field, so it also undoes an earlier
     * resetClearanceField.
     */
    private void selectTiled() {
        ((ButtonControl) getTiledItem().getToggle()).setSelected(false);
        ((ButtonControl) getHeatedItem().getToggle()).setSelected(false);
        showClearanceField();
    }

    /**
     * Creates and stores every form component, with the heated and tiled rows last because the
     * initial-state steps below read their toggles. When objectSelected, heated chooses between
     * reset and show, then tiled chooses selectHeated or selectTiled. For example, heated true
     * with tiled false ends with both toggles cleared and the field enabled with the route
     * clearance, because selectTiled runs after resetClearanceField.
     */
    private void configureForm(final FloorPlanElementType objectType,
                               final HoleType selectionType,
                               final MeasurementSystem2 system) {
        setTitle(ComponentFactory.createHiddenText(strings.translate(resolveDescriptionKey(objectType, selectionType))));
        setDescription(ComponentFactory.createEmptyText());
        setClearanceLabel(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.EDIT_PLAN_ADD_OBJECT_CLEARANCE_SIZE)));
        // The field starts with the route clearance, before any toggle state is applied.
        setClearanceValue(createClearanceValue(system, String.valueOf(clearance)));
        setConfirmButton(createSaveButton(system, strings.translate(LocalizationKey.EDIT_PLAN_SAVE_OBJECT)));
        setWarningIcon(ComponentFactory.createIconView(Icon.ICN_WARNING));
        setWarningLabel(ComponentFactory.createTextShown(strings.translate(LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_MINIMUM_CLEARANCE_WARNING)));
        setHeatedItem(createHeatedItem());
        setTiledItem(createTiledItem());
        if (objectSelected) {
            if (heated) {
                resetClearanceField();
            } else {
                showClearanceField();
            }
            if (tiled) {
                selectHeated();
            } else {
                selectTiled();
            }
        }
    }

    /**
     * Picks the title key from two tests: a wall category, and a selection type named LINE. Wall
     * with LINE gives the single wall key, and wall with anything else gives the plural walls key.
     * A non-wall element with LINE gives the object wall key, and every other case gives the
     * object key.
     */
    private LocalizationKey resolveDescriptionKey(final FloorPlanElementType objectType,
                                                  final HoleType selectionType) {
        if (objectType.getValue() == FloorPlanElementType.Category.WALL) {
            if (selectionType.name().equals("LINE")) {
                return LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_WALL;
            }
            return LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_WALLS;
        }
        if (selectionType.name().equals("LINE")) {
            return LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_OBJECT_WALL;
        }
        return LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_OBJECT;
    }

    /**
     * The unit label follows the measurement system: millimetre for METRIC, inch otherwise. The
     * number field's done action ends in notifyResult, the same path as the save button.
     */
    private TextFieldContent createClearanceValue(final MeasurementSystem2 system,
                                                  final String text) {
        final LocalizationKey unit = (system == MeasurementSystem2.METRIC) ? LocalizationKey.MEASUREMENT_UNIT_MILLIMETRE : LocalizationKey.MEASUREMENT_UNIT_INCH;
        final EditTextViewModel inputField = EditTextViewModel.builder().text(text).inputType(InputType.NUMBER).imeAction(ImeAction.DONE).withAction(new ButtonCallback<HeatOptionsPresenter>(this) {
            @Override
            protected void onTap(final HeatOptionsPresenter cb) {
                onClearanceEdited(cb, system);
            }
        }).build();
        return UnitTextField.builder().withTextField(inputField).withUnitLabel(ComponentFactory.createHiddenText(strings.translate(unit))).build();
    }

    /**
     * A save tap ends in notifyResult, using the measurement system captured when the form was
     * built.
     */
    private ButtonModel createSaveButton(final MeasurementSystem2 system,
                                         final String label) {
        return ComponentFactory.createLabelButton(label, new ButtonCallback<HeatOptionsPresenter>(this) {
            @Override
            protected void onTap(final HeatOptionsPresenter cb) {
                onClearanceEdited(cb, system);
            }
        });
    }

    /**
     * Builds the result from live form state: the integer read from the field, converted by
     * toClearanceValue, and the current heated and tiled toggle selections. Nothing is built or
     * sent while the held listener is null.
     */
    private void notifyResult(final MeasurementSystem2 system) {
        final ResultListener listener = resultListener.get();
        if (listener == null) {
            return;
        }
        final int clearance = readClearanceInput();
        final double value = toClearanceValue(system, clearance);
        final HeatOptionsImpl options = HeatOptionsImpl.builder().setClearance(value).setHeated(getHeatedItem().getToggle().isSelected()).setTiled(getTiledItem().getToggle().isSelected()).build();
        listener.onResult(NavigationLinks.editHeatOptionsSummaryLink(options));
    }

    /**
     * Re-runs updateWarning for each text value the clearance field emits. The subscription is
     * registered with the screen's subscription group, and the presenter is passed in as the
     * parent rather than captured by the lambda.
     */
    private void observeClearanceText(final MeasurementSystem2 system,
                                      final PlanObjectTypeModel objectType) {
        getClearanceValue().getTextField().observeProperty(TextKeys.TEXT).subscribeWithParent(getSubscriptions(), this, (text, presenter) -> onClearanceTextChanged(system, objectType, text, presenter));
    }

    /**
     * Skipped while the field is disabled, so in the heated state the warning keeps its last
     * visibility. Otherwise the typed integer is compared with the object's minimum clearance in
     * the same unit. METRIC converts the metric clearance through
     * UnitConverter.metersToMillimeters, while imperial uses the imperial value directly. Icon and
     * label are shown together only when the input is below the minimum: 30 against 50 shows them,
     * while 50 against 50 hides them.
     */
    private void updateWarning(final MeasurementSystem2 system,
                               final PlanObjectTypeModel objectType) {
        if (!getClearanceValue().getTextField().isEnabled()) {
            return;
        }
        final int clearanceInput = readClearanceInput();
        final double minimumClearance = (system == MeasurementSystem2.METRIC) ? UnitConverter.metersToMillimeters(objectType.getMetricClearance().doubleValue()) : objectType.getImperialClearance().doubleValue();
        final boolean shown = (clearanceInput < minimumClearance);
        ((IconViewModel) getWarningIcon()).setIsHidden(!shown);
        ((TextItemImpl) getWarningLabel()).setIsHidden(!shown);
    }

    /**
     * Handles only the first state accepted by ActivePredicate; it returns early when no lookup
     * was started.
     */
    private void observeObjects(final FloorPlanElementType objectType,
                                final MeasurementSystem2 measurement) {
        if (objectResult == null) {
            return;
        }
        objectResult.getObservable().filter(new ActivePredicate()).first().subscribeWithParent(getSubscriptions(), this, (result, presenter) -> handleObjectResult(objectType, measurement, result, presenter));
    }

    /**
     * Tapping the heated row flips its state. A selected toggle leads to showClearanceField, which
     * clears it, and an unselected one leads to resetClearanceField, which selects it.
     */
    private void refreshClearanceField() {
        if (getHeatedItem().getToggle().isSelected()) {
            showClearanceField();
        } else {
            resetClearanceField();
        }
    }

    /**
     * On success with a model, it formats the object's minimum clearance for the description and
     * starts watching the clearance text; the int cast truncates, so 2.9 inches becomes 2. Success
     * without a model describes a zero clearance and sets up no warning tracking. Failure logs and
     * hides the description.
     */
    private void handleObjectTypeResult(final StateData<PlanObjectTypeModel> result,
                                        final FloorPlanElementType objectType,
                                        final MeasurementSystem2 measurement) {
        if (result.isSuccess()) {
            final PlanObjectTypeModel objectTypeModel = result.getData();
            if (objectTypeModel != null) {
                final String clearance = formatClearance((int) ((measurement == MeasurementSystem2.METRIC) ? UnitConverter.metersToMillimeters(objectTypeModel.getMetricClearance().doubleValue()) : objectTypeModel.getImperialClearance().doubleValue()), measurement);
                setObjectDescription(objectType, objectTypeModel.getName(), clearance);
                observeClearanceText(measurement, objectTypeModel);
            } else {
                setObjectDescription(objectType, null, formatClearance(0, measurement));
            }
        } else {
            Logger.error(TAG, "Error while getting the PlanObjectType");
            ((TextItemImpl) getDescription()).setIsHidden(true);
        }
    }

    /**
     * Object elements get both the name and the clearance in their description; every other
     * category gets the wall text with only the clearance.
     */
    private void setObjectDescription(final FloorPlanElementType objectType,
                                      final String name,
                                      final String clearance) {
        if (objectType.getValue() == FloorPlanElementType.Category.OBJECT) {
            ((TextItemImpl) getDescription()).setText(strings.translate(LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_OBJECT_DESCRIPTION, name, clearance));
        } else {
            ((TextItemImpl) getDescription()).setText(strings.translate(LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_WALL_DESCRIPTION, clearance));
        }
    }

    /**
     * Formats an integer that is already in the form's unit: millimetres for METRIC, inches
     * otherwise.
     */
    private String formatClearance(final int value,
                                   final MeasurementSystem2 measurement) {
        if (measurement == MeasurementSystem2.METRIC) {
            return formatter.formatMillimetres(value);
        }
        return formatter.formatInches(value);
    }

    /**
     * Converts the entered millimetres or inches to metres through UnitConverter for the result
     * options.
     */
    private double toClearanceValue(final MeasurementSystem2 system,
                                    final int clearance) {
        if (system == MeasurementSystem2.METRIC) {
            return UnitConverter.millimetersToMeters(clearance);
        }
        return UnitConverter.inchesToMeters(clearance);
    }

    /**
     * The toggle is a label button with empty text; its tap goes through onHeatedToggleClicked to
     * refreshClearanceField.
     */
    private ObjectItemView createHeatedItem() {
        final ButtonControl toggle = ComponentFactory.createLabelButton("", new ButtonCallback<HeatOptionsPresenter>(this) {
            @Override
            protected void onTap(final HeatOptionsPresenter cb) {
                onHeatedToggleClicked(cb);
            }
        });
        return ObjectItemViewModel.builder().withIcon(ComponentFactory.createIcon(Icon.ICN_HEATED_AREA_SMALL, false)).withTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_HEATED_TITLE))).withSubtitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_HEATED_SUBTITLE))).withToggle(toggle).build();
    }

    /**
     * Same shape as the heated row; its tap goes through onTiledToggleClicked to toggleTiledState.
     */
    private ObjectItemView createTiledItem() {
        final ButtonControl toggle = ComponentFactory.createLabelButton("", new ButtonCallback<HeatOptionsPresenter>(this) {
            @Override
            protected void onTap(final HeatOptionsPresenter cb) {
                onTiledToggleClicked(cb);
            }
        });
        return ObjectItemViewModel.builder().withIcon(ComponentFactory.createIcon(Icon.ICN_TILED_AREA_SMALL, false)).withTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_TILED_TITLE))).withSubtitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.EDIT_PLAN_HEAT_OPTIONS_TILED_SUBTITLE))).withToggle(toggle).build();
    }

    /**
     * An unselected tiled toggle becomes selected through selectHeated. A selected one goes
     * through selectTiled, which also clears the heated toggle and re-enables the field.
     */
    private void toggleTiledState() {
        if (!getTiledItem().getToggle().isSelected()) {
            selectHeated();
        } else {
            selectTiled();
        }
    }

    /**
     * Text that Integer.parseInt rejects, such as "12.5" or "abc", reads as zero, so the field
     * accepts no decimals.
     */
    private int readClearanceInput() {
        try {
            return Integer.parseInt(UrlUtils.defaultIfEmpty(getClearanceValue().getTextField().getText(), "0"));
        } catch (final NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * A named object type is used only for the OBJECT category; any other category, or OBJECT
     * without a name, falls back to a wall. An unknown name makes the enum valueOf throw
     * IllegalArgumentException.
     */
    private FloorPlanElementType resolveObjectType(final FloorPlanElementType.Category type,
                                                   final String objectType) {
        if (objectType != null && type == FloorPlanElementType.Category.OBJECT) {
            return FloorPlanElementType.forObject(FloorPlanElementType.ObjectType.valueOf(objectType));
        }
        return FloorPlanElementType.forWall();
    }

    /**
     * Parses the route value as a double and converts it with UnitConverter.toDisplayInt for the
     * chosen system; text that is not a number gives 0.
     */
    private int parseClearance(final MeasurementSystem2 system,
                               final String clearance) {
        try {
            return UnitConverter.toDisplayInt(system, Double.parseDouble(clearance));
        } catch (final NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Order matters here. The fields configureForm reads are set first, and configureForm creates
     * the rows before updateToggles hides or shows them. observeObjects subscribes last, so its
     * handler finds the description and clearance field already built. A missing enum parameter
     * makes valueOf throw, while a missing heated or tiled parameter parses as false.
     */
    @Override
    public void setArguments(final Route args) {
        final MeasurementSystem2 measurement = MeasurementSystem2.valueOf(args.getParam("measurementSystem"));
        final HoleType selection = HoleType.valueOf(args.getParam("selectionType"));
        clearance = parseClearance(measurement, args.getParam("clearance"));
        heated = Boolean.parseBoolean(args.getParam("heated"));
        tiled = Boolean.parseBoolean(args.getParam("tiled"));
        final FloorPlanElementType.Category type = FloorPlanElementType.Category.valueOf(args.getParam("floorPlanElementTypeValue"));
        final String rawObjectType = args.getParam("objectType");
        final FloorType floorType = ParamReader.getFloorPlanType(args);
        // The room type is always UNDEFINED for this lookup.
        final RoomType roomType = RoomType.UNDEFINED;
        final FloorPlanElementType objectType = resolveObjectType(type, rawObjectType);
        final FloorPlanElementType.ObjectType openingType = objectType.getObjectType();
        objectSelected = (objectType.getValue() == FloorPlanElementType.Category.OBJECT && selection.name().equals("OBJECT"));
        final PlanAttributesValue attributes = PlanAttributesValue.builder().floorPlanType(floorType).build();
        // Object elements with a known object type request that type; walls and every other case
        // request FURNITURE.
        if (openingType != null && objectType.getValue() == FloorPlanElementType.Category.OBJECT) {
            objectResult = objectProvider.requestObjectModel(openingType, roomType, attributes);
        } else {
            objectResult = objectProvider.requestObjectModel(FloorPlanElementType.ObjectType.FURNITURE, roomType, attributes);
        }
        configureForm(objectType, selection, measurement);
        updateToggles();
        observeObjects(objectType, measurement);
    }

    /**
     * Only stores the listener for later taps; nothing is checked or sent here.
     */
    @Override
    public void validate(final ResultListener listener) {
        resultListener = new LazyValue<>(listener);
    }

    /**
     * These static bridges receive the presenter as an argument from the subscription or tap
     * callback and forward to instance methods.
     */
    private static void handleObjectResult(final FloorPlanElementType objectType,
                                           final MeasurementSystem2 measurement,
                                           final StateData<PlanObjectTypeModel> result,
                                           final HeatOptionsPresenter presenter) {
        presenter.handleObjectTypeResult(result, objectType, measurement);
    }

    static void onTiledToggleClicked(final HeatOptionsPresenter presenter) {
        presenter.toggleTiledState();
    }

    static void onClearanceEdited(final HeatOptionsPresenter presenter,
                                  final MeasurementSystem2 measurement) {
        presenter.notifyResult(measurement);
    }

    /**
     * The emitted text itself is unused; updateWarning re-reads the field.
     */
    private static void onClearanceTextChanged(final MeasurementSystem2 measurement,
                                               final PlanObjectTypeModel objectType,
                                               final String text,
                                               final HeatOptionsPresenter presenter) {
        presenter.updateWarning(measurement, objectType);
    }

    static void onHeatedToggleClicked(final HeatOptionsPresenter presenter) {
        presenter.refreshClearanceField();
    }
}
