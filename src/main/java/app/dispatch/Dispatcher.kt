package app.dispatch

/**
 * Where a subscription is made: subscribeOn hands the subscribe call to [dispatch].
 */
interface Dispatcher {
    fun dispatch(block: () -> Unit)
}
