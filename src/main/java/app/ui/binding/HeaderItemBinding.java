/*
 * Concrete binding for a header row backed by a Section. setTags stores the section and schedules
 * a rebind, and executeBindings reads the section's header text and tooltip button and hands them
 * to BindingDispatcher for the title and icon views. Dirty bits record what changed: 1 for the
 * section, 2 for the header text, 4 for the tooltip and 8 for a full refresh. The header and
 * tooltip are observed in their own slots, so a change to one rebinds only its own view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.obrorix.Section;
import app.res.ViewIds;
import app.text2.TextItem;
import app.button.ButtonModel;
import com.google.android.flexbox.FlexboxLayout;

public class HeaderItemBinding extends FlexTagsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the flexbox is located by view id, at binding index 3. The remaining indexes come
        // from the layout's binding tags during mapBindings.
        sViewsWithIds.put(ViewIds.flexTags, 3);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the
     * full-refresh bit 8.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ImageView iconView;


    public HeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views into an array: 0 is the root layout, 1 the text view, 2
        // the icon and 3 the flexbox. The private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 3
                , (FlexboxLayout) bindings[3]
                , (TextView) bindings[1]
                );
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 is part of both rebind masks, 11 and 13, so the next pass refreshes the
                // title and the icon whatever other bits are set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setTags((Section) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTags(Section tags) {
        // Registering slot 0 makes later property changes of the section call onChangeHeaderModel,
        // which sets the same bit 1.
        updateRegistration(0, tags);
        this.tags = tags;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                // Each slot maps to one dirty bit. A fieldId other than 0 returns false and
                // triggers no rebind.
                return onChangeHeaderModel((Section) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeFooter((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderModel(Section section, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem textInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ButtonModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ButtonModel ButtonModel = null;
        Section section = this.tags;
        TextItem header = null;

        // The masks break down as 11 = 8|2|1 and 13 = 8|4|1. For example, a tooltip change sets
        // only bit 4: 4&11 is 0, so the title is skipped, while 4&13 re-reads the tooltip and
        // rebinds the icon.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 11) != 0) {

                    if (section != null) {
                        // read section.header
                        header = section.getHeader();
                    }
                    // Re-registering slot 1 moves observation to the current header, or drops it
                    // when the section or header is null.
                    updateRegistration(1, header);


            }
            if ((dirtyFlags & 13) != 0) {

                    if (section != null) {
                        // read section.tooltip
                        ButtonModel = section.getTooltip();
                    }
                    updateRegistration(2, ButtonModel);

            }
        }
        if ((dirtyFlags & 11) != 0) {

            BindingDispatcher.bindTextModel(this.title, header);
        }
        if ((dirtyFlags & 13) != 0) {

            BindingDispatcher.bindImageState(this.iconView, ButtonModel);
        }
    }
}
