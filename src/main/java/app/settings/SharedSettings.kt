package app.settings

import zf.L_2
import zf.b1_2
import zf.g0_2

object SharedSettings {

    /**
     * Created once, on first access of the object, then shared by all callers.
     */
    val defaultSettings: L_2 = g0_2.a()

    /**
     * Dispatcher derived from the "IO" dispatcher, with 100 as its limit
     */
    val ioSettings: L_2 = b1_2.b("IO").A(100)
}
