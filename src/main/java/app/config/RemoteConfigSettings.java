/*
 * Immutable settings for fetch timeout and minimum fetch interval, created only through the nested
 * builder. The builder starts with a fetch timeout of 60 and a minimum interval taken from m_2.j.
 * Each setter rejects negative values but allows zero. build copies the builder's current values
 * into a new settings object.
 */
package app.config;

import com.google.firebase.remoteconfig.internal.m_2;

public class RemoteConfigSettings {
  private final long fetchTimeout;
  private final long minimumFetchInterval;

  /**
   * Copies the builder's fields, so later builder calls do not change a settings object that was
   * already built.
   */
  private RemoteConfigSettings(RemoteConfigSettingsBuilder builder) {
    this.fetchTimeout = builder.fetchTimeout;
    this.minimumFetchInterval = builder.minimumFetchInterval;
  }

  public static class RemoteConfigSettingsBuilder {
    private long fetchTimeout;
    private long minimumFetchInterval;

    public RemoteConfigSettingsBuilder() {
      this.fetchTimeout = 60L;
      this.minimumFetchInterval = m_2.j;
    }

    public RemoteConfigSettings build() {
      return new RemoteConfigSettings(this);
    }

    public RemoteConfigSettingsBuilder setFetchTimeout(long fetchTimeout) {
      if (fetchTimeout < 0L) {
        // A value of -5 produces the message "... -5 is an invalid argument"; 0 is accepted.
        throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", fetchTimeout));
      }
      this.fetchTimeout = fetchTimeout;
      return this;
    }

    public RemoteConfigSettingsBuilder setMinimumFetchInterval(long minimumFetchInterval) {
      if (minimumFetchInterval < 0L) {
        // Same non-negative rule as the timeout, so 0 is a valid interval.
        throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval + " is an invalid argument");
      }
      this.minimumFetchInterval = minimumFetchInterval;
      return this;
    }
  }

}
