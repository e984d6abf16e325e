/*
 * Binds a category list to a CategoryListViewModel: its category items go to the RecyclerView, its
 * hidden flag animates the scroll view's visibility, and its title label is shown in emptyText.
 * The model (slot 1) and the title label read from it (slot 0) are both observed. A change sets a
 * dirty bit and requests a rebind, and executeBindings rebinds only the views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.ui.categories.CategoryItemViewModel;
import app.ui.categories.CategoryListViewModel;
import app.res.ViewIds;
import app.text2.TextItem;

import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingNestedScrollView;

import java.util.List;

public class SectionListBinding extends RecyclerBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The content layout is found by its id and placed in slot 3; unlike the other three
        // views, its tag is not cleared below.
        sViewsWithIds.put(ViewIds.content_layout, 3);
    }

    public SectionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled: 0 the root scroll view, 1 emptyText, 2 the RecyclerView, 3 the
        // content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TouchThroughPaddingNestedScrollView) bindings[0]
            , (TextView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit; both masks in executeBindings contain it.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setListModel((CategoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(@Nullable CategoryListViewModel ListModel) {
        // Slot 1 observes the model. The title label is re-registered from it on the next pass
        // because 0x2 is in mask 0x7.
        this.updateRegistration(1, ListModel);
        this.mListModel = ListModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TextItem) object, fieldId);
            case 1 :
                return onChangeSection((CategoryListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSection(CategoryListViewModel Section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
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
        boolean sectionhidden = false;
        List<CategoryItemViewModel> sectioncategoryItems = null;
        CategoryListViewModel listModel = this.mListModel;
        TextItem titleGetNameLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 means model or invalidate-all. A title-label change alone (0x1) skips this
            // block, so the item list is not resubmitted and the visibility is not re-animated.
            if ((dirtyFlags & 0x6L) != 0) {
                Boolean sectionHiddenBoxed = null;
                if (listModel != null) {
                    sectionHiddenBoxed = listModel.isHidden();
                    sectioncategoryItems = listModel.getCategoryItems();
                }
                // A null model or a null isHidden() result unboxes to false.
                sectionhidden = ViewDataBinding.safeUnbox(sectionHiddenBoxed);
            }

            // The title label is read on any pending bit, including 0x1, so a change in the
            // observed label object picks up the model's current label.
            if (listModel != null) {
                titleGetNameLabel = listModel.getTitleLabel();
            }
            updateRegistration(0, titleGetNameLabel);
        }
    if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, sectioncategoryItems);
            ViewBindingAdapters.bindHiddenAnimated(this.scrollView, sectionhidden);
    }
    // For example, after the label fires, flags = 0x1. Since 0x1 & 0x6 = 0, the list and
    // visibility are skipped, and since 0x1 & 0x7 ≠ 0, only the text is rebound.
    if ((dirtyFlags & 0x7L) != 0) {
            BindingDispatcher.bindTextModel(this.emptyText, titleGetNameLabel);
    }
    }
    // pending-change bits; all set at first so the first pass binds everything
    private  long dirtyFlags = 0xffffffffffffffffL;
}
