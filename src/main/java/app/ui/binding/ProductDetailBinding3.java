/*
 * Binds a product row to a ProductItemModel: an image, an icon and three text views, with clicks
 * on the row handled by the model's tap action. setItem registers the model as field 5.
 * executeBindings reads five observable parts from it, registers them as fields 0 to 4, and passes
 * them to BindingDispatcher, BindingAdapters and ViewBindings. The tap action is read but never
 * registered, so it is refreshed only when the model is replaced or everything is invalidated. The
 * view a value lands in does not follow the view's name; for example, titleView shows getInfo()
 * and subtitleView shows getName().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.TapAction;
import app.icon.IconModel;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import productsearch.ProductItemModel;

import com.solvodex.app.common.RoundedCornerImageView;

public class ProductDetailBinding3 extends ProductItemBinding2  {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Bits 0x1 to 0x10 follow the sku, image, info, selection icon and name objects in field
     * order, 0x20 follows the model and 0x40 marks a full invalidation.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public ProductDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 1 the icon, 2 the rounded image, 3 the price text, 4
        // the subtitle and 5 the title. They are reordered below to match the superclass
        // constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private ProductDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (TextView) bindings[5]
            , (RoundedCornerImageView) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to find each view.
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Ids 0 to 4 are the parts registered in executeBindings, and id 5 is the model from
        // setItem; each case marks only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleModel((TextItem) obj, i);
            case 1 :
                return onChangeImageViewModel((IconItem) obj, i);
            case 2 :
                return onChangeSubtitleModel((TextItem) obj, i);
            case 3 :
                return onChangePriceModel((IconModel) obj, i);
            case 4 :
                return onChangeNameModel((TextItem) obj, i);
            case 5 :
                return onChangeItem((ProductItemModel) obj, i);
        }
        return false;
    }
    private boolean onChangeTitleModel(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewModel(IconItem IconItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleModel(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceModel(IconModel IconModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameModel(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ProductItemModel Item, int fieldId) {
        // Property id 0 means the whole model changed. It sets 0x20, which every mask includes, so
        // all parts are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TapAction itemTapAction = null;
        TextItem titleModelTextItem = null;
        // Shadows the field so this pass works on one snapshot of the model.
        ProductItemModel item = this.item;
        IconItem imageViewModelIconItem = null;
        TextItem subtitleModelTextItem = null;
        IconModel priceModelIconModel = null;
        TextItem nameModelTextItem = null;

        // 0x7f covers every bit, so any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x60 is the model bit plus the full bit; the tap action has no bit of its own
            // because it is never registered.
            if((dirtyFlags & 0x60L) != 0) {
                if (item != null) {
                    // read item.getTapAction()
                    itemTapAction = item.getTapAction();
                }
            }
            // 0x61 adds the sku's own bit. A change on the sku object (0x1) refreshes only
            // priceView, while a new model (0x20) refreshes every view.
            if((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.getSku()
                    titleModelTextItem = item.getSku();
                }
                // Registration follows the current sku object and is dropped when the model is
                // null, since the local then stays null.
                updateRegistration(0, titleModelTextItem);
            }
            if((dirtyFlags & 0x62L) != 0) {
                if (item != null) {
                    // read item.getImage()
                    imageViewModelIconItem = item.getImage();
                }
                updateRegistration(1, imageViewModelIconItem);
            }
            if((dirtyFlags & 0x64L) != 0) {
                if (item != null) {
                    // read item.getInfo()
                    subtitleModelTextItem = item.getInfo();
                }
                updateRegistration(2, subtitleModelTextItem);
            }
            if((dirtyFlags & 0x68L) != 0) {
                if (item != null) {
                    // read item.getSelectionIcon()
                    priceModelIconModel = item.getSelectionIcon();
                }
                updateRegistration(3, priceModelIconModel);
            }
            if((dirtyFlags & 0x70L) != 0) {
                if (item != null) {
                    // read item.getName()
                    nameModelTextItem = item.getName();
                }
                updateRegistration(4, nameModelTextItem);
            }
        }
        // titleView takes the info text read under mask 0x64.
        if ((dirtyFlags & 0x64L) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, subtitleModelTextItem);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.bindImage(this.imageView, imageViewModelIconItem);
        }
        // The click handler is set on the root layout, so the whole row responds to a tap.
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindings.bindOnClick(this.rootLayout, itemTapAction);
        }
        // subtitleView takes the name text read under mask 0x70.
        if ((dirtyFlags & 0x70L) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleView, nameModelTextItem);
        }
        // iconView takes the selection icon read under mask 0x68.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingDispatcher.bindImageModel(this.iconView, priceModelIconModel);
        }
        // priceView is filled from item.getSku().
        if ((dirtyFlags & 0x61L) != 0) {
            BindingDispatcher.bindTextModel(this.priceView, titleModelTextItem);
        }
    }
    public void setItem(ProductItemModel Item) {
        // Registers the model before storing it, so its later changes set bit 0x20.
        updateRegistration(5, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        int itemVariableId = 2;
        boolean variableSet = true;
        // Only variable id 2 is accepted and anything else returns false. A value that is not a
        // ProductItemModel throws ClassCastException.
        if (itemVariableId == variableId) {
            setItem((ProductItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
