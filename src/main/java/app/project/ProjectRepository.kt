/*
 * Declares project creation, renaming, deletion and lookup. It also declares the default room name
 * and a stream of the current measurement system.
 */
package app.project

import app.drawing2.FloorPlan
import app.project.model.ApplicationType
import app.project.model.KtProject as Project
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.Flow

interface ProjectRepository {
    suspend fun createProject(
        projectName: String,
        floorPlan: FloorPlan,
        folderId: String,
        applicationType: ApplicationType,
        measurementSystem: MeasurementSystem,
    ): Project

    suspend fun renameProject(
        projectId: String,
        projectName: String,
    ): Project?

    suspend fun deleteProject(projectId: String)

    suspend fun getProject(projectId: String): Project?

    fun getDefaultRoomName(): String

    /**
     * A Flow, so callers collect it to get the value and its later changes.
     */
    val measurementSystem: Flow<MeasurementSystem>
}
