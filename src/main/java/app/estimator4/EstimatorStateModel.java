/*
 * A dimension row that connects its measurement inputs and surface pickers back to itself and to
 * its Owner. attachOwner and setDimensions both call listenToInputs, so the inputs and pickers
 * present at that moment report to this row. An input change marks the row dirty and asks the
 * owner to update its choices. A tapped picker asks the owner to open a dialog tagged with
 * dialogId, and setRoute applies the dialog's result only when the tag matches. bindEstimate fills
 * the row from a saved DimensionItem, and getEstimate builds one back from the current inputs and
 * selections.
 */
package app.estimator4;

import app.button.ButtonControl;
import app.button.ButtonModel;
import app.cell.PropertyItem;
import app.cell.SurfaceView;
import app.navigation.NavigationLinks;
import app.plan.MeasurementSystem2;
import app.survey2.AbstractQuestion;
import app.survey2.DimensionItem;
import app.survey2.DimensionItemValue;
import app.survey2.DimensionsInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.soltezo.Route;

import util.UrlUtils;

/**
 * The row EstimatorStateImpl.Builder builds: measurement inputs in the dimensions list, surface and
 * thickness pickers in the items list, and the summary button carrying the row number and the
 * trash icon.
 */
public class EstimatorStateModel extends EstimatorStateImpl implements ToggleDimensionState, MeasurementInput.Listener, SurfaceView.SurfaceViewListener {
    /**
     * Sent as the picker's dialog id, so a result is applied only by the row that opened it.
     */
    private final String dialogId = "dimensionRow" + System.identityHashCode(this);
    /**
     * Null until attachOwner. Before then, callbacks reach no owner, though onChanged still marks
     * the row dirty.
     */
    private Owner owner;
    /**
     * Set by binding, by a picker result or by an input change; no method here sets it back to
     * false.
     */
    private boolean dirty;

    EstimatorStateModel() {
    }

    /**
     * A null list reads as empty, so the loops below simply skip it.
     */
    private List<MeasurementModel> dimensions() {
        List<MeasurementModel> list = getDimensions();
        return list == null ? Collections.<MeasurementModel>emptyList() : list;
    }

    private List<PropertyItem> pickers() {
        List<PropertyItem> list = getItems();
        return list == null ? Collections.<PropertyItem>emptyList() : list;
    }

    /**
     * Only MeasurementInput models and SurfaceView items get this row as their listener; other
     * entries are skipped.
     */
    private void listenToInputs() {
        for (MeasurementModel model : dimensions()) {
            if (model instanceof MeasurementInput) {
                ((MeasurementInput) model).setListener(this);
            }
        }
        for (PropertyItem item : pickers()) {
            if (item instanceof SurfaceView) {
                ((SurfaceView) item).setListener(this);
            }
        }
    }

    @Override
    public void attachOwner(Owner owner) {
        this.owner = owner;
        listenToInputs();
    }

    /**
     * New inputs (a toggled row) report to this row like the ones it was built with.
     */
    @Override
    public void setDimensions(List<MeasurementModel> value) {
        super.setDimensions(value);
        listenToInputs();
    }

    /**
     * Inputs take the saved value of their own type; surface type comes before thickness, so the
     * thickness picker knows which surface it belongs to.
     */
    @Override
    public void bindEstimate(DimensionItem dimension) {
        List<DimensionsInput> entries = dimension.getDimensionEntries();
        for (MeasurementModel model : dimensions()) {
            if (!(model instanceof MeasurementInput)) {
                continue;
            }
            MeasurementInput input = (MeasurementInput) model;
            DimensionsInput current = input.getValue();
            // Matching is by the type of the input's current value, so an input with a null value
            // gets nothing. When two entries share a type, the later one is set last and stays.
            for (DimensionsInput entry : entries) {
                if (current != null && entry.getType() == current.getType()) {
                    input.setValue(entry);
                }
            }
        }
        // For each saved surface entry, in saved order, every picker selects it and every input is
        // told its type name and value.
        for (DimensionsInput entry : dimension.getSurfaceEntries()) {
            for (PropertyItem item : pickers()) {
                if (item instanceof SurfaceView) {
                    ((SurfaceView) item).selectType(entry);
                }
            }
            for (MeasurementModel model : dimensions()) {
                if (model instanceof MeasurementInput) {
                    ((MeasurementInput) model).onSurfaceTypeChanged(entry.getType().name(), entry.getValue());
                }
            }
        }
        // The row counts as dirty even when no entry matched.
        this.dirty = true;
    }

    /**
     * Empty inputs are left out, so a half-filled row gives a dimension without that value.
     */
    @Override
    public DimensionItem getEstimate() {
        List<DimensionsInput> measured = new ArrayList<>();
        for (MeasurementModel model : dimensions()) {
            if (model instanceof MeasurementInput) {
                DimensionsInput value = ((MeasurementInput) model).getValue();
                // An input whose value is null or empty according to UrlUtils.isEmpty is left out.
                if (value != null && !UrlUtils.isEmpty(value.getValue())) {
                    measured.add(value);
                }
            }
        }
        List<DimensionsInput> surface = new ArrayList<>();
        for (PropertyItem item : pickers()) {
            if (item instanceof SurfaceView) {
                DimensionsInput selected = ((SurfaceView) item).getSelectedType();
                if (selected != null) {
                    surface.add(selected);
                }
            }
        }
        // The builder takes the measured entries first, then the surface selections.
        DimensionItemValue.DimensionItemValueBuilder builder = DimensionItemValue.builder();
        DimensionItem.applyDimensionEntries(builder, measured);
        DimensionItem.applySurfaceEntries(builder, surface);
        return builder.build();
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void setNumber(String number) {
        // Only a ButtonControl summary gets the number as its title; any other summary is left as
        // it is.
        ButtonModel summary = getSummary();
        if (summary instanceof ButtonControl) {
            ((ButtonControl) summary).setTitle(number);
        }
    }

    @Override
    public void setRoute(Route route) {
        // Results from dialogs opened by other rows fail this comparison and leave this row
        // unchanged.
        if (!dialogId.equals(UrlUtils.decode(route.getParam("dialogId")))) {
            return;
        }
        String type = UrlUtils.decode(route.getParam("choiceCode"));
        String value = UrlUtils.decode(route.getParam("currentSelection"));
        // Both the choice code and the selection are needed; if either is missing, the row stays
        // unchanged and is not marked dirty.
        if (type == null || value == null) {
            return;
        }
        for (PropertyItem item : pickers()) {
            if (item instanceof SurfaceView) {
                ((SurfaceView) item).selectSubtype(type, value);
            }
        }
        for (MeasurementModel model : dimensions()) {
            if (model instanceof MeasurementInput) {
                ((MeasurementInput) model).onSurfaceTypeChanged(type, value);
            }
        }
        this.dirty = true;
    }

    @Override
    public void setUnit(MeasurementSystem2 unit) {
        // Only the inputs get the unit; the pickers and the dirty flag are untouched.
        for (MeasurementModel model : dimensions()) {
            if (model instanceof MeasurementInput) {
                ((MeasurementInput) model).setUnit(unit);
            }
        }
    }

    @Override
    public void onChanged() {
        // The flag is set before notifying, so the owner sees isDirty() as true when it updates
        // its choices.
        this.dirty = true;
        if (owner != null) {
            owner.updateChoices();
        }
    }

    /**
     * A tapped picker opens the choice dialog for its question with the current selection.
     */
    @Override
    public void onSelectionChanged(AbstractQuestion question, DimensionsInput selection) {
        if (owner != null) {
            // The link carries this row's dialogId, so setRoute can recognise the result.
            owner.showDialog(NavigationLinks.choicePickerDialogLink(dialogId, question, selection));
        }
    }
}
