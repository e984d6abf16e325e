/*
 * Abstract base for a screen binding with a toolbar and a nested IconTextBaseBinding as its
 * content. Its AccountDetailsScreen model is set through the abstract setToolbarModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accountdetails.AccountDetailsScreen;

import com.solvodex.app.common.ToolbarView;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    public final IconTextBaseBinding contentContainer;
    public final ToolbarView toolbar;
    /** Shadow for *toolbarModel*/
    protected AccountDetailsScreen toolbarModel;

    protected ToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , IconTextBaseBinding contentContainer
        , ToolbarView toolbar
        ) {
        // Both references are stored as given; contentContainer is a nested binding rather than a
        // view.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    public abstract void setToolbarModel(AccountDetailsScreen toolbarModel);
}
