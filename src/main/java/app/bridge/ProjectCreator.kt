/*
 * Turns the task factory's callback-based record creation into a suspending createProject call.
 * Inputs are converted to core types with the mapper extensions, and a fresh CancellableGroup is
 * passed for each call. The success consumer resumes the coroutine with the estimate converted to
 * a project. The error consumer resumes it with a RuntimeException carrying the task error's
 * message.
 */
package app.bridge

import app.drawing2.FloorPlan
import app.estimate.Estimate
import app.events3.ValueConsumer
import app.operation.TaskError
import app.project.model.ApplicationType
import app.project.model.KtProject as Project
import app.project.bridge.ProjectCreator as ProjectCreationService
import app.task.TaskFactory
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProjectCreator(
    private val operationFactory: TaskFactory
) : ProjectCreationService {

    /**
     * The coroutine stays suspended until one of the two consumers resumes the continuation. A
     * second resume would make the continuation throw IllegalStateException. Because
     * suspendCoroutine is not cancellable, cancelling the caller does not end the wait.
     */
    override suspend fun createProject(
        projectName: String,
        floorPlan: FloorPlan,
        folderId: String,
        applicationType: ApplicationType,
        measurementSystem: MeasurementSystem
    ): Project = suspendCoroutine { continuation ->
        operationFactory.createRecord(
            projectName,
            floorPlan.toCore(),
            folderId,
            applicationType.toCore(),
            measurementSystem.toCore(),
            CancellableGroup()
        ).onSuccess(ProjectCreatedHandler(continuation))
            .onError(ProjectCreateErrorHandler(continuation))
    }

    private class ProjectCreatedHandler(
        private val continuation: Continuation<Project>
    ) : ValueConsumer<Estimate> {

        override fun accept(value: Estimate) {
            // The created estimate is converted to the common project model before the suspended
            // createProject call returns it.
            continuation.resume(value.toCommon())
        }
    }

    private class ProjectCreateErrorHandler(private val continuation: Continuation<Project>) :
        ValueConsumer<TaskError> {

        override fun accept(value: TaskError) {
            // Only the error message is kept. The caller receives a plain RuntimeException rather
            // than the task error itself.
            continuation.resumeWithException(RuntimeException(value.message))
        }
    }
}
