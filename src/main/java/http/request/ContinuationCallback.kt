package http.request

import gg.C_2
import gg.f_2
import java.io.IOException
import zf.n_2

// Resumes the continuation with the response, or with the mapped failure.
private class ContinuationCallback(private val requestData: Ze.e_2, private val continuation: n_2<C_2>) : f_2 {
	override fun a(call: gg.e_2, response: C_2) {
		// The continuation is not resumed when call.X() is true.
		if (call.X()) return
		continuation.resumeWith(Result.success(response))
	}

	override fun b(call: gg.e_2, e: IOException) {
		// A cancelled continuation is left alone; other failures pass through mapException
		// together with requestData.
		if (continuation.isCancelled) return
		continuation.resumeWith(Result.failure(mapException(requestData, e)))
	}
}
