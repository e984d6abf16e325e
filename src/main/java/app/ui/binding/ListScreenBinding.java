/*
 * Binds a HeaderView to a screen with a title, a RecyclerView of category items, a TextView
 * emptyView bound to the header button, a Lottie loading view and the included common_empty_view
 * layout held as emptyState. The data is a two-level tree: the HeaderView yields the header text,
 * the button and a CategoryScreenViewModel, which in turn yields the list, error and loading
 * models, each registered as its own observable with its own dirty bit. executeBindings re-reads a
 * part when its own bit, an ancestor's bit or full-rebind bit 128 is set, writes the matching
 * views and then runs emptyState's pass. invalidateAll and hasPendingBindings reach into
 * emptyState as well, so the two bindings refresh together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.ui.categories.CategoryItemViewModel;
import app.ui.categories.CategoryListViewModel;
import app.ui.categories.CategoryScreenViewModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.home.HeaderView;
import app.binding.model.Hidable;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.text2.TextItem;

public class ListScreenBinding extends RecyclerSectionBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);

    /**
     * Binding of the included common_empty_view at bindings[5]; it receives the error model and
     * its pass runs at the end of this one.
     */
    private final ProductItemBindingBase emptyState;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    // One bit per observed field, plus 128 for a full rebind
    private long mDirtyFlags = -1L;

    private final LottieAnimationView loadingAnimation;

    static {
        // Places common_empty_view under the view at index 0 as binding index 5, which the private
        // constructor reads as emptyState.
        INCLUDES.setIncludes(0, new String[]{"common_empty_view"}, new int[]{5}, new int[]{LayoutIds.common_empty_view});
    }

    @Override
    public void setData(HeaderView data2) {
        updateRegistration(4, data2);
        this.data = data2;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private boolean onChangeData(HeaderView view, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Local field 5, the screen model: bit 32 is in the list, error and loading masks, so all
     * three children are fetched again from it.
     */
    private boolean onChangeScreen(CategoryScreenViewModel categoryScreenViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Local field 1: bit 2 re-reads only the list items and hidden flag.
     */
    private boolean onChangeList(CategoryListViewModel categoryListViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 2: bit 4 rebinds only the button state on emptyView.
     */
    private boolean onChangeButton(ButtonModel buttonModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 3: bit 8 resends the error model to emptyState.
     */
    private boolean onChangeEmptyState(ImageLabelActionView imageLabelActionView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 6: bit 64 recomputes only the loading flag.
     */
    private boolean onChangeLoadingState(HiddenToggleItem toggleItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Local field 0: bit 1 rebinds only the title text.
     */
    private boolean onChangeHeader(TextItem textItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or if the included emptyState still has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean listHidden;
        boolean loaderShown;
        List<CategoryItemViewModel> list;
        ImageLabelActionView emptyModel;
        TextItem headerModel;
        ButtonModel buttonModel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HeaderView model = this.data;
        if ((dirtyFlags & 255) != 0) {
            // 145 = header 1 + data 16 + full 128; the button's 148 swaps in button 4.
            if ((dirtyFlags & 145) != 0) {
                if (model != null) {
                    headerModel = model.getHeader();
                } else {
                    headerModel = null;
                }
                updateRegistration(0, headerModel);
            } else {
                headerModel = null;
            }
            if ((dirtyFlags & 148) != 0) {
                if (model != null) {
                    buttonModel = model.getHeaderButton();
                } else {
                    buttonModel = null;
                }
                updateRegistration(2, buttonModel);
            } else {
                buttonModel = null;
            }
            // 250 = list 2 + error 8 + data 16 + screen 32 + loading 64 + full 128: the screen
            // model is fetched and re-registered once, then each child checks its own narrower
            // mask.
            if ((dirtyFlags & 250) != 0) {
                CategoryScreenViewModel screenModel;
                if (model != null) {
                    screenModel = model.getCategoryListContainer();
                } else {
                    screenModel = null;
                }
                updateRegistration(5, screenModel);
                // 178 = list 2 + data 16 + screen 32 + full 128. A null list model gives a null
                // list and a null Boolean, which safeUnbox turns into false.
                if ((dirtyFlags & 178) != 0) {
                    CategoryListViewModel listModel;
                    if (screenModel != null) {
                        listModel = screenModel.getCategoryListViewModel();
                    } else {
                        listModel = null;
                    }
                    updateRegistration(1, listModel);
                    Boolean hidden;
                    if (listModel != null) {
                        hidden = listModel.isHidden();
                        list = listModel.getCategoryItems();
                    } else {
                        list = null;
                        hidden = null;
                    }
                    listHidden = ViewDataBinding.safeUnbox(hidden);
                } else {
                    list = null;
                    listHidden = false;
                }
                // 184 = error 8 + data 16 + screen 32 + full 128.
                if ((dirtyFlags & 184) != 0) {
                    if (screenModel != null) {
                        emptyModel = screenModel.getErrorViewModel();
                    } else {
                        emptyModel = null;
                    }
                    updateRegistration(3, emptyModel);
                } else {
                    emptyModel = null;
                }
                // 240 = loading 64 + screen 32 + data 16 + full 128.
                if ((dirtyFlags & 240) != 0) {
                    Hidable loadingModel;
                    if (screenModel != null) {
                        loadingModel = screenModel.getLoadingViewModel();
                    } else {
                        loadingModel = null;
                    }
                    updateRegistration(6, loadingModel);
                    // loaderShown takes the loading model's isHidden result and is false when the
                    // model or the value is null; it goes to bindHidden as is.
                    loaderShown = ViewDataBinding.safeUnbox(loadingModel != null ? loadingModel.isHidden() : null);
                } else {
                    loaderShown = false;
                }
            } else {
                emptyModel = null;
                list = null;
                listHidden = false;
                loaderShown = false;
            }
        } else {
            buttonModel = null;
            headerModel = null;
            emptyModel = null;
            list = null;
            listHidden = false;
            loaderShown = false;
        }
        // Each view is written under the mask that read its value. For example, flags 64 from a
        // loading change hit only 240, so only loadingAnimation is rebound before the included
        // pass.
        if ((dirtyFlags & 145) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, headerModel);
        }
        if ((dirtyFlags & 184) != 0) {
            // The error model goes to the included binding; its views are brought up to date by
            // executeBindingsOn at the end of this pass.
            this.emptyState.setModel(emptyModel);
        }
        if ((dirtyFlags & 240) != 0) {
            ViewBindings.bindHidden(this.loadingAnimation, loaderShown);
        }
        if ((dirtyFlags & 178) != 0) {
            ViewBindings.bindHidden(this.listView, listHidden);
            ViewBindingAdapters.submitRecyclerItems(this.listView, list);
        }
        // Bit 128 is set only by invalidateAll and the initial -1, never by a field change, so
        // this data-independent setup runs only on a full rebind.
        if ((dirtyFlags & 128) != 0) {
            ViewBindings.bindElevationDp(this.listView, 4.0f);
            TextView textView = this.emptyView;
            ViewBindingAdapters.tintCompoundDrawables(textView, ViewDataBinding.getColorFromResource(textView, ColorRes.empty_view_tint));
            ViewBindingAdapters.bindColorResource(this.emptyView, 6);
        }
        if ((dirtyFlags & 148) != 0) {
            BindingDispatcher.bindTextState(this.emptyView, buttonModel);
        }
        // Runs the included binding's pending work on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidates emptyState too, so both bindings do a full pass.
            this.mDirtyFlags = 128;
        }
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeHeader((TextItem) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeList((CategoryListViewModel) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeButton((ButtonModel) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeEmptyState((ImageLabelActionView) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeData((HeaderView) object, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeScreen((CategoryScreenViewModel) object, fieldId);
        }
        if (localFieldId != 6) {
            return false;
        }
        return onChangeLoadingState((HiddenToggleItem) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        setData((HeaderView) variable);
        return true;
    }

    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 root layout, 1 title, 2 emptyView, 3 RecyclerView, 4 Lottie view, 5 included
        // layout; the 7 passed up matches local ids 0 to 6.
        super(bindingComponent, root, 7, (TextView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.emptyState = (ProductItemBindingBase) bindings[5];
        setContainedBinding(this.emptyState);
        this.loadingAnimation = (LottieAnimationView) bindings[4];
        this.loadingAnimation.setTag(null);
        this.layout.setTag(null);
        this.listView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // Full rebind so the first pass also runs the setup under bit 128.
        invalidateAll();
    }
}
