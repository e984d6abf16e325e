/*
 * Declares a single action that callers run through execute, which takes no arguments.
 */
package app.project.bridge

interface Command {
    fun execute()
}
