/*
 * Map that replaces its whole immutable snapshot on each write, storing it in a ValueDelegate from
 * observable, so readers holding the old map never see the change.
 */
package app.drawing3

class ReactiveMap<K, V> {
	private var internalMap by observable<Map<K, V>>(emptyMap())

	fun containsKey(key: K): Boolean {
		return internalMap.containsKey(key)
	}

	operator fun get(key: K): V? {
		return internalMap[key]
	}

	operator fun set(key: K, value: V): V {
		val map = internalMap.toMutableMap()
		map[key] = value
		internalMap = map
		return value
	}
}
