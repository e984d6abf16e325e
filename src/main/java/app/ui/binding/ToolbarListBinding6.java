/*
 * Binds a ProjectDimensionsContract list model to a screen with a toolbar, a header text and a
 * RecyclerView. setListModel observes the model in slot 1. executeBindings reads the model's
 * toolbar (observed in slot 0), header (slot 2) and item list, then sets the toolbar's model, the
 * header text and the RecyclerView's items. Bits 0x1, 0x2 and 0x4 follow those slots, and 0x8
 * forces a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.content.ToolbarModel;
import app.text2.TextItem;
import lorvetra.ProjectDimensionsContract;

import com.solvodex.app.common.ToolbarView;

import java.util.List;

public class ToolbarListBinding6 extends ListToolbarBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // content_frame is found by id and returned at index 4 for the superclass frame.
        sViewsWithIds.put(ViewIds.content_frame, 4);
    }
    private final ConstraintLayout rootLayout;
    private final TextView headerText;
    // one bit per observed object; the highest bit requests a full rebind
    private long mDirtyFlags = -1;
    public ToolbarListBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarListBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots. Indices 4, 3 and 1 supply the frame, RecyclerView
        // and toolbar views.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (ToolbarView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeHeader(TextItem Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(ProjectDimensionsContract ItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This binding has no child bindings, so only the local dirty bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List items = null;
        ToolbarModel toolbar = null;
        ProjectDimensionsContract listModel = this.listModel;
        TextItem header = null;

        // 0xb covers the full rebind, the list model and the toolbar; 0xa covers the full rebind
        // and the list model; 0xe covers the full rebind, the list model and the header. For
        // example, a header notice sets 0x4, which matches only 0xe, so only the header text is
        // re-read and rebound.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                    toolbar = ((listModel) != (null)) ? listModel.getToolbar() : null;
                updateRegistration(0, toolbar);
            }
            if ((dirtyFlags & 0xaL) != 0) {
                    // The item list is read but not registered, so changes to it reach the
                    // RecyclerView only when the list model itself is flagged or a full rebind
                    // runs.
                    items = ((listModel) != (null)) ? listModel.getItemList() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    header = ((listModel) != (null)) ? listModel.getHeader() : null;
                updateRegistration(2, header);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapters.bindTextModel(this.headerText, header);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The items are submitted whenever the list model or a full rebind is dirty, even if
            // the list reference is unchanged.
            VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.toolbar.setViewModel(toolbar);
        }
    }
    @Override
    public void invalidateAll() {
        // 0x8 is in every mask, so the next pass rebinds the toolbar, the header and the list.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setListModel((ProjectDimensionsContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(ProjectDimensionsContract ListModel) {
        updateRegistration(1, ListModel);
        this.listModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeItemList((ProjectDimensionsContract) object, fieldId);
            case 2 :
                return onChangeHeader((TextItem) object, fieldId);
        }
        return false;
    }
}
