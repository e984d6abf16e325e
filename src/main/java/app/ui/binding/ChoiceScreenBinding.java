/*
 * Binds a QuestionScreen to a screen with a toolbar, a heading text and icon, a RecyclerView of
 * choices and two button views. setViewModel registers the screen in slot 5 and sets bit 0x20. The
 * screen's choice list, toolbar, next and previous buttons, and the list's title and tooltip each
 * get their own slot and set their own bit when they notify. executeBindings reads the screen,
 * then the choice list, then the list's own children, so a change to the screen or to the list
 * cascades to everything read from it. Bit 0x80 comes only from invalidateAll and refreshes every
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.content.ToolbarModel;
import app.res.ViewIds;
import brarorex.ChoiceItem;
import brarorex.ChoiceListModel;
import brarorex.QuestionScreen;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import com.solvodex.app.common.ToolbarView;
import java.util.List;
import app.button.ButtonModel;

public class ChoiceScreenBinding extends ToolbarListBinding2 {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slots 7 and 8 are found by view id; mapBindings fills slots 0 to 6 from the views' tags.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.frameContainer, 7);
        viewIdToIndex.put(ViewIds.contentLayout, 8);
    }

    private final ConstraintLayout rootLayout;

    private final TextView titleView;

    private final ImageView iconView;
    // Bit set of observed values that changed since the last binding pass
    private long dirtyFlags = -1;

    public ChoiceScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }

    private ChoiceScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching the localFieldId cases 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[8]
                , (RecyclerView) bindings[4]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ToolbarView) bindings[1]
        );
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 with 0x80 alone, so the first pass binds all views.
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
            setViewModel((QuestionScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(QuestionScreen viewModel) {
        // Moves the slot-5 listener to the new screen, so its later notifications come back
        // through onViewModelChanged.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every dependent mask in executeBindings, so replacing the screen re-reads
            // and rebinds all views.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to model: 0 choice list, 1 toolbar, 2 list title, 3 list tooltip, 4 next button, 5
        // screen, 6 previous button.
        switch (localFieldId) {
            case 0:
                return onChoicesChanged((ChoiceListModel) object, fieldId);
            case 1:
                return onToolbarChanged((ToolbarModel) object, fieldId);
            case 2:
                return onTitleChanged((TextItem) object, fieldId);
            case 3:
                return onIconChanged((ButtonModel) object, fieldId);
            case 4:
                return onHeaderChanged((ButtonModel) object, fieldId);
            case 5:
                return onViewModelChanged((QuestionScreen) object, fieldId);
            case 6:
                return onBadgeChanged((ButtonModel) object, fieldId);
        }
        return false;
    }

    /**
     * As in every handler here, only fieldId 0 sets a bit and returns true. The list bit 0x1 is
     * also in the masks 0xa5 and 0xa9, so a list change refreshes the title and tooltip read from
     * it.
     */
    private boolean onChoicesChanged(ChoiceListModel ChoiceListModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(ToolbarModel toolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 marks the list's tooltip model, which is shown in iconView.
     */
    private boolean onIconChanged(ButtonModel IconModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 marks the next-button model.
     */
    private boolean onHeaderChanged(ButtonModel headerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(QuestionScreen viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 marks the previous-button model.
     */
    private boolean onBadgeChanged(ButtonModel badgeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x80, the one bit that is in every mask in
            // executeBindings.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        ChoiceListModel choiceListModel;
        List<ChoiceItem> choices;
        boolean hidden;
        TextItem title;
        ButtonModel iconModel;
        ButtonModel prev;
        ButtonModel next;
        ToolbarModel toolbarModel;

        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during the pass set new
            // bits and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        QuestionScreen screen = this.viewModel;

        if ((dirtyFlags & 0xff) != 0) {

            // 0xad joins the full-refresh, screen, tooltip, title and list bits; any of them means
            // the choice list must be fetched before its children can be read.
            if ((dirtyFlags & 0xad) != 0) {
                choiceListModel = screen != null
                        ? screen.getChoicesList()
                        : null;
                updateRegistration(0, choiceListModel);

                // Choices and the hidden flag have no slot of their own, so they follow the list
                // bit. Example: only the title notifies, so dirty is 0x4; 0xad matches and the
                // list is re-fetched, 0xa1 misses so the choices are not submitted, and 0xa5
                // matches so only the title is read and bound.
                if ((dirtyFlags & 0xa1) != 0) {
                    Boolean bool;
                    if (choiceListModel != null) {
                        choices = choiceListModel.getChoices();
                        bool = choiceListModel.isHidden();
                    } else {
                        choices = null;
                        bool = null;
                    }
                    // safeUnbox turns a null Boolean, whether from a missing list or a missing
                    // value, into false before it reaches bindHiddenAnimated.
                    hidden = safeUnbox(bool);
                } else {
                    choices = null;
                    hidden = false;
                }

                if ((dirtyFlags & 0xa5) != 0) {
                    if (choiceListModel != null) {
                        title = choiceListModel.getTitle();
                    } else {
                        title = null;
                    }
                    updateRegistration(2, title);
                } else {
                    title = null;
                }

                if ((dirtyFlags & 0xa9) != 0) {
                    if (choiceListModel != null) {
                        iconModel = choiceListModel.getTooltip();
                    } else {
                        iconModel = null;
                    }
                    updateRegistration(3, iconModel);
                } else {
                    iconModel = null;
                }
            } else {
                choices = null;
                hidden = false;
                title = null;
                iconModel = null;
            }

            // The toolbar depends only on the screen: 0xa2 is its own bit 0x2 plus 0x20 and 0x80.
            if ((dirtyFlags & 0xa2) != 0) {
                toolbarModel = screen != null
                        ? screen.getToolbar()
                        : null;
                updateRegistration(1, toolbarModel);
            } else {
                toolbarModel = null;
            }

            if ((dirtyFlags & 0xb0) != 0) {
                next = screen != null
                        ? screen.getNextButton()
                        : null;
                updateRegistration(4, next);
            } else {
                next = null;
            }

            // 0xe0 is the previous-button bit 0x40 plus the screen and full-refresh bits.
            if ((dirtyFlags & 0xe0) != 0) {
                prev = screen != null
                        ? screen.getPreviousButton()
                        : null;
                updateRegistration(6, prev);
            } else {
                prev = null;
            }
        } else {
            choices = null;
            hidden = false;
            title = null;
            iconModel = null;
            prev = null;
            next = null;
            toolbarModel = null;
        }

        if ((dirtyFlags & 0xa1) != 0) {
            // Items are submitted before the hidden state is applied, both under the mask they
            // were read with.
            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, choices);
            ViewBindingAdapters.bindHiddenAnimated(this.recyclerView, hidden);
        }

        if ((dirtyFlags & 0xa5) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, title);
        }
        if ((dirtyFlags & 0xa9) != 0) {
            BindingDispatcher.bindImageState(this.iconView, iconModel);
        }
        if ((dirtyFlags & 0xb0) != 0) {
            // The next button is bound to container and the previous button to subtitleView.
            BindingAdapters.bindButton(this.container, next);
        }
        if ((dirtyFlags & 0xe0) != 0) {
            BindingAdapters.bindButton(this.subtitleView, prev);
        }

        if ((dirtyFlags & 0xa2) != 0) {
            // When the screen is null, the toolbar view receives a null model.
            this.toolbar.setViewModel(toolbarModel);
        }
    }
}
