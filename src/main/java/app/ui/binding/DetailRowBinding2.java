/*
 * Binds a FolderHeader model to a row of labels and layouts. Five ButtonModel buttons each set one
 * label's drawables and text state, and three TextItem values set text. The model's hidden flag
 * and the status item's hidden flag each toggle one layout. Each observed object owns one slot and
 * one dirtyFlags bit. executeBindings tests each view group against a mask made of its own bit,
 * the model bit 0x80 and the invalidate bit 0x200, so a change re-reads only the affected getter.
 * All getters and registrations run before any view is touched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.projectlist.FolderHeader;
import app.property.ImageResource;
import app.button.ButtonModel;
import app.text2.TextItem;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;

public class DetailRowBinding2 extends PairTextBinding {

	/**
	 * With no included layouts and no id map, the 11 mapped views are exactly the layout's own
	 * binding slots, indexed 0 to 10 in the private constructor.
	 */
	private static final SparseIntArray viewIds = null;
	private static final IncludedLayouts includes = null;
	private final TextView centerLabel;
	private final TextView footerLabel;
	private final LinearLayout headerLayout;
	private final TextView leftLabel;
	private final TextView rightLabel;
	private final TextView statusLabel;
	private final TextView statusText;
	private final LinearLayout badgeLayout;
	private final LinearLayout actionLayout;

	/**
	 * Bits: 0x1 primary, 0x2 detail, 0x4 title, 0x8 badge, 0x10 center, 0x20 subtitle, 0x40
	 * footer, 0x80 the FolderHeader, 0x100 status, 0x200 full invalidation. The -1 start is
	 * replaced by 0x200 in the constructor.
	 */
	private long dirtyFlags =  -1L;

	public DetailRowBinding2 (final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, DetailRowBinding2.includes, DetailRowBinding2.viewIds));
	}

	/**
	 * Each helper marks its slot's bit only for field id 0 and returns false for any other id;
	 * here slot 1 sets 0x2, which matches only the 0x282 mask.
	 */
	private boolean onChangeDetail (final ButtonModel viewModel, final int fieldId) {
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

	private boolean onChangeBadge (final ButtonModel buttonModel, final int fieldId) {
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

	private boolean onChangeFooter (final ButtonModel buttonModel, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x40L;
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

	private boolean onChangePrimary (final ButtonModel buttonModel, final int fieldId) {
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

	/**
	 * 0x100 is tested only by the 0x380 mask, so a status change re-reads the status item and its
	 * hidden flag and rebinds badgeLayout visibility and statusLabel text, and nothing else.
	 */
	private boolean onChangeStatus (final TextItem titleModel, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x100L;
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

	private boolean onChangeCenter (final ButtonModel buttonModel, final int fieldId) {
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

	private boolean onChangeSubtitle (final TextItem titleModel, final int fieldId) {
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

	private boolean onChangeTitle (final TextItem titleModel, final int fieldId) {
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
	 * A change on the FolderHeader itself sets 0x80, which every mask includes, so all getters and
	 * views are refreshed except the 0x200-only elevation block.
	 */
	private boolean onChangeItem (final FolderHeader folderHeader, final int fieldId) {
		boolean handled = true;
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x80L;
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
		// There are no nested bindings here, so this binding's own flags alone decide the answer.
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	protected void executeBindings () {
		long dirtyFlags_1;
		synchronized (this) {
			// Flags are copied and cleared in one locked step; bits set by changes arriving during
			// the pass survive for the next one.
			dirtyFlags_1 = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final FolderHeader folderHeader = viewModel;
		ButtonModel primary = null;
		ImageResource primaryStyle = null;
		ButtonModel detail = null;
		ImageResource detailStyle = null;
		TextItem title = null;
		boolean hidden = false;
		ButtonModel badge = null;
		ImageResource badgeStyle = null;
		ButtonModel center = null;
		ImageResource centerStyle = null;
		TextItem subtitle = null;
		ButtonModel footer = null;
		ImageResource footerStyle = null;
		TextItem status = null;
		boolean statusHidden = false;
		// 0x3FF covers all ten bits, and each getter below sits behind a narrower mask; any part
		// that is skipped keeps its null or false default, and its view block is skipped by the
		// same mask.
		if ((0x3FFL & dirtyFlags_1) != 0L) {
			// Example: a change on the primary button sets 0x1, so 0x281 matches while 0x282 and
			// the rest do not; only getCameraButton is read and only rightLabel is rebound.
			if ((dirtyFlags_1 & 0x281L) != 0L) {
				if (folderHeader != null) {
					primary = folderHeader.getCameraButton();
				}
				else {
					primary = null;
				}
				updateRegistration(0, primary);
				// A null button leaves its style null, and both null values are still passed to
				// the adapters below.
				if (primary != null) {
					primaryStyle = primary.getStyle();
				}
			}
			if ((dirtyFlags_1 & 0x282L) != 0L) {
				if (folderHeader != null) {
					detail = folderHeader.getManuallyButton();
				}
				else {
					detail = null;
				}
				updateRegistration(1, detail);
				if (detail != null) {
					detailStyle = detail.getStyle();
				}
			}
			if ((dirtyFlags_1 & 0x284) != 0L) {
				if (folderHeader != null) {
					title = folderHeader.getTitle();
				}
				else {
					title = null;
				}
				updateRegistration(2, title);
			}
			if ((dirtyFlags_1 & 0x280) != 0L) {
				// A null model or a null isHidden result unboxes to false, and bindHidden then
				// receives false for actionLayout.
				hidden = ViewDataBinding.safeUnbox(folderHeader != null ? folderHeader.isHidden() : null);
			}
			if ((dirtyFlags_1 & 0x288) != 0L) {
				if (folderHeader != null) {
					badge = folderHeader.getEstimateButton();
				}
				else {
					badge = null;
				}
				updateRegistration(3, badge);
				if (badge != null) {
					badgeStyle = badge.getStyle();
				}
			}
			if ((dirtyFlags_1 & 0x290) != 0L) {
				if (folderHeader != null) {
					center = folderHeader.getProductListButton();
				}
				else {
					center = null;
				}
				updateRegistration(4, center);
				if (center != null) {
					centerStyle = center.getStyle();
				}
			}
			if ((dirtyFlags_1 & 0x2A0) != 0L) {
				if (folderHeader != null) {
					subtitle = folderHeader.getSubtitle();
				}
				else {
					subtitle = null;
				}
				updateRegistration(5, subtitle);
			}
			if ((dirtyFlags_1 & 0x2C0) != 0L) {
				if (folderHeader != null) {
					footer = folderHeader.getEmptyFolderButton();
				}
				else {
					footer = null;
				}
				updateRegistration(6, footer);
				if (footer != null) {
					footerStyle = footer.getStyle();
				}
			}
			if ((dirtyFlags_1 & 0x380) != 0L) {
				if (folderHeader != null) {
					status = folderHeader.getOrganizeTitle();
				}
				else {
					status = null;
				}
				updateRegistration(8, status);
				// The status hidden flag is read from the status item, not from the model, after
				// slot 8 has been re-registered on that item.
				statusHidden = ViewDataBinding.safeUnbox(status != null ? status.isHidden() : null);
			}
		}
		if ((dirtyFlags_1 & 0x280) != 0L) {
			BindingAdapters.bindHidden(this.actionLayout, hidden);
		}
		// 0x200 is only set by invalidateAll, so the static elevation is applied once per full rebind
		if ((dirtyFlags_1 & 0x200) != 0L) {
			BindingAdapters.bindElevationDp(this.actionLayout, 4.0f);
			BindingAdapters.bindElevationDp(this.badgeLayout, 4.0f);
		}
		// Button-to-view wiring: badge to leftLabel, detail to centerLabel, primary to rightLabel,
		// footer to footerLabel and center to statusText. Each view gets its style drawables first
		// and then its text state.
		if ((dirtyFlags_1 & 0x288) != 0L) {
			BindingAdapters.bindDrawableAll(this.leftLabel, badgeStyle);
			TextBindingAdapters.bindTextState(this.leftLabel, badge);
		}
		if ((dirtyFlags_1 & 0x282) != 0L) {
			BindingAdapters.bindDrawableAll(this.centerLabel, detailStyle);
			TextBindingAdapters.bindTextState(this.centerLabel, detail);
		}
		if ((dirtyFlags_1 & 0x281) != 0L) {
			BindingAdapters.bindDrawableAll(this.rightLabel, primaryStyle);
			TextBindingAdapters.bindTextState(this.rightLabel, primary);
		}
		if ((dirtyFlags_1 & 0x2C0) != 0L) {
			BindingAdapters.bindDrawableAll(this.footerLabel, footerStyle);
			TextBindingAdapters.bindTextState(this.footerLabel, footer);
		}
		// The status item both hides badgeLayout and sets statusLabel text, so both views share
		// the 0x380 mask.
		if ((dirtyFlags_1 & 0x380) != 0L) {
			BindingAdapters.bindHidden(this.badgeLayout, statusHidden);
			TextBindingAdapters.bindTextModel(this.statusLabel, status);
		}
		if ((dirtyFlags_1 & 0x290) != 0L) {
			BindingAdapters.bindDrawableAll(this.statusText, centerStyle);
			TextBindingAdapters.bindTextState(this.statusText, center);
		}
		// subtitle is bound into titleView and title into subtitleView, each under its own mask.
		if ((dirtyFlags_1 & 0x2A0) != 0L) {
			TextBindingAdapters.bindTextModel(this.titleView, subtitle);
		}
		if ((dirtyFlags_1 & 0x284) != 0L) {
			TextBindingAdapters.bindTextModel(this.subtitleView, title);
		}
	}

	@Override
	public void invalidateAll () {
		synchronized (this) {
			// 0x200 is in every mask, so one full pass re-reads all parts and also applies the
			// elevation block.
			this.dirtyFlags = 512L;
		}
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
		// Slots 0 to 8 mirror the updateRegistration calls in executeBindings and setViewModel,
		// and each cast must match the type registered in that slot; any other slot returns false.
		boolean onChangeItem = false;
		switch (localFieldId) {
			case 0: {
				onChangeItem = this.onChangePrimary((ButtonModel)object, fieldId);
				break;
			}
			case 1: {
				onChangeItem = this.onChangeDetail((ButtonModel)object, fieldId);
				break;
			}
			case 2: {
				onChangeItem = this.onChangeTitle((TextItem)object, fieldId);
				break;
			}
			case 3: {
				onChangeItem = this.onChangeBadge((ButtonModel)object, fieldId);
				break;
			}
			case 4: {
				onChangeItem = this.onChangeCenter((ButtonModel)object, fieldId);
				break;
			}
			case 5: {
				onChangeItem = this.onChangeSubtitle((TextItem)object, fieldId);
				break;
			}
			case 6: {
				onChangeItem = this.onChangeFooter((ButtonModel)object, fieldId);
				break;
			}
			case 7: {
				onChangeItem = this.onChangeItem((FolderHeader)object, fieldId);
				break;
			}
			case 8: {
				onChangeItem = this.onChangeStatus((TextItem)object, fieldId);
				break;
			}
		}
		return onChangeItem;
	}

	@Override
	public boolean setVariable (final int variableId, final Object viewModel) {
		boolean handled = true;
		// Only variable id 2 is accepted; any other id leaves the binding unchanged and returns
		// false.
		if (2 == variableId) {
			this.setViewModel((FolderHeader)viewModel);
		}
		else {
			handled = false;
		}
		return handled;
	}

	@Override
	public void setViewModel (final FolderHeader viewModel) {
		// Slot 7 registers the FolderHeader itself, so its field-0 changes reach onChangeItem;
		// setting 0x80 here schedules the same full re-read that such a change would.
		this.updateRegistration(7, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x80L;
		}
		this.notifyPropertyChanged(2);
		super.requestRebind();
	}

	private DetailRowBinding2 (final DataBindingComponent bindingComponent, final View view, final Object[] array) {
		// Local field count 9 matches slots 0 through 8. View slots 3 and 2 go to the base class's
		// two text views, and the remaining slots are kept in this class's fields.
		super(bindingComponent, view, 9, (TextView)array[3], (TextView)array[2]);
		this.headerLayout = (LinearLayout)array[0];
		this.headerLayout.setTag((Object)null);
		this.actionLayout = (LinearLayout)array[1];
		this.actionLayout.setTag((Object)null);
		this.leftLabel = (TextView)array[10];
		this.leftLabel.setTag((Object)null);
		this.centerLabel = (TextView)array[4];
		this.centerLabel.setTag((Object)null);
		this.rightLabel = (TextView)array[5];
		this.rightLabel.setTag((Object)null);
		this.footerLabel = (TextView)array[6];
		this.footerLabel.setTag((Object)null);
		this.badgeLayout = (LinearLayout)array[7];
		this.badgeLayout.setTag((Object)null);
		this.statusLabel = (TextView)array[8];
		this.statusLabel.setTag((Object)null);
		this.statusText = (TextView)array[9];
		this.statusText.setTag((Object)null);
		this.titleView.setTag((Object)null);
		this.subtitleView.setTag((Object)null);
		// Once each mapped view's tag is cleared, setRootTag links this binding to the root and
		// invalidateAll queues the first full pass.
		this.setRootTag(view);
		this.invalidateAll();
	}
}
