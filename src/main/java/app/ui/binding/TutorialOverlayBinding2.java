/*
 * Declares the views of a tutorial overlay layout (a tutorial toolbar, its included content
 * binding and the overlay view) plus the tutorial step that subclasses bind. The static methods
 * inflate that layout without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.TutorialToolbarView;
import com.solvodex.app.plan.tutorial.PlanTutorialOverlayView;

import app.banner.TutorialModel;
import app.res.LayoutIds;

public abstract class TutorialOverlayBinding2 extends ViewDataBinding {
    public final TutorialToolbarView toolbar;

    public final ThumbnailCardBinding toolbarContent;

    public final PlanTutorialOverlayView overlayView;

    /**
     * Holds the step that a concrete subclass binds through setTutorialStep.
     */
    protected TutorialModel mTutorialStep;

    protected TutorialOverlayBinding2(Object bindingComponent, View root, int localFieldCount
        , ThumbnailCardBinding toolbarContent
        , TutorialToolbarView toolbar
        , PlanTutorialOverlayView overlayView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarContent = toolbarContent;
        this.toolbar = toolbar;
        this.overlayView = overlayView;
    }

    public abstract void setTutorialStep(TutorialModel tutorialStep);

    public static TutorialOverlayBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialOverlayBinding2 inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and with attachToParent false, so the caller must attach the
        // returned root view.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.tutorialOverlay, null, false, component);
    }
}
