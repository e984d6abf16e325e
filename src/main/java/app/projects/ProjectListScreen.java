/*
 * Read side of the project list screen: the five components a view renders, on a ValidatedItem
 * parameterized with ProjectListView.
 */
package app.projects;

import app.button.ButtonModel;

import app.content.ToolbarModel;

import app.projectlist.FolderHeader;
import app.projectlist.ProjectButtons;
import app.projectlist.ProjectItemsHolder;

import app.ui3.ValidatedItem;

public interface ProjectListScreen extends ValidatedItem<ProjectListView> {

    ButtonModel getAddProjectButton();

    FolderHeader getEmptyView();

    ProjectItemsHolder getProjectListContainer();

    ProjectButtons getManageProjectsTools();

    ToolbarModel getToolbar();

}
