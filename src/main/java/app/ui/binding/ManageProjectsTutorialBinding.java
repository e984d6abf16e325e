/*
 * Abstract binding for the manage-projects tutorial screen, built from its layout through the
 * static inflate methods. It holds an included navigation binding, a tutorial toolbar and an
 * overlay view, all driven by a ManageProjectsTutorialState. A concrete subclass implements
 * setModel, and getModel returns the state stored in the bindable field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.TutorialToolbarView;
import com.solvodex.app.project.ManageProjectsTutorialOverlayView;

import app.manageprojects.tutorial.ManageProjectsTutorialState;
import app.res.LayoutIds;

public abstract class ManageProjectsTutorialBinding extends ViewDataBinding {

    /**
     * The layout is inflated with no parent and is not attached, so the caller decides where the
     * root view goes.
     */
    public static ManageProjectsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageProjectsTutorialBinding inflate(@NonNull LayoutInflater inflater ,
            @Nullable Object component) {
        return ViewDataBinding.<ManageProjectsTutorialBinding>inflateInternal(
                inflater, LayoutIds.MANAGE_PROJECTS_TUTORIAL, null, false, component);
    }

    @NonNull
    public final ThumbnailCardBinding navigationInclude;
    @NonNull
    public final TutorialToolbarView tutorialToolbar;
    @NonNull
    public final ManageProjectsTutorialOverlayView tutorialOverlay;
    @Bindable
    protected ManageProjectsTutorialState tutorialModel;

    /**
     * The included binding and the two views are resolved from the layout by the subclass and
     * fixed in final fields.
     */
    protected ManageProjectsTutorialBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, ThumbnailCardBinding navigationInclude,
                                            TutorialToolbarView tutorialToolbar, ManageProjectsTutorialOverlayView tutorialOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationInclude = navigationInclude;
        this.tutorialToolbar = tutorialToolbar;
        this.tutorialOverlay = tutorialOverlay;
    }

    /**
     * Implementations are expected to store the state in tutorialModel, because that field is what
     * getModel reads.
     */
    public abstract void setModel(@Nullable app.manageprojects.tutorial.ManageProjectsTutorialState tutorialModel);

    public ManageProjectsTutorialState getModel() {
        return tutorialModel;
    }
}
