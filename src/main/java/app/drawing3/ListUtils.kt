/*
 * Extension helpers query and rebuild an AtomicListMutator only through getItems, removeAll,
 * addAll and add, reading a fresh snapshot for each call.
 */
package app.drawing3

import app.state.AtomicListMutator

fun <T> AtomicListMutator<T>.clear(): List<T> {
	return this.removeAll(getItems())
}

fun <T> AtomicListMutator<T>.count(): Int {
	return this.getItems().size
}

val <T> AtomicListMutator<T>.size: Int
	get() = this.getItems().size

fun <T> AtomicListMutator<T>.isNotEmpty(): Boolean {
	return this.getItems().isNotEmpty()
}

fun <T> AtomicListMutator<T>.last(): T? {
	return if (this.count() > 0) this.getItems()[this.count() - 1] else null
}

/**
 * Rebuilds the list by copying all but the last item, removing everything and re-adding the copy,
 * so [a, b, c] becomes [a, b] and c is returned; an empty list returns null.
 */
fun <T> AtomicListMutator<T>.removeLast(): T? {
	return if (this.count() > 0) {
		val last = this.getItems()[this.count() - 1]
		val toReadd = this.getItems().filterIndexed { idx, _ -> idx < this.count() - 1 }
		this.removeAll(getItems())
		this.addAll(toReadd)
		last
	} else null
}

fun <T> AtomicListMutator<T>.add(item: T): List<T> {
	return this.add(item)
}
