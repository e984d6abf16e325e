/*
 * Binds a Subtitle view model to a header with title and subtitle text views, a root layout that
 * can be hidden, and an animation view passed to the superclass. The view model is observed under
 * local field id 0 and its title and subtitle under ids 1 and 2, with bit 8 of dirtyFlags for a
 * full refresh. The hidden flag is read directly from the view model, not from an observed child.
 * It updates only when the view model itself reports a change or is replaced.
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

import com.airbnb.lottie.LottieAnimationView;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.subtitle.Subtitle;
import app.res.ViewIds;
import app.text2.TextItem;

public class TitleBinding extends LottieFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps ViewIds.ANIMATION_VIEW to slot 3, which the constructor casts to LottieAnimationView.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    @NonNull
    private final ConstraintLayout root;

    /**
     * Bits: 1 view model, 2 title, 4 subtitle, 8 full refresh. The value -1 holds only until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(ViewIds.ANIMATION_VIEW, 3);
    }

    public TitleBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private TitleBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The 3 is the count of local field ids 0 to 2.
        super(component, view, 3, (TextView) bindings[2], (LottieAnimationView) bindings[3], (TextView) bindings[1]);

        titleView.setTag(null);

        root = (ConstraintLayout) bindings[0];
        root.setTag(null);

        subtitleView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        @Nullable
        Subtitle viewModel = this.viewModel;

        boolean viewModelIsHidden = false;
        TextItem viewModelTitle = null;
        TextItem viewModelSubtitle = null;

        // 15 is every bit. The masks are 11 = 8 | 2 | 1 for the title, 9 = 8 | 1 for the hidden
        // flag and 13 = 8 | 4 | 1 for the subtitle.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 11L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);
            }

            if ((dirtyFlags & 9L) != 0L) {
                // A null view model yields null here, and safeUnbox turns that into false, so
                // bindHidden receives false.
                viewModelIsHidden = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isHidden() : null);
            }

            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(2, viewModelSubtitle);
            }
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextBindingAdapters.bindTextModel(subtitleView, viewModelSubtitle);
        }
        // Example: setViewModel sets bit 1. Masks 13, 9 and 11 all contain 1, so subtitle, hidden
        // state and title are rebound, while 1 & 8 = 0 skips the elevation.
        if ((dirtyFlags & 9L) != 0L) {
            BindingAdapters.bindHidden(root, viewModelIsHidden);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // The constant 4 dp elevation is applied only on a full refresh.
            BindingAdapters.bindElevationDp(root, 4.0F);
        }
        if ((dirtyFlags & 11L) != 0L) {
            TextBindingAdapters.bindTextModel(titleView, viewModelTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((Subtitle) object, fieldId);
            case 1 :
                return onChangeTitleState((TextItem) object, fieldId);
            case 2 :
                return onChangeSubtitleState((TextItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Property 0 of the view model sets bit 1, shared by masks 9, 11 and 13, so the hidden flag is
     * re-read on this path.
     */
    private boolean onChangeViewModelState(Subtitle state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 1 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleState(TextItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 2 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleState(TextItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 4 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((Subtitle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Subtitle viewModel) {
        // Registers under field 0 before storing, then sets bit 1 so all three view-model-derived
        // bindings rerun.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
