package app.http2

import zf.L_2
import zf.g0_2

/**
 * Supplies the default dispatcher for engines.
 */
public object JobFactory {

    /**
     * Nothing is cached here; every call delegates to g0_2.b() again.
     */
    public fun newJob(): L_2 = g0_2.b()
}
