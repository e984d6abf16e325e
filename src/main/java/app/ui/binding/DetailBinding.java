/*
 * Binds a DealerScreen held in data to a header layout that has a contained child binding,
 * content, from the included dealer_locator_list_item layout. The screen supplies a title text, an
 * empty-view text, a pin image and a tap action. Its container DealerModel supplies the
 * container's hidden state, the DealerInfo passed to the child, and a loading item whose hidden
 * state drives the loading animation. Each observed object has its own registration slot and dirty
 * bit. executeBindings rebinds only the views whose masks meet the changed bits, then runs the
 * child's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.action.TapAction;
import app.form.HiddenToggleItem;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import dealer.DealerModel;
import dealer.DealerScreen;
import app.icon.IconModel;
import app.map.DealerInfo;
import app.res.LayoutIds;
import app.text2.TextItem;

public class DetailBinding extends HeaderBinding3 {

	private final ConstraintLayout bodyLayout;

	private final ConstraintLayout headerLayout;

	private final TextView titleView;

	private final LottieAnimationView loadingAnimation;

	private final FrameLayout container;

	/**
	 * Bits: 0x1 child binding, 0x2 empty-view text, 0x4 pin image, 0x8 title text, 0x10 container
	 * model, 0x20 its DealerInfo, 0x40 the screen, 0x80 loading item, 0x100 full invalidation.
	 * Starting at -1 keeps bindings pending until the first pass.
	 */
	private long dirtyFlags = -1;

	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// There are 8 bound views in all; the view at index 6 includes the list item layout, whose
		// binding is placed at index 7 of the bindings array.
		INCLUDES = new ViewDataBinding.IncludedLayouts(8);
		INCLUDES.setIncludes(6,
				new String[]{"dealer_locator_list_item"},
				new int[]{7},
				new int[]{LayoutIds.dealer_locator_list_item});

		VIEWS_WITH_IDS = null;
	}

	public DetailBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
				8, INCLUDES, VIEWS_WITH_IDS));
	}

	private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// bindings[7] becomes content, and setContainedBinding links the child to this binding.
		super(bindingComponent, root, 8, (ContentBinding4) bindings[7],
				(TextView) bindings[1], (ImageView) bindings[3]);
		setContainedBinding(content);
		titleText.setTag(null);
		this.headerLayout = (ConstraintLayout) bindings[0];
		headerLayout.setTag(null);
		this.bodyLayout = (ConstraintLayout) bindings[2];
		bodyLayout.setTag(null);
		this.titleView = (TextView) bindings[4];
		titleView.setTag(null);
		this.loadingAnimation = (LottieAnimationView) bindings[5];
		loadingAnimation.setTag(null);
		this.container = (FrameLayout) bindings[6];
		container.setTag(null);
		iconImage.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	private boolean onChangeItem(DealerScreen field,
								int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeSection(DealerModel field,
									int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeContent(DealerInfo field,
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

	private boolean onChangeStatus(HiddenToggleItem field,
									int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeIcon(TextItem field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeBanner(IconModel field,
								int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeAction(TextItem field, int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeParent(ContentBinding4 field,
									int localFieldId) {
		if (localFieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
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
		// Pending work in the child counts too, so a rebind is reported when only the included
		// layout has changes.
		if (content.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlagsCopy = 0L;

		synchronized (this) {
			dirtyFlagsCopy = dirtyFlags;
			dirtyFlags = 0L;
		}

		TextItem textItem = null;

		DealerModel modelContent = null;

		DealerScreen model = this.data;

		// These masks gate values that are read in one block and used in another. 0x170 covers the
		// DealerInfo and its visibility (container, DealerInfo, screen or full). 0x140 covers the
		// tap action (screen or full). 0x1d0 covers the loading item (container, loading item,
		// screen or full).
		long contentValDirtyFlag4 = dirtyFlagsCopy & 0x170L;

		long modelActionVal = dirtyFlagsCopy & 0x140L;

		long statusValDirtyFlag7 = dirtyFlagsCopy & 0x1d0L;

		boolean sectionValIsHidden = false;

		IconModel sectionValMapPin = null;

		DealerInfo contentValItem = null;

		TextItem modelTitle = null;

		TapAction modelActionTapAction = null;

		boolean v2 = false;

		boolean contentValHiddenHidden = false;

		// 0x1fe is every bit except the child bit 0x1, so a change that comes only from the child
		// skips all model reads here and leaves only executeBindingsOn at the end.
		if ((dirtyFlagsCopy & 0x1feL) != 0) {

			if (modelActionVal != 0) {

				if (model != null) {
					modelActionTapAction = model.getTapAction();
				}

			}

			if ((dirtyFlagsCopy & 0x142L) != 0) {

				if (model != null) {
					modelTitle = model.getEmptyView();
				}

				updateRegistration(1, modelTitle);
			}

			if ((dirtyFlagsCopy & 0x144L) != 0) {

				if (model != null) {
					sectionValMapPin = model.getPinImage();
				}

				updateRegistration(2, sectionValMapPin);
			}

			if ((dirtyFlagsCopy & 0x148L) != 0) {

				if (model != null) {
					textItem = model.getTitle();
				}

				updateRegistration(3, textItem);
			}

			// The container is re-read for any of its dependents: 0x1f0 joins the container,
			// DealerInfo, screen, loading item and full bits. Example: a change on the loading
			// item alone gives 0x80, which matches 0x1f0 and 0x1d0 but not 0x150 or 0x170. So only
			// the loading animation's hidden state is re-read and rebound.
			if ((dirtyFlagsCopy & 0x1f0L) != 0) {

				if (model != null) {
					modelContent = model.getContainer();
				}

				updateRegistration(4, modelContent);
				DealerModel sectionVal = modelContent;
				DealerModel sectionValContentVal = modelContent;

				if ((dirtyFlagsCopy & 0x150L) != 0) {

					if (sectionVal != null) {
						// safeUnbox maps a null Boolean to false, which matches the defaults used
						// when the container or its parts are null.
						sectionValIsHidden = ViewDataBinding.safeUnbox(sectionVal.isHidden());
					}

				}

				if (contentValDirtyFlag4 != 0) {

					if (sectionVal != null) {
						contentValItem = sectionVal.getContent();
					}

					updateRegistration(5, contentValItem);
					DealerInfo contentVal = contentValItem;

					if (contentVal != null) {
						contentValHiddenHidden = ViewDataBinding.safeUnbox(contentVal.isHidden());
					}

				}

				if (statusValDirtyFlag7 != 0) {

					HiddenToggleItem statusVal = null;

					if (sectionValContentVal != null) {
						statusVal = sectionValContentVal
								.getLoadingViewModel();
					}

					updateRegistration(7, statusVal);

					if (statusVal != null) {
						v2 = ViewDataBinding.safeUnbox(statusVal.isHidden());
					}

				}
			}
		}

		if ((dirtyFlagsCopy & 0x170L) != 0) {

			BindingAdapters.bindHidden(content.getRoot(), contentValHiddenHidden);
			content.setItem(contentValItem);
		}

		// These constant values depend on no model data, so they are applied only on a full
		// invalidation and not on later partial passes.
		if ((dirtyFlagsCopy & 0x100L) != 0) {

			content.setHidden(true);
			BindingAdapters.bindElevationDp(bodyLayout, 4);
		}

		if ((dirtyFlagsCopy & 0x148L) != 0)

			TextBindingAdapters.bindTextModel(titleText, textItem);

		if ((dirtyFlagsCopy & 0x140L) != 0) {

			BindingAdapters.bindOnClick(bodyLayout,
					modelActionTapAction);
		}

		if ((dirtyFlagsCopy & 0x142L) != 0)

			TextBindingAdapters.bindTextModel(titleView, modelTitle);

		if ((dirtyFlagsCopy & 0x1d0L) != 0) {

			BindingAdapters.bindHidden(loadingAnimation, v2);
		}

		if ((dirtyFlagsCopy & 0x150L) != 0) {

			BindingAdapters.bindHidden(container, sectionValIsHidden);
		}

		if ((dirtyFlagsCopy & 0x144L) != 0)

			TextBindingAdapters.bindImageModel(iconImage, sectionValMapPin);

		// This runs after setItem above, so the child binds the DealerInfo pushed in this same
		// pass.
		ViewDataBinding.executeBindingsOn(content);
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x100 is in every mask tested in executeBindings; the child is invalidated as
			// well so its own views are rebound too.
			dirtyFlags = 0x100L;
		}
		content.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean v = true;
		// Variable id 2 maps to the screen; any other id is not accepted.
		if (2 == variableId) {
			setData((DealerScreen) variable);
		} else {
			v = false;
		}
		return v;
	}

	@Override
	public void setData(DealerScreen Data) {
		// Slot 6 observes the screen itself, so a change reported on it sets the same 0x40 bit as
		// replacing it does.
		updateRegistration(6, Data);
		this.data = Data;
		synchronized (this) {
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
						 int fieldId) {
		// The slots match the updateRegistration calls in executeBindings: 1 empty-view text, 2
		// pin image, 3 title, 4 container, 5 DealerInfo, 7 loading item. Slot 0 maps to the child
		// binding type and slot 6 to the screen.
		switch (localFieldId) {
			case 0:
				return onChangeParent(
						(ContentBinding4) object,
						fieldId);
			case 1:
				return onChangeIcon((TextItem) object,
						fieldId);
			case 2:
				return onChangeBanner(
						(IconModel) object,
						fieldId);
			case 3:
				return onChangeAction(
						(TextItem) object,
						fieldId);
			case 4:
				return onChangeSection(
						(DealerModel) object,
						fieldId);
			case 5:
				return onChangeContent(
						(DealerInfo) object,
						fieldId);
			case 6:
				return onChangeItem(
						(DealerScreen) object,
						fieldId);
			case 7:
				return onChangeStatus(
						(HiddenToggleItem) object,
						fieldId);
		}
		return false;
	}

}
