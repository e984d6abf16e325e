/*
 * Declares a message channel: incoming messages are handled by group, instance id and name, and
 * outgoing ones reply through a callback.
 */
package bridge;

import java.util.Map;

public interface MessageBridge {

  boolean handleMessage(String group, int instanceId, final String name, final Map<String, String> params);

  void sendMessage(final String name, final Map<String, Object> params, ResponseCallback callback);


  interface ResponseCallback {
    void onResponse(final Map<String, String> message);
  }
}
