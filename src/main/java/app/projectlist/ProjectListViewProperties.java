/*
 * Declares the nine bindable properties of the project-list screen for a BaseFolderPresenter. Each
 * Property2 names its key, its getter and setter names and its value type. Together they are
 * gathered into one shared list that the constructor passes to the ValidatedField base, along with
 * the validated and transient flags.
 */
package app.projectlist;

import app.property.Property2;
import app.button.ButtonModel;
import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.form.ImageLabelActionItem;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectListViewProperties extends ValidatedField<BaseFolderPresenter> {

    public static final Property2<ToolbarModel> toolbarProperty = new app.property.Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);

    public static final Property2<FolderHeader> emptyViewProperty = new app.property.Property2<>("emptyView", "getEmptyView", "setEmptyView", FolderHeader.class);

    public static final Property2<ProjectItemsHolder> projectListContainerProperty = new app.property.Property2<>("projectListContainer", "getProjectListContainer", "setProjectListContainer", ProjectItemsHolder.class);

    public static final Property2<ButtonModel> addProjectButtonProperty = new app.property.Property2<>("addProjectButton", "getAddProjectButton", "setAddProjectButton", ButtonModel.class);

    public static final Property2<ScreenMode> stateProperty = new app.property.Property2<>("state", "getState", "setState", ScreenMode.class);

    public static final Property2<ProjectButtons> manageProjectsToolsProperty = new app.property.Property2<>("manageProjectsTools", "getManageProjectsTools", "setManageProjectsTools", ProjectButtons.class);

    public static final Property2<ButtonModel> projectsFilterButtonProperty = new app.property.Property2<>("projectsFilterButton", "getProjectsFilterButton", "setProjectsFilterButton", ButtonModel.class);

    public static final Property2<TextItem> projectsFilterProperty = new app.property.Property2<>("projectsFilter", "getProjectsFilter", "setProjectsFilter", TextItem.class);

    public static final Property2<ImageLabelActionItem> projectsFilteredEmptyViewProperty = new app.property.Property2<>("projectsFilteredEmptyView", "getProjectsFilteredEmptyView", "setProjectsFilteredEmptyView", ImageLabelActionItem.class);

    /**
     * The list is unmodifiable and fixed when the class loads. A new property must be declared as
     * a constant and also added here, because the constructor gives the base only this list.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(new Property2[]{
            toolbarProperty,
            emptyViewProperty,
            projectListContainerProperty,
            addProjectButtonProperty,
            stateProperty,
            manageProjectsToolsProperty,
            projectsFilterButtonProperty,
            projectsFilterProperty,
            projectsFilteredEmptyViewProperty
    }));
    /**
     * isValidated and isTransient are passed to the base unchanged, together with the shared
     * property list.
     */
    public ProjectListViewProperties(BaseFolderPresenter aThis, boolean isValidated, boolean isTransient) {
        super(aThis, isValidated, isTransient, allProperties);
    }
}
