/*
 * Value type for a config update that holds the set of updated keys. The constructor rejects a
 * null set, and equality, hash code and text are all based on that set. equals accepts any
 * ConfigUpdate, not just this class, and compares its getUpdatedKeys with this set. The set is
 * stored as given.
 */
package app.config;

import java.util.Set;

final class ConfigUpdateValue extends ConfigUpdate {

  private final Set<String> updatedKeys;

  ConfigUpdateValue(Set<String> updatedKeys) {
    if (updatedKeys == null) {
      throw new NullPointerException("Null updatedKeys");
    }
    this.updatedKeys = updatedKeys;
  }

  @Override
  public Set<String> getUpdatedKeys() {
    return this.updatedKeys;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigUpdate) {
      ConfigUpdate that = (ConfigUpdate) o;
      return this.updatedKeys.equals(that.getUpdatedKeys());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1 * 1000003 XOR the set's hash. For example, an empty set (hash 0) gives
    // 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.updatedKeys.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ConfigUpdate{"
        + "updatedKeys=" + this.updatedKeys
        + "}";
  }

}
