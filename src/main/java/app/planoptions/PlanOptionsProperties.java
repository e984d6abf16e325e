/*
 * Declares the five property descriptors of the plan options view and hands them as one list to
 * ValidatedField for the view it wraps. Each descriptor pairs a key name with its getter and
 * setter names and its value type. PlanOptionsViewBase reads through these same constants, and its
 * builder writes through them.
 */
package app.planoptions;

import app.binding.ValidatedField;

import app.content.ToolbarModel;

import app.form.TextFieldLabelItem;

import app.text2.TextItem;

import app.ui3.DualButtonTitleView;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlanOptionsProperties extends ValidatedField<PlanOptionsViewBase> {

	public static final Property2<ToolbarModel> toolbarProperty = new Property2("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
	public static final Property2<TextItem> titleProperty = new Property2("title", "getTitle", "setTitle", TextItem.class);
	public static final Property2<DualButtonTitleView> unitToggleSectionProperty = new Property2("unitToggleSection", "getUnitToggleSection", "setUnitToggleSection", DualButtonTitleView.class);
	public static final Property2<TextFieldLabelItem> roomNameProperty = new Property2("roomName", "getRoomName", "setRoomName", TextFieldLabelItem.class);
	public static final Property2<DualButtonTitleView> applicationTypeToggleSectionProperty = new Property2("applicationTypeToggleSection", "getApplicationTypeToggleSection",
			"setApplicationTypeToggleSection", DualButtonTitleView.class);
	/**
	 * Filled by the static block, which runs after the descriptor initializers above in textual
	 * order, so none of its entries is null; the list cannot be modified.
	 */
	public static final List<? extends Property2> allProperties;

	public PlanOptionsProperties(PlanOptionsViewBase data, boolean requiredForEquals, boolean allowUnbinding) {
		// Every instance is validated against the same five descriptors.
		super(data, requiredForEquals, allowUnbinding, allProperties);
	}

	static {
		allProperties = Collections.unmodifiableList(Arrays.asList(new Property2[]{toolbarProperty, titleProperty, unitToggleSectionProperty, roomNameProperty, applicationTypeToggleSectionProperty}));
	}
}
