/*
 * Binds a row with an icon, a title, a subtitle, a switch and an included measurement input to a
 * KeepProportionsControls model. setSwitchModel stores the model and marks it dirty, and a later
 * executeBindings pass reads only the model properties whose dirty bits are set. That pass
 * registers each property read as an observable in its own slot and pushes the values into the
 * views. onFieldChange turns a change in any observed object into its dirty bit, so only the views
 * that depend on it are rebound. Every write to dirtyFlags happens under the object's lock, and
 * executeBindings also reads it there.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.BindingDispatcher;
import floorplan.edit.KeepProportionsControls;
import app.icon.IconModel;
import measurement.MeasureFields;
import app.res.AppResourceIds;
import app.res.DimenRes;
import app.text2.TextItem;
import app.toggle.Toggle;

public class DimensionInputBinding extends SwitchItemBinding {

    /**
     * Declares that the root layout (index 0) includes common_metric_imperial_dimension_view,
     * whose binding lands at index 5 of the mapped array; the constructor hands that entry to the
     * superclass as the measurement input binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Being null means no view is found by id alone; every view comes from a binding index.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[] {"common_metric_imperial_dimension_view"}, new int[] {5}, new int[] {AppResourceIds.common_metric_imperial_dimension_view});
        viewsWithIds = null;
    }

    private final ConstraintLayout rootView;
    /**
     * Bit layout: 0x1 image, 0x2 dimension, 0x4 included binding, 0x8 name, 0x10 switch, 0x20
     * model replaced, 0x40 explanation, 0x80 full rebind. It starts as all ones, but the
     * constructor's invalidateAll replaces that with 0x80.
     */
    private long dirtyFlags = -1;

    public DimensionInputBinding(DataBindingComponent bindingComponent, View container) {
        // mapBindings walks the inflated views and returns six entries, indexes 0 to 5, in the
        // order the private constructor casts them.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 6, includedLayouts, viewsWithIds));
    }

    private DimensionInputBinding(DataBindingComponent bindingComponent, View container,
                                 Object[] bindings) {
        // Seven local observable slots, ids 0 to 6, one for each onFieldChange case.
        super(bindingComponent, container, 7, (MeasurementInputBaseBinding) bindings[5]
            , (TextView) bindings[3], (ImageView) bindings[1]
            , (TextView) bindings[2], (Switch) bindings[4]);

        // Links the included measurement input to this binding so it is rebound as part of this
        // one.
        this.setContainedBinding(this.checkContainer);

        this.rootView = (ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.rootView.setTag(null);

        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.toggle.setTag(null);

        // Lets the root view be mapped back to this binding.
        this.setRootTag(container);
        // Schedules the first full bind.
        this.invalidateAll();

    }

    /**
     * Slot 5 observes the model passed to setSwitchModel; only fieldId 0 sets bit 0x20, which is
     * in every property mask, so all model-derived properties are re-read. Any other id returns
     * false and leaves the flags alone.
     */
    private boolean onChangeDimensionViewModel(KeepProportionsControls viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeValueViewModel(MeasureFields viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelViewModel(TextItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 observes the keep-proportions image; bit 0x1 rebinds only iconView.
     */
    private boolean onChangeImperialViewModel(IconModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 observes the keep-proportions name, so a change rebinds subtitleView through mask
     * 0xa8.
     */
    private boolean onChangeUnitLabelViewModel(TextItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMetricViewModel(Toggle viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeViewModel(MeasurementInputBaseBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the new model in slot 5 so its changes reach onFieldChange, marks bit 0x20 and
     * schedules a rebind; notifyPropertyChanged(2) uses the same variable id that setVariable
     * accepts.
     */
    @Override
    public void setSwitchModel(KeepProportionsControls SwitchModel) {
        this.updateRegistration(5, SwitchModel);

        this.model = SwitchModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work remains; otherwise pending work in the included measurement input
        // also counts.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.checkContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives mid-bind sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        IconModel imperialViewModel = null;
        MeasureFields valueViewModel = null;
        TextItem labelViewModel = null;
        KeepProportionsControls SwitchModel = this.model;
        Toggle metricViewModel = null;
        TextItem unitLabelViewModel = null;
        TextItem dimensionViewModel = null;

        // 0xfb is every bit except 0x4; the model is read only when some bit that depends on it is
        // set.
        if ((dirtyFlags & 0xfbL) != 0) {


            // Each mask is the property's own bit plus 0x20 and 0x80. Example: if only the name
            // object changed, the flags are 0x8, so only the 0xa8 block reads
            // getKeepProportionsName and only subtitleView is rebound.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (SwitchModel != null) {
                    // read SwitchModel.keepProportionsImage
                    imperialViewModel = SwitchModel.getKeepProportionsImage();
                }
                // Re-registering with the value just read, which is null when the model is null,
                // moves slot 0 to the current object and drops the previous one.
                this.updateRegistration(0, imperialViewModel);

            }
            if ((dirtyFlags & 0xa2L) != 0) {

                if (SwitchModel != null) {
                    // read SwitchModel.dimension
                    valueViewModel = SwitchModel.getDimension();
                }
                this.updateRegistration(1, valueViewModel);

            }
            if ((dirtyFlags & 0xa8L) != 0) {

                if (SwitchModel != null) {
                    // read SwitchModel.keepProportionsName
                    labelViewModel = SwitchModel.getKeepProportionsName();
                }
                this.updateRegistration(3, labelViewModel);

            }
            if ((dirtyFlags & 0xb0L) != 0) {

                if (SwitchModel != null) {
                    // read SwitchModel.keepProportionsSwitch
                    metricViewModel = SwitchModel.getKeepProportionsSwitch();
                }
                this.updateRegistration(4, metricViewModel);

            }
            // The explanation is observed in slot 6, so its own changes (bit 0x40) rebind
            // titleView.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (SwitchModel != null) {
                    // read SwitchModel.keepProportionsExplanation
                    dimensionViewModel = SwitchModel.getKeepProportionsExplanation();
                }
                this.updateRegistration(6, dimensionViewModel);

            }

        }

        if ((dirtyFlags & 0xa2L) != 0) {

            this.checkContainer.setViewModel(valueViewModel);

        }
        // The elevation comes from a resource, not the model, so it is applied only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            BindingAdapters.bindElevation(this.rootView, this.rootView.getResources().getDimension(DimenRes.item_elevation));


        }
        if ((dirtyFlags & 0xe0L) != 0) {

            BindingDispatcher.bindTextModel(this.titleView, dimensionViewModel);

        }
        if ((dirtyFlags & 0xa1L) != 0) {

            BindingDispatcher.bindImageModel(this.iconView, imperialViewModel);

        }
        if ((dirtyFlags & 0xa8L) != 0) {

            BindingDispatcher.bindTextModel(this.subtitleView, labelViewModel);

        }
        if ((dirtyFlags & 0xb0L) != 0) {

            BindingDispatcher.bindSwitchModel(this.toggle, metricViewModel);

        }
        // Runs the included input's pending bindings now so it updates in the same pass.
        ViewDataBinding.executeBindingsOn(this.checkContainer);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x80L;
        }
        // Invalidates the included binding too, so a full rebind refreshes it as well.
        this.checkContainer.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches by slot id to the handler for the type registered in that slot; a true result
     * makes the base class schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImperialViewModel((IconModel) object, fieldId);
            case 1:
                return onChangeValueViewModel((MeasureFields) object, fieldId);
            case 2:
                return onChangeIncludeViewModel((MeasurementInputBaseBinding) object, fieldId);
            case 3:
                return onChangeUnitLabelViewModel((TextItem) object, fieldId);
            case 4:
                return onChangeMetricViewModel((Toggle) object, fieldId);
            case 5:
                return onChangeDimensionViewModel((KeepProportionsControls) object, fieldId);
            case 6:
                return onChangeLabelViewModel((TextItem) object, fieldId);
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setSwitchModel((KeepProportionsControls) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
