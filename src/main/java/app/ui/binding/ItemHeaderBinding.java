/*
 * Binds a SettingsSection's header text into one TextView. setViewModel and the two observable
 * handlers set bits in mDirtyFlags (1 for the section, 2 for its header TextItem, 4 for full
 * invalidation) and request a rebind. executeBindings then clears the bits, reads the header
 * again, registers it again and writes the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ModelBindings;
import app.res.ViewIds;
import app.settings2.SettingsSection;
import app.text2.TextItem;

public class ItemHeaderBinding extends LinearItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// headerContainer is found by id and placed in slot 2, which the constructor passes on as
		// the LinearLayout.
		sViewsWithIds.put(ViewIds.headerContainer, 2);
	}

	@NonNull
	private final ConstraintLayout mRootLayout;

	// Bit flags marking which bound values changed since the last executeBindings()
	private long mDirtyFlags = -1L;

	public ItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable local fields: 0 for the section and 1 for its header.
		super(bindingComponent, root, 2, (TextView) bindings[1], (LinearLayout) bindings[2]);
		textView.setTag(null);
		mRootLayout = (ConstraintLayout) bindings[0];
		mRootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeItem((SettingsSection) object, fieldId);
			case 1:
				return onChangeHeader((TextItem) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// Variable id 2 is the only one accepted; it routes to setViewModel, and other ids return
		// false.
		if (2 == variableId) {
			setViewModel((SettingsSection) value);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	private boolean onChangeItem(SettingsSection object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeHeader(TextItem object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable SettingsSection _item) {
		updateRegistration(0, _item);
		this.mViewModel = _item;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 forces the first pass to bind even when no section has been set.
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and clearing under the lock leaves any change made during binding for the
			// next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final SettingsSection item = mViewModel;
		// Mask 0x7 covers every bit, so any change, even one to the header alone, reads the header
		// from the section again and rebinds the text. A null section gives a null header.
		final TextItem headerTextItem = (dirtyFlags & 0x7L) != 0 ? item != null ? item.getHeader() : null : null;

		if ((dirtyFlags & 0x7L) != 0) {
			// Registering field 1 again moves the header listener onto whatever TextItem the
			// section now returns.
			this.updateRegistration(1, headerTextItem);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			ModelBindings.bindText(this.textView, headerTextItem);
		}
	}
}
