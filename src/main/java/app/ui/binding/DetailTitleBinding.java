/*
 * Binds a Summary to a layout with three text views inside a container. The Summary's title goes
 * to statusLabel, its subtitle to primaryText and its description to secondaryText, and its hidden
 * flag goes to the container through bindHidden. Dirty bits in mDirtyFlags are bit 0 description,
 * bit 1 detail, bit 2 title, bit 3 subtitle and bit 4 full refresh. setDetail and the onChange
 * handlers set these bits, and executeBindings clears them under the lock and rebinds only what
 * each bit reaches. Listeners follow the current description, title and subtitle objects, so a
 * change inside one of them rebinds just its own text view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.product.detail.Summary;
import app.text2.TextItem;

public class DetailTitleBinding extends DetailBinding6 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray includeViews = null;
    private final TextView statusLabel;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 16, the
     * full-refresh bit. Every later access holds this object's lock.
     */
    private long mDirtyFlags = -1L;

    public DetailTitleBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects four tagged views: index 0 is the container, 1 the status label, 2
        // the primary text and 3 the secondary text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, includeViews))
        ;
    }

    private DetailTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        this.statusLabel = (TextView) bindings[1];
        this.statusLabel.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Queues a full first pass so all three texts and the container's visibility are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone meets each of the masks 0x12, 0x13, 0x16 and 0x1a, so every view
            // refreshes.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setDetail((Summary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls: 0 holds the description, 1 the
        // Summary itself, 2 the title and 3 the subtitle. The handler names are paired with these
        // ids exactly as written.
        switch (localFieldId) {
            case 0 :
                return onChangeName((TextItem) object, fieldId);
            case 1 :
                return onChangeDetail((Summary) object, fieldId);
            case 2 :
                return onChangeHint((TextItem) object, fieldId);
            case 3 :
                return onChangeLabel((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(TextItem Name, int fieldId) {
        // Only property id 0 marks bit 0. Other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(Summary Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(TextItem Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(TextItem Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock keeps notifications that arrive mid-bind for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean detailHidden = false;
        app.text2.TextItem detailTitle = null;
        app.text2.TextItem detailDescription = null;
        app.text2.TextItem detailSubtitle = null;
        app.product.detail.Summary detail = mDetail;
        java.lang.Boolean detailHiddenJavaLangObjectNull = null;

        // Worked case: a change inside the subtitle sets only 0x8. Mask 0x1a hits while 0x12, 0x13
        // and 0x16 miss, so only the subtitle is reread and only primaryText is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Mask 0x12 covers the Summary bit and the full-refresh bit. safeUnbox maps a null
                // hidden value, or a null Summary, to false before it reaches bindHidden.
                if ((dirtyFlags & 0x12L) != 0) {

                        if (detail != null) {
                            // read detail.hidden
                            detailHiddenJavaLangObjectNull = detail.isHidden();
                    }


                        // read safeUnbox(detail.hidden)
                        detailHidden = ViewDataBinding.safeUnbox(detailHiddenJavaLangObjectNull);
                }
                // Each nested text is reread whenever its own bit or the Summary bit is set.
                // Re-registering then moves that local field's listener onto the current object,
                // or removes it when the object is null.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (detail != null) {
                            // read detail.description
                            detailDescription = detail.getDescription();
                        }
                        updateRegistration(0, detailDescription);
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (detail != null) {
                            // read detail.title
                            detailTitle = detail.getTitle();
                        }
                        updateRegistration(2, detailTitle);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (detail != null) {
                            // read detail.subtitle
                            detailSubtitle = detail.getSubtitle();
                        }
                        updateRegistration(3, detailSubtitle);
                }
        }
        // View writes come after all reads, and each view is guarded by the same mask as the value
        // it shows.
        if ((dirtyFlags & 0x16L) != 0) {

                TextBindingAdapters.bindTextModel(this.statusLabel, detailTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                TextBindingAdapters.bindTextModel(this.primaryText, detailSubtitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

                TextBindingAdapters.bindTextModel(this.secondaryText, detailDescription);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                BindingAdapters.bindHidden(this.container, detailHidden);
        }
    }

    @Override
    public void setDetail(app.product.detail.Summary Detail) {
        // Registers local field 1 on the new Summary before storing it. Setting bit 1 then hits
        // all four masks, so every view rebinds from the new Summary.
        updateRegistration(1, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers that variable id 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
