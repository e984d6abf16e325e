/*
 * Mutable event holding a name, an id and a list of data entries, with Lombok generating accessors
 * and a package-private no-argument constructor. The nested builder fills one instance, and
 * build() runs buildWithDefaults on it, which only touches the data list while it is still null.
 * Copying from another Event duplicates each data entry into a fresh EventDataImpl. Equality and
 * hashing compare name, id and the data list element by element.
 */
package app.analytics;

import app.attribute.ListAttributeReader;
import util.MapBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
public class EventImpl implements Event {

    public static class EventBuilder {
        private final EventImpl event;

        public EventBuilder() {
            this.event = new EventImpl();
        }

        public EventBuilder(Event event) {
            this.event = new EventImpl(event);
        }

        /**
         * Builds a fresh ArrayList from the current entries plus the new one, so a list passed
         * earlier to data() is never modified and may even be unmodifiable.
         */
        public EventBuilder addData(EventData event) {
            ArrayList<EventData> list = new ArrayList<>();
            if (this.event.getData() != null) {
                list.addAll(this.event.getData());
            }
            list.add(event);
            this.event.setData(list);
            return this;
        }

        public EventImpl build() {
            return this.event.buildWithDefaults();
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through in the
         * event.
         */
        public EventBuilder data(List<EventData> data) {
            this.event.setData(data);
            return this;
        }

        public EventBuilder id(String id) {
            this.event.setId(id);
            return this;
        }

        public EventBuilder name(String name) {
            this.event.setName(name);
            return this;
        }
    }

    public static EventBuilder builder() {
        return new EventBuilder();
    }

    public EventImpl(Event source) {
        this();
        copyFrom(source);
    }

    String name;
    String id;
    List<EventData> data;

    // Copies every entry so the new event does not share data objects with the source
    private List<EventData> copyDataList(List<EventData> source) {
        if (source == null) {
            return null;
        } else {
            List<EventData> copiedDataList = new ArrayList<>();
            for (EventData data : source) {
                // Null entries stay null rather than being wrapped in a copy.
                copiedDataList.add(data == null ? null : new EventDataImpl(data));
            }
            return copiedDataList;
        }
    }

    public void copyFrom(Event source) {
        name = source.getName();
        id = source.getId();
        data = copyDataList(source.getData());
    }

    // Fills in default data when none was set
    public EventImpl buildWithDefaults() {
        // An empty list set through data() is kept as is; only a null list triggers the reader.
        if (getData() == null) {
            Map<String, Object> map = MapBuilder.create().build();
            setData(
                    new ListAttributeReader().readValue(
                            List.class,
                            map
                    )
            );
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            Event other = (Event) o;
            return Objects.equals(getName(), other.getName())
                    && Objects.equals(getId(), other.getId())
                    && Objects.equals(getData(), other.getData());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as EventDataImpl, where a null field contributes 0; for example,
        // all-null fields give (0*31+0)*31+0 = 0.
        return (Objects.hashCode(getName()) * 31 + Objects.hashCode(getId())) * 31
                + Objects.hashCode(getData());
    }

    @Override
    public String toString() {
        return "Event{name=" + name + ", id=" + id + ", data=" + data + "}";
    }
}
