/*
 * Message bridge that answers every sendMessage synchronously with a new, empty header map and
 * handles no incoming messages.
 */
package auth;

import annotation.HttpAuthenticated;

import bridge.MessageBridge;

import java.util.HashMap;
import java.util.Map;

@HttpAuthenticated
public class EmptyHeadersInterceptor implements MessageBridge {
    public EmptyHeadersInterceptor() {
    }

    @Override public void sendMessage(String tag, Map<String, Object> data, final ResponseCallback callback) {
        callback.onResponse(createEmptyHeaders());
    }

    @Override public boolean handleMessage(String messageTag, int messageId, String jsonData, Map<String, String> options) {
        // Returning false reports every incoming message as not handled.
        return false;
    }

    public Map<String, String> createEmptyHeaders() {
        return new HashMap<>();
    }
}
