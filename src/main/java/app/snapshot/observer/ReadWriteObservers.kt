/*
 * Pairs an optional read callback with an optional write callback.
 */
package app.snapshot.observer

class ReadWriteObservers(
	val readObserver: ((Any) -> Unit)? = null,
	val writeObserver: ((Any) -> Unit)? = null
)
