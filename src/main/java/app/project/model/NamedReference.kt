package app.project.model

/**
 * The cloud copy a local project or estimate is linked to: its id and name on the server.
 */
data class NamedReference(
    val id: String,
    val name: String?,
)
