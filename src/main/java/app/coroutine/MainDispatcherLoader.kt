/*
 * Builds the app's main-thread dispatcher once, when this file class loads, and offers helpers
 * that make handlers and dispatchers for any looper. The main dispatcher wraps an asynchronous
 * handler on the main looper, and how that handler is obtained depends on the SDK level.
 */
@file:JvmName("MainDispatcherLoader")

package app.coroutine

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Null when building the handler or dispatcher throws, because runCatching swallows the failure,
 * so callers must cope with a missing main dispatcher.
 */
@JvmField
val mainDispatcher: MainDispatcher? = runCatching {
    HandlerDispatcher(createMainHandler(Looper.getMainLooper(), true))
}.getOrNull()

fun createMainHandler(looper: Looper, async: Boolean): Handler =
    if (!async) Handler(looper)
    else if (Build.VERSION.SDK_INT >= 28) {
        // Handler.createAsync(Looper) is looked up reflectively.
        val factory = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        // A null receiver works because createAsync is static; lookup or invocation failures are
        // not caught here, so inside mainDispatcher they end up as null.
        factory(null, looper) as Handler
    } else {
        try {
            // Below SDK 28 the (Looper, Callback, Boolean) constructor is reached reflectively,
            // with true passed for the async flag.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Fall back to a plain handler when the async constructor is missing.
            Handler(looper)
        }
    }

/**
 * JvmOverloads also emits a one-argument overload for Java callers, which leaves the name null.
 */
@JvmOverloads
fun createDispatcher(handler: Handler, name: String? = null): MainDispatcher =
    HandlerDispatcher(handler, name)
