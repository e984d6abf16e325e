/*
 * Wraps a value in a WeakReference, so getRef may return null.
 */
package velladex

import java.lang.ref.WeakReference

class WeakValue<T: Any>(value: T) {
	private var ref = WeakReference(value)
	fun getRef(): T? = ref.get()
}
