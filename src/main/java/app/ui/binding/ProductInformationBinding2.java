/*
 * Shows a ProductDetailsScreen as a scrolling product page built mostly from seven nested child
 * bindings. setState stores and observes the screen. executeBindings reads its section objects,
 * moves an observer onto each, and hands each section to the child binding that shows it. It also
 * toggles the scroll view's visibility with animation, then runs every child's pending bindings in
 * the same pass. hasPendingBindings and invalidateAll reach into all seven children, so this
 * binding and its children are flushed and invalidated as one unit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import app.accessory.AccessorySection;
import app.binding2.ViewBindingAdapters;
import app.ui.carousel.CarouselSection;
import app.productdetails3.ProductDetailsScreen;
import app.productdetails3.RowViewModel;
import app.products2.RelatedProductsList;
import app.res.LayoutIds;
import app.res.ViewIds;

public class ProductInformationBinding2 extends PageIndicatorLayoutBinding  {

    /**
     * Sized for eleven slots, the same count mapBindings fills. The static block below records
     * which of those slots are included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView mRootScrollView;
    private final AbstractIconRowBinding mProductImagesSection;
    private final AbstractIconRowBinding mAccessoriesRow;
    private final AbstractIconRowBinding mRelatedProductsSection;

    // invalidateAll : 0x800L
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 holds six includes at slots 4 to 9, matched position by position to these tags
        // and to layoutIds. Slots 5, 6 and 7 all use the row layout.
        String[] layoutTags = {"product_information_video_section", "product_information_row", "product_information_row",
                "product_information_row", "product_information_accessories_section",
                "product_information_related_products_section"};
        int[] includeIndexes = {4, 5, 6, 7, 8, 9};
        int[] layoutIds = new int[6];
        layoutIds[0] = LayoutIds.product_information_video_section;
        int rowLayout = LayoutIds.product_information_row;
        int accessoriesLayout = LayoutIds.product_information_accessories_section;
        int relatedProductsLayout = LayoutIds.product_information_related_products_section;
        layoutIds[1] = rowLayout;
        layoutIds[2] = rowLayout;
        layoutIds[3] = rowLayout;
        layoutIds[4] = accessoriesLayout;
        layoutIds[5] = relatedProductsLayout;
        sIncludes.setIncludes(1, layoutTags, includeIndexes, layoutIds);
        // Slot 2 holds a single include, the product images recycler layout, at slot 3.
        sIncludes.setIncludes(2, new String[]{"product_images_recycler_view"}, new int[]{3},
                new int[]{LayoutIds.product_images_recycler_view});
        sViewsWithIds = new SparseIntArray();
        // page_indicator is located by its resource id and lands in slot 10.
        sViewsWithIds.put(ViewIds.page_indicator, 10);
    }

    public ProductInformationBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each handler in this group reacts only to field id 0, sets its one bit and returns true. Any
     * other id returns false and sets nothing.
     */
    private boolean onChangeVideoSection(ListBinding3 VideoSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRelatedProductsSection(TextListBinding RelatedProductsSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAccessoriesSection(ListItemBinding4 AccessoriesSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 is registered by setState on the screen itself. Bit 0x400 is in every mask of
     * executeBindings, so a screen notice rereads every section.
     */
    private boolean onChangeViewModel(ProductDetailsScreen ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImagesSection(AccessorySection ImagesSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 watches the object from getFaqSection(). Bit 0x200 matches only mask 0xe00, so only
     * mRelatedProductsSection gets a new item.
     */
    private boolean onChangeVideoViewModel(RowViewModel VideoViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 watches the object from getDownloadsSection(). Bit 0x1 matches only mask 0xc01, which
     * rebinds mAccessoriesRow.
     */
    private boolean onChangeVideoInfo(RowViewModel VideoInfo, int fieldId) {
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
    private boolean onChangeRowInfo(RowViewModel RowInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImagesInfo(RelatedProductsList ImagesInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProductInfo(CarouselSection ProductInfo, int fieldId) {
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
    private boolean onChangeAccessoriesInfo(RecyclerTextBinding AccessoriesInfo, int fieldId) {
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
     * Pending if this binding has dirty bits or any of the seven children does; the checks return
     * at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        if (sideBinding.hasPendingBindings()) {
            return true;
        }
        if (mProductImagesSection.hasPendingBindings()) {
            return true;
        }
        if (mAccessoriesRow.hasPendingBindings()) {
            return true;
        }
        if (mRelatedProductsSection.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a notice arriving mid-pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // viewModel
        ProductDetailsScreen viewModel = mState;
        // viewModel.videosSection
        CarouselSection viewModelVideosSection = null;
        // safeUnbox(viewModel.isHidden())
        boolean viewModelNull = false;
        // viewModel.downloadsSection
        AccessorySection viewModelDownloadsSection = null;
        // viewModel.relatedProductsSection
        RelatedProductsList viewModelRelatedProductsSection = null;
        // viewModel.learnMoreSection
        RowViewModel viewModelLearnMoreSection = null;
        // viewModel.accessoriesSection
        RowViewModel viewModelAccessoriesSection = null;
        // viewModel.isHidden()
        Boolean viewModelIsHidden = null;
        // viewModel.faqSection
        RowViewModel viewModelFaqSection = null;

        // 0xe5d is the union of the masks below, bits 0, 2, 3, 4, 6, 9, 10 and 11. Each inner mask
        // is one slot bit plus 0x400 (screen replaced) and 0x800 (full invalidation).
        if ((dirtyFlags & 0xe5dL) != 0) {
            // Bit 0x40 is slot 6. The getAccessoriesSection() result is registered there and later
            // given to headerBinding.
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadsSection
                    viewModelDownloadsSection = viewModel.getAccessoriesSection();
                }
                updateRegistration(6, viewModelDownloadsSection);
            }
            // The getLearnMoreSection() result goes to slot 4 (bit 0x10) and later to
            // mProductImagesSection.
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.learnMoreSection
                    viewModelLearnMoreSection = viewModel.getLearnMoreSection();
                }
                updateRegistration(4, viewModelLearnMoreSection);
            }
            // The getDownloadsSection() result goes to slot 0 (bit 0x1) and later to
            // mAccessoriesRow.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.accessoriesSection
                    viewModelAccessoriesSection = viewModel.getDownloadsSection();
                }
                updateRegistration(0, viewModelAccessoriesSection);
            }
            // The getRelatedProductsSection() result goes to slot 3 (bit 0x8) and later to
            // footerBinding.
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.relatedProductsSection
                    viewModelRelatedProductsSection = viewModel.getRelatedProductsSection();
                }
                updateRegistration(3, viewModelRelatedProductsSection);
            }
            // No nested slot: isHidden() is read from the screen itself, so only a screen change
            // or a full invalidation rereads it. A null screen or result unboxes to false.
            if ((dirtyFlags & 0xc00L) != 0) {
                // read viewModel.isHidden()
                viewModelIsHidden = viewModel != null ? viewModel.isHidden() : null;

                // read safeUnbox(viewModel.isHidden())
                viewModelNull = ViewDataBinding.safeUnbox(viewModelIsHidden);
            }
            // The getVideosSection() result goes to slot 2 (bit 0x4) and later to sideBinding.
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.videosSection
                    viewModelVideosSection = viewModel.getVideosSection();
                }
                updateRegistration(2, viewModelVideosSection);
            }
            // The getFaqSection() result goes to slot 9 (bit 0x200) and later to
            // mRelatedProductsSection.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.faqSection
                    viewModelFaqSection = viewModel.getFaqSection();
                }
                updateRegistration(9, viewModelFaqSection);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc40L) != 0) {
            // Each child setter runs only when its mask matched. A section local left null because
            // its mask did not match is therefore never passed on.
            headerBinding.setViewModel(viewModelDownloadsSection);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // actionBinding receives the whole screen under the same 0xc00 mask as the animated
            // visibility of the root scroll view.
            actionBinding.setViewModel(viewModel);
            ViewBindingAdapters.bindHiddenAnimated(this.mRootScrollView, viewModelNull);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.mProductImagesSection.setItem(viewModelLearnMoreSection);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.mAccessoriesRow.setItem(viewModelAccessoriesSection);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.mRelatedProductsSection.setItem(viewModelFaqSection);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            footerBinding.setItem(viewModelRelatedProductsSection);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.sideBinding.setItem(viewModelVideosSection);
        }
        // Runs each child's pending bindings now, whether or not any mask matched. Sections handed
        // over above therefore reach their views in this same pass.
        ViewDataBinding.executeBindingsOn(actionBinding);
        ViewDataBinding.executeBindingsOn(sideBinding);
        ViewDataBinding.executeBindingsOn(mProductImagesSection);
        ViewDataBinding.executeBindingsOn(mAccessoriesRow);
        ViewDataBinding.executeBindingsOn(mRelatedProductsSection);
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(footerBinding);
    }
    /**
     * Sets only 0x800, which every mask includes. It also invalidates all seven children, so the
     * executeBindingsOn calls rebind them completely.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        actionBinding.invalidateAll();
        sideBinding.invalidateAll();
        mProductImagesSection.invalidateAll();
        mAccessoriesRow.invalidateAll();
        mRelatedProductsSection.invalidateAll();
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Each case casts to its slot's type. Registering any other type under a slot would therefore
     * fail the cast when that object sends a notice.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoInfo((RowViewModel) object, fieldId);
            case 1 :
                return onChangeAccessoriesInfo((RecyclerTextBinding) object, fieldId);
            case 2 :
                return onChangeProductInfo((CarouselSection) object, fieldId);
            case 3 :
                return onChangeImagesInfo((RelatedProductsList) object, fieldId);
            case 4 :
                return onChangeRowInfo((RowViewModel) object, fieldId);
            case 5 :
                return onChangeVideoSection((ListBinding3) object, fieldId);
            case 6 :
                return onChangeImagesSection((AccessorySection) object, fieldId);
            case 7 :
                return onChangeRelatedProductsSection((TextListBinding) object, fieldId);
            case 8 :
                return onChangeAccessoriesSection((ListItemBinding4) object, fieldId);
            case 9 :
                return onChangeVideoViewModel((RowViewModel) object, fieldId);
            case 10 :
                return onChangeViewModel((ProductDetailsScreen) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 2 is handled, through setState; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setState((ProductDetailsScreen) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the screen in slot 10 and sets 0x400. That bit is in every mask, so every section
     * is reread and handed on in the next pass.
     */
    @Override
    public void setState(ProductDetailsScreen ViewModel) {
        updateRegistration(10, ViewModel);
        this.mState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    //flag mapping
        //flag 0 (0x1L): VideoInfo
        //flag 1 (0x2L): AccessoriesInfo
        //flag 2 (0x4L): ProductInfo
        //flag 3 (0x8L): ImagesInfo
        //flag 4 (0x10L): RowInfo
        //flag 5 (0x20L): VideoSection
        //flag 6 (0x40L): ImagesSection
        //flag 7 (0x80L): RelatedProductsSection
        //flag 8 (0x100L): AccessoriesSection
        //flag 9 (0x200L): VideoViewModel
        //flag 10 (0x400L): viewModel
        //flag 11 (0x800L): invalidateAll
    private ProductInformationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven is the count of observer slots 0 to 10 used by onFieldChange. The seven
        // positional slots go to PageIndicatorLayoutBinding, which owns the fields used below.
        super(bindingComponent, root, 11
            , (RecyclerTextBinding) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (ListBinding3) bindings[3]
            , (LinearLayout) bindings[1]
            , (PageIndicatorView) bindings[10]
            , (ListItemBinding4) bindings[9]
            , (TextListBinding) bindings[4]
            );
        // Every child binding, inherited or local, is registered as contained in this binding, all
        // seven in all. These calls follow super, so the inherited fields are already set.
        this.setContainedBinding(this.headerBinding);
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.actionBinding);
        this.containerLayout.setTag(null);
        this.mRootScrollView = (NestedScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        // Slots 5, 6 and 7 are the three row includes, kept here as AbstractIconRowBinding fields.
        this.mProductImagesSection = (AbstractIconRowBinding) bindings[5];
        this.setContainedBinding(this.mProductImagesSection);
        this.mAccessoriesRow = (AbstractIconRowBinding) bindings[6];
        this.setContainedBinding(this.mAccessoriesRow);
        this.mRelatedProductsSection = (AbstractIconRowBinding) bindings[7];
        this.setContainedBinding(this.mRelatedProductsSection);
        this.setContainedBinding(this.footerBinding);
        this.setContainedBinding(this.sideBinding);
        setRootTag(root);
        // Starts from the full-invalidation state, so the first pass rereads every section and
        // rebinds every child.
        invalidateAll();
    }
}
