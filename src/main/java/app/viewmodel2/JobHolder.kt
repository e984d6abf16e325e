/*
 * Keeps one coroutine job; clear cancels it and drops the reference.
 */
package app.viewmodel2

import kotlinx.coroutines.Job

open class JobHolder {
    open var job: Job? = null

    private var active = true

    open fun clear() {
        cancelJob()
    }

    private fun cancelJob() {
        job?.cancel()
        job = null
    }
}
