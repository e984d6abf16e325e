/*
 * Binds an EstimatorMultiDialogScreen to a dialog that shows a title, a message and a RecyclerView
 * of choices inside a scroll view. The screen, its message and its title are observed as local
 * fields 1, 0 and 2. Each notification sets its dirty bit, and executeBindings reads again only
 * the getters whose masks include the set bits, then submits the choices and binds the two text
 * models. The root's top padding is set to the status bar height only when the full-invalidation
 * bit is set, as the constructor's invalidateAll does.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.layout.ViewPaddingUtils;
import app.picker.EstimatorMultiDialogScreen;
import app.res.ViewIds;
import app.text2.TextItem;
import app.display.StatusBarKt;

import java.util.List;

public class MessageChoicesBinding extends MultiEstimatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The scroll view and content layout are found by view id and stored at slots 4 and 5,
        // after the tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 4);
        sViewsWithIds.put(ViewIds.content_layout, 5);
    }

    /**
     * Bits: 0x1 message, 0x2 screen, 0x4 title, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mConstraintLayout;
    @NonNull
    private final TextView mMessageView;

    public MessageChoicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 title, 2 message, 3 recycler view, 4 scroll view, 5 content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageChoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (ScrollView) bindings[4]
            );
        this.recyclerView.setTag(null);
        this.mConstraintLayout = (ConstraintLayout) bindings[0];
        this.mConstraintLayout.setTag(null);
        this.mMessageView = (TextView) bindings[2];
        this.mMessageView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that triggers the status bar padding, so padding is applied
                // on full invalidation and at no other time.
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
                setViewModel((EstimatorMultiDialogScreen) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EstimatorMultiDialogScreen ViewModel) {
        // Local field 1 observes the screen, and bit 0x2 is in every read mask, so choices,
        // message and title are all read again.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeModelMessage((TextItem) object, fieldId);
            case 1 :
                return onChangeModel((EstimatorMultiDialogScreen) object, fieldId);
            case 2 :
                return onChangeModelTitle((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMessage(TextItem ModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(EstimatorMultiDialogScreen Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(TextItem ModelTitle, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a notification arriving mid-pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EstimatorMultiDialogScreen ViewModel = mViewModel;
        TextItem modelMessage = null;
        List modelChoices = null;
        TextItem modelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // The choices list is not registered as an observable, so it refreshes only when the
            // screen is set or changes, or on full invalidation (0xa).
            if ((dirtyFlags & 0xaL) != 0 && ViewModel != null) {
                    // read ViewModel.choices
                    modelChoices = ViewModel.getChoices();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.message
                    modelMessage = ViewModel.getMessage();
                }
                // Registering after the read moves observation to the message model held now.
                updateRegistration(0, modelMessage);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.title
                    modelTitle = ViewModel.getTitle();
                }
                updateRegistration(2, modelTitle);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, modelChoices);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // pad the root below the status bar
            ViewPaddingUtils.setTopPadding(this.mConstraintLayout, StatusBarKt.getStatusBarHeight(getRoot().getContext()));
        }
        // Example: a title notification sets only 0x4, which matches 0xf and 0xe but not 0xa, 0xb
        // or 0x8, so only the title is read again and rebound, and the padding is left as it is.
        if ((dirtyFlags & 0xbL) != 0) {

            BindingDispatcher.bindTextModel(this.mMessageView, modelMessage);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingDispatcher.bindTextModel(this.title, modelTitle);
        }
    }
}
