package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import text.TitleModel;

/**
 * Base for bindings whose single variable is a TitleModel.
 */
public abstract class BaseViewModelBinding extends ViewDataBinding {

	protected TitleModel model;

	protected BaseViewModelBinding (final Object bindingComponent, final View root, final int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

}
