/*
 * Fans snapshot events out to a list of observers. For a new snapshot, mergeObservers runs first:
 * it asks each observer for read and write callbacks, chains them onto the caller's callbacks and
 * records which observer supplied which. That map then goes to applyObservers, which hands each
 * observer its own entry through onAttach. notifyChanged and notifyApplied broadcast to
 * globalObservers, which only this file can assign.
 */
package app.snapshot.observer

import androidx.compose.runtime.snapshots.Snapshot
import collection.FlatSet
import conversion.SetConversions
import persistent.FrozenList
import state.TrackedState

var globalObservers: FrozenList<out SnapshotObserver>? = null
	private set

/**
 * Calls [SnapshotObserver.onAttach] on each of [observers] with its entry from [observerMap].
 */
fun applyObservers(
	observers: FrozenList<out SnapshotObserver>,
	parent: Snapshot,
	result: Snapshot,
	observerMap: Map<SnapshotObserver, ReadWriteObservers>?,
								) {
	for (i in observers.indices) {
		val observer = observers[i]
		observer.onAttach(result, parent, observerMap?.get(observer))
	}
}

fun notifyChanged(snapshot: Snapshot, changes: FlatSet<TrackedState>?) {
	val observers = globalObservers
	// A null or empty list returns before the changes are converted; null changes become an empty
	// set.
	if (observers.isNullOrEmpty()) return

	val changedSet = changes?.let {
		SetConversions.asSet(changes)
	} ?: emptySet()

	for (i in observers.indices) {
		observers[i].onChanged(snapshot, changedSet)
	}
}

fun notifyApplied(snapshot: Snapshot) {
	val observers = globalObservers ?: return
	for (i in observers.indices) {
		observers[i].onEnter(snapshot)
	}
}

fun mergeObservers(
	observers: FrozenList<out SnapshotObserver>,
	parent: Snapshot,
	readonly: Boolean,
	readObserver: ((Any) -> Unit)?,
	writeObserver: ((Any) -> Unit)?,
				  ): Pair<ReadWriteObservers, Map<SnapshotObserver, ReadWriteObservers>?> {
	var mergedReadObserver = readObserver
	var mergedWriteObserver = writeObserver
	// Stays null unless some observer returns callbacks, so the caller gets a null map when none
	// did.
	var observerMap: MutableMap<SnapshotObserver, ReadWriteObservers>? = null
	for (i in observers.indices) {
		val observer = observers[i]
		val associatedObservers = observer.createObservers(parent, readonly)
		if (associatedObservers != null) {
			// Each new callback goes in front. With observers o1 and o2 and a given readObserver
			// r, a read runs o2, then o1, then r.
			mergedReadObserver =
				mergeObserverFunctions(associatedObservers.readObserver, mergedReadObserver)
			mergedWriteObserver =
				mergeObserverFunctions(associatedObservers.writeObserver, mergedWriteObserver)
			if (observerMap == null) {
				observerMap = mutableMapOf()
			}
			observerMap[observer] = associatedObservers
		}
	}

	return Pair(
		ReadWriteObservers(mergedReadObserver, mergedWriteObserver),
		observerMap
	   )
}

/**
 * Joins two observer functions together into a single function. If [a] and [b] are null,
 * returns null.
 */
private fun mergeObserverFunctions(
	a: ((Any) -> Unit)?,
	b: ((Any) -> Unit)?
								  ): ((Any) -> Unit)? {
	return if (a != null && b != null) {
		{ applyA ->
			a(applyA)
			b(applyA)
		}
	} else a ?: b
}
