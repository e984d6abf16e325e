/*
 * Abstract value type pairing a client type with Android client details. Instances are created
 * through builder(), which returns ClientInfoImpl's builder.
 */
package transport;

public abstract class ClientInfo {
  public enum ClientType {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    /**
     * Numeric code fixed per constant: 0 for UNKNOWN, 23 for ANDROID_FIREBASE.
     */
    private final int code;

    ClientType(int code) {
      this.code = code;
    }
  }

  public abstract ClientType getClientType();

  public abstract AndroidClientInfo getAndroidClientInfo();

  public static ClientInfo.ClientInfoBuilder builder() {
    return new ClientInfoImpl.Builder();
  }

  public abstract static class ClientInfoBuilder {
    public abstract ClientInfo.ClientInfoBuilder setClientType(ClientInfo.ClientType clientType);

    public abstract ClientInfo.ClientInfoBuilder setAndroidClientInfo(AndroidClientInfo androidClientInfo);

    public abstract ClientInfo build();
  }
}
