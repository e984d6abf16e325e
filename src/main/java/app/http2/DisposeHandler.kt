/*
 * Callback that disposes the held handle on any invocation, ignoring the cause.
 */
package app.http2

import zf.i0_2

class DisposeHandler(val handle: i0_2) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}
