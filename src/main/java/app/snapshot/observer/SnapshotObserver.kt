package app.snapshot.observer

import androidx.compose.runtime.snapshots.Snapshot

/**
 * Callbacks for the registered global snapshot observers.
 */
interface SnapshotObserver {
	/**
	 * Returns the read and write observers to merge for a snapshot taken from [parent], or null
	 * for none. Delegates to [createObserver] by default.
	 */
	fun createObservers(parent: Snapshot, readonly: Boolean): ReadWriteObservers? =
		createObserver(parent, readonly)

	/**
	 * Only reached through the default createObservers. Overriding createObservers bypasses it.
	 */
	@Deprecated("Superseded by createObservers")
	fun createObserver(parent: Snapshot, readonly: Boolean): ReadWriteObservers? =
		null

	/**
	 * Called by [notifyApplied] for each registered observer. Delegates to [onDispose] by default.
	 */
	fun onEnter(snapshot: Snapshot) {
		// Lets implementations that only override the deprecated onDispose still be called.
		onDispose(snapshot)
	}

	/**
	 * Only reached through the default onEnter.
	 */
	@Deprecated("Superseded by onEnter")
	fun onDispose(snapshot: Snapshot) {}

	/**
	 * Called with the set of changed objects; [changed] is empty when no changes were given.
	 */
	fun onChanged(snapshot: Snapshot, changed: Set<Any>) {}

	/**
	 * Called with the observers that [createObservers] returned for [parent], if any.
	 */
	fun onAttach(snapshot: Snapshot, parent: Snapshot, observers: ReadWriteObservers?) {}
}
