/*
 * Pairs a deferred action with an optional exclusive area, its priority and comparison value;
 * invokeCommand runs it.
 */
package floorplan.drawing2

import app.renderer.area.AreaShape

class PrioritizedCommand(
    val exclusiveArea: AreaShape? = null,
    val exclusiveAreaPriority: Int = 0,
    val exclusiveAreaComparisonValue: Double = 0.0,
    private val command: () -> Unit
) {
    fun invokeCommand() {
        command()
    }
}
