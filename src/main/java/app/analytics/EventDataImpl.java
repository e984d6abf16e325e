/*
 * Mutable implementation of a single named event parameter, with Lombok generating its getters,
 * setters and a package-private no-argument constructor. The nested builder wraps one instance
 * from the start, and each setter-style call writes straight into it, so build() hands back that
 * same object rather than a copy. A copy constructor and copyFrom duplicate another EventData's
 * three values, and equality and hashing use those same three values.
 */
package app.analytics;

import java.util.Objects;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
public class EventDataImpl implements EventData {

    /**
     * Calling build() twice returns the same instance, and later builder calls keep changing an
     * object already handed out.
     */
    public static class EventDataBuilder {
        private final EventDataImpl eventData;

        public EventDataBuilder() {
            this.eventData = new EventDataImpl();
        }

        public EventDataBuilder(EventData eventData) {
            this.eventData = new EventDataImpl(eventData);
        }

        public EventDataBuilder alphaData(String alphaData) {
            eventData.setAlphaData(alphaData);
            return this;
        }

        public EventDataImpl build() {
            return eventData.build();
        }

        public EventDataBuilder name(String name) {
            eventData.setName(name);
            return this;
        }

        public EventDataBuilder numericalData(Double numericalData) {
            eventData.setNumericalData(numericalData);
            return this;
        }

    }

    public static EventDataBuilder builder() {
        return new EventDataBuilder();
    }

    public EventDataImpl(EventData source) {
        this();
        copyFrom(source);
    }

    public EventDataImpl build() {
        return this;
    }

    String name;
    Double numericalData;
    String alphaData;

    /**
     * Overwrites all three fields; a null source throws NullPointerException on the first getter
     * call.
     */
    public void copyFrom(EventData source) {
        name = source.getName();
        alphaData = source.getAlphaData();
        numericalData = source.getNumericalData();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so an EventDataImpl never equals a different
        // EventData implementation or a subclass holding identical values.
        if (o != null && getClass() == o.getClass()) {
            EventData other = (EventData) o;
            return Objects.equals(getName(), other.getName())
                    && Objects.equals(getAlphaData(), other.getAlphaData())
                    && Objects.equals(getNumericalData(), other.getNumericalData());
        }
        return false;
    }

    /**
     * Nulls hash to 0, so an instance with all three fields null hashes to (0*31+0)*31+0 = 0; the
     * fields are the ones equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return (Objects.hashCode(getName()) * 31 + Objects.hashCode(getAlphaData())) * 31
                + Objects.hashCode(getNumericalData());
    }

    @Override
    public String toString() {
        return "EventData{name=" + name + ", alphaData=" + alphaData + ", numericalData=" + numericalData + "}";
    }
}
