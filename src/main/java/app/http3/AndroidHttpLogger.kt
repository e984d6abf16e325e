package app.http3

import We.e_2
import android.util.Log

/**
 * Every message goes to the Android debug log under the tag "HTTP".
 */
class AndroidHttpLogger : e_2 {
    override fun a(message: String) {
        Log.d("HTTP", message)
    }
}
