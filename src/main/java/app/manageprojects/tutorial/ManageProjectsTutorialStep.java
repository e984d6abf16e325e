/*
 * The tutorial's steps, in the order ManageProjectsTutorialImpl moves through them.
 */
package app.manageprojects.tutorial;

public enum ManageProjectsTutorialStep {
  TAP_TO_OPEN_MANAGE_PROJECTS,
  SELECT_THE_PROJECT,
  TAP_TO_CLOSE_MANAGE_PROJECTS
}
