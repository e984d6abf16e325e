/*
 * Holds the remote configuration passed to its constructor in a final field, and does nothing else
 * with it.
 */
package app.preferences;

import contracts.ConfigHolderContract;
import contracts.RemoteConfigContract;

public class ConfigHolder implements ConfigHolderContract {

  private final RemoteConfigContract config;


  public ConfigHolder(RemoteConfigContract config) {
    this.config = config;
  }

}
