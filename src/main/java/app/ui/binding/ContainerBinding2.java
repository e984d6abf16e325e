/*
 * Holds the views of a layout made of an included header section and a frame container, together
 * with a nullable NavigationScreen model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navigation2.NavigationScreen;

public abstract class ContainerBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final SectionGridBinding includedHeader;
    @NonNull
    public final FrameLayout container;
    // variables
    @Nullable
    protected NavigationScreen mModel;

    protected ContainerBinding2(Object bindingComponent, View root, int localFieldCount
        , SectionGridBinding includedHeader
        , FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includedHeader = includedHeader;
        this.container = container;
    }


    /**
     * Abstract, so how a model reaches the views, including a null one as the annotation allows,
     * is left to a concrete subclass.
     */
    public abstract void setModel(@Nullable NavigationScreen Model);
}
