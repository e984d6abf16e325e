/*
 * Lists the two kinds of application that a room (KtRoom) can be set up for.
 */
package app.project.model

enum class ApplicationType {
    FLOOR_WARMING,
    BLANK
}
