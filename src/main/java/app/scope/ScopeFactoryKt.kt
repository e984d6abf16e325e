/*
 * Builds CloseableScopes, either by wrapping an existing scope or as a new scope on the main
 * dispatcher's immediate variant with a SupervisorJob.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun CoroutineScope.toCloseableScope() = CloseableScope(this)

fun newDefaultScope(): CloseableScope {
    // Falls back to an empty context when no main dispatcher is available.
    val context: CoroutineContext = try {
        // Resolving Main.immediate can throw when no main dispatcher is present, and either caught
        // type falls back to the empty context.
        Dispatchers.Main.immediate
    } catch (e: NotImplementedError) {
        EmptyCoroutineContext
    } catch (e: IllegalStateException) {
        EmptyCoroutineContext
    }
    // The SupervisorJob gives close a Job to cancel, and a failing child does not cancel its
    // siblings. With the empty fallback, launched coroutines run on Dispatchers.Default.
    return CloseableScope(context + SupervisorJob())
}
