/*
 * A row cell for choosing one option of a product facet. setArguments stores the choice data and
 * code and fills the title, the chevron or visible icon, the read-only flag and a label button. A
 * selection comes in from outside through selectItem, or through onOptionsChanged for a whole
 * variant. It is looked up by code, stored, and shown as the button label, which clears the
 * placeholder flag. A tap on the button calls notifyListener, which reports the choice code, the
 * data and the current selection to the listener.
 */
package app.cell;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.product.configurator.FacetOption;
import app.product.configurator.ProductVariant;
import app.survey2.ChoiceSkuItem;
import app.survey2.ChoiceSkuSelectionItem2;
import app.survey2.ChoiceSkuSelectionItemBase;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

import viewmodel2.ArgumentsReceiver;

public class DropdownItem extends BasePropertyItem implements DropdownView, ArgumentsReceiver<ChoiceSkuSelectionItem2> {
	private final Localizer strings;

	private ChoiceSkuSelectionItemBase data;

	/**
	 * Stays null until selectItem finds a matching value, so the listener can receive null.
	 */
	private ChoiceSkuItem selected;

	private String key;

	/**
	 * setListener replaces this holder with a new one rather than updating it.
	 */
	private LazyValue<DropdownViewListener> listener = new LazyValue<>();

	public DropdownItem (final Localizer strings) {
		super();
		this.strings = strings;
	}

	private TapAction createTapAction () {
		return new ButtonCallback<DropdownItem>(this) {
			@Override
			protected void onTap (final DropdownItem target) {
				notifyFromAction(target);
			}

		};
	}

	private ButtonModel createValue (final ChoiceSkuSelectionItemBase data) {
		final ButtonControl label;
		if (data.getIsReadOnly()) {
			// Read-only items show the name of the first value instead of the placeholder
			label = ComponentFactory.createLabelButton(com.annimon.stream.Stream.of(data.getValues()).map(ChoiceSkuItem::displayName).findFirst().orElse(""), createTapAction());
		} else {
			label = ComponentFactory
					.createLabelButton(strings.translate(LocalizationKey.ESTIMATORS_DROPDOWN_TEXT_PLACEHOLDER), createTapAction());
		}
		// A read-only item shows a disabled button, and for it the text comes from the first
		// value's display name, or an empty string when there are no values.
		ComponentFactory.setButtonEnabled(label, !data.getIsReadOnly());
		return label;
	}

	private static void notifyFromAction (final DropdownItem target) {
		target.notifyListener();
	}

	private static boolean matchesFacetCode (final String facetCode, final FacetOption option) {
		return facetCode.equals(option.getFacetKey());
	}

	private void selectMatching (final String facetCode, final FacetOption option) {
		selectItem(facetCode, option.getOptionKey());
	}

	/**
	 * The guards run in this order: read-only, then listener, then choice code, then data. If any
	 * of them fails, the tap is dropped without reporting anything.
	 */
	private void notifyListener () {
		if (isReadOnly()) {
			return;
		}
		final DropdownViewListener currentListener = listener.get();
		if (currentListener == null) {
			return;
		}
		final String result = key;
		if (result == null) {
			return;
		}
		final ChoiceSkuSelectionItemBase choiceItem = data;
		if (choiceItem == null) {
			return;
		}
		// The choice code stored by setArguments is passed as the first argument.
		currentListener.onSelectionChanged(result, choiceItem, selected);
	}

	/**
	 * Each facet option whose facet key equals this item's facet code is forwarded to selectItem
	 * with its option key. If several options match, the last one processed becomes the selection.
	 */
	public void onOptionsChanged (final ProductVariant variant) {
		if (data == null) {
			return;
		}

		final String facetCode = data.getFacetCode();
		if (facetCode == null) {
			return;
		}
		com.annimon.stream.Stream.of(variant.getFacetOptions()).filter((final FacetOption input) -> matchesFacetCode(facetCode, input))
				.forEach((final FacetOption input) -> selectMatching(facetCode, input));
	}

	public void setArguments (final ChoiceSkuSelectionItem2 value) {
		data = value.item();
		key = value.choiceCode();
		// Every new argument set starts in placeholder state until a selection is made.
		final Boolean placeHolder = true;
		this.edit().setValuePlaceholder(placeHolder)
				.setReadOnly(data.getIsReadOnly())
				.setRightImage(data.getIsReadOnly() ? ComponentFactory.createVisibleIcon() : ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_DOWN))
				.setTitle(ComponentFactory.createHiddenText(data.getDisplayName()))
				.setValue(this.createValue(data))
				.apply();
	}

	/**
	 * Does nothing for read-only items, before setArguments, for another facet, or for an unknown
	 * choice code. In those cases the previous selection stays.
	 */
	public void selectItem (final String facetCode, final String choiceCode) {
		if (isReadOnly()) {
			return;
		}
		if (data == null) {
			return;
		}
		if (!facetCode.equals(data.getFacetCode())) {
			return;
		}

		final ChoiceSkuItem item = data.findValueByCode(choiceCode);
		if (item == null) {
			return;
		}

		this.selected = item;
		// Relabels the existing value button created in setArguments instead of replacing it.
		ComponentFactory.setButtonLabel(item.displayName(), this.getValue());

		final Boolean placeHolder = false;
		setValuePlaceholder(placeHolder);
	}

	public ChoiceSkuItem getSelectedItem () {
		return this.selected;
	}

	public void setListener (final DropdownViewListener listener) {
		this.listener = new LazyValue<>(listener);
	}

}
