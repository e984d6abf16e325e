/*
 * Checks that EstimatorConfigRepository keeps the SHOWER configuration in a JSON file in the
 * system temporary directory and reuses it while the file is fresh. A counting fake API returns a
 * configuration whose headline the test can change between loads, and throws for every other call.
 * Each load builds a new repository and waits for the first Data resource. The test then backdates
 * the file's modification time to force a second fetch.
 */
package app.cache

import app.project.model.EstimatorType
import app.resource.Resource
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorCalculation
import com.solvodex.app.common.estimator.model.EstimatorConfiguration
import com.solvodex.app.common.estimator.model.EstimatorConfigurationConfigurator
import com.solvodex.app.common.estimator.model.EstimatorState
import estimator.EstimatorApi
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class EstimatorConfigRepositoryTest {

    /**
     * Every member other than loadConfiguration throws, so any other API call fails the test.
     */
    private class CountingApi(var headline: String) : EstimatorApi {
        var calls = 0
        override suspend fun loadConfiguration(estimator: EstimatorType): EstimatorConfiguration {
            calls++
            return EstimatorConfiguration(configurator = EstimatorConfigurationConfigurator(headline = headline))
        }
        override suspend fun loadState(estimator: EstimatorType): EstimatorState = throw UnsupportedOperationException()
        override suspend fun resumeState(estimator: EstimatorType, token: String): EstimatorState = throw UnsupportedOperationException()
        override suspend fun submitAnswer(estimator: EstimatorType, token: String, stepCode: String, answer: EstimatorAnswer): EstimatorState = throw UnsupportedOperationException()
        override suspend fun loadStep(estimator: EstimatorType, token: String, stepCode: String): EstimatorState = throw UnsupportedOperationException()
        override suspend fun loadChapter(estimator: EstimatorType, token: String, chapterCode: String): EstimatorState = throw UnsupportedOperationException()
        override suspend fun loadCalculation(estimator: EstimatorType, token: String, projectId: String?, sectionId: String?): EstimatorCalculation = throw UnsupportedOperationException()
        override suspend fun loadCalculations(estimator: EstimatorType, token: String, projectId: String?, sectionId: String?): List<EstimatorCalculation> = throw UnsupportedOperationException()
    }

    /**
     * The file the repository is expected to write for SHOWER; the test deletes it and backdates
     * it by this path.
     */
    private val cacheFile = File(System.getProperty("java.io.tmpdir"), "EstimatorConfiguration_SHOWER.json")

    @Before
    fun clearCache() {
        // Deleting it first makes each test begin with a fetch from the API.
        cacheFile.delete()
    }

    private fun headlineFrom(api: CountingApi): String? = runBlocking {
        // A new repository each time, so only the file on disk carries a value across loads.
        val repository = EstimatorConfigRepository(api, Json, FileSystem.SYSTEM)
        // Waits at most 10,000 ms for a Data resource, skipping earlier non-Data emissions, so a
        // flow that never delivers fails instead of hanging.
        withTimeout(10_000) {
            (repository.loadConfiguration(EstimatorType.SHOWER).first { it is Resource.Data } as Resource.Data).value.configurator?.headline
        }
    }

    @Test
    fun servesTheStoredConfigurationForFiveMinutesThenFetchesAgain() {
        val api = CountingApi("first")
        assertEquals("first", headlineFrom(api))
        assertEquals(1, api.calls)

        api.headline = "second"
        // The API now answers "second", but the stored file still gives "first" and calls stays at
        // 1.
        assertEquals("first", headlineFrom(api))
        assertEquals(1, api.calls)

        // A file written six minutes ago has expired.
        waitForFile()
        // 6 * 60_000 is 360,000 ms, more than the 300,000 ms of five minutes.
        cacheFile.setLastModified(System.currentTimeMillis() - 6 * 60_000)
        assertEquals("second", headlineFrom(api))
        assertEquals(2, api.calls)
    }

    /**
     * Polls every 20 ms for up to 5,000 ms because the file may still be missing when Data
     * arrives. File.setLastModified on a missing file only returns false.
     */
    private fun waitForFile() {
        val end = System.currentTimeMillis() + 5_000
        while (!cacheFile.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}
