package app.settings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object SharedSettings {

    /**
     * Created once, on first access of the object, then shared by all callers.
     */
    val defaultSettings: CoroutineDispatcher = Dispatchers.Default

    /**
     * Dispatcher derived from the "IO" dispatcher, with 100 as its limit
     */
    val ioSettings: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(100)
}
