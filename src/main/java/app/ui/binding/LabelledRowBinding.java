/*
 * Binds a row with a label, an image, a hidden flag and an optional action button, splitting the
 * output across two root layouts. mRootA is shown or hidden with the row, while mRootB carries the
 * action button's click, visibility, icon and title. Each observed object has its own dirty bit,
 * set by setModel or by onFieldChange when that object reports a change, and 0x10 stands for
 * everything. executeBindings reads a part of the model only when its bit, the model bit 0x4 or
 * 0x10 is set. It then registers again the objects it read and updates only the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.form.ImageLabelActionView;
import app.layout.TextViewUtils;
import app.text2.TextItem;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.property.ImageResource;

public class LabelledRowBinding extends ProductItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViews = null;
    // views
    @NonNull
    private final ConstraintLayout mRootB;
    @NonNull
    private final ConstraintLayout mRootA;

    public LabelledRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped from their binding tags. There are no includes and no id-only
        // views, so both lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViews));
    }
    private LabelledRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Each tag that mapBindings used to find a view is cleared once that view is held in a
        // field.
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.badgeView.setTag(null);
        this.mRootA = (ConstraintLayout) bindings[0];
        this.mRootA.setTag(null);
        this.mRootB = (ConstraintLayout) bindings[3];
        this.mRootB.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask checked in executeBindings (0x1f, 0x1c, 0x16, 0x15,
                // 0x14), so the next pass refreshes every view.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the model, is accepted. Any other id returns false, so the caller
        // knows it was not handled here.
        if (2 == variableId) {
            setModel((ImageLabelActionView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ImageLabelActionView Model) {
        // Slot 2 observes the model itself, so a whole-object change from it arrives in
        // onChangeRow and sets the same 0x4 bit.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 label, 1 image, 2 model, 3 action button.
        // Each handler sets its own bit only for fieldId 0, a change to the object as a whole, and
        // returns false otherwise, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((TextItem) object, fieldId);
            case 1 :
                return onChangeImage((IconModel) object, fieldId);
            case 2 :
                return onChangeRow((ImageLabelActionView) object, fieldId);
            case 3 :
                return onChangeBadge((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(TextItem ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(IconModel ModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow(ImageLabelActionView Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(ButtonModel ModelBadge, int fieldId) {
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
            // Taking and clearing the bits under the lock means a change reported mid-pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelActionButtonIsHidden = false;
        TapAction modelActionButtonOnClickTapAction = null;
        String modelActionButtonTitleString = null;
        TextItem modelLabelTextItem = null;
        IconModel modelImage = null;
        ImageResource modelActionButtonIconImageResource = null;
        ImageLabelActionView Model = mModel;
        Boolean modelActionButtonIsHidden_modelActionButtonIsHiddenBoolean = null;
        ButtonModel modelActionButton = null;
        boolean modelIsHidden = false;
        Boolean modelIsHidden_modelIsHiddenBoolean = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is label, model or everything; 0x14 is model or everything; 0x16 is image,
            // model or everything; 0x1c is action button, model or everything. For example, a
            // change reported only by the action button gives 0x8, which meets 0x1c but not 0x15,
            // 0x14 or 0x16. Only the action-button views are then refreshed.
            if ((dirtyFlags & 0x15L) != 0) {
                if (Model != null) {
                    modelLabelTextItem = Model.getLabel();
                }
                // Registration is renewed even when the label is null, which stops observing the
                // label of a previous model.
                updateRegistration(0, modelLabelTextItem);
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (Model != null) {
                    modelIsHidden_modelIsHiddenBoolean = Model.isHidden();
                }
                // safeUnbox turns a null Boolean into false, so a null model or a null isHidden
                // result passes false to bindHidden.
                modelIsHidden = ViewDataBinding.safeUnbox(modelIsHidden_modelIsHiddenBoolean);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (Model != null) {
                    modelImage = Model.getImageView();
                }
                updateRegistration(1, modelImage);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Model != null) {
                    modelActionButton = Model.getActionButton();
                }
                updateRegistration(3, modelActionButton);
                // With no action button, the hidden flag stays false and the tap action, icon and
                // title stay null. These defaults are still passed to the mRootB, iconView and
                // titleView bindings below.
                if (modelActionButton != null) {
                    modelActionButtonIsHidden_modelActionButtonIsHiddenBoolean = modelActionButton.isHidden();


                    modelActionButtonIsHidden = ViewDataBinding.safeUnbox(modelActionButtonIsHidden_modelActionButtonIsHiddenBoolean);
                }
                if (modelActionButton != null) {
                    modelActionButtonOnClickTapAction = modelActionButton.getTapAction();
                }
                if (modelActionButton != null) {
                    modelActionButtonIconImageResource = modelActionButton.getIcon();
                }
                if (modelActionButton != null) {
                    modelActionButtonTitleString = modelActionButton.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindImageResource(this.iconView, modelActionButtonIconImageResource);
            TextViewUtils.setTextIfChanged(this.titleView, modelActionButtonTitleString);
            ViewBindings.bindOnClick(this.mRootB, modelActionButtonOnClickTapAction);
            ViewBindings.bindHidden(this.mRootB, modelActionButtonIsHidden);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The model's image goes to badgeView, while iconView receives the action button's
            // image resource above.
            BindingDispatcher.bindImageModel(this.badgeView, modelImage);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindings.bindHidden(this.mRootA, modelIsHidden);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleView, modelLabelTextItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
