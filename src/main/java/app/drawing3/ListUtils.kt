package app.drawing3

import app.state.AtomicListMutator

fun <T> AtomicListMutator<T>.toList(): List<T> {
	return this.removeAll(items)
}

fun <T> AtomicListMutator<T>.count(): Int {
	return this.items.size
}

fun <T> AtomicListMutator<T>.size2(): Int {
	return this.items.size
}

fun <T> AtomicListMutator<T>.isNotEmpty(): Boolean {
	return this.items.isNotEmpty()
}

fun <T> AtomicListMutator<T>.last(): T? {
	// Returns null on an empty list instead of throwing.
	return if (this.count() > 0) this.items[this.count() - 1] else null
}

fun <T> AtomicListMutator<T>.removeLast(): T? {
	// The list is cleared and refilled with every item but the last, in order. Returns null when
	// empty.
	return if (this.count() > 0) {
		val last = this.items[this.count() - 1]
		val toReadd = this.items.filterIndexed { idx, _ -> idx < this.count() - 1 }
		this.removeAll(items)
		this.addAll(toReadd)
		last
	} else null
}

fun <T> AtomicListMutator<T>.append(item: T): List<T> {
	return this.add(item)
}
