/*
 * Read-only view of an analytics event: a name, an id and a list of data values.
 */
package app.analytics;

import java.util.List;

public interface Event {
    String getName();
    String getId();
    List<EventData> getData();
}
