/*
 * Declares the abstract binding for the header layout. It holds a PickerScreen in headerModel and
 * exposes the nested CardItemBinding3 plus the title and subtitle text views as public fields,
 * each assigned once in the constructor. Both inflate overloads use LayoutIds.header and create
 * the view with no parent and without attaching it. The model goes in through the abstract
 * setHeaderModel and comes back through getHeaderModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.picker.PickerScreen;
import app.res.LayoutIds;

public abstract class HeaderBinding extends androidx.databinding.ViewDataBinding {
    protected PickerScreen headerModel;
    // Widget fields and locals
    public final CardItemBinding3 headerInclude;
    public final TextView titleText;
    public final TextView subtitleText;
    
    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount
    , CardItemBinding3 headerInclude
    , TextView titleText
    , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (HeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.header, null, false, bindingComponent);
    }
    // Abstract Variables
    
    public abstract void setHeaderModel(PickerScreen viewModel);

    
    public PickerScreen getHeaderModel() {
    
        return headerModel;
    
    }
}
