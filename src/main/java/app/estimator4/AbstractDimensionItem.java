/*
 * Manages a list of numbered measurement rows for one dimensions question, plus a header with the
 * question text, a feet/metre toggle, an add button and a help button. setArguments stores the
 * question, builds the header and a single first row. Every list written through setItems passes
 * through bindItem, so row numbers and remove buttons follow position. Subclasses build each row
 * in buildContent, and createInput gives new inputs the current unit; the toggle calls back into
 * refresh, which pushes the chosen unit to every row. updateChoices gathers the rows' estimates
 * into an answer for the listener, and applyPreviousAnswer rebuilds the rows from a saved answer.
 */
package app.estimator4;

import app.action.ButtonCallback;

import app.button.ButtonModel;

import app.cell.HelpButtonItem;

import app.ui3.ComponentFactory;
import app.ui3.DualButtonTitleControls;
import app.ui3.DualButtonTitleView;
import app.ui3.ItemDiffer;
import app.ui3.Refreshable;

import app.form.Pager;

import app.ui.icon.Icon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.lazy.LazyValue;

import app.platform.LocalizationKey;

import app.plan.MeasurementSystem2;

import app.question.QuestionListener;

import net.soltezo.Route;

import app.settings.SettingsService;

import com.annimon.stream.Stream;

import app.survey2.DimensionItem;
import app.survey2.DimensionMeasurementSystem;
import app.survey2.DimensionsInput;
import app.survey2.DimensionsQuestionBase;
import app.survey2.MeasurementQuestion;
import app.survey2.Question;
import app.survey2.QuestionBase;

import app.edittext.EditTextViewModel;
import app.input.ImeAction;

import app.localization2.Localizer;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

public abstract class AbstractDimensionItem extends AbstractEstimatorItem implements ArgumentsReceiver<DimensionsQuestionBase>, Refreshable, DimensionState.Owner {
    private final ViewModelFactory factory;
    /**
     * Set by setArguments and null before that; while it is null, updateChoices and
     * applyPreviousAnswer do nothing and getTitle5 returns an empty string.
     */
    protected DimensionsQuestionBase estimate;
    /**
     * Starts as an empty holder, so listener.get() yields null until setListener replaces it;
     * every use checks for null.
     */
    private LazyValue<QuestionListener> listener = new LazyValue<QuestionListener>();
    private final Localizer resources;
    /**
     * Starts from the settings service and is replaced by loadItems and setUnitSystem; createInput
     * reads it, so inputs created later show the current unit.
     */
    private MeasurementSystem2 unit;

    public AbstractDimensionItem(ViewModelFactory factory, SettingsService settings, Localizer resources) {
        this.factory = factory;
        this.resources = resources;
        this.unit = settings.getMeasurementSystem();
    }

    /**
     * Tapping this button appends a row through addNewItemTo; the label text comes from the
     * subclass's getAddLabelKey.
     */
    private ButtonModel createAddButton() {
        return ComponentFactory.createPlainButton(
            Icon.ICN_ADD_SMALL,
            this.resources.translate(getAddLabelKey()),
            new ButtonCallback<AbstractDimensionItem>(this) {
                @Override
                protected void onTap(AbstractDimensionItem item) {
                    AbstractDimensionItem.addNewItemTo(item);
                }
            }
        );
    }

    /**
     * Compares by identity, not equals, so removeItem drops exactly the tapped row object.
     */
    private static boolean isOtherItem(EstimatorState2 removed, DimensionState state) {
        return state != removed;
    }

    private static EstimatorState2 asItem(DimensionState state) {
        return state;
    }

    /**
     * Builds a fresh row for position index and fills it from a saved DimensionItem; only
     * loadItems reaches this, through createItemAt.
     */
    private EstimatorState2 createItem(DimensionItem dimension, int index) {
        DimensionState state = createNumberedItem(index);
        state.bindEstimate(dimension);
        return state;
    }

    /**
     * Hands the subclass a builder that already holds a hidden toggle and a trash summary button,
     * then links the row back to this item and labels it with index. bindItem sets the number
     * again when the list is stored.
     */
    private DimensionState createNumberedItem(int index) {
        DimensionState state = (DimensionState) buildContent(EstimatorStateImpl.builder()
                .setToggle(createHiddenToggle())
                .setSummary(ComponentFactory.createEmptyButton(Icon.ICN_TRASH)));
        state.attachOwner(this);
        state.setNumber(String.valueOf(index));
        return state;
    }

    // The first row can never be removed.
    private EstimatorState2 bindItem(int idx, EstimatorState2 item) {
        // The summary button is the row's remove button. For rows 1 and up its action removes this
        // exact item object; after row 1 of three is removed, the old row 2 is rebound as 1.
        ButtonModel removeButton = item.getSummary();
        asDimensionItem(item).setNumber(String.valueOf(idx));
        if(idx == 0) {
            // Index 0 both hides the button and clears its action, so row 0 has no remove action
            // at all.
            ComponentFactory.setButtonHidden(removeButton, true);
            ComponentFactory.setButtonAction(removeButton, null);
        } else {
            ComponentFactory.setButtonHidden(removeButton, false);
            ComponentFactory.setButtonAction(removeButton, new ButtonCallback<AbstractDimensionItem>(this) {
                @Override
                protected void onTap(AbstractDimensionItem owner) {
                    AbstractDimensionItem.removeItemFrom(owner, item);
                }
            });
        }
        return item;
    }

    /**
     * Rows without a toggle of their own get a hidden one.
     */
    private DualButtonTitleView createHiddenToggle() {
        DualButtonTitleControls controls = this.factory.create(DualButtonTitleControls.class);
        controls.setHidden(true);
        return controls;
    }

    /**
     * Button1 is feet and button2 is metres, and refresh reads button1 the same way. This item is
     * registered as the toggle's refresh listener.
     */
    private DualButtonTitleView createUnitToggle() {
        DualButtonTitleControls controls = this.factory.create(DualButtonTitleControls.class);
        controls.setTitleText(LocalizationKey.MEASUREMENT_UNIT_TITLE);
        controls.setButton1Text(LocalizationKey.MEASUREMENT_UNIT_NAME_FEET);
        controls.setButton2Text(LocalizationKey.MEASUREMENT_UNIT_NAME_METRE);
        controls.setButtonsActive(this.unit == MeasurementSystem2.IMPERIAL);
        controls.setRefreshListener(this);
        return controls;
    }

    private static void applyMeasurement(Route route, DimensionState state) {
        state.setRoute(route);
    }

    /**
     * The field is set before the rows are updated, so inputs created afterwards by createInput
     * use the same unit as the existing ones.
     */
    private void setUnitSystem(MeasurementSystem2 system) {
        this.unit = system;
        dimensionItems().forEach(state -> applyUnitSystem(
                system,
                state
        ));
    }

    /**
     * Copies the current list before appending, and the new row's index is the old size, e.g. 2
     * when rows 0 and 1 exist; setItems then rebinds every row.
     */
    private void addNewItem () {
        List<EstimatorState2> list = new ArrayList(this.getItems());
        list.add(this.createNumberedItem(list.size()));
        this.setItems(list);
    }

    /**
     * Rebuilds the list without the given row; setItems renumbers the rest from 0, so numbering
     * has no gaps.
     */
    private void removeItem(EstimatorState2 item) {
        this.setItems(dimensionItems()
                .filter(state -> isOtherItem(item, state))
                .map(state -> asItem(state))
                .toList()
        );
    }

    private EstimatorState2 createItemAt(int index, DimensionItem dimension) {
        return createItem(dimension, index);
    }

    private static void applyUnitSystem(MeasurementSystem2 system, DimensionState state) {
        state.setUnit(system);
    }

    protected void loadItems(DimensionMeasurementSystem system, List<DimensionItem> list) {
        // The unit is stored before any row is built because createInput reads it; the toggle is
        // updated last so it shows the loaded unit. Each saved DimensionItem becomes one row
        // numbered by its list position.
        this.unit = system.getMeasurementSystem();
        this.setItems(Stream.of(list)
                .mapIndexed((index, dimension) -> this.createItemAt(index, dimension))
                .toList()
        );
        ((DualButtonTitleControls) getUnitToggle()).setButtonsActive(this.unit == MeasurementSystem2.IMPERIAL);
    }

    private static DimensionState asDimensionItem(EstimatorState2 item) {
        return (DimensionState) item;
    }

    static void addNewItemTo(AbstractDimensionItem owner) {
        owner.addNewItem();
    }

    static void removeItemFrom(AbstractDimensionItem owner, EstimatorState2 item) {
        owner.removeItem(item);
    }

    @Override
    public void applyPreviousAnswer() {
        DimensionsQuestionBase question = this.estimate;
        if(question == null) {
            return;
        }

        MeasurementQuestion.MeasurementQuestionData answer = question.getAnswer();
        if(answer == null) {
            return;
        }
        loadItems(
                answer.getSystem(),
                answer.getMeasurements()
        );
    }

    @Override
    public void showDialog(Route route) {
        QuestionListener current = this.listener.get();
        if(current == null) {
            return;
        }
        current.showDialog(route);
    }

    protected abstract EstimatorStateImpl buildContent(EstimatorStateImpl.Builder builder);
    protected abstract LocalizationKey getAddLabelKey();

    /**
     * The unit is applied when the input is created. The cast requires the factory's text field to
     * be an EditTextViewModel.
     */
    protected MeasurementModel createInput(DimensionsInput input, ImeAction action) {
        MeasurementInput measurementInput = this.factory.createWithArgs(MeasurementInput.class, input);
        measurementInput.setUnit(this.unit);
        ((EditTextViewModel) measurementInput.getTextField()).setImeAction(action);
        return measurementInput;
    }

    @Override
    public void setListener(QuestionListener questionListener) {
        this.listener = new LazyValue<QuestionListener>(questionListener);
        ((HelpButtonItem) getTooltipButton()).setListener(questionListener);
    }

    @Override
    public void refresh() {
        if (getUnitToggle().getButton1().isSelected()) {
            setUnitSystem(MeasurementSystem2.IMPERIAL);
        } else {
            setUnitSystem(MeasurementSystem2.METRIC);
        }
    }

    @Override
    public boolean isSamePage(Pager other) {
        if(!(other instanceof AbstractDimensionItem)) {
            return false;
        }
        AbstractEstimatorItem item = (AbstractDimensionItem) other;
        return ItemDiffer.areSameTextFields(this.getNumberLabel(), item.getNumberLabel()) &&
                ItemDiffer.areSameTextFields(this.getQuestion(), item.getQuestion());
    }

    @Override
    public void updateChoices() {
        QuestionListener current = this.listener.get();
        if(current == null) {
            return;
        }
        if(this.estimate == null) {
            return;
        }
        if(dimensionItems().anyMatch(DimensionState::isDirty)) {
            DimensionMeasurementSystem system = DimensionMeasurementSystem.of(this.unit);
            List<DimensionItem> list = dimensionItems()
                    .map(DimensionState::getEstimate)
                    .toList();
            current.showChoices(this.estimate.createAnswer(system, list));
        } else {
            current.clear();
        }
    }

    @Override
    public void handleDialogResult(Route route) {
        dimensionItems().forEach(state -> applyMeasurement(route, state));
        updateChoices();
    }

    /**
     * Casts every stored item to DimensionState, the type createNumberedItem produces.
     */
    protected Stream<DimensionState> dimensionItems() {
        return Stream.of(this.getItems())
                .map(item -> asDimensionItem(item));
    }

    @Override
    public String getTitle5() {
        QuestionBase question = this.estimate;
        if(question != null) {
            return question.getQuestion().getToken();
        } else {
            return "";
        }
    }

    @Override
    public void setArguments(DimensionsQuestionBase question) {
        this.estimate = question;
        Question details = question.getQuestion();
        edit()
                .withQuestion(ComponentFactory.createHiddenText(details.getStep().getQuestion()))
                .withUnitToggle(
                    createUnitToggle()
                )
                .withAddItemButton(createAddButton())
                .withNumberLabel(ComponentFactory.createHiddenText(details.getNavigation().getCurrentStepNum().toString()))
                .withTooltipButton(new HelpButtonItem(details.getStep()))
            .apply();
        setItems(
            Collections.singletonList(
                createNumberedItem(0)
            )
        );
        updateChoices();
    }

    @Override
    public void setItems(List<EstimatorState2> list) {
        super.setItems(Stream.of(list)
                .mapIndexed((index, item) -> this.bindItem(index, item))
                .toList()
        );
    }
}
