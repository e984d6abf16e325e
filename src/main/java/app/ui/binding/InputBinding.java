/*
 * Binds a search-toolbar layout with a back button, a right-hand image, a text field and the
 * constraint root, plus a nullable SearchToolbarViewModel. Instances come from the static inflate
 * methods, which inflate input_field and cast the result. A subclass implements setModel, and
 * getModel reads back mModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import searchtoolbar.SearchToolbarViewModel;

public abstract class InputBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final EditText searchField;
    @NonNull
    public final ConstraintLayout toolbarRoot;
    // variables
    @Nullable
    protected SearchToolbarViewModel mModel;

    /**
     * Parameter names differ from the fields: leftImage becomes backButton, inputText becomes
     * searchField, and rootLayout becomes toolbarRoot.
     */
    protected InputBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftImage
        , ImageView rightImage
        , EditText inputText
        , ConstraintLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = leftImage;
        this.rightImage = rightImage;
        this.searchField = inputText;
        this.toolbarRoot = rootLayout;
    }


    public abstract void setModel(@Nullable SearchToolbarViewModel Model);

    @NonNull
    public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent, which is null if none was
        // ever set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on input_field being bound by an InputBinding subclass; otherwise it
        // throws ClassCastException.
        return (InputBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.LayoutIds.input_field, root, attachToRoot, bindingComponent);
    }



    public SearchToolbarViewModel getModel() {


        return mModel;


    }
}
