package app.config

/**
 * Where the consent layer comes from and in which language it shows: the consent service's domain
 * (url), the language code, and the app's code id at the service.
 */
data class ConsentConfig(
    val url: String,
    val locale: String,
    val codeId: String,
)
