/*
 * Declares the two keys of a project list holder, the list of rows and a hidden flag, each with
 * its property name, accessor names and type, and passes both to ValidatedField for
 * ProjectItemsHolderImpl.
 */
package app.projectlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;

public class ProjectListProperties extends ValidatedField<ProjectItemsHolderImpl> {
    public static final Property2<List<ProjectListItem>> PROJECT_LIST = new Property2<List<ProjectListItem>>("projectList", "getProjectList", "setProjectList", List.class);
    public static final Property2<Boolean> IS_HIDDEN = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(PROJECT_LIST, IS_HIDDEN));

    public ProjectListProperties(ProjectItemsHolderImpl input_0, boolean input_1, boolean input_2) {
        super(input_0, input_1, input_2, ALL_PROPERTIES);
    }
}
