/*
 * Fills a rating dialog's three text views with localized strings and observes no model. With no
 * variables or observed fields, only invalidateAll sets the single dirty bit 0x1. executeBindings
 * writes the texts only when that bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layout.TextViewUtils;
import app.platform.LocalizationKey;
import app.res.ViewIds;
import app.source.SourceRegistry;

public class RatingDialogBinding extends FloatingButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views with resource ids land in slots 4 and 5. mapBindings fills the other slots
     * from the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.rating_content, 4);
        sViewsWithIds.put(ViewIds.rating_button, 5);
    }

    public RatingDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each text view gets the string SourceRegistry returns for its own LocalizationKey, and
        // only on a full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewUtils.setTextIfChanged(this.titleView, SourceRegistry.getText(LocalizationKey.APP_RATING_DIALOG_NO));
            TextViewUtils.setTextIfChanged(this.subtitleView, SourceRegistry.getText(LocalizationKey.APP_RATING_DIALOG_YES));
            TextViewUtils.setTextIfChanged(this.captionView, SourceRegistry.getText(LocalizationKey.APP_RATING_DIALOG_TITLE));
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Always false, since no objects are registered; this matches the 0 observer slots passed to
     * super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    //flag mapping
        //flag 0 (0x1L): invalidateAll
    private RatingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout kept here. The other five go by position to
        // FloatingButtonBinding.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so the first pass writes all three texts.
        invalidateAll();
    }
}
