/*
 * Binds a ProductDetailsContract model to a title TextView and a ToolbarView inside a
 * ConstraintLayout. The model, its toolbar model and its short description each occupy one
 * observed slot and one dirtyFlags bit. executeBindings re-reads the toolbar model when bit 0x1,
 * 0x2 or 0x8 is set, and the description when 0x2, 0x4 or 0x8 is set, then pushes each into its
 * view. The toolbar model goes to the ToolbarView whole through setViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import app.content.ToolbarModel;
import com.solvodex.app.common.ToolbarView;
import productdetail.ProductDetailsContract;
import app.text2.TextItem;
import app.binding2.TextBindingAdapters;

public class ToolbarBinding extends ToolbarPanelBinding {

	private static final IncludedLayouts includes = null;

	/**
	 * content_layout is found by its view id and lands in slot 3, which the constructor passes to
	 * the base class as a LinearLayout.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();
	private final ConstraintLayout root;

	/**
	 * Bits: 0x1 toolbar model, 0x2 model, 0x4 description, 0x8 full invalidation. The
	 * constructor's invalidateAll replaces the -1 start with 0x8.
	 */
	private long dirtyFlags = -1L;

	static {
		viewIds.put(ViewIds.content_layout, 3);
	}

	public ToolbarBinding (final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ToolbarBinding.includes, ToolbarBinding.viewIds));
	}

	/**
	 * Only field id 0 sets the bit, and other ids return false. Example: a description change sets
	 * 0x4, which matches 0xE but not 0xB, so only the title text is rebound.
	 */
	private boolean onChangeSubtitle (final TextItem titleModel, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x4L;
				}
				break;
			}
			default: {
				handled = false;
				break;
			}
		}
		return handled;
	}

	private boolean onChangeToolbar (final ToolbarModel footerViewModel, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x1L;
				}
				break;
			}
			default: {
				handled = false;
				break;
			}
		}
		return handled;
	}

	private boolean onChangeModel (final ProductDetailsContract productDetailsContract, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x2L;
				}
				break;
			}
			default: {
				handled = false;
				break;
			}
		}
		return handled;
	}

	@Override
	public boolean hasPendingBindings () {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	protected void executeBindings () {
		ToolbarModel footerViewModel = null;
		long mutableReference;
		synchronized (this) {
			// Flags are copied and cleared in one locked step, so a change arriving during the
			// pass is kept for the next one.
			mutableReference = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final ProductDetailsContract productDetailsContract = this.viewModel;
		TextItem title = null;
		// When only the toolbar bit is set, title stays null, but its view block is skipped as
		// well because both use the 0xE mask.
		if ((0xFL & mutableReference) != 0x0L) {
			if ((mutableReference & 0xBL) != 0x0L) {
				if (productDetailsContract != null) {
					footerViewModel = productDetailsContract.getToolbar();
				}
				this.updateRegistration(0, footerViewModel);
			}
			if ((mutableReference & 0xEL) != 0x0L) {
				if (productDetailsContract != null) {
					title = productDetailsContract.getShortDescription();
				}
				this.updateRegistration(2, title);
			}
		}
		// Views are updated only after every getter and registration above has run.
		if ((mutableReference & 0xEL) != 0x0L) {
			TextBindingAdapters.bindTextModel(this.titleView, title);
		}
		if ((mutableReference & 0xBL) != 0x0L) {
			this.toolbar.setViewModel(footerViewModel);
		}
	}

	@Override
	public void invalidateAll () {
		synchronized (this) {
			// 0x8 lies in both 0xB and 0xE, so a full pass refreshes both the title and the
			// toolbar.
			this.dirtyFlags = 8L;
		}
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
		// Slots 0 to 2 match the updateRegistration calls, and each cast must agree with the type
		// registered in that slot.
		switch (localFieldId) {
			default: {
				return false;
			}
			case 2: {
				return this.onChangeSubtitle((TextItem)object, fieldId);
			}
			case 1: {
				return this.onChangeModel((ProductDetailsContract)object, fieldId);
			}
			case 0: {
				return this.onChangeToolbar((ToolbarModel)object, fieldId);
			}
		}
	}

	@Override
	public boolean setVariable (final int variableId, final Object viewModel) {
		boolean handled = true;
		if (2 == variableId) {
			this.setViewModel((ProductDetailsContract)viewModel);
		}
		else {
			handled = false;
		}
		return handled;
	}

	@Override
	public void setViewModel (final ProductDetailsContract viewModel) {
		// Slot 1 registers the model so that its field-0 changes arrive in onChangeModel; 0x2 then
		// triggers both getters on the next pass.
		this.updateRegistration(1, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(2);
		super.requestRebind();
	}

	private ToolbarBinding (final DataBindingComponent bindingComponent, final View view, final Object[] array) {
		// Local field count 3 covers slots 0 to 2. Among the view slots, 3 is content_layout, 2 is
		// the title TextView and 1 is the ToolbarView.
		super(bindingComponent, view, 3, (LinearLayout)array[3], (TextView)array[2], (ToolbarView)array[1]);
		this.titleView.setTag((Object)null);
		this.root = (ConstraintLayout)array[0];
		this.root.setTag((Object)null);
		this.toolbar.setTag((Object)null);
		this.setRootTag(view);
		this.invalidateAll();
	}
}
