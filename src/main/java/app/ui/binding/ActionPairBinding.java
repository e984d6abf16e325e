/*
 * Binds a DualButtonTitleView model to a ConstraintLayout that holds a title TextView and two
 * included rounded-corner button layouts, each driven by its own ButtonModel. Observable changes
 * arrive through onFieldChange, which sets one bit of dirtyFlags for each observed object.
 * executeBindings later swaps the flags out under the lock and re-reads only the model parts whose
 * masks match. The title, both buttons and the model are re-registered on each matching pass, so
 * observation follows whatever objects the model currently returns. The two nested button bindings
 * are run by executeBindingsOn after this binding's own views are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;
import app.ui3.DualButtonTitleView;
import app.button.ButtonModel;
import app.text2.TextItem;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;

public class ActionPairBinding extends TabPairBinding {

	/**
	 * Layout 0 includes the same button layout twice, landing in view slots 2 and 3; the private
	 * constructor casts those slots to the two SingleItemBinding tabs.
	 */
	private static final IncludedLayouts includes;
	private static final SparseIntArray viewIds;
	private final androidx.constraintlayout.widget.ConstraintLayout root;

	/**
	 * Bits: 0x1 title, 0x2 button2, 0x4 slot 2, 0x8 button1, 0x10 slot 4, 0x20 the model, 0x40
	 * full invalidation. The -1 start is replaced by 0x40 when the constructor calls
	 * invalidateAll.
	 */
	private long dirtyFlags = -1L;

	static {
		(includes = new IncludedLayouts(4)).setIncludes(0, new String[] { "common_rounded_corner_button", "common_rounded_corner_button" }, new int[] { 2, 3 },
				new int[] { AppResourceIds.common_rounded_corner_button, AppResourceIds.common_rounded_corner_button });
		viewIds = null;
	}

	public ActionPairBinding (final DataBindingComponent bindingComponent, final View root) {
		// Four view slots are mapped from root: 0 the root layout, 1 the title TextView, 2 and 3
		// the included button bindings.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ActionPairBinding.includes, ActionPairBinding.viewIds));
	}

	/**
	 * Each onChange helper reacts only to field id 0 by setting its slot's bit; any other field id
	 * returns false and leaves the flags unchanged.
	 */
	private boolean onChangeSecondary (final SingleItemBinding singleItemBinding, final int fieldId) {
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

	/**
	 * A change on the model sets 0x20, which every model-reading mask (0x61, 0x60, 0x62, 0x68)
	 * includes, so title, alpha, visibility and both buttons are all re-read.
	 */
	private boolean onChangeCard (final DualButtonTitleView dualButtonTitleView, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x20L;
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

	private boolean onChangeAlternate (final ButtonModel buttonModel, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x8L;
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

	/**
	 * Bit 0x2 appears only in the 0x62 mask, so a change here re-reads button2 and hands it to
	 * rightTab without touching the title or the other button.
	 */
	private boolean onChangeButtonText (final ButtonModel buttonModel, final int fieldId) {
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

	/**
	 * Bit 0x1 matches only the 0x61 mask: the title is re-read, re-registered and rebound as text,
	 * and nothing else changes.
	 */
	private boolean onChangeTitle (final TextItem titleModel, final int fieldId) {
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

	private boolean onChangePrimary (final SingleItemBinding singleItemBinding, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x10L;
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
		// Own dirty bits are checked under the lock first; only when none are set does the answer
		// depend on the two nested tab bindings.
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return this.leftTab.hasPendingBindings() || this.rightTab.hasPendingBindings();
	}

	@Override
	protected void executeBindings () {
		TextItem title = null;
		long mutableReference;
		// Flags are copied and cleared in one locked step, so a change that arrives during binding
		// sets fresh bits for the next pass.
		synchronized (this) {
			mutableReference = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		final DualButtonTitleView model = this.viewModel;
		boolean t1 = false;
		float n = 0.0f;
		ButtonModel button2 = null;
		ButtonModel button3 = null;
		// 0x6B joins every bit that leads to a model read; when none is set, the getters are
		// skipped and the locals keep their null, false and 0.0 defaults.
		if ((0x6BL & mutableReference) != 0L) {
			if ((mutableReference & 0x61L) != 0x0L) {
				if (model != null) {
					title = model.getTitle();
				}
				// Re-registering slot 0 makes later changes on the current title arrive through
				// onChangeTitle.
				this.updateRegistration(0, title);
			}
			final long n2 = mutableReference & 0x60L;
			if (n2 != 0L) {
				Boolean enabled = null;
				Boolean hidden = null;
				if (model != null) {
					enabled = model.isEnabled();
					hidden = model.isHidden();
				}
				// safeUnbox turns a null Boolean into false, so a null model gives enabled false
				// and hidden false.
				final boolean t2 = ViewDataBinding.safeUnbox(enabled);
				t1 = ViewDataBinding.safeUnbox(hidden);
				if (n2 != 0L) {
					if (t2) {
						mutableReference |= 0x100L;
					}
					else {
						mutableReference |= 0x80L;
					}
				}
				// Example: enabled true gives alpha 1.0; enabled false or null gives 0.4.
				n = (t2 ? 1.0f : 0.4f);
			}
			if ((mutableReference & 0x62L) != 0x0L) {
				if (model != null) {
					button2 = model.getButton2();
				}
				this.updateRegistration(1, button2);
			}
			if ((mutableReference & 0x68L) != 0L) {
				if (model != null) {
					button3 = model.getButton1();
				}
				// button1 is held in the button3 local and feeds leftTab, while button2 feeds
				// rightTab.
				this.updateRegistration(3, button3);
			}
		}
		if ((mutableReference & 0x68L) != 0L) {
			this.leftTab.setViewModel(button3);
		}
		if ((mutableReference & 0x62L) != 0x0L) {
			this.rightTab.setViewModel(button2);
		}

		if ((mutableReference & 0x60L) != 0x0L) {
			// View.setAlpha exists from API 11, so older builds skip the fade but still apply
			// hidden.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.root.setAlpha(n);
			}
			BindingAdapters.bindHidden(this.root, t1);
		}
		if ((mutableReference & 0x61L) != 0x0L) {
			TextBindingAdapters.bindTextModel(this.titleView, title);
		}

		// The nested bindings run after this binding's views are set, so each tab binds with the
		// ButtonModel it was just handed.
		ViewDataBinding.executeBindingsOn(this.leftTab);
		ViewDataBinding.executeBindingsOn(this.rightTab);
	}

	@Override
	public void invalidateAll () {
		synchronized (this) {
			// 0x40 is part of every mask in executeBindings, so the next pass re-reads all model
			// parts; the nested tabs are invalidated as well, since their views are bound by their
			// own bindings.
			this.dirtyFlags = 64L;
		}
		this.leftTab.invalidateAll();
		this.rightTab.invalidateAll();
		this.requestRebind();
	}

	/**
	 * localFieldId is the slot passed to updateRegistration, and the object is cast to the type
	 * that slot holds, so a different type registered in a slot would throw ClassCastException
	 * here.
	 */
	@Override
	protected boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			default: {
				return false;
			}
			case 5: {
				return this.onChangeCard((DualButtonTitleView)object, fieldId);
			}
			case 4: {
				return this.onChangePrimary((SingleItemBinding)object, fieldId);
			}
			case 3: {
				return this.onChangeAlternate((ButtonModel)object, fieldId);
			}
			case 2: {
				return this.onChangeSecondary((SingleItemBinding)object, fieldId);
			}
			case 1: {
				return this.onChangeButtonText((ButtonModel)object, fieldId);
			}
			case 0: {
				return this.onChangeTitle((TextItem)object, fieldId);
			}
		}
	}

	@Override
	public boolean setVariable (final int variableId, final Object viewModel) {
		boolean handled = true;
		if (2 == variableId) {
			this.setViewModel((DualButtonTitleView)viewModel);
		}
		else {
			handled = false;
		}
		return handled;
	}

	@Override
	public void setViewModel (final DualButtonTitleView viewModel) {
		// Registering slot 5 routes the model's own change notifications to onChangeCard; setting
		// 0x20 then schedules a rebind of everything read from it, and notifyPropertyChanged(2)
		// reports the variable change to observers of this binding.
		this.updateRegistration(5, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x20L;
		}
		this.notifyPropertyChanged(2);
		super.requestRebind();
	}

	private ActionPairBinding (final DataBindingComponent bindingComponent, final View view, final Object[] array) {
		// Local field count 6 covers slots 0 through 5 used by updateRegistration and
		// onFieldChange.
		super(bindingComponent, view, 6, (SingleItemBinding)array[2], (SingleItemBinding)array[3], (TextView)array[1]);
		// Marking both included bindings as contained ties them to this binding, which drives them
		// through executeBindingsOn and invalidateAll.
		this.setContainedBinding((SingleItemBinding)array[2]);
		this.setContainedBinding((SingleItemBinding)array[3]);
		this.root = (androidx.constraintlayout.widget.ConstraintLayout)array[0];
		// Clearing the tags that mapBindings used marks these views as mapped; setRootTag then
		// attaches this binding to the root, and invalidateAll queues the first full bind.
		this.root.setTag((Object)null);
		this.titleView.setTag((Object)null);
		this.setRootTag(view);
		this.invalidateAll();
	}
}
