/*
 * Binds a ButtonModel to a floating action button and its text label inside a constraint layout.
 * Setting the model, or the model reporting a change, sets bit 1 in the dirty flags and asks for a
 * rebind. invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock,
 * then passes the model to both binding helpers when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ItemBindingAdapters;
import app.binding2.ModelBindings;
import app.button.ButtonModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingActionBindingImpl extends FloatingActionBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final ConstraintLayout mRootLayout;
	// Bit flags marking which bound values changed since the last executeBindings()
	private long mDirtyFlags = -1L;

	public FloatingActionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings looks up three views: the root layout at index 0, the button at 1 and the
		// label at 2, which is how the private constructor reads them.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private FloatingActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed fields: only the view model, which is local field 0.
		super(bindingComponent, root, 1, (FloatingActionButton) bindings[1], (TextView) bindings[2]);
		this.addButton.setTag(null);
		labelView.setTag(null);
		mRootLayout = (ConstraintLayout) bindings[0];
		mRootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only the view model (local field 0) is observed. Any other field id returns false and
		// causes no rebind.
		return localFieldId == 0 && onChangeButtonModel((ButtonModel) object, fieldId);
	}

	private boolean onChangeButtonModel(ButtonModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// Variable id 2 is the view model, the same id that setViewModel reports through
		// notifyPropertyChanged.
		if (2 == variableId) {
			setViewModel((ButtonModel) value);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ButtonModel _viewModel) {
		// Moves observation to the new model, so its changes reach onFieldChange.
		updateRegistration(0, _viewModel);
		this.mViewModel = _viewModel;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2;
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
			// Copying and clearing under the lock means a change that arrives during binding sets
			// the bits again and gets its own rebind.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final ButtonModel viewModel = mViewModel;
		if ((dirtyFlags & 0x3L) != 0) {
			ModelBindings.bindButton(this.addButton, viewModel);
			ItemBindingAdapters.bindLabel(labelView, viewModel);
		}
	}
}
