/*
 * Message bridge that answers each sendMessage with headers from the first value of the token
 * service's user-token observable. When that state reports a token, the reply holds an
 * Authorization header made of Bearer plus the token; otherwise it is an empty map. Incoming
 * messages are reported as unhandled.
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
public class UserBearerHeaderInterceptor implements MessageBridge {
    private final TokenService session;

    public UserBearerHeaderInterceptor(TokenService session) {
        this.session = session;
    }

    @Override
    public void sendMessage(String tag, Map<String, Object> data, final ResponseCallback callback) {
        session.userTokenObservable()
               .first()
               .subscribe(new SCRATCHObservable.ValueSink<SessionState>() {
                   @Override
                   public void onNext(SCRATCHObservable.Disposable cancellable, SessionState sessionState) {
                       Map<String, String> headers = new HashMap<>();
                       if (sessionState.hasClientToken()) {
                           headers.put("Authorization", "Bearer " + sessionState.getClientToken());
                       }
                       callback.onResponse(headers);
                   }
               });
    }

    @Override
    public boolean handleMessage(String messageTag, int messageId, String jsonData, Map<String, String> options) {
        return false;
    }
}
