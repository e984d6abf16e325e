/*
 * Binds a SelectableBaseModel to a choice card: a title, a selection badge, a corner image, a tap
 * action, a title style that depends on selection, and a RecyclerView of specification properties.
 * setEstimator and the six observable change handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, walks from the estimator to its
 * nested choice and specification models, re-registers each nested observable, and updates only
 * the views whose inputs changed. Bits 1 to 32 match local fields 0 to 5, and bit 64 means full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.action.TapAction;
import app.binding2.ItemBindingAdapters;
import app.binding2.ModelBindings;
import app.binding2.ViewBindings;
import app.binding2.WidgetBindings;
import app.question.ChoiceItemModel;
import choice.SelectableBaseModel;
import choice.SpecificationListModel;
import app.icon.IconModel;
import app.ui3.IconItem;
import app.cell.PropertyItem;
import app.res.ViewIds;
import app.text2.TextItem;

import java.util.List;

public class ItemEstimatorBinding extends ProductDetailBinding2 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The divider is found by its id and lands in slot 6 of the seven-entry array that
		// mapBindings fills; the constructor passes it on as the divider view.
		sViewsWithIds.put(ViewIds.divider, 6);
	}

	@NonNull
	private final LinearLayout mRootLayout_1;

	// Bit flags marking which bound values changed since the last executeBindings()
	private long mDirtyFlags = -1L;

	public ItemEstimatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven views are collected: the root at index 0, the tagged bound views at 1 to 5, and
		// the divider at 6.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private ItemEstimatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 6 is the number of observable local fields, ids 0 to 5, which onFieldChange
		// dispatches.
		super(bindingComponent, root, 6, (ImageView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[1], (ImageView) bindings[4], (View) bindings[6], (RecyclerView) bindings[5]);
		imageView.setTag(null);
		titleView.setTag(null);
		rootLayout.setTag(null);
		mRootLayout_1 = (LinearLayout) bindings[0];
		mRootLayout_1.setTag(null);
		badgeView.setTag(null);
		recyclerView.setTag(null);
		setRootTag(root);
		// Marking everything dirty here makes the first executeBindings fill every view, including
		// ones whose values are null.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Routes a change from a registered observable to its handler by the local field id it was
		// given in updateRegistration. Returning true makes the base class schedule a rebind;
		// false ignores the change.
		switch (localFieldId) {
			case 0:
				return onChangeTitle((TextItem) object, fieldId);
			case 1:
				return onChangeSelectedImage((IconModel) object, fieldId);
			case 2:
				return onChangeOptions((SpecificationListModel) object, fieldId);
			case 3:
				return onChangeEstimator((SelectableBaseModel) object, fieldId);
			case 4:
				return onChangeIcon((IconItem) object, fieldId);
			case 5:
				return onChangeChoice((ChoiceItemModel) object, fieldId);
		}
		return false;
	}

	/**
	 * Each handler reacts only to fieldId 0, the whole-object notification, and ORs in its own
	 * bit; here bit 16 refreshes the corner image.
	 */
	private boolean onChangeIcon(IconItem object, int fieldId) {
		if (fieldId == 0) {
			// The lock pairs with the take-and-clear in executeBindings, so a bit set at the same
			// moment is not lost.
			synchronized (this) {
				mDirtyFlags |= 16;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		if (2 == variableId) {
			setEstimator((SelectableBaseModel) value);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * setEstimator sets the same bit 8, so a change inside the estimator and its replacement both
	 * refresh every choice-derived view and the options list.
	 */
	private boolean onChangeEstimator(SelectableBaseModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 32 re-derives everything read from the choice (title, badge, style, tap action and
	 * corner image) but not the options list.
	 */
	private boolean onChangeChoice(ChoiceItemModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 32;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 4 falls only in mask 0x4c, so it refreshes just the options list.
	 */
	private boolean onChangeOptions(SpecificationListModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitle(TextItem object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	/**
	 * Re-registers field 3 on the new estimator so its later changes reach onChangeEstimator,
	 * stores it, marks bit 8, notifies listeners of variable 2 and schedules a rebind. A null
	 * estimator is allowed and makes every derived value null.
	 */
	public void setEstimator(@Nullable SelectableBaseModel _estimator) {
		updateRegistration(3, _estimator);
		this.mViewModel = _estimator;
		synchronized (this) {
			mDirtyFlags |= 8;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	private boolean onChangeSelectedImage(IconModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 64;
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
		// Taking and clearing the flags under the lock means a change that arrives during binding
		// sets fresh bits and gets its own later pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final SelectableBaseModel estimator = mViewModel;
		TextItem titleTextItem;
		IconModel selectedImageIconModel;
		String titleViewGStyle;
		IconItem cornerImageIconItem;
		List<PropertyItem> optionsPropertyItems;
		TapAction clickableTapAction;

		// Masks group the bits each value depends on: options 0x4c (64, 8, 4), choice 0x7b (all
		// but 4), title 0x69, badge 0x6a, style and tap 0x68, corner image 0x78. For example, a
		// title change alone gives flags 1: the choice is fetched, only the 0x69 test passes, and
		// only bindText runs below.
		if ((dirtyFlags & 0x7fL) != 0) {
			if ((dirtyFlags & 0x4cL) != 0) {
				// The null-safe chain turns a null estimator into a null list, and registering the
				// fetched model keeps onChangeOptions tied to the current specification model.
				SpecificationListModel options = estimator != null ? estimator.getSpecificationModel() : null;
				this.updateRegistration(2, options);
				optionsPropertyItems = options != null ? options.getSpecificationList() : null;
			} else {
				optionsPropertyItems = null;
			}
			if ((dirtyFlags & 0x7bL) != 0) {
				// The choice is fetched again and registered as field 5 whenever any value derived
				// from it is dirty, because all those values are read from it.
				ChoiceItemModel choice = estimator != null ? estimator.getItemViewModel() : null;
				this.updateRegistration(5, choice);
				if ((dirtyFlags & 0x69L) != 0) {
					titleTextItem = choice != null
						? choice.getTitle()
						: null;
					this.updateRegistration(0, titleTextItem);
				} else {
					titleTextItem = null;
				}
				if ((dirtyFlags & 0x6aL) != 0) {
					selectedImageIconModel = choice != null
						? choice.getSelectedImage()
						: null;
					this.updateRegistration(1, selectedImageIconModel);
				} else {
					selectedImageIconModel = null;
				}
				long selectionDirtyFlags = dirtyFlags & 0x68L;
				if (selectionDirtyFlags != 0) {
					Boolean selected;
					if (choice != null) {
						selected = choice.isSelected();
						clickableTapAction = choice.getTapAction();
					} else {
						selected = null;
						clickableTapAction = null;
					}
					// safeUnbox turns the null from a missing choice into false, so the title
					// falls back to the unselected style.
					final boolean isSelected = ViewDataBinding.safeUnbox(selected);
					if (selectionDirtyFlags != 0) {
						dirtyFlags |= isSelected ? 256L : 128L;
					}
					if (isSelected) {
						titleViewGStyle = "EstimatorChoiceSelected";
					} else {
						titleViewGStyle = "EstimatorChoiceUnselected";
					}
				} else {
					titleViewGStyle = null;
					clickableTapAction = null;
				}
				if ((dirtyFlags & 0x78L) != 0) {
					cornerImageIconItem = choice != null
						? choice.getBackgroundImage()
						: null;
					this.updateRegistration(4, cornerImageIconItem);
				} else {
					cornerImageIconItem = null;
				}
			} else {
				cornerImageIconItem = null;
				clickableTapAction = null;
				selectedImageIconModel = null;
				titleViewGStyle = null;
				titleTextItem = null;
			}
		} else {
			cornerImageIconItem = null;
			clickableTapAction = null;
			optionsPropertyItems = null;
			selectedImageIconModel = null;
			titleViewGStyle = null;
			titleTextItem = null;
		}
		if ((dirtyFlags & 0x78L) != 0) {
			ItemBindingAdapters.bindImage(this.imageView, cornerImageIconItem);
		}
		// Each setter runs only when its mask matches, using the value computed above under the
		// same mask, so views whose inputs did not change are left alone.
		if ((dirtyFlags & 0x68L) != 0) {
			WidgetBindings.bindStyle(this.titleView, titleViewGStyle);
			ViewBindings.bindTapAction(this.rootLayout, clickableTapAction);
		}
		if ((dirtyFlags & 0x69L) != 0) {
			ModelBindings.bindText(this.titleView, titleTextItem);
		}
		// The corner radius is a constant, so it is applied only on full invalidation.
		if ((dirtyFlags & 0x40L) != 0) {
			ViewBindings.bindCornerRadius(this.rootLayout, 8.0F);
		}
		if ((dirtyFlags & 0x6aL) != 0) {
			ModelBindings.bindIcon(this.badgeView, selectedImageIconModel);
		}
		if ((dirtyFlags & 0x4cL) != 0) {
			WidgetBindings.bindItems(this.recyclerView, optionsPropertyItems);
		}
	}
}
