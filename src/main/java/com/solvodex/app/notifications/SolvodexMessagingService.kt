/*
 * Receives Firebase Cloud Messaging token refreshes and logs each new registration token.
 */
package com.solvodex.app.notifications

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService

class SolvodexMessagingService : FirebaseMessagingService() {
override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i("Firebase", "New token $token")
    }

}
