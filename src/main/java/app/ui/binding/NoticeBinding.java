package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.m_2;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.product.detail.ProductDialogModel;
import app.text2.TextItem;

/**
 * Local fields 0–3 map to bits 0x1, 0x2, 0x4 (the notice itself) and 0x8; every mask G() tests
 * also includes 0x10.
 */
public class NoticeBinding extends TripleTextBinding {

    private static final m_2.i_2 INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    // One bit per observed field; 0x10 requests a full rebind.
    private long mDirtyFlags = -1;
    private final ConstraintLayout mContainer;

    public NoticeBinding(e_2 bindingComponent, View root) {
        // 4 is the bindings slot count; the constructor below reads slots 0–3.
        this(bindingComponent, root, m_2.c1(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private NoticeBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // The 4 passed up matches the local field ids 0–3 handled in e1().
        super(bindingComponent, root, 4
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        N1(root);
        // Runs only after every view field is assigned, since G() dereferences them.
        P0();
    }

    @Override
    public void P0() {
        synchronized (this) {
            // Assignment, not OR: 0x10 lies in every mask G() tests, so any pending field bits are
            // covered.
            mDirtyFlags = 0x10L;
        }
        r1();
    }

    @Override
    public boolean D0() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean e1(int localFieldId, Object object, int fieldId) {
        // An unknown local field id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeItem((ButtonModel) object, fieldId);
            case 1:
                return onChangeTitle((TextItem) object, fieldId);
            case 2:
                return onChangeNotice((ProductDialogModel) object, fieldId);
            case 3:
                return onChangeSubtitle((TextItem) object, fieldId);
        }
        return false;
    }

    /**
     * Same pattern in the handlers below: only fieldId 0 sets the field's bit and returns true.
     */
    private boolean onChangeItem(ButtonModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotice(ProductDialogModel Notice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(TextItem Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean g2(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. A value of another type throws ClassCastException, while
        // null passes.
        if (2 == variableId) {
            setNotice((ProductDialogModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotice(ProductDialogModel Notice) {
        p2(2, Notice);
        this.viewModel = Notice;
        // 0x4 lies in 0x15, 0x16 and 0x1c, so a new notice refreshes all three text views but not
        // the 0x10 constants.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        h(2);
        super.r1();
    }

    @Override
    protected void G() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set after this survive for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDialogModel notice = this.viewModel;
        ButtonModel item = null;
        TextItem subtitle = null;
        TextItem message = null;
        // A local left null by a skipped block is only bound under the same mask, so a skipped
        // field never overwrites its view.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                item = notice != null ? notice.getAddButton() : null;
                p2(0, item);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                subtitle = notice != null ? notice.getMessage() : null;
                p2(1, subtitle);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                message = notice != null ? notice.getTitle() : null;
                p2(3, message);
            }
        }

        // Constant values, applied only on the full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapters.bindColorResource(this.titleText, 12);
            ViewBindings.bindElevationDp(this.mContainer, 4.0f);
        }
        // For example, a change on local field 0 sets 0x1. 0x1 & 0x15 is nonzero, but 0x1 & 0x16
        // and 0x1 & 0x1c are 0, so only titleText is rebound.
        if ((dirtyFlags & 0x15L) != 0) {
            BindingDispatcher.bindTextState(this.titleText, item);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextModel(this.captionText, message);
        }
    }
}
