/*
 * Builds a PrioritizedCommand with no exclusive area and a no-op command.
 */
package floorplan.drawing2

fun createDefault(): PrioritizedCommand {
    return PrioritizedCommand(
        command = {}
    )
}
