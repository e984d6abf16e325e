/*
 * Base for client engines whose coroutine context is built lazily on first access from n_2.b(),
 * the overridable dispatcher and a name element "<engineName>-context". close() runs its body at
 * most once, then calls a() on the element under D0_2.j0 if that element is an A_2.
 */
package app.http2

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import jf.n_2
import kotlin.coroutines.CoroutineContext
import zf.A_2
import zf.D0_2
import zf.L_2
import zf.O_2

abstract class EngineBase(private val engineName: String) : HttpClientEngine {

    /**
     * This field must stay a volatile Int named closed, because closedUpdater finds it by that
     * name.
     */
    @Suppress("unused")
    @Volatile
    private var closed: Int = 0

    open val dispatcher: L_2 = JobFactory.newJob()

    override val coroutineContext: CoroutineContext by lazy { n_2.b() + dispatcher + O_2("$engineName-context") }

    override fun close() {
        if (!closedUpdater.compareAndSet(this, 0, 1)) return

        val requestJob = coroutineContext[D0_2.j0] as? A_2 ?: return
        requestJob.a()
    }

    private companion object {
        // Updates the "closed" field, looked up by name.
        private val closedUpdater: AtomicIntegerFieldUpdater<EngineBase> =
            AtomicIntegerFieldUpdater.newUpdater(EngineBase::class.java, "closed")
    }
}
