/*
 * Holds request settings and a client builder block; addBlock chains each new block after the
 * current one, so the defaults run first.
 */
package http.request

import Re.f_2
import gg.G_2
import gg.y_2

class RequestConfig : f_2() {

	val request: y_2? = null
	val options: G_2.a_2? = null
	val limit: Int = 10

	// Default client builder configuration
	var block: y_2.a_2.() -> Unit = {
		g(false)
		h(false)
		P(true)
	}
		private set

	fun addBlock(block: y_2.a_2.() -> Unit) {
		val previous = this.block
		this.block = {
			previous(this)
			block(this)
		}
	}
}
