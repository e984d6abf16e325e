/*
 * Abstract value type holding an override type and a LogEventContainer. Instances are built
 * through the builder that builder() obtains from EventOverrideImpl.
 */
package transport;

import android.util.SparseArray;

public abstract class EventOverride {
  public enum EventOverrideType {
    NOT_SET(0),
    EVENT_OVERRIDE(5);

    /**
     * Maps each numeric code back to its constant. Its two entries, 0 and 5, must match the codes
     * given to the constructors.
     */
    private static final SparseArray<EventOverrideType> VALUES_BY_CODE;

    static {
      VALUES_BY_CODE = new SparseArray<>();
      VALUES_BY_CODE.put(0, NOT_SET);
      VALUES_BY_CODE.put(5, EVENT_OVERRIDE);
    }

    private final int code;

    EventOverrideType(int code) {
      this.code = code;
    }
  }

  public abstract EventOverrideType getOverrideType();

  public abstract LogEventContainer getEventInfo();

  public static EventOverrideBuilder builder() {
    return new EventOverrideImpl.Builder();
  }

  public abstract static class EventOverrideBuilder {
    public abstract EventOverrideBuilder setOverrideType(EventOverrideType overrideType);

    public abstract EventOverrideBuilder setEventInfo(LogEventContainer eventInfo);

    public abstract EventOverride build();
  }
}
