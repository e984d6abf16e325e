/*
 * Builds a project from a name, a floor plan, a folder id, an application type and a measurement
 * system, and returns the new project from one suspending call.
 */
package app.project.bridge

import app.drawing2.FloorPlan
import app.project.model.ApplicationType
import app.project.model.KtProject as Project
import com.solvodex.app.renderer.model.MeasurementSystem

interface ProjectCreator {
    suspend fun createProject(
        projectName: String,
        floorPlan: FloorPlan,
        folderId: String,
        applicationType: ApplicationType,
        measurementSystem: MeasurementSystem,
    ): Project
}
