/*
 * Declares the abstract binding for the scroll_form layout. It exposes a title text view, a
 * content LinearLayout and the enclosing ScrollView as final fields set once by the constructor. A
 * TipContent model is supplied through the abstract setModel and read back from scrollFormModel by
 * getModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.infotip.TipContent;
import app.res.LayoutIds;

public abstract class ScrollFormBinding extends androidx.databinding.ViewDataBinding {
    protected TipContent scrollFormModel;
    // Widget fields and locals
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final ScrollView scrollContainer;
    
    protected ScrollFormBinding(Object bindingComponent, View root, int localFieldCount
    , TextView titleText
    , LinearLayout contentLayout
    , ScrollView scrollContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
    
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScrollFormBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached view. No parent layout
        // parameters are applied, so the caller must add the root itself.
        return (ScrollFormBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.scroll_form, null, false, bindingComponent);
    }
    // Abstract Variables
    
    public abstract void setModel(TipContent viewModel);

    
    public TipContent getModel() {
    
        return scrollFormModel;
    
    }
}
