/*
 * Binds a ProductItem to a card: the card's background colour and click action follow the item's
 * selected state and tap action, the inner container fades when the item is unavailable, and the
 * title and image views show the item's title and icon models. Setting the model, or a change
 * notification from the model, its title or its image, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, then re-reads and reapplies only the
 * values that depend on them. The title and image are registered as observed fields again each
 * time they are re-read.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.obrorix.ProductItem;
import app.res.ColorRes;
import app.binding2.FloorPlanBindingAdapters;
import app.action.TapAction;
import app.text2.TextItem;
import app.ui3.IconItem;

import com.solvodex.app.common.RoundedCornerImageView;

public class CardItemBinding extends CardBindingBase {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private final ConstraintLayout container;
    private final RoundedCornerImageView image;
    private final TextView titleView;
    /**
     * Dirty bits: 0x1 title, 0x2 image, 0x4 model, 0x8 everything; the masks in executeBindings
     * combine these.
     */
    private long dirtyFlags = -1L;
    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps four tagged views out of root into the bindings array: index 0 container, 1 card, 2
        // image, 3 title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INCLUDES));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields, matching the three cases of onFieldChange: 0 title, 1
        // image, 2 model.
        super(bindingComponent, root, 3
            , (CardView) bindings[1]
            );
        this.cardView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.image = (RoundedCornerImageView) bindings[2];
        this.image.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);

        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: the 0x8 bit alone passes every mask in executeBindings,
            // so the other bits add nothing.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (2 == variableId) {
            setModel((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ProductItem Model) {
        // Observed as local field 2, so later property changes of this model reach onFieldChange
        // and set 0x4, the same bit as a new model.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((TextItem) object, fieldId);
            case 1 :
                return onImageChanged((IconItem) object, fieldId);
            case 2 :
                return onItemChanged((ProductItem) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(TextItem Title, int fieldId) {
        // Only a change reported with field id 0 marks the title dirty; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(IconItem Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(ProductItem Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock, so a change arriving during
        // this pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductItem Model = this.mModel;
        TextItem Title = null;
        float floatContainerAlpha = 0;
        IconItem Image = null;
        int cardViewCardBackgroundColor = 0;
        TapAction cardViewOnClickTap = null;
        Boolean modelIsAvailable = null;
        Boolean modelIsSelected = null;

        // Only the parts whose dirty bits are set are read again and applied.
        if ((dirtyFlags & 0xfL) != 0) {
            // Worked example: after only a title change dirtyFlags is 0x1; 0x1 & 0xd is non-zero
            // so the title is re-read, while 0x1 & 0xe and 0x1 & 0xc are zero, so image, colour,
            // click and alpha stay as they are.
            if ((dirtyFlags & 0xdL) != 0) {
                if (Model != null) {
                    Title = Model.getTitle();
                }
                // Runs even when Model is null, registering a null title in local field 0.
                updateRegistration(0, Title);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (Model != null) {
                    Image = Model.getImage();
                }
                updateRegistration(1, Image);
            }

            if ((dirtyFlags & 0xcL) != 0) {


                    if (Model != null) {
                        cardViewOnClickTap = Model.getTap();
                        modelIsSelected = Model.isSelected();
                        modelIsAvailable = Model.isAvailable();
                    }
                // safeUnbox turns a null Boolean into false, so a null model gives the
                // card_background colour and an alpha of 0.6.
                boolean selected = ViewDataBinding.safeUnbox(modelIsSelected);
                boolean available = ViewDataBinding.safeUnbox(modelIsAvailable);
                if((dirtyFlags & 0xcL) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(available) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    cardViewCardBackgroundColor = selected ? ViewDataBinding.getColorFromResource(cardView, ColorRes.highlight) : ViewDataBinding.getColorFromResource(cardView, ColorRes.card_background);
                    // Unavailable items are shown faded.
                    floatContainerAlpha = available ? 1.0f : 0.6f;
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindOnClick(this.cardView, cardViewOnClickTap);
            this.cardView.setCardBackgroundColor(cardViewCardBackgroundColor);
            // bindProduct runs on the title view before bindTextModel below, which on a model
            // change (0x4 passes 0xd) then applies the title text model to the same view.
            FloorPlanBindingAdapters.bindProduct(this.titleView, Model);
            if(getBuildSdkInt()>=11) {
            this.container.setAlpha(floatContainerAlpha);
            }
        }
        // 0xe: the image bit, the model bit or the full-invalidate bit.
        if ((dirtyFlags & 0xeL) != 0) {
            FloorPlanBindingAdapters.bindImage(this.image, Image);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapters.bindTextModel(this.titleView, Title);
        }
    }
}
