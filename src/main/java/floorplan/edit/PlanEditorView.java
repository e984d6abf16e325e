/*
 * Declares what the plan editor exposes: its plan view model, its toolbar and a dismissal hook.
 */
package floorplan.edit;

import app.content.ToolbarModel;

import app.ui3.ValidatedItem;

public interface PlanEditorView extends ValidatedItem<MeasureEditorView> {

  FloorPlanViewModel getPlanView();

  ToolbarModel getToolbar();

  void onDismissed();
}
