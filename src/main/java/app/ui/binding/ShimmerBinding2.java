/*
 * Shows or hides a loading-shimmer layout according to a HiddenToggleItem's hidden state.
 * setViewModel and the single observable handler set bit 1 in mDirtyFlags, and invalidateAll sets
 * bit 2. executeBindings clears both bits and applies bindHidden to the root FrameLayout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding2.ViewBindings;
import app.form.HiddenToggleItem;
import app.res.ViewIds;
import app.binding.model.Hidable;

public class ShimmerBinding2 extends ShimmerBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The shimmer layout and both placeholders are found by id into slots 1 to 3. No bound
		// value touches them; they are only passed to the base class.
		sViewsWithIds.put(ViewIds.shimmerLayout, 1);
		sViewsWithIds.put(ViewIds.placeholderFirst, 2);
		sViewsWithIds.put(ViewIds.placeholderSecond, 3);
	}

	@NonNull
	private final FrameLayout mRootLayout;

	// Bit flags marking which bound values changed since the last executeBindings()
	private long mDirtyFlags = -1L;

	public ShimmerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ShimmerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable local field, id 0, for the view model.
		super(bindingComponent, root, 1, (View) bindings[3], (View) bindings[2], (ShimmerFrameLayout) bindings[1]);
		mRootLayout = (FrameLayout) bindings[0];
		mRootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only field 0 exists, so a change reported under any other id is ignored.
		return localFieldId == 0 && onChangeViewModel((HiddenToggleItem) object, fieldId);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		if (2 == variableId) {
			setViewModel((HiddenToggleItem) value);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	private boolean onChangeViewModel(HiddenToggleItem object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable HiddenToggleItem _viewModel) {
		// Registering the item as field 0 makes its whole-object changes reach onChangeViewModel;
		// null is accepted.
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final Hidable viewModel = mViewModel;
		// Both bits fall in mask 0x3, so every pass reads the state again. A null view model or a
		// null isHidden unboxes to false, which leaves the root shown.
		final boolean hidden = (dirtyFlags & 0x3L) != 0
			? ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isHidden() : null)
			: false;

		if ((dirtyFlags & 0x3L) != 0) {
			ViewBindings.bindHidden(this.mRootLayout, hidden);
		}
	}
}
