/*
 * Message bridge that answers each sendMessage with request headers built from the current client
 * token. It takes only the first value from the token service's client-token observable. When that
 * state holds a token it adds an Authorization Bearer header; otherwise it replies with an empty
 * map. Incoming messages are never handled.
 */
package auth;

import app.auth.SessionState;
import app.auth.TokenService;

import annotation.HttpAuthenticated;

import bridge.MessageBridge;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.HashMap;
import java.util.Map;

@HttpAuthenticated
public class TokenBearerHeaderInterceptor implements MessageBridge {
    private final TokenService session;

    public TokenBearerHeaderInterceptor(TokenService session) {
        this.session = session;
    }

    @Override
    public void sendMessage(String tag, Map<String, Object> data, final ResponseCallback callback) {
        session.clientTokenObservable()
               .first()
               .subscribe(new SCRATCHObservable.ValueSink<SessionState>() {
                   @Override
                   public void onNext(SCRATCHObservable.Disposable cancellable, SessionState sessionState) {
                       addBearerHeader(sessionState, callback);
                   }
               });
    }

    private void addBearerHeader(SessionState sessionState, ResponseCallback callback) {
        Map<String, String> headers = new HashMap<>();
        // Example: token abc yields Authorization: Bearer abc; a null state, or one without a
        // token, gives an empty map but still calls back.
        if (sessionState != null && sessionState.hasClientToken()) {
            headers.put("Authorization", "Bearer " + sessionState.getClientToken());
        }
        callback.onResponse(headers);
    }

    @Override
    public boolean handleMessage(String messageTag, int messageId, String jsonData, Map<String, String> options) {
        return false;
    }
}
