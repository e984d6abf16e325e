/*
 * Binds a layout that has no model variable and only applies a fixed 4 dp elevation to its
 * container view. Its single dirty bit is set by the initial value and by invalidateAll, never by
 * field changes, so the elevation is applied once per full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewBindings;
import app.res.ViewIds;

public class ElevatedTextBinding extends TitleBinding3
{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found only by id: the subtitle goes to slot 2 and the title to slot 3 of
        // the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.subtitle, 2);
        sViewsWithIds.put(ViewIds.title, 3);
    }

    private long mDirtyFlags = -1L;

    /**
     * Takes an array of root views; the private constructor passes the first one to the superclass
     * as the root.
     */
    public ElevatedTextBinding(DataBindingComponent bindingComponent, View[] roots)
    {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only bit. It is set at start through the -1 initial value and again by
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindings
                    .bindElevationDp(this.container, 4.0f);
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }
    private ElevatedTextBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (FrameLayout) bindings[1]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
