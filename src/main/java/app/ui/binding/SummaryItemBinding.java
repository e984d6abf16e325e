/*
 * Abstract binding for the summary_item layout with one IconModel variable; concrete subclasses
 * implement setModel to bind it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;
import app.icon.IconModel;

public abstract class SummaryItemBinding extends ViewDataBinding {

	protected IconModel model;
	protected SummaryItemBinding (final Object bindingComponent, final View root, final int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	/**
	 * Uses the default binding component; the four-argument form returns the binding that
	 * inflateInternal creates for summary_item, attached to viewGroup only when attachToParent is
	 * true.
	 */
	public static SummaryItemBinding inflate (final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SummaryItemBinding inflate (final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
		return inflateInternal(layoutInflater, AppResourceIds.summary_item, viewGroup, attachToParent, bindingComponent);
	}

	public abstract void setModel (final IconModel model);
}
