package app.init

import android.content.Context

object AppInitializer {

    /**
     * This does no work, so repeated calls have no effect.
     */
    fun initialize(context: Context) {
        // Nothing to initialize.
    }
}
