/*
 * Binds a QuestionViewModel to a question row: a title, a status TextView that shows the answer in
 * a highlighted or default color, a rounded corner image, a trailing icon, and a tap action on the
 * row. setItem and the five observable handlers only OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears them, reads each value from the model, re-registers the
 * nested observables, and updates only the views whose masks match. Bits 1, 2, 4, 8 and 16 match
 * local fields 0 to 4, and bit 32 means full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.ItemBindingAdapters;
import app.binding2.ModelBindings;
import app.binding2.ViewBindings;
import app.icon.IconModel;
import app.ui3.IconItem;
import brarorex.QuestionViewModel;
import app.res.ColorRes;
import app.text2.TextItem;

import com.solvodex.app.common.RoundedCornerImageView;

public class ItemQuestionBinding extends CornerImageItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	@NonNull
	private final TextView mStatusView;

	// Bit flags marking which bound values changed since the last executeBindings()
	private long mDirtyFlags = -1L;

	public ItemQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ItemQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Five observable local fields, ids 0 to 4. bindings[4] is the status view, which this
		// class keeps itself rather than passing to the base class.
		super(bindingComponent, root, 5, (ImageView) bindings[3], (RoundedCornerImageView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0]);
		imageView.setTag(null);
		cornerImage.setTag(null);
		mStatusView = (TextView) bindings[4];
		mStatusView.setTag(null);
		titleView.setTag(null);
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTitle((TextItem) object, fieldId);
			case 1:
				return onChangeAnswer((TextItem) object, fieldId);
			case 2:
				return onChangeImage((IconItem) object, fieldId);
			case 3:
				return onChangeItem((QuestionViewModel) object, fieldId);
			case 4:
				return onChangeBadge((IconModel) object, fieldId);
		}
		return false;
	}

	/**
	 * Bit 4 falls only in mask 0x2c, so it refreshes just the corner image.
	 */
	private boolean onChangeImage(IconItem object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 16 refreshes only the icon read from getRightArrow, which is bound into imageView.
	 */
	private boolean onChangeBadge(IconModel object, int fieldId) {
		if (fieldId == 0) {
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
		// Only variable id 2 is accepted and routes to setItem; other ids return false.
		if (2 == variableId) {
			setItem((QuestionViewModel) value);
		} else {
			variableSet = false;
		}
		return variableSet;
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
	 * setItem sets the same bit 8, so a change inside the question and a new question both refresh
	 * every view.
	 */
	private boolean onChangeItem(QuestionViewModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAnswer(TextItem object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	/**
	 * Registers the new item as field 3 so its later changes reach onChangeItem, then marks bit 8
	 * and schedules a rebind. A null item binds null values and the default color.
	 */
	public void setItem(@Nullable QuestionViewModel _item) {
		updateRegistration(3, _item);
		this.mViewModel = _item;
		synchronized (this) {
			mDirtyFlags |= 8;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 32 is part of every mask below, so this single bit rebinds all views.
			mDirtyFlags = 32;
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
		final QuestionViewModel item = mViewModel;
		int statusViewTextColor = 0;
		IconItem imageIconItem;
		TextItem titleTextItem;
		IconModel badgeIconModel;
		TapAction clickableTapAction;
		TextItem answerTextItem;

		// Masks by value: color and tap 0x28 (32, 8), title 0x29, answer 0x2a, corner image 0x2c,
		// icon 0x38. For example, an answer change alone gives flags 2: only the 0x2a branch calls
		// getAnswer, and only the status text is rebound, leaving its color as it was.
		if ((dirtyFlags & 0x3fL) != 0) {
			long colorDirtyFlags = dirtyFlags & 0x28L;
			if (colorDirtyFlags != 0) {
				Boolean highlighted;
				if (item != null) {
					clickableTapAction = item.getTapAction();
					highlighted = item.isAnswered();
				} else {
					clickableTapAction = null;
					highlighted = null;
				}
				// A null item or a null isAnswered unboxes to false, which picks textDefault; true
				// picks textHighlighted, resolved through the status view.
				boolean isHighlighted = ViewDataBinding.safeUnbox(highlighted);
				if (colorDirtyFlags != 0) {
					dirtyFlags |= isHighlighted ? 128L : 64L;
				}
				statusViewTextColor = ViewDataBinding.getColorFromResource(mStatusView, isHighlighted ? ColorRes.textHighlighted : ColorRes.textDefault);
			} else {
				statusViewTextColor = 0;
				clickableTapAction = null;
			}
			if ((dirtyFlags & 0x29L) != 0) {
				// Each nested observable is registered again under its field id, so listeners
				// follow the object the item now returns; a null item registers null.
				titleTextItem = item != null ? item.getTitle() : null;
				this.updateRegistration(0, titleTextItem);
			} else {
				titleTextItem = null;
			}
			if ((dirtyFlags & 0x2aL) != 0) {
				answerTextItem = item != null ? item.getAnswer() : null;
				this.updateRegistration(1, answerTextItem);
			} else {
				answerTextItem = null;
			}
			if ((dirtyFlags & 0x2cL) != 0) {
				imageIconItem = item != null ? item.getImage() : null;
				this.updateRegistration(2, imageIconItem);
			} else {
				imageIconItem = null;
			}
			if ((dirtyFlags & 0x38L) != 0) {
				badgeIconModel = item != null ? item.getRightArrow() : null;
				this.updateRegistration(4, badgeIconModel);
			} else {
				badgeIconModel = null;
			}
		} else {
			clickableTapAction = null;
			answerTextItem = null;
			badgeIconModel = null;
			imageIconItem = null;
			titleTextItem = null;
		}
		// The trailing icon goes into imageView, while the item's image goes into cornerImage.
		if ((dirtyFlags & 0x38L) != 0) {
			ModelBindings.bindIcon(this.imageView, badgeIconModel);
		}
		if ((dirtyFlags & 0x2cL) != 0) {
			ItemBindingAdapters.bindImage(this.cornerImage, imageIconItem);
		}
		// Text color and tap action are written together because both were computed under mask
		// 0x28.
		if ((dirtyFlags & 0x28L) != 0) {
			this.mStatusView.setTextColor(statusViewTextColor);
			ViewBindings.bindTapAction(this.rootLayout, clickableTapAction);
		}
		if ((dirtyFlags & 0x2aL) != 0) {
			ModelBindings.bindText(this.mStatusView, answerTextItem);
		}
		if ((dirtyFlags & 0x29L) != 0) {
			ModelBindings.bindText(this.titleView, titleTextItem);
		}
	}
}
