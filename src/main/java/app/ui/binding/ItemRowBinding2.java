/*
 * Concrete binding for a row backed by a PageViewModel. setViewModel stores the model and marks
 * bit 2. executeBindings then reads the model's content, title and image and passes them to
 * BindingDispatcher for the subtitle, title and image views. Each nested model is registered in
 * its own slot, so its own changes set one dirty bit and rebind only its view; bit 16 forces a
 * full refresh. The private constructor ends with invalidateAll, so the first pass binds
 * everything.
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
import app.text2.TextItem;
import app.icon.IconModel;
import onboarding.PageViewModel;

public class ItemRowBinding2 extends SummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Begins with all bits set until the constructor's invalidateAll narrows it to bit 16.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;


    public ItemRowBinding2(DataBindingComponent bindingComponent, View root) {
        // With no id table, mapBindings finds all four views by their binding tags; index 0 is the
        // root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 3 is registered with the image IconModel in executeBindings, so a change there sets bit
     * 8.
     */
    private boolean onChangeSummary(IconModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered with the title TextItem, so this marks bit 4, which drives the title
     * view.
     */
    private boolean onChangeHeader(TextItem model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PageViewModel calendarPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 is registered with the content TextItem, so this bit 1 drives the subtitle view.
     */
    private boolean onChangeIcon(TextItem textInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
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
        TextItem icon = null;
        PageViewModel viewModel = this.pageViewModel;
        TextItem header = null;
        IconModel summary = null;

        // The masks break down as 19 = 16|2|1 for content, 22 = 16|4|2 for title and 26 = 16|8|2
        // for image. A new view model sets bit 2, which all three contain, so all three are
        // re-read. A content change sets only bit 1, which only 19 contains.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        header = viewModel.getContent();
                    }
                    // Registering even when header is null drops the old observation, so a
                    // replaced or cleared view model no longer drives this view.
                    updateRegistration(0, header);


            }
            if ((dirtyFlags & 22) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        icon = viewModel.getTitle();
                    }
                    updateRegistration(2, icon);


            }
            if ((dirtyFlags & 26) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        summary = viewModel.getImage();
                    }
                    updateRegistration(3, summary);

            }
        }
        if ((dirtyFlags & 26) != 0) {

            BindingDispatcher.bindImageModel(this.image, summary);
        }
        if ((dirtyFlags & 19) != 0) {

            BindingDispatcher.bindTextModel(this.subtitle, header);
        }
        if ((dirtyFlags & 22) != 0) {

            BindingDispatcher.bindTextModel(this.title, icon);
        }
    }

    public void setViewModel( PageViewModel ViewModel) {
        // Registering slot 1 before storing the model lets later property changes of the page
        // model reach onChangeViewModel and set the same bit 2.
        updateRegistration(1, ViewModel);
        this.pageViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((TextItem) object, fieldId);
            case 1 :
                return onChangeViewModel((PageViewModel) object, fieldId);
            case 2 :
                return onChangeHeader((TextItem) object, fieldId);
            case 3 :
                return onChangeSummary((IconModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((PageViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    private ItemRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
