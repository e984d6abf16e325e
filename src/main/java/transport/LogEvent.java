/*
 * Abstract description of one logged event: a code, a name, two millisecond timestamps, network
 * and client info, and a list of sub-events. Instances come from the builder that builder()
 * returns, backed by LogEventImpl.
 */
package transport;

import java.util.List;

public abstract class LogEvent {
  public abstract Integer getEventCode();

  public abstract String getEventName();

  public abstract long getEventTimeMs();

  public abstract long getEventUptimeMs();

  public abstract PlanObjectOption getNetworkInfo();

  public abstract ClientInfo getClientInfo();

  public abstract List<PlanAttributes> getSubEvents();

  public static LogEventBuilder builder() {
    return new LogEventImpl.Builder();
  }

  public abstract static class LogEventBuilder {
    /**
     * Package-private hooks; code outside the package reaches them only through the public setters
     * below.
     */
    abstract LogEventBuilder setEventCodeInternal(Integer eventCode);

    abstract LogEventBuilder setEventNameInternal(String eventName);

    /**
     * Takes a primitive int and autoboxes it into the Integer that the internal setter stores.
     */
    public LogEventBuilder setEventCode(int eventCode) {
      return setEventCodeInternal(eventCode);
    }

    public LogEventBuilder setEventName(String eventName) {
      return setEventNameInternal(eventName);
    }

    public abstract LogEventBuilder setEventTimeMs(long eventTimeMs);

    public abstract LogEventBuilder setEventUptimeMs(long eventUptimeMs);

    public abstract LogEventBuilder setNetworkInfo(PlanObjectOption networkInfo);

    public abstract LogEventBuilder setClientInfo(ClientInfo clientInfo);

    public abstract LogEventBuilder setSubEvents(List<PlanAttributes> subEvents);

    public abstract LogEvent build();
  }
}
