/*
 * Wraps a list of LogEvent in LogRequestImpl and supplies an encoder configuration.
 */
package transport;

import java.util.List;

public abstract class LogRequest {

  public static LogRequest create(List<LogEvent> logEvent) {
    return new LogRequestImpl(logEvent);
  }

  public abstract List<LogEvent> getLogEvents();

  /**
   * Chains three calls on a new instance, passing EncoderConfigurator.INSTANCE and then true.
   */
  public static D5.a_2 newEncoderConfig() {
    return (new F5.d_2())
            .j(EncoderConfigurator.INSTANCE)
            .k(true)
            .i();
  }
}
