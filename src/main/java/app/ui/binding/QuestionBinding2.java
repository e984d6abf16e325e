/*
 * Binds a Question to a row with two text views, a Lottie animation view and its container; only
 * the text views receive values here. setQuestion registers the question in slot 2 and sets bit
 * 0x4, and the question text and number label read from it are registered in slots 0 and 1.
 * executeBindings takes the pending bits, re-reads whichever texts the bits reach, and binds the
 * number label to primaryText and the question text to secondaryText. Bit 0x8 comes only from
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.question.Question;
import app.res.ViewIds;
import app.text2.TextItem;
import app.binding2.BindingDispatcher;

public class QuestionBinding2 extends LottieBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.animationView, 3);
        viewIdToIndex.put(ViewIds.checkmarkContainer, 4);
    }

    private final ConstraintLayout rootLayout;

    // Bit set of observed values that changed since the last binding pass
    private long dirtyFlags = -1;

    public QuestionBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the tagged text views at 1 and 2, and the animation view and
        // its container, found by id, at 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }

    private QuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange; the
        // animation view and its container are passed on but get no bindings here.
        super(bindingComponent, root, 3
                , (LottieAnimationView) bindings[3]
                , (View) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the two text views have setTag(null) called; the id-mapped views at 3
        // and 4 are left alone.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setQuestion((Question) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuestion(Question viewModel) {
        // Moves the slot-2 listener to the new question, so its notifications reach
        // onStateChanged.
        updateRegistration(2, viewModel);
        this.question = viewModel;
        synchronized (this) {
            // 0x4 is in both masks 0xd and 0xe, so a new question refreshes both texts.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 question text, 1 number label, 2 the question.
        switch (localFieldId) {
            case 0:
                return onQuestionChanged((TextItem) object, fieldId);
            case 1:
                return onAnswerChanged((TextItem) object, fieldId);
            case 2:
                return onStateChanged((Question) object, fieldId);
        }
        return false;
    }

    /**
     * Handlers react only to fieldId 0, each setting one bit: 0x1 question text, 0x2 number label,
     * 0x4 question.
     */
    private boolean onQuestionChanged(TextItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAnswerChanged(TextItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(Question question, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is set alone and is in both masks, so the first pass binds both text views.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        TextItem answer = null;
        TextItem question = null;

        synchronized (this) {
            // Snapshot and reset under the lock, so bits set during the pass start another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Question model = this.question;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xf) != 0) {

            // 0xd is 0x1, 0x4 and 0x8. Example: only the number label notifies, so dirty is 0x2;
            // 0xd misses and 0xe matches, so only the label is re-read and only primaryText is
            // rebound.
            if ((dirtyFlags & 0xd) != 0) {
                question = model != null
                        ? model.getQuestion()
                        : null;
                updateRegistration(0, question);
            }

            if ((dirtyFlags & 0xe) != 0) {
                answer = model != null
                        ? model.getNumberLabel()
                        : null;
                updateRegistration(1, answer);
            }
        }
        // Both texts start as null, but each view is set only under the mask that just re-read its
        // value.
        if ((dirtyFlags & 0xe) != 0) {
            BindingDispatcher.bindTextModel(this.primaryText, answer);
        }
        if ((dirtyFlags & 0xd) != 0) {
            BindingDispatcher.bindTextModel(this.secondaryText, question);
        }
    }
}
