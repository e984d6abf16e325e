/*
 * Abstract base for a panel layout whose views are public final fields: several text views, two
 * nested bindings typed FieldBindingBase and ProgressTextBinding, an EditTextBinding2 and a
 * ConstraintLayout. It holds a LoginViewBinding variable in mPanelModel, and subclasses implement
 * setPanelModel. The static inflate methods create an instance from the layoutListPanel resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

import login.LoginViewBinding;

public abstract class ListPanelBinding extends ViewDataBinding {

    public final TextView nameText;
    public final ProgressTextBinding footer;

    protected LoginViewBinding mPanelModel;

    protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , FieldBindingBase header
        , TextView descriptionText
        , ProgressTextBinding footer
        , ConstraintLayout root
        , TextView actionText
        , EditTextBinding2 list
        , TextView extraText
        , TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.header = header;
        this.descriptionText = descriptionText;
        this.footer = footer;
        // The ConstraintLayout parameter root is stored as loginRoot, and the EditTextBinding2
        // parameter is stored as list.
        this.loginRoot = root;
        this.actionText = actionText;
        this.list = list;
        this.extraText = extraText;
        this.countText = countText;
    }

    public abstract void setPanelModel(LoginViewBinding PanelModel);


    public final FieldBindingBase header;
    public final TextView descriptionText;
    public final ConstraintLayout loginRoot;
    public final TextView actionText;
    public final EditTextBinding2 list;
    public final TextView extraText;
    public final TextView countText;

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil and delegates to the
        // two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListPanelBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates layoutListPanel with no parent and attachToParent false, so the caller must add
        // the returned binding's root view to a hierarchy itself.
        return ViewDataBinding.<ListPanelBinding>inflateInternal(inflater, AppResourceIds.layoutListPanel, null, false, component);
    }


}
