/*
 * Immutable OptionMode value pairing a network type with a mobile subtype; either may be null. Its
 * builder stores what the setters receive, and build creates the instance with any unset field
 * still null.
 */
package transport;

final class NetworkConnectionInfo extends OptionMode {

  private final OptionMode.NetworkType networkType;
  private final OptionMode.MobileSubtype mobileSubtype;

  @Override
  public OptionMode.MobileSubtype getMobileSubtype() {
    return mobileSubtype;
  }

  @Override
  public OptionMode.NetworkType getNetworkType() {
    return networkType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any OptionMode and compares through its getters; null matches only null.
    if (o instanceof OptionMode) {
      OptionMode that = (OptionMode) o;
      return (this.networkType == null ? that.getNetworkType() == null : this.networkType.equals(that.getNetworkType()))
          && (this.mobileSubtype == null ? that.getMobileSubtype() == null : this.mobileSubtype.equals(that.getMobileSubtype()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Standard 1000003 mix: with both fields null, the result is 1000003 × 1000003, which
    // overflows int to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (networkType == null) ? 0 : networkType.hashCode();
    h$ *= 1000003;
    h$ ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "NetworkConnectionInfo{"
        + "networkType=" + networkType + ", "
        + "mobileSubtype=" + mobileSubtype
        + "}";
  }

  /**
   * Private, so instances come only from NetworkConnectionInfoBuilder.build.
   */
  private NetworkConnectionInfo(
      OptionMode.NetworkType networkType,
      OptionMode.MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  static final class NetworkConnectionInfoBuilder extends OptionMode.Builder {

    private OptionMode.NetworkType networkType;
    private OptionMode.MobileSubtype mobileSubtype;

    @Override
    public OptionMode build() {
      return new NetworkConnectionInfo(
          networkType,
          mobileSubtype);
    }

    @Override
    public OptionMode.Builder setMobileSubtype(OptionMode.MobileSubtype mobileSubtype) {
      // Each setter returns this for chaining; calling one twice keeps the last value.
      this.mobileSubtype = mobileSubtype;
      return this;
    }

    @Override
    public OptionMode.Builder setNetworkType(OptionMode.NetworkType networkType) {
      this.networkType = networkType;
      return this;
    }
  }
}
