/*
 * Read side of the plan options view: getters for the five components, typed for a
 * PlanOptionsScreen through ValidatedItem.
 */
package app.planoptions;

import app.content.ToolbarModel;

import app.form.TextFieldLabelItem;

import app.text2.TextItem;

import app.ui3.DualButtonTitleView;
import app.ui3.ValidatedItem;

public interface PlanOptionsView extends ValidatedItem<PlanOptionsScreen> {

	TextFieldLabelItem getRoomName();

	DualButtonTitleView getUnitToggleSection();

	TextItem getTitle();

	DualButtonTitleView getApplicationTypeToggleSection();

	ToolbarModel getToolbar();

}
