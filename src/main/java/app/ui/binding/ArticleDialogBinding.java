/*
 * Binds a dialog layout to a ProfessionPickerItem. The item's title goes to a title view. Its
 * secondary button drives a label view and a separator. Its primary button and name go to two
 * included layout bindings. Each observable is registered under a local field id, and a change to
 * it sets that id's bit in a dirty-flag word. executeBindings takes and clears that word and
 * redoes only the parts whose mask overlaps it. Bit 64 (a new model) and bit 128 (invalidateAll)
 * are in every mask, so either one refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.form.TextFieldLabelItem;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.text2.TextItem;
import app.ui3.ProfessionPickerItem;

public class ArticleDialogBinding extends DialogBinding {

    /**
     * Seven binding slots in total; the root view's includes occupy slots 4 and 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 4 receives the labeled single-line text field layout and slot 5 the delete button
        // layout. The private constructor casts slot 4 to EditTextBinding (input) and slot 5 to
        // LabeledTextFieldBinding (deleteButtonBinding).
        sIncludes.setIncludes(0, new String[] {"common_dialog_labeled_single_line_textfield", "common_dialog_delete_button"}
                , new int[] {4, 5}
                , new int[] {LayoutIds.labeledTextFieldLayout, LayoutIds.deleteButtonLayout});
        sViewsWithIds = new SparseIntArray();
        // bottomSpace carries no binding expression, so it is found by its view id and placed into
        // slot 6 rather than by tag.
        sViewsWithIds.put(ViewIds.bottomSpace, 6);
    }

    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80. Bits by
     * local field id: 1 primary button, 2 id 1, 4 secondary button, 8 id 3, 16 title, 32 name, 64
     * model, 128 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ArticleDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change, marks a bit; any other property id returns false so
     * no rebind is requested. Every onChange method below follows this rule.
     */
    private boolean onChangeLabeledField(LabeledTextFieldBinding labeledField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeleteButton(EditTextBinding deleteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArticle(ProfessionPickerItem article, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelSub(ButtonModel labelSub, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ButtonModel label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(TextFieldLabelItem name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextItem title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registering under id 6 first routes later changes of the item itself to onChangeArticle. The
     * id given to notifyPropertyChanged is the one setVariable accepts.
     */
    @Override
    public void setModel(ProfessionPickerItem model) {
        updateRegistration(6, model);
        this.mArticle = model;
        synchronized(this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Pending work exists if this binding has dirty bits or either included binding still has its
     * own, so a flush of the parent alone is not enough.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (input.hasPendingBindings()) {
            return true;
        }
        if (deleteButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a bit set on another thread during the rebind
        // stays for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextFieldLabelItem name = null;
        boolean isOptionalHidden = false;
        ButtonModel labelRoot = null;
        TextItem title = null;
        ButtonModel labelSub = null;
        ProfessionPickerItem article = this.mArticle;
        // 0xf5 is the union of the four masks below; with none of those bits set, nothing is
        // refetched.
        if ((dirtyFlags & 0xf5) != 0) {
            // 0xc1 is bits 128, 64 and 1. For example, after setModel alone dirtyFlags is 0x40,
            // and 0x40 & 0xc1 is nonzero, so the primary button is read again.
            if ((dirtyFlags & 0xc1) != 0) {
                if (article != null) {
                    labelRoot = article.getPrimaryButton();
                }
                // Runs even when article is null, so registering null releases the listener on the
                // previous button.
                updateRegistration(0, labelRoot);
            }
            if ((dirtyFlags & 0xc4) != 0) {
                if (article != null) {
                    labelSub = article.getSecondaryButton();
                }
                updateRegistration(2, labelSub);
                // safeUnbox turns a null Boolean into false, so a missing button or flag passes
                // false to bindHidden.
                isOptionalHidden = ViewDataBinding.safeUnbox((labelSub != null) ? labelSub.isHidden() : null);
            }
            // 0xd0 is bits 128, 64 and 16 (title).
            if ((dirtyFlags & 0xd0) != 0) {
                if (article != null) {
                    title = article.getTitle();
                }
                updateRegistration(4, title);
            }
            // 0xe0 is bits 128, 64 and 32 (name).
            if ((dirtyFlags & 0xe0) != 0) {
                if (article != null) {
                    name = article.getName();
                }
                updateRegistration(5, name);
            }
        }
        // View updates reuse the fetch masks, so a view is written only when its local was just
        // recomputed; otherwise the local would still be null.
        if ((dirtyFlags & 0xc4) != 0) {
            BindingDispatcher.bindTextState(this.labelView, labelSub);
            ViewBindings.bindHidden(this.separatorView, isOptionalHidden);
        }
        if ((dirtyFlags & 0xc1) != 0) {
            this.deleteButtonBinding.setLabel(labelRoot);
        }
        if ((dirtyFlags & 0xd0) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, title);
        }
        if ((dirtyFlags & 0xe0) != 0) {
            this.input.setData(name);
        }
        // Runs on every pass, whatever the flags, so the included bindings flush their own pending
        // changes together with this one.
        ViewDataBinding.executeBindingsOn(input);
        ViewDataBinding.executeBindingsOn(deleteButtonBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 128 alone selects every branch.
            mDirtyFlags = 0x80L;
        }
        input.invalidateAll();
        deleteButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the ids used in updateRegistration; ids 1 and 3 go to the handlers for the
        // included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((ButtonModel) object, fieldId);
            case 1 :
                return onChangeLabeledField((LabeledTextFieldBinding) object, fieldId);
            case 2 :
                return onChangeLabelSub((ButtonModel) object, fieldId);
            case 3 :
                return onChangeDeleteButton((EditTextBinding) object, fieldId);
            case 4 :
                return onChangeTitle((TextItem) object, fieldId);
            case 5 :
                return onChangeName((TextFieldLabelItem) object, fieldId);
            case 6 :
                return onChangeArticle((ProfessionPickerItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is known; any other id returns false so the caller can tell it was
        // not taken.
        if (2 == variableId) {
            setModel((ProfessionPickerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Slot order: 0 root, 1 title, 2 separator, 3 label, 4 and 5 includes, 6 bottomSpace.
     */
    private ArticleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (TextView) bindings[3]
            , (View) bindings[2]
            , (LabeledTextFieldBinding) bindings[5]
            , (TextView) bindings[1]
            , (EditTextBinding) bindings[4]
            , (View) bindings[6]
            );
        // Clears the tags used for mapping.
        this.labelView.setTag(null);
        this.separatorView.setTag(null);
        // Makes this binding the container of the included binding.
        setContainedBinding(this.deleteButtonBinding);
        this.titleView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setContainedBinding(this.input);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Marks a full rebind so the next executeBindings fills every view.
        invalidateAll();
    }

}
