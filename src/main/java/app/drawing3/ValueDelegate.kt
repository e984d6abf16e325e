/*
 * Non-null counterpart of OptionalValueDelegate: a property delegate that keeps its value in an
 * AtomicRef and writes it through setState.
 */
package app.drawing3

import app.state.AtomicRef
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ValueDelegate<T>(initialValue: T) : ReadWriteProperty<Any?, T> {

	private val value = AtomicRef(initialValue)
	override fun getValue(thisRef: Any?, property: KProperty<*>): T = value.get()
	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
		this.value.setState(value)
	}
}
