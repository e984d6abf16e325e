/*
 * A row cell for a dimensions question. setArguments stores the question and shows a label button
 * whose tap notifies a listener. Selections arrive through selectType or selectSubtype. They are
 * matched against the question's choices, stored in type, and shown as the button label. For a
 * THICKNESS question, a SURFACE_TYPE choice does not become the selection; it is stored in subtype
 * and narrows later lookups and the question handed to the listener.
 */
package app.cell;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.survey2.AbstractQuestion;
import app.survey2.DimensionsChoiceItem;
import app.survey2.DimensionsInput;
import app.survey2.DimensionsInputData;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

import viewmodel2.ArgumentsReceiver;

public class SurfaceItem extends BasePropertyItem implements ArgumentsReceiver<AbstractQuestion>, SurfaceView {
	private AbstractQuestion data;

	/**
	 * The current selection; it is null until a choice matches and is reset when the surface type
	 * changes.
	 */
	private DimensionsInput type;

	/**
	 * The surface type code used to filter choices of a thickness question.
	 */
	private String subtype;

	private LazyValue<SurfaceViewListener> listener;

	public SurfaceItem () {
		super();
		this.listener = new LazyValue<>();
	}

	private TapAction createTapAction () {
		return new ButtonCallback<app.cell.SurfaceItem>(this) {
			@Override
			protected void onTap (final app.cell.SurfaceItem target) {
				SurfaceItem.onTap(target);
			}
		};
	}

	private static void onTap (final app.cell.SurfaceItem target) {
		target.notifyListener();
	}

	private void notifyListener () {
		if (isReadOnly()) {
			return;
		}
		final SurfaceViewListener currentListener = listener.get();
		if (currentListener == null) {
			return;
		}
		final AbstractQuestion question = data;
		if (question == null) {
			return;
		}
		// A thickness question can only be opened once a surface type was chosen
		if (question.getBuilder() == DimensionsInput.DimensionsType.THICKNESS && subtype == null) {
			return;
		}
		// The listener receives the question filtered by the current subtype, together with the
		// selection, which may be null.
		currentListener.onSelectionChanged(question.filtered(subtype), type);
	}

	public void setArguments (final AbstractQuestion value) {
		data = value;
		final Boolean placeholder = true;
		this.edit().setValuePlaceholder(placeholder)
				.setReadOnly(false)
				.setRightImage(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_DOWN))
				.setTitle(ComponentFactory.createHiddenText(value.getValue()))
				.setValue(ComponentFactory.createLabelButton(value.getName(), createTapAction()))
				.apply();
	}

	public DimensionsInput getSelectedType () {
		return type;
	}

	public void selectSubtype (final String type, final String value) {
		final AbstractQuestion question = data;
		if (question == null) {
			return;
		}
		// valueOf throws IllegalArgumentException for a name that is not a DimensionsType
		// constant.
		final DimensionsInput.DimensionsType builderType = DimensionsInput.DimensionsType.valueOf(type);
		// Changing the surface type resets a dependent thickness selection
		if (builderType == DimensionsInput.DimensionsType.SURFACE_TYPE && question.getBuilder() == DimensionsInput.DimensionsType.THICKNESS) {
			this.subtype = value;
			this.type = null;
			ComponentFactory.setButtonLabel(question.getName(), this.getValue());
			this.setValuePlaceholder(Boolean.TRUE);
			return;
		}
		// Choices that belong to another dimension type are ignored.
		if (!question.getBuilder().equals(builderType)) {
			return;
		}
		// The lookup uses the current subtype, so a thickness code is only found within the chosen
		// surface type.
		final DimensionsChoiceItem item = question.findChoiceByCode(value, subtype);
		if (item == null) {
			return;
		}
		this.type = DimensionsInputData.builder().type(builderType).value(item.getCode()).build();
		ComponentFactory.setButtonLabel(item.getDisplayValue(), this.getValue());
		this.setValuePlaceholder(Boolean.FALSE);
	}

	public void selectType (final DimensionsInput type) {
		final AbstractQuestion question = data;
		if (question == null) {
			return;
		}
		// Unlike selectSubtype, this branch only records the subtype and leaves the current type,
		// label and placeholder as they are.
		if (type.getType() == DimensionsInput.DimensionsType.SURFACE_TYPE && question.getBuilder() == DimensionsInput.DimensionsType.THICKNESS) {
			subtype = type.getValue();
			return;
		}
		final DimensionsChoiceItem item = question.findChoice(type, subtype);
		if (item == null) {
			return;
		}
		this.type = type;
		ComponentFactory.setButtonLabel(item.getDisplayValue(), this.getValue());
		this.setValuePlaceholder(Boolean.FALSE);
	}

	public void setListener (final SurfaceViewListener listener) {
		this.listener = new LazyValue<>(listener);
	}

}
