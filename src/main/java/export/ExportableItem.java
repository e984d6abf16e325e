/*
 * Abstract Project subtype that must supply its contents as a Room list.
 */
package export;

import java.util.List;

import app.v1.model.Project;
import app.v1.model.Room;

public abstract class ExportableItem extends Project {

  public abstract List<Room> getItems();

}
