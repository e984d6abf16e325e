/*
 * Shows a Disclaimers model in a list row of three views. The root layout is shown or hidden by
 * the model's isHidden(), and two text views are fed from the model's disclaimer and
 * installation-guidelines ButtonModels. setItem stores and observes the model, which
 * SingleFieldBinding holds as mModel. executeBindings then reads the model and both ButtonModels,
 * moves an observer onto each nested object and writes to the views. A notice from any observed
 * object arrives in onFieldChange and sets one bit in mDirtyFlags, and only the views whose mask
 * shares that bit are rebound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.product.detail.Disclaimers;

public class ListItemBinding3 extends SingleFieldBinding {

    /**
     * Both are null, so mapBindings gets no included layouts or id-only views and fills just the
     * three slots that the private constructor unpacks.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayoutCompat mLayoutRoot;
    private final TextView mTitleView;
    private final TextView mSubtitleView;

    // invalidateAll : 0x8L
    // model : 0x2L
    private long mDirtyFlags = -1L;

    public ListItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private boolean onChangeTextState(ButtonModel TextState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePageInfo(Disclaimers PageInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 holds the disclaimer ButtonModel. Bit 0x1 rebinds only the title, because 0x1 & 0xb
     * is nonzero while 0x1 & 0xa and 0x1 & 0xe are zero. Like the two handlers above, it acts only
     * on field id 0, and other ids return false.
     */
    private boolean onChangeTextTitle(ButtonModel TextTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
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

    /**
     * Flags are copied and cleared under the lock, so a bit set by a notice during this pass
     * survives for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // safeUnbox(model.isHidden())
        boolean modelJavaLangObjectNull = false;
        // model
        Disclaimers model = this.mModel;
        // model.installationGuidelines
        ButtonModel modelInstallationGuidelines1 = null;
        // model.disclaimer
        ButtonModel modelDisclaimer1 = null;
        // model.isHidden()
        Boolean modelIsHidden = null;

        // 0xf is all four bits. Each mask below is a slot's bit plus 0x2 (model replaced) and 0x8
        // (full invalidation), and 0xa has no slot bit because isHidden() is read straight off the
        // model.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    // read model.disclaimer
                    modelDisclaimer1 = model.getDisclaimer();
                }
                updateRegistration(0, modelDisclaimer1);
            }
            // A null model or a null isHidden() unboxes to false, and false is what bindHidden
            // then receives.
            if ((dirtyFlags & 0xaL) != 0) {
                // read model.isHidden()
                modelIsHidden = (model != null) ? model.isHidden() : null;
                // read safeUnbox(model.isHidden())
                modelJavaLangObjectNull = ViewDataBinding.safeUnbox(modelIsHidden);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.installationGuidelines
                    modelInstallationGuidelines1 = model.getInstallationGuidelines();
                }
                // Slot 2 observes the guidelines ButtonModel, so its notices set 0x4 and rebind
                // only the subtitle.
                updateRegistration(2, modelInstallationGuidelines1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindings.bindHidden(this.mLayoutRoot, modelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingDispatcher.bindTextState(this.mTitleView, modelDisclaimer1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingDispatcher.bindTextState(this.mSubtitleView, modelInstallationGuidelines1);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Slots match the updateRegistration calls: 0 is the disclaimer, 1 the model and 2 the
     * installation guidelines. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextTitle((ButtonModel) object, fieldId);
            case 1 :
                return onChangePageInfo((Disclaimers) object, fieldId);
            case 2 :
                return onChangeTextState((ButtonModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 2 is handled; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((Disclaimers) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the model in slot 1, stores it and sets 0x2. Since 0xb, 0xa and 0xe all include
     * that bit, the next pass rereads every field and rebinds all three views.
     */
    public void setItem(Disclaimers item) {
        updateRegistration(1, item);
        this.mModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    //flag mapping
        //flag 0 (0x1L): TextTitle
        //flag 1 (0x2L): PageInfo
        //flag 2 (0x4L): TextState
        //flag 3 (0x8L): invalidateAll
    private ListItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            );
        this.mLayoutRoot = (LinearLayoutCompat) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[2];
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with just 0x8, which every mask includes, so the first pass
        // binds all three views.
        invalidateAll();
    }
}
