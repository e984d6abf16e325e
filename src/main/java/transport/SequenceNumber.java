/*
 * Abstract holder of one Integer value. Instances are built through the builder that builder()
 * gets from SequenceNumberImpl.
 */
package transport;

public abstract class SequenceNumber {
  public abstract Integer getValue();

  public static SequenceNumberBuilder builder() {
    return new SequenceNumberImpl.Builder();
  }

  public abstract static class SequenceNumberBuilder {
    public abstract SequenceNumberBuilder setValue(Integer value);

    public abstract SequenceNumber build();
  }
}
