/*
 * Shows the keyboard at once for a zero delay. Otherwise it waits, and shows it only if the owner
 * is still at least STARTED. The owner must also be a Context.
 */
package app.ui

import android.content.Context
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

@Suppress("DEPRECATION")
fun LifecycleOwner.showKeyboard(delay: Long) {
	when {
		delay == 0L -> (this as Context).showKeyboard()

		else -> Handler().postDelayed({
			if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
				(this as Context).showKeyboard()
		}, delay)
	}
}
