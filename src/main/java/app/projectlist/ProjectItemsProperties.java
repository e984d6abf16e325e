/*
 * Declares the single items key and binds it to a ProjectItemsModel through ValidatedField. The
 * key is typed as a list of button models but registered with the raw List class.
 */
package app.projectlist;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectItemsProperties extends ValidatedField<ProjectItemsModel> {
  public static final Property<List<ButtonModel>> items = new Property("items", "getItems", "setItems", List.class);

  public static final List<? extends Property> all = Collections.unmodifiableList(Arrays.asList(items));

  public ProjectItemsProperties(ProjectItemsModel _livedata, boolean editable, boolean selectable) {
    super(_livedata, editable, selectable, all);
  }
}
