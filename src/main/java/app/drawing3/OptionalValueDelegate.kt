/*
 * Property delegate that keeps a nullable value in an AtomicRef, reading it with get and writing
 * it through the setState extension.
 */
package app.drawing3

import app.state.AtomicRef
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OptionalValueDelegate<T>(initialValue: T? = null) : ReadWriteProperty<Any?, T?> {

	private val value = AtomicRef(initialValue)
	override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value.get()
	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
		this.value.setState(value)
	}
}
