/*
 * Abstract base for a binding that exposes an icon ImageView and a label TextView and keeps a
 * ListItemView item; concrete subclasses supply setItem to bind that item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.roomdetails.ListItemView;

public abstract class IconLabelBinding extends ViewDataBinding {

	protected ListItemView item;
	public final ImageView icon;
	public final TextView label;

	protected IconLabelBinding (final Object bindingComponent, final View root, final int localFieldCount, final ImageView icon, final TextView label) {
		super(bindingComponent, root, localFieldCount);
		this.icon = icon;
		this.label = label;
	}

	public abstract void setItem (final ListItemView item);
}
