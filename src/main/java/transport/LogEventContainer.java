package transport;

/**
 * Wraps a SequenceNumber. Instances come from builder(), which returns a
 * LogEventContainerImpl.Builder.
 */
public abstract class LogEventContainer {
  public abstract SequenceNumber getSequenceNumber();

  public static LogEventContainerBuilder builder() {
    return new LogEventContainerImpl.Builder();
  }

  public abstract static class LogEventContainerBuilder {
    public abstract LogEventContainerBuilder setSequenceNumber(SequenceNumber sequenceNumber);

    public abstract LogEventContainer build();
  }
}
