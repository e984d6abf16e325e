/*
 * Implements ProjectRepository by forwarding project operations. Creation goes to ProjectCreator,
 * and rename, delete and lookup go to the bridge repository. The default room name and the
 * measurement-system stream are prepared once, at construction.
 */
package app.project

import app.drawing2.FloorPlan
import localization.Localizer
import app.localization.TranslationKey
import app.project.bridge.ProjectRepository as ProjectBridgeRepository
import app.project.bridge.ProjectCreator
import app.project.bridge.ProjectInfoProvider
import app.project.model.ApplicationType
import app.project.model.KtProject as Project
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class ProjectRepositoryImpl(
    i18N: Localizer,
    settingsService: ProjectInfoProvider,
    private val operationFactory: ProjectCreator,
    private val projectBridge: ProjectBridgeRepository,
) : ProjectRepository {
    /**
     * Translated once when the repository is built. Later calls to getDefaultRoomName return this
     * same string.
     */
    private val roomDefaultName = i18N.translate(TranslationKey.ROOM_DEFAULT_NAME)
    /**
     * filterNotNull drops null emissions, so collectors wait until the first non-null measurement
     * system and never receive null.
     */
    private val measurementSystemFlow: Flow<MeasurementSystem> = settingsService.measurementSystem.filterNotNull()

    override suspend fun createProject(
        projectName: String,
        floorPlan: FloorPlan,
        folderId: String,
        applicationType: ApplicationType,
        measurementSystem: MeasurementSystem,
    ): Project =
        operationFactory.createProject(
            projectName,
            floorPlan,
            folderId,
            applicationType,
            measurementSystem,
        )

    /**
     * Returns whatever the bridge returns, so null passes straight through to the caller.
     */
    override suspend fun renameProject(
        projectId: String,
        projectName: String,
    ): Project? =
        projectBridge.renameProject2(
            projectId = projectId,
            projectName = projectName,
        )

    override suspend fun deleteProject(projectId: String) {
        projectBridge.deleteProject2(
            projectId = projectId,
        )
    }

    override suspend fun getProject(projectId: String): Project? =
        projectBridge.getProject(
            projectId = projectId,
        )

    override fun getDefaultRoomName(): String = roomDefaultName

    /**
     * The getter returns the same filtered flow on every access rather than building a new one.
     */
    override val measurementSystem: Flow<MeasurementSystem>
        get() = measurementSystemFlow
}
