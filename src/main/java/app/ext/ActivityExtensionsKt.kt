/*
 * Activity helpers that read navigation extras from the launching intent and keep the splash
 * screen visible for a fixed time.
 */
package app.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.soltezo.Route
import androidx.core.splashscreen.SplashScreen

/**
 * The route extra is passed to Route even when it is absent and therefore null.
 */
fun Activity.extraRoute(): Route = Route(intent.getStringExtra("route"))

fun Activity.extraSerializedData(): String {
    return intent.getStringExtra("serializedData")
        ?: throw IllegalStateException("Missing navigation data")
}

/**
 * keepOn is captured by the condition lambda, so the splash stays up until the coroutine clears it
 * after duration milliseconds. Because the coroutine runs in lifecycleScope, it is cancelled if
 * the activity is destroyed first.
 */
fun AppCompatActivity.holdSplashScreen(duration: Long) {
    var keepOn = true
    SplashScreen.installSplashScreen(this).setKeepOnScreenCondition { keepOn }
    lifecycleScope.launch {
        delay(duration)
        keepOn = false
    }
}
