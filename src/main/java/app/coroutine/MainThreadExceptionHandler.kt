/*
 * Forwards coroutine exceptions to the platform's uncaught-exception pre-handler on SDK levels
 * below P, and does nothing on P and later. The getter for that pre-handler is found by reflection
 * on first use. Its result, including a failed lookup, is cached in a volatile field so the
 * reflective search is not repeated.
 */
package app.coroutine

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class MainThreadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    // Cached result of looking up Thread.getUncaughtExceptionPreHandler.
    @Volatile
    private var cachedPreHandler: Any? =
        this // `null` is a valid value, so `this` marks a lookup that has not run yet

    private val preHandler: Method?
        get() {
            cachedPreHandler.let {
                if (it !== this) return it as Method?
            }

            return try {
                val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                val modifiers = method.modifiers

                (if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) method else null).also {
                    cachedPreHandler = it
                }
            } catch (ignored: Throwable) {
                // Caching null on failure stops the reflective lookup from running again on every
                // exception.
                cachedPreHandler = null
                null
            }
        }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
