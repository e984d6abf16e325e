/*
 * Property delegate that keeps its value in an AtomicRef; a write throws
 * ConcurrentModificationException if another write lands between its read and its compare-and-set.
 */
package app.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateDelegate<T>(initialValue: T) : ReadWriteProperty<Any?, T> {

    private val ref = AtomicRef(initialValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = ref.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        ref.setValue(value)
    }

}
