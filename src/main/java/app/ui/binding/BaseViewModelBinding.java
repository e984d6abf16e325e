package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.text2.TextItem;

/**
 * Base for bindings whose single variable is a TextItem.
 */
public abstract class BaseViewModelBinding extends ViewDataBinding {

	protected TextItem model;

	protected BaseViewModelBinding (final Object bindingComponent, final View root, final int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

}
