// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: the Service the app extends to
// hear new tokens and messages. Nothing delivers messages here; it binds to no one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
