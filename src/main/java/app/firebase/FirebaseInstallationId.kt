/*
 * Holds a nullable installation id and auth token, returned unchanged by plain getters.
 */
package app.firebase

data class FirebaseInstallationId(private val fid: String?, private val authToken: String?) {

    fun getFid(): String? {
        return fid
    }

    fun getAuthToken(): String? {
        return authToken
    }
}
