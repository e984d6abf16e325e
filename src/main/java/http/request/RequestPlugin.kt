/*
 * Applies the caller's block to a new RequestConfig and builds a RequestEngine from it.
 */
package http.request

import Re.a_2
import Re.g_2

object RequestPlugin : g_2<RequestConfig> {
	override fun a(block: RequestConfig.() -> Unit): a_2 = RequestEngine(RequestConfig().apply(block))
}
