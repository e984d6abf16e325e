/*
 * Binds a TitleBarView into a scrolling form with two text views, an action button and a content
 * layout. setViewModel stores the view model and observes it in slot 2. executeBindings reads its
 * text, close button and title, re-registers them in slots 0, 1 and 3, and hands each one to its
 * view adapter. The top padding that clears the status bar is set only on a full invalidation.
 * Dirty bits are 0x1 text, 0x2 close button, 0x4 view model, 0x8 title and 0x10 full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.button.ButtonModel;
import app.binding2.TextBindingAdapters;
import app.dialog2.TitleBarView;
import app.layout.ViewPaddingUtils;
import app.res.ViewIds;
import app.text2.TextItem;
import app.display.StatusBarKt;

public class ViewBindingFull extends ScrollFormBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The scroll view and content layout are found by id and land in slots 4 and 5.
        viewsWithIds.put(ViewIds.scroll_view, 4);
        viewsWithIds.put(ViewIds.content_layout, 5);
    }

    private final ConstraintLayout contentLayout2;
    private final FloatingActionButton actionButton;
    private long dirtyFlags = -1;

    public ViewBindingFull(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        6, includedLayouts, viewsWithIds));
    }

    private ViewBindingFull(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are text views, slot 5 the content layout and slot 4 the scroll view, in
        // the order the superclass constructor takes them; slot 0 is this class's root layout and
        // slot 3 the action button.
        super(bindingComponent, root, 4, (TextView) bindings[2], (TextView) bindings[1],
                (ConstraintLayout) bindings[5], (ScrollView) bindings[4]);
        // Tags are cleared only on views in slots 0 to 3; the id-found slots 4 and 5 are left
        // alone.
        this.titleView.setTag(null);
        this.contentLayout2 = (ConstraintLayout) bindings[0];
        this.contentLayout2.setTag(null);
        this.actionButton = (FloatingActionButton) bindings[3];
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask in executeBindings includes, so the first pass
            // binds all views and sets the padding.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((TitleBarView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TitleBarView ViewModel) {
        // Observing slot 2 routes the view model's own change notifications to onChangeViewModel
        // and bit 0x4.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((TextItem) object, fieldId);
            case 1 :
                return onChangeCloseButton((ButtonModel) object, fieldId);
            case 2 :
                return onChangeViewModel((TitleBarView) object, fieldId);
            case 3 :
                return onChangeTitle((TextItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeText(TextItem Text, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCloseButton(ButtonModel CloseButton, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(TitleBarView ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(TextItem Title, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem menuItem = null;
        ButtonModel CloseButton = null;
        TitleBarView ViewModel = this.viewModel;
        TextItem Title = null;
        // The masks are 0x15 for text, 0x16 for the close button and 0x1c for the title, each
        // including the view-model and full-invalidation bits. For example, the view model
        // notifying a change sets 0x4, which hits all three, while a close-button change (0x2)
        // hits only 0x16.
        if ((dirtyFlags & 0x1fL) != 0) {if ((dirtyFlags & 0x15L) != 0) {if (ViewModel != null) {menuItem = ViewModel.getText();
            }
            // Re-registering points slot 0 at the current text item, or drops it when the view
            // model is null.
            updateRegistration(0, menuItem);
        }
            if ((dirtyFlags & 0x16L) != 0) {if (ViewModel != null) {CloseButton = ViewModel.getCloseButton();
            }
            updateRegistration(1, CloseButton);
        }
            if ((dirtyFlags & 0x1cL) != 0) {if (ViewModel != null) {Title = ViewModel.getTitle();
            }
            updateRegistration(3, Title);
        }
        }
        // The getText item goes to titleView and the getTitle item goes to subtitleView.
        if ((dirtyFlags & 0x15L) != 0) {TextBindingAdapters.bindTextModel(this.titleView, menuItem);
        }
        // Uses the root's context to get the status bar height, and runs only under 0x10, so later
        // model changes do not recompute the padding.
        if ((dirtyFlags & 0x10L) != 0) {ViewPaddingUtils.setTopPadding(this.contentLayout2, StatusBarKt.getStatusBarHeight(getRoot().getContext()));
        }
        // The ButtonModel is null when there is no view model, and is passed on as null.
        if ((dirtyFlags & 0x16L) != 0) {TextBindingAdapters.bindImageState(this.actionButton, CloseButton);
        }
        if ((dirtyFlags & 0x1cL) != 0) {TextBindingAdapters.bindTextModel(this.subtitleView, Title);
        }
    }
} // end class
