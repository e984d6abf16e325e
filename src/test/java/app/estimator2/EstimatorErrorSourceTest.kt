/*
 * Builds a RemoteEstimatorRepository over EstimatorBackend's repository, with a metric measurement
 * flow and no product lookups, and checks the ErrorSource on each failure. errorSource() waits for
 * the first Error from observeViewData and casts it down to EstimatorError. One test plants an
 * unknown token before observeProject. The other answers the first question, stops the server, and
 * then triggers going back and submitting in turn.
 */
package app.estimator2

import app.estimator.EstimatorBackend
import app.estimator.display.EstimatorIdentifier
import app.resource.Resource
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Failures reach the screen tagged with the operation that failed, which decides the error
 * dialog's retry: preparing the estimator (INIT), sending an answer (SUBMIT), going back (GO_TO_PREVIOUS).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorErrorSourceTest {

    private val backend = EstimatorBackend()
    private val repository = RemoteEstimatorRepository(backend.repository, EstimatorBackend.noProducts, flowOf(MeasurementSystem.METRIC))

    @After
    fun stop() = backend.stop()

    private suspend fun errorSource(identifier: EstimatorIdentifier): ErrorSource =
        ((repository.observeViewData(identifier).first { it is Resource.Error } as Resource.Error).error as EstimatorError).source

    @Test
    fun anUnknownTokenFailsToPrepare() = runBlocking {
        // getEstimatorToken returns this value, so preparing the estimator asks the server about a
        // token it does not know.
        backend.projects.token = "no-such-token"
        val result = repository.observeProject("p1").first { it is Resource.Error || it is Resource.Data }
        assertEquals(ErrorSource.INIT, ((result as Resource.Error).error as EstimatorError).source)
    }

    @Test
    fun failuresAreTaggedWithTheirOperation() = runBlocking {
        val identifier = (repository.observeProject("p1").first { it is Resource.Data } as Resource.Data).value
        val view = (repository.observeViewData(identifier).first { it is Resource.Data } as Resource.Data).value
        val question = view.activeQuestion as Question.Single
        repository.saveAnswer(identifier, EstimatorAnswer2.Single(question.choices.first { it.code == "custom" }, question.common), isUpdate = false)
        // Waits until one question is answered, so that going back has a step to return to.
        repository.observeViewData(identifier).first { (it as? Resource.Data)?.value?.answeredQuestions?.size == 1 }

        // the server goes away: going back to the answered question fails, then sending an answer
        backend.server.stop(0)
        // clearChoices is the call that goes back; with the server stopped, it must report
        // GO_TO_PREVIOUS.
        repository.clearChoices(identifier)
        assertEquals(ErrorSource.GO_TO_PREVIOUS, errorSource(identifier))
        repository.saveAnswer(identifier, EstimatorAnswer2.Empty, isUpdate = false)
        assertEquals(ErrorSource.SUBMIT, errorSource(identifier))
    }
}
