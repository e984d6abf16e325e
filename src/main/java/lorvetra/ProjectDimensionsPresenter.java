/*
 * Drives the screen that edits a project's area and distance dimensions. setArguments reads the
 * "projectId" route parameter, fills the toolbar, the header and an empty field list, and loads
 * the project once. A loaded project with dimension values becomes one labelled number field per
 * shown dimension, and any missing piece shows an error instead. A back press or the toolbar back
 * button reads the fields back by their translated labels and saves a changed project; an unloaded
 * or unchanged project, or a finished or failed save, navigates back.
 */
package lorvetra;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.ToolbarModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.estimate.DitraHeatEstimator;
import app.estimate.MutableDitraHeatEstimator;
import app.events3.StateData;
import app.form.LabeledField;
import app.form.TextFieldLabelView;
import app.infotip.UnitTextField;
import app.listeners.CommandListener;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.task.TaskFactory;
import app.text2.TextItem;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;

import app.faq.FaqRepository;

import filter.ActivePredicate;

import app.preferences.MeasurementFormatter;

import app.textfield.EditTextStateModel;
import app.input.ImeAction;
import app.input.InputType;

import net.soltezo.Route;

import com.annimon.stream.Stream;

import util.UrlUtils;

import viewmodel2.ArgumentsReceiver;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProjectDimensionsPresenter extends ProjectDimensionsBase implements ViewCallbacks,
        ArgumentsReceiver<Route> {

    /**
     * Holds null until validate supplies the view; navigateBack and showLoadError return silently
     * while it does.
     */
    private LazyValue<ProjectDimensionsView> viewRef = new LazyValue<>(null);
    private final AnalyticsTracker router;
    private final FaqRepository projectRepository;
    private final Localizer strings;
    private final TaskFactory projectSaver;
    /**
     * Set only after a complete load; saveProject treats null as nothing to save.
     */
    private Estimate project;
    private final EventSink scheduler;
    private final MeasurementFormatter decimalFormatter;

    public ProjectDimensionsPresenter(AnalyticsTracker router, FaqRepository projectRepository, Localizer strings, TaskFactory projectSaver, EventSink scheduler, MeasurementFormatter decimalFormatter) {
        this.router = router;
        this.projectRepository = projectRepository;
        this.strings = strings;
        this.projectSaver = projectSaver;
        this.scheduler = scheduler;
        this.decimalFormatter = decimalFormatter;
    }

    /**
     * Reads all four values back from the fields by label and keeps the loaded measurement system.
     * The shower area and thermostat distance fields are not shown when the shower area is 0, so
     * they read back as 0.
     */
    private DitraHeatEstimator.StaticValues buildDimensions(MeasurementSystem2 measurementSystem) {
        return MutableDitraHeatEstimator.MutableStaticValues.builder()
                .measurementSystem(measurementSystem)
                .tiledArea(sumAreaValues(LocalizationKey.PROJECT_EDIT_DIMENSIONS_TILED_AREA))
                .heatedArea(sumAreaValues(LocalizationKey.PROJECT_EDIT_DIMENSIONS_HEATED_AREA))
                .showerBenchArea(sumAreaValues(LocalizationKey.PROJECT_EDIT_DIMENSIONS_SHOWER_HEATED_AREA))
                .thermostatShowerDistance(sumAreaValues(LocalizationKey.PROJECT_EDIT_DIMENSIONS_THERMOSTAT_DISTANCE))
                .build();
    }

    /**
     * lastField picks the DONE keyboard action for the final field and NEXT for the others; the
     * value is passed to the formatter with 2 as its second argument.
     */
    private EditTextStateModel createNumberField(boolean lastField, double value) {
        return ComponentFactory.createTextField(
                this.decimalFormatter.formatNumber(value, 2),
                "0",
                InputType.NUMBER_AND_DECIMALS,
                lastField ? ImeAction.DONE : ImeAction.NEXT
        );
    }

    private void onSaveError(TaskError error) {
        navigateBack();
    }

    /**
     * The back button takes the same saveProject path as onBackPressed.
     */
    private ToolbarModel createToolbar() {
        return ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(this.strings.translate(LocalizationKey.PROJECT_EDIT_DIMENSIONS_TITLE)),
                ComponentFactory.createBackButton(() -> saveProject()),
                ComponentFactory.createDefaultButton()
        );
    }

    /**
     * Translates the unit of the measurement system; area fields get the squared form, while the
     * distance field gets the plain unit.
     */
    private TextItem createHeaderText(boolean showUnits, MeasurementSystem2 measurementSystem) {
        String unit = this.strings.translate(measurementSystem.unit());
        return ComponentFactory.createHiddenText(
                showUnits ? this.decimalFormatter.appendSquared(unit) : unit
        );
    }

    // Value typed in the field labelled with the given key; 0 when no such field is shown.
    private double sumAreaValues(LocalizationKey labelKey) {
        // findFirst means only the first field whose label matches counts, and values are never
        // added together; an unparsable entry contributes 0 through parseNumber.
        return Stream.of(this.getItemList())
                .map(item -> asDimensionItem(item))
                .filter(dimensionItem -> matchesLabel(labelKey, dimensionItem))
                .map(dimensionItem -> readFieldText(dimensionItem))
                .mapToDouble(value -> parseNumber(value))
                .findFirst().orElse(0.0);
    }

    /**
     * ActivePredicate filters the states, and first() keeps only the first state that passes. That
     * state is handled on the scheduler, with the subscription tied to getEvents().
     */
    private void loadProject(String projectId) {
        this.projectRepository.getProject(projectId)
                .observe()
                .filter(new ActivePredicate())
                .observeOn(this.scheduler)
                .first()
                .subscribeNext(getEvents(), state -> onLoadResult(state));
    }

    private void navigateBack() {
        LifecycleListener view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.onShow(NavigationLinks.emptyLink());
    }

    /**
     * Each of the three nulls shows the error and leaves project unset, so a later save only
     * navigates back.
     */
    private void onProjectLoaded(Estimate project) {
        if (project == null) {
            showLoadError();
            return;
        }
        DitraHeatEstimator estimator = project.getDimensionsInfo();
        if (estimator == null) {
            showLoadError();
            return;
        }
        DitraHeatEstimator.StaticValues dims = estimator.getStaticValues();
        if (dims == null) {
            showLoadError();
            return;
        }
        this.project = project;
        showItems(dims);
    }

    /**
     * Every field built here comes from createDimensionItem, so the cast holds; any other item
     * kind would throw ClassCastException.
     */
    private static LabeledField asDimensionItem(TextFieldLabelView item) {
        return (LabeledField) item;
    }

    private void showLoadError() {
        CommandListener view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.onCommand(
                ResultStatus.ERROR,
                this.strings.translate(LocalizationKey.GENERIC_ERROR_MESSAGE),
                this.strings.translate(LocalizationKey.ROOM_PROJECT_STATUS_LOAD_ERROR)
        );
    }

    private boolean matchesLabel(LocalizationKey labelKey, LabeledField item) {
        return hasLabel(item, labelKey);
    }

    private void showItems(DitraHeatEstimator.StaticValues dims) {
        // Without a shower area the heated area is the last field shown.
        boolean noShowerBench = dims.getShowerBenchArea() == 0.0d;
        // Order and flags set the keyboard flow. With a shower area of 0 there are two fields, and
        // the heated area ends with DONE. Otherwise there are four, and the thermostat distance
        // ends with DONE and shows its unit unsquared.
        List<TextFieldLabelView> items = new ArrayList<>();
        items.add(createDimensionItem(LocalizationKey.PROJECT_EDIT_DIMENSIONS_TILED_AREA, false, true, dims.getTiledArea(), dims.getMeasurementSystem()));
        items.add(createDimensionItem(LocalizationKey.PROJECT_EDIT_DIMENSIONS_HEATED_AREA, noShowerBench, true, dims.getHeatedArea(), dims.getMeasurementSystem()));
        if (!noShowerBench) {
            items.add(createDimensionItem(LocalizationKey.PROJECT_EDIT_DIMENSIONS_SHOWER_HEATED_AREA, false, true, dims.getShowerBenchArea(), dims.getMeasurementSystem()));
            items.add(createDimensionItem(LocalizationKey.PROJECT_EDIT_DIMENSIONS_THERMOSTAT_DISTANCE, true, false, dims.getThermostatShowerDistance(), dims.getMeasurementSystem()));
        }
        setItemList(items);
    }

    private static String readFieldText(LabeledField item) {
        return item.getTextField().getTextField().getText();
    }

    /**
     * Repeats the load checks, then rebuilds the dimensions from the fields; if they equal the
     * stored ones nothing is saved.
     */
    private void saveProject() {
        if (this.project == null) {
            navigateBack();
            return;
        }
        Estimate project = this.project;
        DitraHeatEstimator estimator = project.getDimensionsInfo();
        if (estimator == null) {
            navigateBack();
            return;
        }
        DitraHeatEstimator.StaticValues dims = estimator.getStaticValues();
        if (dims == null) {
            navigateBack();
            return;
        }
        DitraHeatEstimator.StaticValues newDims = buildDimensions(dims.getMeasurementSystem());
        if (newDims.equals(dims)) {
            navigateBack();
            return;
        }
        DitraHeatEstimator newEstimator = estimator.withStaticValues(newDims);
        Estimate newProject = this.project.withDimensions(newEstimator);
        // Runs on the scheduler, and success and error both end in navigateBack.
        this.projectSaver.markCompleted(newProject, getEvents())
                .observeOn(this.scheduler)
                .onSuccess(this::onProjectSaved)
                .onError(this::onSaveError);
    }

    /**
     * Null or blank text counts as 0; other text is read as a double, then in the number format of
     * the app's language (the one createNumberField shows), and counts as 0 when neither can read it.
     */
    private double parseNumber(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            try {
                // For example, "1,5" fails Double.parseDouble but gives 1.5 under a locale that
                // uses a comma as decimal separator. NumberFormat.parse reads only a leading
                // number, so "12abc" gives 12.
                return NumberFormat.getInstance(new Locale(this.strings.getLocale())).parse(value.trim()).doubleValue();
            } catch (ParseException ex) {
                return 0.0d;
            }
        }
    }

    private void onLoadResult(StateData state) {
        if (state.isSuccess()) {
            // The state's data is cast to Estimate; onProjectLoaded handles a null result.
            onProjectLoaded((Estimate) state.getData());
        } else {
            showLoadError();
        }
    }

    /**
     * Compares the label with a fresh translation of the key, so matching relies on the same
     * Localizer that built the fields.
     */
    private boolean hasLabel(LabeledField item, LocalizationKey labelKey) {
        String itemText = item.getLabel().getText();
        if (itemText == null) {
            return false;
        }
        return itemText.equals(this.strings.translate(labelKey));
    }

    private void onProjectSaved(Estimate estimate) {
        navigateBack();
    }

    /**
     * showSeparator becomes createNumberField's lastField, choosing DONE when true.
     */
    public TextFieldLabelView createDimensionItem(LocalizationKey labelKey, boolean showSeparator, boolean showUnits, double value, MeasurementSystem2 measurementSystem) {
        return LabeledField.newBuilder()
                .withLabel(ComponentFactory.createHiddenText(this.strings.translate(labelKey)))
                .withTextField(
                        UnitTextField.builder()
                                .withTextField(createNumberField(showSeparator, value))
                                .withUnitLabel(createHeaderText(showUnits, measurementSystem))
                                .build())
                .build();
    }

    @Override
    public void onBack() {
        // Only records the screen with the tracker; leaving the screen is handled by
        // onBackPressed.
        router.trackView(ScreenName.PROJET_EDIT_DIMENSIONS);
    }

    @Override
    public void setArguments(Route route) {
        // Binding happens before the id check, so an empty projectId still binds the view but
        // fills and loads nothing.
        ViewBinder.bind(this);
        String projectId = route.getParam("projectId");
        if (UrlUtils.isEmpty(projectId)) {
            return;
        }
        // The empty list stands in until the load finishes and showItems replaces it.
        edit()
                .withToolbar(createToolbar())
                .withHeader(ComponentFactory.createHiddenText(
                        this.strings.translate(LocalizationKey.PROJECT_EDIT_DIMENSIONS_HEADER).toUpperCase()
                ))
                .withItemList(Collections.emptyList())
                .commit();
        loadProject(projectId);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setNavigator(Route route) {
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the press; navigation comes later through navigateBack once
        // saveProject finishes.
        saveProject();
        return true;
    }

    @Override
    public void validate(ProjectDimensionsView view) {
        // Stores the view only; later view calls go through this reference.
        this.viewRef = new LazyValue<>(view);
    }
}
