/*
 * Shows an ImageTextView's image in an icon and its text model in a label. The item is observed in
 * slot 1 and its text object in slot 0. A whole-object change from either sets a dirty bit and
 * requests a rebind. executeBindings re-reads the text on any dirty bit, but reads the image only
 * when the item itself changed or on a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.ImageTextView;
import app.text2.TextItem;

/**
 * Binds an ImageTextView into an image and a text label. Only the text model and the item are
 * observed.
 */
public class ImageTextBinding extends ImageItemBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 text slot, 0x2 item, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final TextView label;

    public ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three mapped views: index 0 is the root layout, 1 is the icon passed to the base class,
        // and 2 is the label kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
        );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // the highest dirty bit forces every binding to be refreshed
        synchronized (this) {
            // 0x4 lies in both 0x6 and 0x7, so the icon and the label are both rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the text object and slot 1 the item; other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeText((TextItem) object, fieldId);
            case 1 :
                return onChangeModel((ImageTextView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(TextItem object, int fieldId) {
        // Only whole-object changes (fieldId 0) are counted; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(ImageTextView object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((ImageTextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ImageTextView Model) {
        // Observes the new item in slot 1 and drops the old one.
        updateRegistration(1, Model);
        super.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during the pass lands in the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.text2.TextItem textVm = null;
        app.ui.icon.Icon vmImage = null;
        ImageTextView vm = this.model;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    textVm = vm.getText();
                }
                // Runs on any dirty bit, so the text slot is re-pointed on each pass, and at null
                // when the item is null.
                updateRegistration(0, textVm);

            // The image has no slot of its own, so a change to it shows only after the item
            // reports a whole-object change (0x2) or on a full refresh. Example: flags of 0x1 from
            // the text skip both this read and the icon bind.
            if((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        vmImage = vm.getImage();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.binding2.BindingDispatcher.bindImageResource(this.icon, vmImage);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding2.TextBindingAdapters.bindTextModel(this.label, textVm);
        }
    }
}
