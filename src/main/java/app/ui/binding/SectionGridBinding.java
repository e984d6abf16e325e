/*
 * Declares a layout of five included tab bindings inside a root constraint layout, plus the
 * navigation menu model that subclasses bind to those tabs through setNavigationModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.nav.NavigationMenuBase;

public abstract class SectionGridBinding extends ViewDataBinding {

    /**
     * Each of the five tab fields is an included single-image binding, set once in the
     * constructor.
     */
    public final SingleImageBinding firstTab;

    public final SingleImageBinding secondTab;

    public final SingleImageBinding thirdTab;

    public final SingleImageBinding fourthTab;

    public final SingleImageBinding fifthTab;

    public final ConstraintLayout rootLayout;

    /**
     * Protected so subclasses can store and read the navigation model they bind.
     */
    protected NavigationMenuBase mNavigationModel;

    protected SectionGridBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , SingleImageBinding firstTab
        , SingleImageBinding secondTab
        , SingleImageBinding thirdTab
        , SingleImageBinding fourthTab
        , SingleImageBinding fifthTab
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.fifthTab = fifthTab;
    }

    public abstract void setNavigationModel(NavigationMenuBase NavigationModel);
}
