package app.tracking

/**
 * Screen tracking: each tracked screen reports the name it is recorded under.
 */
interface ScreenTracker {
    interface Screen {
        fun getScreenName(): String
    }
}
