/*
 * Binds a DegreesControls model to a rotation control: a circular progress bar follows the slider
 * value, and a text view shows the degrees label. The layout has more than one root view, so
 * mapping and root tagging use the roots array. The bits are 0x1 for the slider range, 0x2 for the
 * label, 0x4 for the controls model and 0x8 for a full refresh, with the same snapshot-and-clear
 * step in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.res.DimenRes;
import app.res.ViewIds;
import app.source.CircularProgressBarHelper;
import app.text2.TextItem;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.solvodex.app.plan.rotation.RotationSliderScrollView;
import floorplan.edit.DegreesControls;
import slider.ValueRange;

public class RotationSliderBinding extends RotationProgressBinding {

    private static final IncludedLayouts INCLUDES =
            null;
    /**
     * Gives the slider scroll view slot 4 and the progress layout slot 5 so mapBindings collects
     * them. The public constructor's count of 6 covers slots 0 to 5.
     */
    private static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    private final FrameLayout rootLayout;
    static {
        VIEW_IDS.put(ViewIds.rotationSlider, 4);
        VIEW_IDS.put(ViewIds.progressLayout, 5);
    }


    private RotationSliderBinding(
            DataBindingComponent bindingComponent, View[] roots, Object[] bindings
    ) {
        // roots[0] becomes the binding root, and 3 is the number of observed local fields.
        super(bindingComponent, roots[0], 3
                , (CircularProgressBar) bindings[2]
                , (LinearLayout) bindings[5]
                , (RotationSliderScrollView) bindings[4]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[1]
        );
        progressBar.setTag(null);

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        frame.setTag(null);
        textView.setTag(null);
        // Tags every root view, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    public RotationSliderBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, INCLUDES, VIEW_IDS));
    }

    private long dirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested in executeBindings, so this forces a complete pass,
                // including the elevation that only a full refresh sets.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
                case 2 :
                    setViewModel((DegreesControls) variable);
                    break;
                default :
                    variableSet = false;
                    break;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(DegreesControls viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int model_slider_value_value = 0;
        TextItem text = null;
        DegreesControls viewModel = this.viewModel;
        ValueRange model_slider_value = null;
        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xd is 0x8 | 0x4 | 0x1, so the slider is re-read on a full refresh, a new controls
            // model, or a change from the slider itself. A missing model, slider or value unboxes
            // to 0, which is what the progress bar then receives.
            if (((dirtyFlags & 0xdL) != 0)) {

                    model_slider_value = (viewModel != null) ? viewModel.getSlider() : null;
                    // Re-points field 0 at the current slider, or clears it when null, so later
                    // value changes set bit 0x1.
                    updateRegistration(0, model_slider_value);

                    // read viewModel.slider.getValue()
                    model_slider_value_value = ViewDataBinding.safeUnbox(
                            model_slider_value != null ? model_slider_value.getValue() : null);
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getDegreesLabel()
                        text = viewModel.getDegreesLabel();
                    }
                    // Registers even when the label is null, which drops the observer on the
                    // previous label.
                    updateRegistration(1, text);
            }
        }
        if (((dirtyFlags & 0xdL) != 0)) {
                // Example: after a slider change only 0x1 is set. It meets 0xd but neither 0x8 nor
                // 0xe, so only the progress bar is updated.
                CircularProgressBarHelper.setProgressWithDirection(this.progressBar, model_slider_value_value);
        }
        if (((dirtyFlags & 0x8L) != 0)) {
            // The elevation comes from a dimension resource in pixels. It is applied only on a
            // full refresh, since no model value feeds it.
            ViewBindings.bindElevation(this.frame, this.frame.getResources().getDimension(DimenRes.elevation));
        }
        if (((dirtyFlags & 0xeL) != 0)) {
            BindingDispatcher.bindTextModel(this.textView, text);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ValueRange) object, fieldId);
            case 1 :
                return onChangeSliderValue((TextItem) object, fieldId);
            case 2 :
                return onChangeSliderState((DegreesControls) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ValueRange Slider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSliderValue(TextItem DegreesLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSliderState(DegreesControls SliderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
