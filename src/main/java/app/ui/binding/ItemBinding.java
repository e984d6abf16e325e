/*
 * Binds a DealerInfo item to a list row. The address, dealer type, distance, location and name
 * labels go into titleText, firstText, secondText, thirdText and fourthText. The dealer type image
 * goes into iconImage, and the tap action becomes the root layout's click handler. A separate
 * hidden Boolean chooses the root's start and end padding. The item and each observed label or
 * image have their own registration slot and dirty bit, and executeBindings refreshes only the
 * views whose masks meet the changed bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.icon.IconModel;
import app.layout.ViewPaddingUtils;
import app.map.DealerInfo;
import app.res.DimenRes;
import app.text2.TextItem;

public class ItemBinding extends ContentBinding4 {

	private final ConstraintLayout rootLayout;

	/**
	 * Bits: 0x1 address, 0x2 location, 0x4 distance, 0x8 dealer type label, 0x10 name, 0x20 the
	 * item, 0x40 dealer type image, 0x80 hidden, 0x100 full invalidation. Starting at -1 keeps
	 * bindings pending until the first pass.
	 */
	private long dirtyFlags = -1;

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	private static final SparseIntArray VIEWS_WITH_IDS = null;

	public ItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
				7, INCLUDES, VIEWS_WITH_IDS));
	}

	private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Of the 7 bound views, index 0 is the root layout and indexes 1 to 6 are passed to the
		// parent's text and image fields.
		super(bindingComponent, root, 7, (TextView) bindings[2],
				(ImageView) bindings[5], (TextView) bindings[6],
				(TextView) bindings[4], (TextView) bindings[3],
				(TextView) bindings[1]);
		titleText.setTag(null);
		iconImage.setTag(null);
		firstText.setTag(null);
		secondText.setTag(null);
		thirdText.setTag(null);
		fourthText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	/**
	 * As in the other handlers, only a field id of 0 sets the bit; any other id returns false and
	 * the change is ignored.
	 */
	private boolean onChangeViewModel(DealerInfo field,
									  int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeTitleText(TextItem field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeBadge(IconModel field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeSubtitle(TextItem field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeLabel(TextItem field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeCaption(TextItem field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeHint(TextItem field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlagsCopy = 0L;

		// The bits are copied and cleared together under the lock, so changes made during this
		// pass are kept for the next one.
		synchronized (this) {
			dirtyFlagsCopy = dirtyFlags;
			dirtyFlags = 0L;
		}

		TextItem titleTextVal = null;

		IconModel modelBadge = null;

		Boolean hidden = this.hidden;

		float rootLayoutStartPaddingVal = 0;

		TapAction modelActionTapAction = null;

		boolean v2 = false;

		float rootLayoutEndPaddingVal = 0;

		TextItem labelOfHint = null;

		DealerInfo model = this.item;

		TextItem captionOfHint = null;

		TextItem hintText = null;

		TextItem subtitleOfHint = null;

		long bitFiveVal = dirtyFlagsCopy & 0x180L;

		long modelDirtyFlags10 = dirtyFlagsCopy & 0x120L;

		// 0x180 means hidden or full invalidation; safeUnbox turns a null hidden into false.
		if (bitFiveVal != 0) {
			v2 = ViewDataBinding.safeUnbox(hidden);
			if (bitFiveVal != 0) {
				dirtyFlagsCopy |= v2 ? 0x400L : 0x200L;
			}
		}

		// 0x17f covers the item, every label and image bit and full invalidation, but not hidden,
		// so toggling hidden alone skips every model read.
		if ((dirtyFlagsCopy & 0x17fL) != 0) {

			// Each value is re-read when its own bit, the item bit 0x20 or full invalidation is
			// set. Example: a change on the current distance label gives flags 0x4, which matches
			// only 0x124, so only secondText is rebound.
			if ((dirtyFlagsCopy & 0x121L) != 0) {

				if (model != null) {
					titleTextVal = model.getAddressLabel();
				}

				updateRegistration(0, titleTextVal);
			}

			if ((dirtyFlagsCopy & 0x122L) != 0) {

				if (model != null) {
					captionOfHint = model.getLocationLabel();
				}

				updateRegistration(1, captionOfHint);
			}

			if ((dirtyFlagsCopy & 0x124L) != 0) {

				if (model != null) {
					subtitleOfHint = model.getDistanceLabel();
				}

				updateRegistration(2, subtitleOfHint);
			}

			if ((dirtyFlagsCopy & 0x128L) != 0) {

				if (model != null) {
					labelOfHint = model.getDealerTypeLabel();
				}

				updateRegistration(3, labelOfHint);
			}

			// The tap action has no observed object of its own, so it is refreshed only with the
			// item or on a full invalidation (0x120).
			if (modelDirtyFlags10 != 0) {

				if (model != null) {
					modelActionTapAction = model.getTap();
				}

			}

			if ((dirtyFlagsCopy & 0x130L) != 0) {

				if (model != null) {
					hintText = model.getNameLabel();
				}

				updateRegistration(4, hintText);
			}

			if ((dirtyFlagsCopy & 0x160L) != 0) {

				if (model != null) {
					modelBadge = model.getDealerTypeImage();
				}

				updateRegistration(6, modelBadge);
			}
		}

		if ((dirtyFlagsCopy & 0x180L) != 0) {
			// Both sides use the same dimension: hiddenItemPadding when hidden is true, otherwise
			// itemPadding. Example: setHidden(null) gives v2 false and itemPadding at start and
			// end.
			rootLayoutStartPaddingVal = v2 ? rootLayout.getResources()
					.getDimension(DimenRes.hiddenItemPadding) : rootLayout.getResources()
					.getDimension(DimenRes.itemPadding);
			rootLayoutEndPaddingVal = v2 ? rootLayout.getResources()
					.getDimension(DimenRes.hiddenItemPadding) : rootLayout.getResources()
					.getDimension(DimenRes.itemPadding);
		}

		if ((dirtyFlagsCopy & 0x121L) != 0)

			TextBindingAdapters.bindTextModel(titleText, titleTextVal);

		if ((dirtyFlagsCopy & 0x160L) != 0)

			TextBindingAdapters.bindImageModel(iconImage, modelBadge);

		if ((dirtyFlagsCopy & 0x128L) != 0)

			TextBindingAdapters.bindTextModel(firstText, labelOfHint);

		if ((dirtyFlagsCopy & 0x124L) != 0)

			TextBindingAdapters.bindTextModel(secondText, subtitleOfHint);

		if ((dirtyFlagsCopy & 0x122L) != 0)

			TextBindingAdapters.bindTextModel(thirdText, captionOfHint);

		if ((dirtyFlagsCopy & 0x130L) != 0)

			TextBindingAdapters.bindTextModel(fourthText, hintText);

		if ((dirtyFlagsCopy & 0x180L) != 0) {

			ViewPaddingUtils.setStartPadding(rootLayout,
					rootLayoutStartPaddingVal);
			ViewPaddingUtils.setEndPadding(rootLayout,
					rootLayoutEndPaddingVal);
		}

		if ((dirtyFlagsCopy & 0x120L) != 0) {

			BindingAdapters.bindOnClick(rootLayout,
					modelActionTapAction);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 0x100 alone is enough because every mask tested in executeBindings
			// includes it.
			dirtyFlags = 0x100L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean v = true;
		// Id 1 sets hidden and id 2 sets the item; any other id returns false.
		if (1 == variableId) {
			setHidden((Boolean) variable);
		} else if (2 == variableId) {
			setItem((DealerInfo) variable);
		} else {
			v = false;
		}
		return v;
	}

	@Override
	public void setHidden(Boolean Hidden) {

		// Unlike setItem, no registration is made for the Boolean, so only another setHidden call
		// changes it.
		this.hidden = Hidden;
		synchronized (this) {
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setItem(DealerInfo Item) {
		// Slot 5 observes the item, so its own change events set bit 0x20, the same bit this
		// setter sets.
		updateRegistration(5, Item);
		this.item = Item;
		synchronized (this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
						 int fieldId) {
		// Slot order: 0 address, 1 location, 2 distance, 3 dealer type label, 4 name, 5 item, 6
		// dealer type image, matching the updateRegistration calls in executeBindings.
		switch (localFieldId) {
			case 0:
				return onChangeTitleText(
						(TextItem) object,
						fieldId);
			case 1:
				return onChangeCaption(
						(TextItem) object,
						fieldId);
			case 2:
				return onChangeLabel((TextItem) object,
						fieldId);
			case 3:
				return onChangeSubtitle(
						(TextItem) object,
						fieldId);
			case 4:
				return onChangeHint((TextItem) object,
						fieldId);
			case 5:
				return onChangeViewModel((DealerInfo) object,
						fieldId);
			case 6:
				return onChangeBadge((IconModel) object,
						fieldId);
		}
		return false;
	}

}
