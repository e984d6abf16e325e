/*
 * Declares the six typed keys under which BaseProjectList stores its screen values and registers
 * them all with ValidatedField for a given target. Each key pairs a property name with getter and
 * setter names and a value class.
 */
package app.projects;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import app.content.ToolbarModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.projectlist.FolderHeader;
import app.projectlist.ProjectButtons;
import app.projectlist.ProjectItemsHolder;
import app.projectlist.ScreenMode;

import app.property.Property;

/**
 * Properties for ProjectList.
 */
public class ProjectListProperties extends ValidatedField<BaseProjectList> {

    /**
     * The presenter reads this toolbar's right button to swap the edit icon and hide it for empty
     * lists, so the toolbar has to be set first.
     */
    public static final Property<ToolbarModel> TOOLBAR = new Property<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property<FolderHeader> EMPTY_VIEW = new Property<>("emptyView", "getEmptyView", "setEmptyView", FolderHeader.class);
    public static final Property<ProjectItemsHolder> PROJECT_LIST_CONTAINER = new Property<>("projectListContainer", "getProjectListContainer", "setProjectListContainer", ProjectItemsHolder.class);
    public static final Property<ButtonModel> ADD_PROJECT_BUTTON = new Property<>("addProjectButton", "getAddProjectButton", "setAddProjectButton", ButtonModel.class);
    /**
     * Holds the ScreenMode that ProjectListPresenter toggles between STANDARD_MODE and EDIT_MODE.
     */
    public static final Property<ScreenMode> STATE = new Property<>("state", "getState", "setState", ScreenMode.class);
    public static final Property<ProjectButtons> MANAGE_PROJECTS_TOOLS = new Property<>("manageProjectsTools", "getManageProjectsTools", "setManageProjectsTools", ProjectButtons.class);

    /**
     * The order is TOOLBAR, EMPTY_VIEW, PROJECT_LIST_CONTAINER, ADD_PROJECT_BUTTON, STATE,
     * MANAGE_PROJECTS_TOOLS, and the unmodifiable wrapper rejects later changes.
     */
    public static final List<? extends Property> ALL = Collections.unmodifiableList(Arrays.asList(
            TOOLBAR,
            EMPTY_VIEW,
            PROJECT_LIST_CONTAINER,
            ADD_PROJECT_BUTTON,
            STATE,
            MANAGE_PROJECTS_TOOLS
    ));

    public ProjectListProperties(BaseProjectList target, boolean bindings, boolean validation) {
        super(target, bindings, validation, ALL);
    }
}
