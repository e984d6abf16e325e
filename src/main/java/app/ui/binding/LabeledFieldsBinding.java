/*
 * Binds a MeasureFields model to an icon, a label, three measurement inputs and the hidden state
 * of the root layout. The model is observed as local field 5, and the label, the icon and the
 * three TextFieldContent objects it returns are observed as fields 0 to 4. Each notification sets
 * one bit. executeBindings takes and clears the bits under the lock, re-reads the matching
 * getters, moves each listener to the fresh object and then updates only the affected views. A
 * model change or invalidateAll sets a bit that every mask contains, so either one refreshes
 * everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.infotip.TextFieldContent;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.icon.IconModel;
import app.text2.TextItem;
import measurement.MeasureFields;

import com.solvodex.app.common.MeasurementUnitEditText;

public class LabeledFieldsBinding extends MeasurementInputBaseBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 is the label, 2 the icon, 4 the getTextField1 object, 8 the getTextField3 object, 16
     * the getTextField2 object, 32 the model and 64 a full refresh.
     */
    private long dirtyFlags = -1L;

    public LabeledFieldsBinding(DataBindingComponent bindingComponent,
                                View root) {
        // The 6 slots hold the root layout at 0, the icon at 1, the label at 2 and the three
        // inputs at 3 to 5. The 6 local fields are ids 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private LabeledFieldsBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 6,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (MeasurementUnitEditText) bindings[3],
                (MeasurementUnitEditText) bindings[4],
                (MeasurementUnitEditText) bindings[5]);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The locked copy-and-clear keeps notifications that arrive during this pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IconModel iconValue = null;
        TextFieldContent textField1Value = null;
        TextFieldContent textField3Value = null;
        TextItem labelValue = null;
        boolean isHidden = false;
        TextFieldContent textField2Value = null;
        MeasureFields viewModelValue = this.viewModel;
        // 127 is the union of all seven bits, and each inner mask is 96 plus one source bit. For
        // example, a notification from the getTextField3 object sets 8, which matches only 104, so
        // only thirdInput gets a new model.
        if ((dirtyFlags & 127L) != 0L) {
            if ((dirtyFlags & 97L) != 0L) {
                if (viewModelValue != null) {
                    labelValue = viewModelValue.getLabel();
                }
                this.updateRegistration(0, labelValue);
            }

            if ((dirtyFlags & 98L) != 0L) {
                if (viewModelValue != null) {
                    iconValue = viewModelValue.getIcon();
                }
                this.updateRegistration(1, iconValue);
            }

            if ((dirtyFlags & 96L) != 0L) {
                Boolean viewModelIsHidden = null;
                if (viewModelValue != null) {
                    viewModelIsHidden = viewModelValue.isHidden();
                }

                // The hidden flag is not observed separately; it is re-read only on a model change
                // or a full refresh. A null model or a null Boolean gives false.
                isHidden = ViewDataBinding.safeUnbox(viewModelIsHidden);
            }

            if ((dirtyFlags & 100L) != 0L) {
                if (viewModelValue != null) {
                    textField1Value = viewModelValue.getTextField1();
                }
                // Listener ids are assigned in getter order, not input order: 2 holds the
                // getTextField1 object, 3 the getTextField3 object and 4 the getTextField2 object.
                this.updateRegistration(2, textField1Value);
            }

            if ((dirtyFlags & 104L) != 0L) {
                if (viewModelValue != null) {
                    textField3Value = viewModelValue.getTextField3();
                }
                this.updateRegistration(3, textField3Value);
            }

            if ((dirtyFlags & 112L) != 0L) {
                if (viewModelValue != null) {
                    textField2Value = viewModelValue.getTextField2();
                }
                this.updateRegistration(4, textField2Value);
            }
        }

        // The outer mask leaves each value at null when its own bits are clear, so each view is
        // touched only when its inner mask matches again here.
        if ((dirtyFlags & 98L) != 0L) {
            TextBindingAdapters.bindImageModel(this.iconView, iconValue);
        }

        if ((dirtyFlags & 97L) != 0L) {
            TextBindingAdapters.bindTextModel(this.labelView, labelValue);
        }

        if ((dirtyFlags & 100L) != 0L) {
            // Each measurement input takes its TextFieldContent through its own setViewModel. The
            // getTextField2 object goes to secondInput, and the getTextField3 object goes to
            // thirdInput.
            this.firstInput.setViewModel(textField1Value);
        }

        if ((dirtyFlags & 112L) != 0L) {
            this.secondInput.setViewModel(textField2Value);
        }

        if ((dirtyFlags & 104L) != 0L) {
            this.thirdInput.setViewModel(textField3Value);
        }

        if ((dirtyFlags & 96L) != 0L) {
            BindingAdapters.bindHidden(this.rootLayout, isHidden);
        }

        }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask, so setting it alone rebinds all six views.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations. onChangeFieldTwo handles id 3, the getTextField3 object,
        // and sets 8. onChangeFieldThree handles id 4, the getTextField2 object, and sets 16.
        switch (localFieldId) {
            case 0:
                return this.onChangeLabel((TextItem) object, fieldId);
            case 1:
                return this.onChangeIcon((IconModel) object, fieldId);
            case 2:
                return this.onChangeFieldOne((TextFieldContent) object, fieldId);
            case 3:
                return this.onChangeFieldTwo((TextFieldContent) object, fieldId);
            case 4:
                return this.onChangeFieldThree((TextFieldContent) object, fieldId);
            case 5:
                return this.onChangeFieldModel((MeasureFields) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLabel(TextItem label, int fieldId) {
        // Only fieldId 0, a whole-object change, sets a bit; property-specific notifications
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeIcon(IconModel icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldOne(TextFieldContent fieldOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldTwo(TextFieldContent fieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldThree(TextFieldContent fieldThree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldModel(MeasureFields fieldModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(MeasureFields viewModel) {
        // The model is observed as local field 5 but announced as variable 2, the only id
        // setVariable accepts. Bit 32 makes every getter re-read.
        this.updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setViewModel((MeasureFields) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
