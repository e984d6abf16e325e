/*
 * Binds a card to a single list row: its title to a text view, its image to an image view, and its
 * tap action and hidden flag to the row's root layout. The card is observed in slot 0 with bit
 * 0x1, its title in slot 1 with 0x2 and its image in slot 2 with 0x4, while 0x8 means refresh
 * everything. setModel and change reports set bits and request a rebind. executeBindings consumes
 * the bits and rebinds only the views they reach.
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
import app.cards.Card;
import app.text2.TextItem;
import app.icon.IconModel;

public class TitledImageBinding extends ListItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViews = null;

    public TitledImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: the root layout at index 0, the title at 1 and the image at 2. There
        // are no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViews));
    }
    private TitledImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies within 0xf, 0x9, 0xb and 0xd, so after construction or any
                // invalidateAll every view is bound once.
                mDirtyFlags = 0x8L;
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
        if (2 == variableId) {
            setModel((Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable Card Model) {
        // The card is observed in slot 0, so setModel and a whole-object change reported by the
        // card both set 0x1.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the card, 1 its title, 2 its image. A handler sets its bit and returns true
        // only for fieldId 0; other property ids cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCard((Card) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeImage((IconModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCard(Card Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(IconModel ModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a change reported during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsHidden = false;
        TapAction modelOnTapTapAction = null;
        TextItem modelTitleTextItem = null;
        IconModel modelImage = null;
        Card Model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is the card bit or everything, because the tap action and hidden flag come
            // straight from the card. A change reported only by the title (0x2) or image (0x4)
            // leaves the click handler and visibility untouched.
            if (((dirtyFlags & 0x9L) != 0) && (Model != null)) {
                modelOnTapTapAction = Model.getTapAction();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (Model != null) {
                    Boolean modelIsHidden_modelIsHiddenBoolean = Model.isHidden();


                    // A null isHidden result unboxes to false. A null card leaves modelIsHidden
                    // false and the tap action null, and both are still passed to rootLayout.
                    modelIsHidden = ViewDataBinding.safeUnbox(modelIsHidden_modelIsHiddenBoolean);
                }
            }
            // 0xb adds the title bit 0x2 to 0x9. A title-only change, dirtyFlags 0x2, meets 0xb
            // but not 0x9 or 0xd, so only titleView is rebound.
            if ((dirtyFlags & 0xbL) != 0) {
                if (Model != null) {
                    modelTitleTextItem = Model.getTitle();
                }
                updateRegistration(1, modelTitleTextItem);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (Model != null) {
                    modelImage = Model.getImage();
                }
                // Registering the image just read moves observation to the current card's image,
                // or drops it when that is null.
                updateRegistration(2, modelImage);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, modelTitleTextItem);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.bindOnClick(this.rootLayout, modelOnTapTapAction);
            ViewBindings.bindHidden(this.rootLayout, modelIsHidden);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingDispatcher.bindImageModel(this.iconView, modelImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
