/*
 * Declares the toolbar and projectStatuses keys for ProjectStatusScreenBase and passes them to
 * ValidatedField.
 */
package app.items;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectStatusScreenProperties
extends ValidatedField<ProjectStatusScreenBase> {
    public static final Property2<ToolbarModel> toolbar = new Property2<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<ProjectStatusList> projectStatuses = new Property2<ProjectStatusList>("projectStatuses", "getProjectStatuses", "setProjectStatuses", ProjectStatusList.class);
    /**
     * Unmodifiable, with toolbar first and projectStatuses second; a new key must be added here to
     * reach the base class.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(toolbar, projectStatuses));

    /**
     * Screen, both flags and the key list go to the base unchanged.
     */
    public ProjectStatusScreenProperties(ProjectStatusScreenBase screen, boolean firstOption, boolean secondOption) {
        super(screen, firstOption, secondOption, allProperties);
    }
}
