/*
 * Binds a Question view model to a row with two labels and an image. The number label fills
 * primaryLabel, the question text fills secondaryLabel, and the tooltip button's state drives
 * imageView. The view model is observed under local field id 3 and its three children under ids 0
 * to 2, each owning one dirtyFlags bit, with bit 16 for a full refresh. Observed changes and
 * setViewModel only mark bits and request a rebind. executeBindings then clears the bits under the
 * lock, re-reads and re-registers the affected children and calls the adapters.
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

import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.question.Question;
import app.text2.TextItem;

public class QuestionBinding extends TwoLabelImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Bits: 1 tooltip button, 2 question, 4 number label, 8 view model, 16 full refresh. The value
     * -1 keeps hasPendingBindings true until invalidateAll sets 16.
     */
    private long dirtyFlags = -1;

    public QuestionBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // There is no id map, so slot 0 is the root and slots 1 to 3 are the two labels and the
        // image passed to the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuestionBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 4, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);

        root = (ConstraintLayout) bindings[0];
        root.setTag(null);

        primaryLabel.setTag(null);
        secondaryLabel.setTag(null);
        imageView.setTag(null);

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
        // Flags are read and zeroed together under the lock, so a change during this pass sets a
        // new bit rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        @Nullable
        Question viewModel = this.viewModel;

        ButtonModel viewModelTooltipButton = null;
        TextItem viewModelQuestion = null;
        TextItem viewModelNumberLabel = null;

        // 31 is every bit. The child masks are 25 = 16 | 8 | 1 for the tooltip, 26 = 16 | 8 | 2
        // for the question and 28 = 16 | 8 | 4 for the number label.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    viewModelTooltipButton = viewModel.getTooltipButton();
                }
                // Registration runs even when the view model is null, which drops the old observer
                // on field 0 and passes null to the adapter.
                updateRegistration(0, viewModelTooltipButton);
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    viewModelQuestion = viewModel.getQuestion();
                }
                updateRegistration(1, viewModelQuestion);
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelNumberLabel = viewModel.getNumberLabel();
                }
                updateRegistration(2, viewModelNumberLabel);
            }
        }
        // Example: a number label change sets bit 4. Then 4 & 28 is nonzero but 4 & 26 and 4 & 25
        // are 0, so only primaryLabel is rebound.
        if ((dirtyFlags & 28L) != 0L) {
            TextBindingAdapters.bindTextModel(primaryLabel, viewModelNumberLabel);
        }
        if ((dirtyFlags & 26L) != 0L) {
            TextBindingAdapters.bindTextModel(secondaryLabel, viewModelQuestion);
        }
        if ((dirtyFlags & 25L) != 0L) {
            TextBindingAdapters.bindImageState(imageView, viewModelTooltipButton);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // Routes by the local field id each object was registered under; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderState((ButtonModel) object, fieldId);
            case 1 :
                return onChangeQuestionState((TextItem) object, fieldId);
            case 2 :
                return onChangeAnswerState((TextItem) object, fieldId);
            case 3 :
                return onChangeQuestionViewModelState((Question) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles the tooltip ButtonModel on field 0; only property 0 sets bit 1.
     */
    private boolean onChangeHeaderState(ButtonModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 1 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuestionState(TextItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 2 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAnswerState(TextItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 4 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    /**
     * Property 0 of the view model sets bit 8, which appears in all three child masks, so every
     * view is refreshed.
     */
    private boolean onChangeQuestionViewModelState(Question state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 8 | dirtyFlags;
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
            setViewModel((Question) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Question viewModel) {
        // Registering under field 3 first swaps observation to the new view model, then bit 8
        // makes the next pass re-read every child.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
