/*
 * Checks request headers and builds each call's coroutine context. verifyHeaders throws
 * UnsafeHeaderException naming every request header that appears in p_2.p(). createCallContext
 * adds a job derived from parentJob and a "call-context" name element to the engine's context.
 * When the caller's context holds an element under D0_2.j0, it also links that element to the call
 * job.
 */
package app.http2

import Oe.b_2
import Ze.e_2
import df.p_2
import io.ktor.http.UnsafeHeaderException
import jf.a_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import zf.D0_2
import zf.F0_2
import zf.O_2

internal object CallUtils {
    private val callContextName = O_2("call-context")

    val clientConfigKey: a_2<b_2<*>> = a_2("client-config")

    fun verifyHeaders(request: e_2) {
        checkForbiddenHeaders(request)
    }

    suspend fun createCallContext(engine: HttpClientEngine, parentJob: D0_2): CoroutineContext {
        /**
         * Based on [parentJob] job
         */
        val callJob = F0_2.a(parentJob)

        val callContext = engine.coroutineContext + callJob + callContextName

        // Links the call job to the caller's job, if there is one.
        val callerJob = coroutineContext[D0_2.j0]
        if (callerJob != null) {
            val handle = D0_2.a_2.d(callerJob, true, false, CallerJobHandler(callJob), 2, null)
            callJob.q0(DisposeHandler(handle))
        }

        return callContext
    }

    private fun checkForbiddenHeaders(request: e_2) {
        val invalid = request.e().names().filter { p_2.p().contains(it) }
        if (invalid.isEmpty()) return

        // All offending names go into one exception message, in the list's string form.
        throw UnsafeHeaderException(invalid.toString())
    }
}
