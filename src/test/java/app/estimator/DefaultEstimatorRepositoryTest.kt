/*
 * Tests DefaultEstimatorRepository through the local server and in-memory project record built by
 * EstimatorBackend. identifier() and state() wait for the first resolved Resource from the
 * repository's flows and cast it to Data. The first test answers one question and then checks that
 * the same token comes back and that the state sits at the dimensions step. The second test
 * answers three questions and expects a CALCULATE step with nothing saved yet. It then checks that
 * remove() writes product entries into the project and leaves the estimator COMPLETED.
 */
package app.estimator

import app.estimator.display.EstimatorIdentifier
import app.project.model.EstimatorType
import app.resource.Resource
import com.solvodex.app.common.estimator.model.AnswerCodeQuantity
import com.solvodex.app.common.estimator.model.AnswerMeasurementSystem
import com.solvodex.app.common.estimator.model.AnswerSurface
import com.solvodex.app.common.estimator.model.AnswerSurfaceCode
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorState
import com.solvodex.app.common.estimator.model.StepType
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The question flow's data side as the estimator screen uses it, against the backend stand-in:
 * a project with a saved token resumes its estimator at the open question, and completing the
 * estimator saves the calculated products into the project. (Getting a new token and the first
 * answers is the view model's flow test.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultEstimatorRepositoryTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, port
     * and project token.
     */
    private val backend = EstimatorBackend()
    private val projects = backend.projects
    private val repository = backend.repository

    @After
    fun stop() = backend.stop()

    /**
     * Skips loading values until Data or Error arrives. The cast to Data makes an Error throw, so
     * the test fails at this point. Projects answers for any project id, so "p1" is just a name.
     */
    private suspend fun identifier(): EstimatorIdentifier =
        (repository.observeIdentifiers("p1").first { it is Resource.Data || it is Resource.Error } as Resource.Data).value

    /**
     * Only Data ends the wait; every other value, Error included, is skipped.
     */
    private suspend fun state(id: EstimatorIdentifier): EstimatorState =
        (repository.observeState(id).first { it is Resource.Data } as Resource.Data).value

    @Test
    fun aSavedEstimatorIsResumedAtTheOpenQuestion() = runBlocking {
        val first = identifier()
        assertEquals(EstimatorType.SHOWER, first.type)
        // After this answer, the next identifier() call must return the same token and open the
        // step that follows "custom".
        repository.submitAnswer(first, EstimatorAnswer.SingleChoice("custom"))

        // the next visit resumes the saved estimator at the open question instead of starting over
        val again = identifier()
        assertEquals(first.token, again.token)
        assertEquals("shower-dimensions", state(again).step.code)
    }

    @Test
    fun completingSavesTheCalculatedProductsIntoTheProject() = runBlocking {
        val id = identifier()
        repository.submitAnswer(id, EstimatorAnswer.SingleChoice("custom"))
        repository.submitAnswer(id, EstimatorAnswer.Dimensions(
            AnswerMeasurementSystem(MeasurementSystem.METRIC),
            listOf(
                AnswerSurface(surfaceType = AnswerSurfaceCode("FLOOR"), length = 1.0, width = 1.0),
                AnswerSurface(surfaceType = AnswerSurfaceCode("WALL"), length = 2.0, width = 1.5),
            )
        ))
        // Three answers are given here: the shower kind, a floor and a wall size, and the code
        // "drain" with quantity 2. The next step must be the calculation, and nothing may be saved
        // into the project before remove().
        repository.submitAnswer(id, EstimatorAnswer.MultipleChoicesWithQuantity(listOf(AnswerCodeQuantity("drain", 2))))
        assertEquals(StepType.CALCULATE, state(id).step.stepType)
        assertNull(projects.saved)

        // remove() is the call that writes the calculated entries into Projects.saved; after it,
        // the state reads COMPLETED.
        repository.remove(id)

        val saved = projects.saved
        assertNotNull(saved)
        // Keys each entry by its variant code, or by the base product code when there is no
        // variant. An entry with neither lands under a null key, and a repeated code keeps only
        // the last quantity.
        val bySku = saved!!.associate { (it.variant?.code ?: it.baseProduct?.code) to it.quantity }
        assertEquals(2, bySku["DL-24"])
        assertTrue("membrane for a custom shower: $bySku", (bySku["MW-54"] ?: 0) > 0)
        assertFalse("no kit for a custom shower", bySku.containsKey("SK-3260"))
        assertEquals(StepType.COMPLETED, state(id).step.stepType)
    }
}
