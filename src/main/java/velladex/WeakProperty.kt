package velladex

import app.state.AtomicRef
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Delegate that only keeps a weak reference to the assigned value.
class WeakProperty<T: Any>: ReadWriteProperty<Any?, T?> {
	private val holder = AtomicRef<WeakValue<T>?>(null)
	
	/**
	 * Returns null both when nothing was assigned and when the value has been garbage collected.
	 */
	private fun currentValue(): T? = holder.get()?.getRef()
	
	override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
		return currentValue()
	}
	
	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
		// Assigning null stores no wrapper at all.
		holder.compareAndSet(holder.get(), value?.let { WeakValue(it) })
	}
}
