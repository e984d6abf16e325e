/*
 * Binds a Section onto a header layout and a section layout that holds an included header card, a
 * RecyclerView and two text views. setListModel registers the section and marks it dirty.
 * executeBindings reads whichever card, title, items container and header image have bits set and
 * registers listeners on them. It then sets the include's model, the list's visibility and items,
 * and both texts, and finally runs the include's own bindings; fixed styling is applied only on
 * full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.button.ButtonModel;
import app.cards.Card;
import app.cards.ItemsContainer;
import app.cards.ListItem;
import app.cards.Section;
import app.res.AppResourceIds;
import app.res.ColorRes;
import app.text2.TextItem;

import java.util.List;

public class ProjectSectionBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The named layout is included inside the section layout at slot 3 and lands in slot 5 of
        // the 6-slot bindings array.
        sIncludes.setIncludes(3, new String[]{"main_tab_home_project_section_empty"}, new int[]{5},
                new int[]{AppResourceIds.MAIN_TAB_HOME_PROJECT_SECTION_EMPTY});
    }

    private final ConstraintLayout headerLayout;

    private final ConstraintLayout sectionLayout;

    /**
     * Bits: 0x1 card, 0x2 title, 0x4 items container, 0x8 local field 3, 0x10 header image, 0x20
     * section, 0x40 full invalidation.
     */
    private long mDirtyFlags = -1;

    public ProjectSectionBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private ProjectSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 6
            , (ListItemBindingBase) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Makes the header include a child of this binding, so its rebinds are driven from here.
        this.setContainedBinding(this.headerInclude);
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.sectionLayout = (ConstraintLayout) bindings[3];
        this.sectionLayout.setTag(null);
        this.itemList.setTag(null);
        this.emptyText.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Card headerModel;
        TextItem titleModel;
        ItemsContainer itemModel;
        boolean listIsHidden;
        List<ListItem> listList;
        ButtonModel headerImage;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }

        Section viewModel = this.listModel;
        headerModel = null;
        titleModel = null;
        itemModel = null;
        listIsHidden = false;
        listList = null;
        headerImage = null;

        // 0x77 leaves out 0x8, so a change on local field 3 reads nothing. Each inner mask is 0x40
        // plus 0x20 plus one child bit. Example: a title change sets 0x2, which matches only 0x62,
        // so only emptyText is rebound.
        if ((0x77L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                if (viewModel != null) {
                    headerModel = viewModel.getCard();
                }
                this.updateRegistration(0, headerModel);
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                if (viewModel != null) {
                    titleModel = viewModel.getTitle();
                }
                this.updateRegistration(1, titleModel);
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                if (viewModel != null) {
                    itemModel = viewModel.getItemsList();
                }
                // Registered even when null, which removes the listener from a previous container.
                this.updateRegistration(2, itemModel);
                Boolean hidden = null;
                if (itemModel != null) {
                    hidden = itemModel.isHidden();
                    listList = itemModel.getItems();
                }
                // With no container, hidden stays null and safeUnbox gives false, while
                // setItemList receives a null list. A container whose isHidden is null also yields
                // false.
                listIsHidden = ViewDataBinding.safeUnbox(hidden);
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                if (viewModel != null) {
                    headerImage = viewModel.getHeaderImage();
                }
                this.updateRegistration(4, headerImage);
            }
        }

        if ((dirtyFlags & 0x61L) != 0) {
            this.headerInclude.setModel(headerModel);
        }
        // Runs only on full invalidation, so a new section or a child change leaves the elevation
        // and footer colours as they were.
        if ((dirtyFlags & 0x40L) != 0) {
            VisibilityBindingAdapters.setElevation(this.sectionLayout, 4.0F);
            TextView view2 = this.footerText;
            // The colour is resolved from ColorRes.FOOTER_TINT through the footer view itself, so
            // it follows that view's context.
            BindingAdapters.tintViewColor(view2, ViewDataBinding.getColorFromResource(view2, ColorRes.FOOTER_TINT));
            BindingAdapters.setColorResId(this.footerText, 6);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            VisibilityBindingAdapters.setHidden(this.itemList, listIsHidden);
            BindingAdapters.setItemList(this.itemList, listList);
        }
        // emptyText shows the section's title, and footerText below shows its header image model;
        // each is guarded by its own mask.
        if ((dirtyFlags & 0x62L) != 0) {
            TextBindingAdapters.setTextModel(this.emptyText, titleModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextBindingAdapters.setTextState(this.footerText, headerImage);
        }

        // Runs after setModel, so the include binds the new card in this pass.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked after the lock is released; its pending work counts as pending
        // here.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 0x40, which matches every mask in executeBindings, and
            // invalidates the include too.
            mDirtyFlags = 64;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2 and 4 are registered in executeBindings, and slot 5 in setListModel. In
        // every handler only field id 0 sets a bit and returns true.
        switch (localFieldId) {
            default:
                return false;
            case 5:
                return onChangeSectionModel((Section) object, fieldId);
            case 4:
                return onChangeEmptyModel((ButtonModel) object, fieldId);
            case 3:
                return onChangeEmptyView((ListItemBindingBase) object, fieldId);
            case 2:
                return onChangeItemModel((ItemsContainer) object, fieldId);
            case 1:
                return onChangeTitleModel((TextItem) object, fieldId);
            case 0:
                return onChangeHeaderModel((Card) object, fieldId);
        }
    }

    private boolean onChangeSectionModel(Section sectionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemModel(ItemsContainer list, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeHeaderModel(Card header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTitleModel(TextItem title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeEmptyModel(ButtonModel empty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeEmptyView(ListItemBindingBase emptyView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted; other ids return false.
        switch (variableId) {
            case 2:
                setListModel((Section) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setListModel(Section listModel) {
        // Registering first moves the listener from the old section to the new one. Bit 0x20 then
        // rereads all four child models on the next pass.
        this.updateRegistration(5, listModel);
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
