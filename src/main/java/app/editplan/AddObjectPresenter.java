/*
 * Drives the add-object screen. Route arguments pick the object type and plan context, and the
 * object model is then loaded asynchronously. Its specifications become a list of selectable rows,
 * followed by one custom-dimensions row. Selecting a row fills the width and length fields in
 * centimetre or inch units and marks that row; typing valid numbers or swapping the two values
 * marks the custom row instead. Submitting parses both fields, converts them and shows the
 * add-with-size link through the view given to validate. Buttons and rows reach private logic
 * through static forwarders that take the presenter as target.
 */
package app.editplan;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.UnitConverter;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.faq.FaqRepository;
import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanElementType;
import app.floorplan4.PlanAttributes;
import app.floorplan5.ObjectSize;
import app.floorplan5.PlanObjectSpecifications;
import app.floorplan5.PlanObjectTypeModel;
import app.iconview.IconViewModel;
import app.infotip.UnitTextField;
import app.textfield.EditTextStateModel;
import app.input.EditTextStateModelBuilder;
import app.input.ImeAction;
import app.input.InputType;
import app.input.TextKeys;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import com.annimon.stream.Stream;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.text2.TextItem;
import app.text2.TextItemImpl;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import util.Lists;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;
import net.soltezo.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddObjectPresenter extends AbstractAddObjectModel implements ArgumentsReceiver<Route>, ViewCallbacks {

    /**
     * Used only in onBack, to record the specifications screen view.
     */
    private final AnalyticsTracker navigator;
    private final Localizer localizer;
    /**
     * Source of the object model stream requested in loadObject.
     */
    private final FaqRepository useCases;
    /**
     * Holds the view set by validate; the view-facing methods check it for null and do nothing
     * while it is empty.
     */
    private LazyValue<AddObjectView> viewHolder = new LazyValue<AddObjectView>();
    /**
     * Set from the route. METRIC picks metric sizes with centimetre labels; any other value, null
     * included, picks imperial sizes with inch labels.
     */
    private MeasurementSystem2 measurementSystem;
    /**
     * planId and planTemplateId come from the route; loadObject requests nothing unless both are
     * non-null.
     */
    private RoomType planId;
    private PlanAttributes planTemplateId;
    /**
     * Kept in the same order as the rows built from it, so indexOf on this list gives the row
     * index of a spec.
     */
    private List<PlanObjectSpecifications> specifications = new ArrayList<PlanObjectSpecifications>();
    /**
     * Shared by both dimension fields: whichever field last reported valid or invalid sets it.
     */
    private boolean inputValid = false;
    /**
     * The loaded type model, not the chosen row; submit returns early while it is null.
     */
    private PlanObjectTypeModel selectedSpecification;

    /**
     * Builds the whole screen before any arguments arrive: a toolbar whose back button cancels,
     * hidden title text, empty info, an empty item list and the dimensions panel.
     */
    public AddObjectPresenter(AnalyticsTracker navigator, Localizer localizer, FaqRepository useCases) {
        this.navigator = navigator;
        this.localizer = localizer;
        this.useCases = useCases;

        ViewBinder.bind(this);
        setToolbar(
                ComponentFactory.createHeader(
                        ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.EDIT_PLAN_ADD_OBJECT)),
                        ComponentFactory.createBackButton(new ButtonCallback<AddObjectPresenter>(this) {

                            @Override
                            protected void onTap(AddObjectPresenter target) {
                                AddObjectPresenter.onCancelTapped(target);
                            }
                        }), ComponentFactory.createDefaultButton()));

        setTitle(ComponentFactory.createHiddenText(this.localizer.translate(
                LocalizationKey.EDIT_PLAN_ADD_OBJECT_SPECIFICATION_DESCRIPTION)));
        setIcon(ComponentFactory.createVisibleIcon());
        setInfo(ComponentFactory.createEmptyText());
        setItems(new ArrayList<ActionItemView>());
        setDimensions(createDimensionsView());
        // Must run after setDimensions, because it reads both text fields from getDimensions().
        bindTextFields();
    }

    @Override
    public void setArguments(Route arguments) {
        // The measurement system is read before loadObject, because the rows built once the model
        // arrives take their labels and sizes from it.
        this.measurementSystem = ParamReader.getMeasurementSystem(arguments);
        this.planId = ParamReader.getFloorPlanRoomType(arguments);
        this.planTemplateId = ParamReader.getFloorPlanOptions(arguments);
        loadObject(FloorPlanElementType.ObjectType.valueOf(ParamReader.getAddObjectTypeId(arguments)));
    }

    private void loadObject(FloorPlanElementType.ObjectType typeId) {
        // Without either plan value no request is made, so the list stays empty and submit stops
        // at the missing marked row.
        if (this.planId == null || this.planTemplateId == null) {
            return;
        }

        // The subscription is registered with the store's cancellable group. Only a successful
        // state with non-null data is applied; other states are ignored.
        useCases.requestObjectModel(typeId, this.planId, this.planTemplateId).getObservable()
                .share()
                .serialize()
                .subscribe(new ValidatedChildEvent<StateData<PlanObjectTypeModel>, AddObjectPresenter>(getEvents(), this) {

                    @Override
                    protected void handleValidWithParent(StateData<PlanObjectTypeModel> state, AddObjectPresenter parent) {
                        PlanObjectTypeModel item = state.getData();
                        if (state.isSuccess() && item != null) {

                            AddObjectPresenter.onObjectLoaded(parent, item);

                        }
                    }
                });
    }

    /**
     * Shows the generic error title with the dimensions message; does nothing until validate
     * supplies a view.
     */
    private void showDimensionsError() {
        AddObjectView view = viewHolder.get();
        if (view == null) {
            return;
        }
        view.onCommand(ResultStatus.ERROR,
                this.localizer.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                this.localizer.translate(LocalizationKey.EDIT_PLAN_ADD_OBJECT_DIMENSIONS_VALUES_ERROR_MESSAGE));
    }

    /**
     * Static forwarders like this let callbacks built around a target presenter reach its private
     * methods.
     */
    static void onSwapTapped(AddObjectPresenter target) {
        target.swapDimensionValues();
    }

    /**
     * Reached when a dimension field changes while input is valid: the typed numbers are treated
     * as custom, so the custom row is marked.
     */
    private void onAddCustomDimension() {
        selectLastItem();
    }

    // Editing a dimension by hand selects the custom dimensions item.
    private void bindTextFields() {
        // Both fields get the same handler. The inputValid check means an edit made while the last
        // report was invalid marks nothing.
        List<EditTextStateModel> fields = Arrays.asList(
                this.getDimensions().getWidthMeasurementUnitTextField().getTextField(),
                this.getDimensions().getLengthMeasurementUnitTextField().getTextField());

        for (EditTextStateModel field : fields) {
            field.observeProperty(TextKeys.TEXT)
                    .subscribe(new ValidatedChildEvent<String, AddObjectPresenter>(getEvents(), this) {

                        @Override
                        protected void handleValidWithParent(String event, AddObjectPresenter parent) {
                            if (AddObjectPresenter.hasValidInput(parent)) {

                                AddObjectPresenter.onValueChanged(parent);

                            }
                        }
                    });
        }
    }

    /**
     * Numeric field whose validity callbacks write the shared inputValid flag; the width field
     * passes NEXT as IME action and the length field passes DONE.
     */
    private EditTextStateModel createDimensionField(ImeAction action) {
        return EditTextStateModelBuilder.builder()
                .setInputType(InputType.NUMBER)
                .setImeAction(action)
                .setOnValid(new ButtonCallback<AddObjectPresenter>(this) {

                    @Override
                    protected void onTap(AddObjectPresenter target) {
                        AddObjectPresenter.setInputValid(target, true);
                    }
                })
                .setOnInvalid(new ButtonCallback<AddObjectPresenter>(this) {

                    @Override
                    protected void onTap(AddObjectPresenter target) {
                        AddObjectPresenter.setInputValid(target, false);
                    }
                })
                .build();
    }

    /**
     * Exchanges the two texts, so width "90" and length "200" become "200" and "90". It then marks
     * the custom row, because the swapped pair counts as custom input.
     */
    private void swapDimensionValues() {
        String width = this.getDimensions().getWidthMeasurementUnitTextField().getTextField().getText();
        String length = this.getDimensions().getLengthMeasurementUnitTextField().getTextField().getText();
        // Both texts are read before either write, so the second write does not pick up the value
        // just written.
        this.getDimensions().getWidthMeasurementUnitTextField().getTextField().updateText(length);
        this.getDimensions().getLengthMeasurementUnitTextField().getTextField().updateText(width);
        this.selectLastItem();
    }

    private void applySpecificationLabels(PlanObjectTypeModel model) {
        setIcon(ComponentFactory.createHiddenIcon(model.getImage()));
        setInfo(ComponentFactory.createHiddenText(model.getName()));
    }

    /**
     * The custom row is always last, because rebuildItems appends it after the spec rows; with no
     * items yet nothing happens.
     */
    private void selectLastItem() {
        if (Lists.isEmpty(getItems())) {
            return;
        }
        setSelectedIndex(getItems().size() - 1);
    }

    /**
     * Unit labels start empty and are filled by selectItem, which casts them to TextItemImpl. The
     * swap and add buttons call back into this presenter.
     */
    private DimensionsView createDimensionsView() {
        return DimensionsViewModel.newBuilder()
                .setWidthInfoLabel(ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.WIDTH)))
                .setWidthIcon(ComponentFactory.createHiddenIcon(Icon.ICN_WIDTH))
                .setWidthMeasurementUnitTextField(UnitTextField.builder()
                        .withTextField(createDimensionField(ImeAction.NEXT))
                        .withUnitLabel(ComponentFactory.createEmptyText()).build())
                .setSwapMeasurementsButton(ComponentFactory.createButtonWithAction(Icon.ICN_SWAP,
                        createSwapAction()))
                .setLengthInfoLabel(ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.LENGTH)))
                .setLengthIcon(ComponentFactory.createHiddenIcon(Icon.ICN_LENGTH))
                .setLengthMeasurementUnitTextField(UnitTextField.builder()
                        .withTextField(createDimensionField(ImeAction.DONE))
                        .withUnitLabel(ComponentFactory.createEmptyText())
                        .build())
                .setAddObjectButton(ComponentFactory.createLabelButton(
                        this.localizer.translate(LocalizationKey.EDIT_PLAN_ADD_OBJECT),
                        this.createAddAction()))
                .build();
    }

    private void selectItem(PlanObjectSpecifications spec) {
        // indexOf uses equals. A spec not in the list yields -1, and setSelectedIndex(-1) then
        // hides every mark.
        int selected = this.specifications.indexOf(spec);

        LocalizationKey keyLabelDimension;
        if (this.measurementSystem == MeasurementSystem2.METRIC) {
            keyLabelDimension = LocalizationKey.MEASUREMENT_UNIT_CENTIMETRE;
        } else {
            keyLabelDimension = LocalizationKey.MEASUREMENT_UNIT_INCH;
        }
        // Both unit labels get the same translated unit.
        String labelDimension = this.localizer.translate(keyLabelDimension);

        ((TextItemImpl) getDimensions().getWidthMeasurementUnitTextField().getUnitLabel()).setText(labelDimension);
        ((TextItemImpl) getDimensions().getLengthMeasurementUnitTextField().getUnitLabel()).setText(labelDimension);

        ObjectSize measurement = this.measurementSystem == MeasurementSystem2.METRIC ? spec.getMetricSize()
                : spec.getImperialSize();

        int width;
        int length;
        if (this.measurementSystem == MeasurementSystem2.METRIC) {
            // Metric sizes pass through UnitConverter.toHundredths before display. Imperial sizes
            // show as whole numbers, because intValue drops any fraction, so 35.7 shows as 35.
            width = UnitConverter.toHundredths(measurement.getWidth().doubleValue());
        } else {
            width = measurement.getWidth().intValue();
        }
        getDimensions().getWidthMeasurementUnitTextField().getTextField().updateText(String.valueOf(width));

        if (this.measurementSystem == MeasurementSystem2.METRIC) {
            length = UnitConverter.toHundredths(measurement.length().doubleValue());
        } else {
            length = measurement.length().intValue();
        }
        getDimensions().getLengthMeasurementUnitTextField().getTextField().updateText(String.valueOf(length));

        // Marking comes after both updateText calls. If those edits reach the bindTextFields
        // handler and mark the custom row, this call still leaves the chosen spec marked.
        setSelectedIndex(selected);
    }

    // Hides the selection mark of every item except the one at the given index.
    private void setSelectedIndex(int index) {
        // An index out of range, such as -1, matches no item, so every mark is hidden.
        for (int i = 0; i < getItems().size(); i++) {
            // Every item icon must be an IconViewModel, or this cast throws ClassCastException.
            IconViewModel model = (IconViewModel) getItems().get(i).getIcon();
            model.setIsHidden(i != index);
        }
    }

    private TapAction createSwapAction() {
        return new ButtonCallback<AddObjectPresenter>(this) {

            @Override
            protected void onTap(AddObjectPresenter target) {
                onSwapTapped(target);
            }
        };
    }

    private TapAction createAddAction() {
        return new ButtonCallback<AddObjectPresenter>(this) {

            @Override
            protected void onTap(AddObjectPresenter target) {
                AddObjectPresenter.onSubmitTapped(target);
            }
        };
    }

    /**
     * One row per spec: its name, a size label and a check mark that starts hidden; tapping the
     * row selects that spec.
     */
    private ActionItemView createItem(PlanObjectSpecifications spec) {
        return DimensionListItem.newBuilder()
                .setName(ComponentFactory.createHiddenText(spec.getName()))
                .setInfo(createItemLabel(spec))
                .setSelectionMarkImageView(ComponentFactory.createHiddenIcon(Icon.ICN_CHECK_MARK))
                .setTap(new ButtonCallback<AddObjectPresenter>(this) {

                    @Override
                    protected void onTap(AddObjectPresenter target) {
                        AddObjectPresenter.onItemSelected(target, spec);
                    }
                })
                .build();
    }

    static void onItemSelected(AddObjectPresenter target, PlanObjectSpecifications spec) {
        target.selectItem(spec);
    }

    /**
     * The first row with a visible mark is the selected one, since setSelectedIndex leaves at most
     * one mark visible; returns null when none is marked.
     */
    private ActionItemView findFirstVisibleItem() {
        List<ActionItemView> items = getItems();
        for (ActionItemView item : items) {
            if (item.getIcon().isHidden())
                continue;
            return item;
        }
        return null;
    }

    private void submitDimensions() {
        String widthText = getDimensions().getWidthMeasurementUnitTextField().getTextField().getText();
        String lengthText = getDimensions().getLengthMeasurementUnitTextField().getTextField().getText();

        // Null text shows the dimensions error before the view check, which showDimensionsError
        // repeats itself.
        if (widthText == null || lengthText == null) {
            showDimensionsError();
            return;
        }

        AddObjectView view = viewHolder.get();
        if (view == null) {
            return;
        }

        try {
            ActionItemView activeSpecItem = findFirstVisibleItem();
            // With no marked row or no loaded model, the tap is dropped without feedback.
            if (activeSpecItem == null || this.selectedSpecification == null) {
                return;
            }

            // An empty or non-numeric entry throws NumberFormatException here; the catch below
            // turns it into the error dialog.
            double width = Double.parseDouble(widthText);
            double length = Double.parseDouble(lengthText);
            double widthValue;
            double lengthValue;
            // Metric entries go through UnitConverter.toRatio; entries in any other system go
            // through inchesToMeters.
            if (this.measurementSystem == MeasurementSystem2.METRIC) {
                widthValue = UnitConverter.toRatio(width);
                lengthValue = UnitConverter.toRatio(length);
            } else {
                widthValue = UnitConverter.inchesToMeters(width);
                lengthValue = UnitConverter.inchesToMeters(length);
            }

            // The link carries the loaded type model and the converted width and length; the
            // marked row is only checked, not passed.
            view.onShow(NavigationLinks.addObjectWithSizeDialogLink(
                    this.selectedSpecification,
                    widthValue,
                    lengthValue));
        } catch (NumberFormatException exception) {

            showDimensionsError();
        }
    }

    static void onCancelTapped(AddObjectPresenter target) {
        target.submitCancel();
    }

    static void onNewItemSelected(AddObjectPresenter target, int index) {
        target.setSelectedIndex(index);
    }

    /**
     * Leaves the screen by showing an empty link; with no view nothing happens.
     */
    private void submitCancel() {
        AddObjectView view = viewHolder.get();
        if (view == null) {
            return;
        }
        view.onShow(NavigationLinks.emptyLink());
    }

    private void setSpecifications(List<PlanObjectSpecifications> specifications) {
        this.specifications = specifications;
        rebuildItems();
    }

    private void rebuildItems() {
        List<ActionItemView> items = Stream.of(this.specifications)
                .map(spec -> createItem(spec))
                .toList();
        // The custom row is appended last. Its tap marks size() - 1, read at tap time, which stays
        // its index because it is always last.
        items.add(DimensionListItem.newBuilder()
                .setName(ComponentFactory.createHiddenText(
                        this.localizer.translate(LocalizationKey.EDIT_PLAN_ADD_OBJECT_CUSTOM_DIMENSIONS_ITEM_NAME)))
                .setInfo(ComponentFactory.createVisibleText())
                .setSelectionMarkImageView(ComponentFactory.createHiddenIcon(Icon.ICN_CHECK_MARK))
                .setTap(new ButtonCallback<AddObjectPresenter>(this) {

                    @Override
                    protected void onTap(AddObjectPresenter target) {
                        onNewItemSelected(target, target.getItems().size() - 1);
                    }
                })
                .build());
        // After setItems, the first spec is selected, which fills the fields and marks row 0. With
        // no specs only the custom row exists and nothing is marked.
        this.setItems(items);
        if (this.specifications.size() > 0)
            this.selectItem(this.specifications.get(0));
    }

    private void applyLoadedObject(PlanObjectTypeModel model) {
        // Set before the rows are rebuilt, so submit sees the model as soon as a row is marked.
        this.selectedSpecification = model;
        applySpecificationLabels(model);
        setSpecifications(model.getSpecifications());
    }

    static void onObjectLoaded(AddObjectPresenter target, PlanObjectTypeModel model) {
        target.applyLoadedObject(model);
    }

    static void onValueChanged(AddObjectPresenter target) {
        target.onAddCustomDimension();
    }

    /**
     * Read by the text handler in bindTextFields; written by the fields' onValid and onInvalid
     * callbacks.
     */
    static boolean hasValidInput(AddObjectPresenter target) {
        return target.inputValid;
    }

    static void setInputValid(AddObjectPresenter target, boolean state) {
        target.inputValid = state;
    }

    static void onSubmitTapped(AddObjectPresenter target) {
        target.submitDimensions();
    }

    /**
     * Builds the row subtitle with the same unit choice and size conversion as selectItem. An
     * imperial 36 by 80 size passes 36, the inch label, 80 and the inch label to the dimension
     * template.
     */
    private TextItem createItemLabel(PlanObjectSpecifications spec) {

        LocalizationKey keyLabelDimension;
        if (this.measurementSystem == MeasurementSystem2.METRIC) {
            keyLabelDimension = LocalizationKey.MEASUREMENT_UNIT_CENTIMETRE;
        } else {
            keyLabelDimension = LocalizationKey.MEASUREMENT_UNIT_INCH;
        }
        String labelDimension = this.localizer.translate(keyLabelDimension);

        ObjectSize measurement = this.measurementSystem == MeasurementSystem2.METRIC ? spec.getMetricSize()
                : spec.getImperialSize();
        int width = this.measurementSystem == MeasurementSystem2.METRIC
                ? UnitConverter.toHundredths(measurement.getWidth().doubleValue())
                : measurement.getWidth().intValue();
        int length = this.measurementSystem == MeasurementSystem2.METRIC
                ? UnitConverter.toHundredths(measurement.length().doubleValue())
                : measurement.length().intValue();
        return ComponentFactory.createHiddenText(
                this.localizer.translate(LocalizationKey.PLAN_OBJECT_DIMENSION_TEMPLATE, width, labelDimension,
                        length, labelDimension));
    }

    @Override
    public void setNavigator(Route navigator) {

    }

    @Override
    public boolean onBackPressed() { return false; }

    /**
     * Only records the screen view with the analytics tracker.
     */
    @Override
    public void onBack() {
        this.navigator.trackView(ScreenName.ADD_OBJECT_SPECIFICATIONS);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Replaces the holder with one holding the given view; from then on error dialogs, cancel and
     * submit can reach it.
     */
    @Override
    public void validate(AddObjectView ui) {
        this.viewHolder = new LazyValue<AddObjectView>(ui);
    }

}
