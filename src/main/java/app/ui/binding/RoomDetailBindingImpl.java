/*
 * Binds a PhotosSection to a room photos block. The block has a header with a photo-count icon and
 * text, an add button, a photo RecyclerView, a footer with a view-all button and a nested
 * empty-state binding. setItem stores the section. executeBindings pulls each sub-model from it,
 * re-registers that sub-model for change notifications and pushes it to its views. Each sub-model
 * has its own dirty bit, so a change to the add button refreshes only the views that button feeds.
 * The nested emptyView binding is invalidated, checked for pending work and executed together with
 * this one.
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.button.ButtonModel;
import app.property.ImageResource;
import app.form.TextImageView;
import app.layout.TextViewUtils;
import app.res.AppResourceIds;
import app.res.ColorRes;
import app.roomdetails.photos.PhotoItem;
import app.roomdetails.photos.PhotoSourceOptions;
import app.roomdetails.photos.PhotosSection;
import app.text2.TextItem;

import java.util.List;

public class RoomDetailBindingImpl extends RoomPhotosBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in all. The layout at index 2, the footer, includes the empty-state
        // layout, whose binding lands at index 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[] {"project_room_photos_section_empty_view"},
                new int[] {8}, new int[] {AppResourceIds.project_room_photos_section_empty_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    // One bit per observed object (0x1 to 0x40); 0x80 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * As with every onChange method here, only field id 0 (a change to the whole object) sets a
     * bit. Other ids return false and schedule nothing.
     */
    private boolean onChangeSection(PhotosSection item, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddButton(ButtonModel value, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyModel(PhotoSourceOptions value, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoCount(TextImageView value, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem item, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewAllButton(ButtonModel viewModel, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in none of the masks in executeBindings, so when it is set alone, the pass only
     * runs the nested empty view's bindings.
     */
    private boolean onChangeEmptyView(TwoButtonBinding emptyView, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This also returns true when the nested empty view has pending work of its own, even if this
     * binding's flags are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public RoomDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots, while the superclass is told of only seven observed
        // locals, ids 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RoomDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 root, 1 actionText, 2 footer layout, 3 footerText, 4 titleText, 5
        // imageView, 6 subtitleText, 7 recyclerView, 8 the empty view's binding.
        super(bindingComponent, root, 7
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TwoButtonBinding) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (ConstraintLayout) bindings[2];
        this.footerLayout.setTag(null);
        // Registers the included empty-view binding as contained by this one.
        setContainedBinding(this.emptyView);
        this.recyclerView.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so the next pass refreshes every view
            // and reapplies the fixed styling.
            mDirtyFlags = 0x80L;
        }
        // The nested binding is invalidated too, so the executeBindingsOn call at the end of the
        // pass redraws it fully.
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 photo count, 1 empty-view binding, 2 view-all button, 3 add button, 4 empty
        // model, 5 title, 6 the section.
        switch (localFieldId) {
            case 0 :
                return onChangePhotoCount((TextImageView) object, fieldId);
            case 1 :
                return onChangeEmptyView((TwoButtonBinding) object, fieldId);
            case 2 :
                return onChangeViewAllButton((ButtonModel) object, fieldId);
            case 3 :
                return onChangeAddButton((ButtonModel) object, fieldId);
            case 4 :
                return onChangeEmptyModel((PhotoSourceOptions) object, fieldId);
            case 5 :
                return onChangeTitle((TextItem) object, fieldId);
            case 6 :
                return onChangeSection((PhotosSection) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 maps to setItem; any other id is reported as not set.
        if (2 == variableId) {
            setItem((PhotosSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PhotosSection item) {
        // Registering id 6 before storing moves the listener to the new section. Bit 0x40 is in
        // every item-derived mask, so all sub-models are re-read.
        updateRegistration(6, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits raised during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotosSection item = this.item;
        String sectionPhotoText;
        ButtonModel sectionAddButton;
        ImageResource sectionAddButtonImageResource;
        PhotoSourceOptions sectionEmptyModel;
        TextItem sectionTitle;
        ButtonModel sectionViewAllButton;
        boolean sectionHidden;
        List<PhotoItem> sectionRecyclerItems;
        ImageResource sectionPhotoCountImageResource;

        // The 0xfd mask covers every bit except 0x2. For example, flags of 0x8 alone (the add
        // button changed) enter here and re-read only the add button. The other locals are left
        // null, and their views are not touched.
        if ((dirtyFlags & 0xfdL) != 0) {
            // The 0xc1 mask means a full rebind, the section or the photo count. The count object
            // is re-registered on each pass so that its own changes set 0x1.
            if ((dirtyFlags & 0xc1L) != 0) {
                TextImageView sectionPhotoCount;
                if (item != null) {
                    sectionPhotoCount = item.getPhotoCount();
                } else {
                    sectionPhotoCount = null;
                }
                updateRegistration(0, sectionPhotoCount);
                // A null count object yields null text and a null image resource, and both are
                // still passed to the header views.
                if (sectionPhotoCount != null) {
                    sectionPhotoCountImageResource = sectionPhotoCount.getImageResource();
                    sectionPhotoText = sectionPhotoCount.getText();
                } else {
                    sectionPhotoText = null;
                    sectionPhotoCountImageResource = null;
                }
            } else {
                sectionPhotoText = null;
                sectionPhotoCountImageResource = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (item != null) {
                    sectionViewAllButton = item.getViewAllButton();
                } else {
                    sectionViewAllButton = null;
                }
                updateRegistration(2, sectionViewAllButton);
            } else {
                sectionViewAllButton = null;
            }
            // The add button's image resource is taken from the button itself, so a whole-object
            // change on the button refreshes both its text state and its icon.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (item != null) {
                    sectionAddButton = item.getAddButton();
                } else {
                    sectionAddButton = null;
                }
                updateRegistration(3, sectionAddButton);
                if (sectionAddButton != null) {
                    sectionAddButtonImageResource = sectionAddButton.getImageResource();
                } else {
                    sectionAddButtonImageResource = null;
                }
            } else {
                sectionAddButton = null;
                sectionAddButtonImageResource = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (item != null) {
                    sectionEmptyModel = item.getEmptyView();
                } else {
                    sectionEmptyModel = null;
                }
                updateRegistration(4, sectionEmptyModel);
            } else {
                sectionEmptyModel = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (item != null) {
                    sectionTitle = item.getTitle();
                } else {
                    sectionTitle = null;
                }
                updateRegistration(5, sectionTitle);
            } else {
                sectionTitle = null;
            }
            // The hidden flag and the recycler items are not observed separately. They refresh
            // only on a full rebind or when the section is replaced or reported changed (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {
                Boolean hidden;
                if (item != null) {
                    hidden = item.isHidden();
                    sectionRecyclerItems = item.getItems();
                } else {
                    sectionRecyclerItems = null;
                    hidden = null;
                }
                // safeUnbox turns a missing value into false. With a null section, false goes to
                // bindHidden and null goes to the recycler.
                sectionHidden = ViewDataBinding.safeUnbox(hidden);
            } else {
                sectionHidden = false;
                sectionRecyclerItems = null;
            }
        } else {
            sectionPhotoCountImageResource = null;
            sectionPhotoText = null;
            sectionHidden = false;
            sectionAddButton = null;
            sectionRecyclerItems = null;
            sectionViewAllButton = null;
            sectionEmptyModel = null;
            sectionTitle = null;
            sectionAddButtonImageResource = null;
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            // titleText receives the add button's text state and drawable; the section title goes
            // to actionText below.
            TextBindingAdapters.bindTextState(this.titleText, sectionAddButton);
            BindingAdapters.bindDrawableAll(this.titleText, sectionAddButtonImageResource);
        }
        // The fixed styling (drawable tints, colour and footer elevation) is applied only on a
        // full rebind, since no model feeds it.
        if ((dirtyFlags & 0x80L) != 0) {
            VisibilityBindingAdapters.tintCompoundDrawables(this.titleText, ViewDataBinding.getColorFromResource(this.titleText, ColorRes.drawableTint));
            VisibilityBindingAdapters.bindColorResource(this.titleText, 6);
            BindingAdapters.bindElevationDp(this.footerLayout, 4.0F);
            VisibilityBindingAdapters.tintCompoundDrawables(this.footerText, ViewDataBinding.getColorFromResource(this.footerText, ColorRes.drawableTint));
            VisibilityBindingAdapters.bindColorResource(this.footerText, 6);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.bindImageResource(this.imageView, sectionPhotoCountImageResource);
            TextViewUtils.setTextIfChanged(this.subtitleText, sectionPhotoText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.bindHidden(this.rootLayout, sectionHidden);
            // The items go to the recycler through submitRecyclerItems each time the section is
            // re-read, including when they are null.
            VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, sectionRecyclerItems);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Hands the empty-state model to the nested binding; executeBindingsOn below then runs
            // that binding's pending work in this same pass.
            this.emptyView.setModel(sectionEmptyModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextBindingAdapters.bindTextModel(this.actionText, sectionTitle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextBindingAdapters.bindTextState(this.footerText, sectionViewAllButton);
        }
        // This runs on every pass, so the nested binding's own pending changes are applied
        // whenever this binding executes.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }
}
