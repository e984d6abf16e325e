/*
 * Wraps the estimator web API behind the EstimatorApi interface using Ktor clients: each method
 * builds its URL from apiProvider at call time, sends one GET or POST, and decodes the JSON
 * response into the model types. A session starts with loadState (the init POST) or resumeState,
 * and the token-scoped calls for steps, chapters, answers and calculations take the token that the
 * caller passes in. Every request runs inside try/catch and is routed to handleRequestError, which
 * logs the failure and rethrows the same exception, so callers receive the original error rather
 * than a wrapped one.
 */
package estimator

import app.bootstrap.Logger
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorCalculation
import com.solvodex.app.common.estimator.model.EstimatorConfiguration
import com.solvodex.app.common.estimator.model.EstimatorState
import app.http3.ApiEndpoints
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.project.model.EstimatorType

/**
 * httpClient carries every call except the two calculate requests, which go through
 * authenticatedHttpClient.
 */
class EstimatorApiClient(
    private val httpClient: HttpClient,
    private val authenticatedHttpClient: HttpClient,
    private val apiProvider: ApiEndpoints,
    private val errorReportingService: Logger
) : EstimatorApi {

    /**
     * The getter rebuilds the URL on each access, so a change to apiProvider.getApiUrl() applies to the
     * next request. Only fetchConfiguration uses the singular "estimator" path; the init and token
     * calls use "estimators".
     */
    private val estimatorBaseUrl: String
        get() = "${apiProvider.getApiUrl()}/estimator/v3"

    private val estimatorsBaseUrl: String
        get() = "${apiProvider.getApiUrl()}/estimators/v3"

    /**
     * This is taken from apiProvider.getLanguageQuery() and placed after "?" on every request URL.
     * Values added with parameter() are appended after it.
     */
    private val authQuery: String
        get() = apiProvider.getLanguageQuery()

    override suspend fun loadConfiguration(estimator: EstimatorType): EstimatorConfiguration {
        return try {
            // With estimator code "k", this produces "<apiUrl>/estimator/v3/k/configuration?"
            // followed by the language query.
            httpClient.get("$estimatorBaseUrl/${estimator.code}/configuration?$authQuery")
                .body()
        } catch (e: Exception) {
            // handleRequestError has type Nothing, so this branch satisfies the
            // EstimatorConfiguration return type without producing a value.
            handleRequestError(e)
        }
    }

    override suspend fun loadStep(
        estimator: EstimatorType,
        token: String,
        stepCode: String
    ): EstimatorState {
        return try {
            httpClient.get(
                "$estimatorsBaseUrl/${estimator.code}/tokens/$token/step/$stepCode?$authQuery"
            ).body()
        } catch (e: Exception) {
            handleRequestError(e)
        }
    }

    override suspend fun loadCalculation(
        estimator: EstimatorType,
        token: String,
        projectId: String?,
        sectionId: String?
    ): EstimatorCalculation {
        return try {
            // Ktor's parameter() adds nothing for a null value, so a null projectId or sectionId
            // simply leaves that key out of the URL.
            authenticatedHttpClient.post(
                "$estimatorsBaseUrl/${estimator.code}/tokens/$token/calculate?$authQuery"
            ) {
                parameter("projectListUid", projectId)
                parameter("sectionUid", sectionId)
            }.body<EstimatorCalculation>()
        } catch (e: Exception) {
            handleRequestError(e)
        }
    }

    override suspend fun loadChapter(
        estimator: EstimatorType,
        token: String,
        chapterCode: String
    ): EstimatorState {
        return try {
            httpClient.get(
                "$estimatorsBaseUrl/${estimator.code}/tokens/$token/chapter/$chapterCode?$authQuery"
            ).body()
        } catch (e: Exception) {
            handleRequestError(e)
        }
    }

    override suspend fun loadState(estimator: EstimatorType): EstimatorState {
        return try {
            // The init call sends no body; the estimator code in the path is the only input.
            httpClient.post("$estimatorsBaseUrl/${estimator.code}/init?$authQuery").body()
        } catch (e: Exception) {
            handleRequestError(e)
        }
    }

    override suspend fun resumeState(estimator: EstimatorType, token: String): EstimatorState {
        return try {
            // The token is placed in the path and the request has no body, so the server decides
            // which state to return for that token.
            httpClient.post(
                "$estimatorsBaseUrl/${estimator.code}/tokens/$token/continue?$authQuery"
            ).body()
        } catch (e: Exception) {
            handleRequestError(e)
        }
    }

    override suspend fun loadCalculations(
        estimator: EstimatorType,
        token: String,
        projectId: String?,
        sectionId: String?
    ): List<EstimatorCalculation> {
        return try {
            // This posts to the same calculate URL with the same parameters as loadCalculation and
            // differs only in decoding the response as a list.
            authenticatedHttpClient.post(
                "$estimatorsBaseUrl/${estimator.code}/tokens/$token/calculate?$authQuery"
            ) {
                parameter("projectListUid", projectId)
                parameter("sectionUid", sectionId)
            }.body<List<EstimatorCalculation>>()
        } catch (e: Exception) {
            handleRequestError(e)
        }
    }

    override suspend fun submitAnswer(
        estimator: EstimatorType,
        token: String,
        stepCode: String,
        answer: EstimatorAnswer
    ): EstimatorState {
        return try {
            // The JSON content type is set first, then an Empty answer is sent as the literal text
            // "{}". Any other answer goes through setAnswerBody. The log line reads the builder's
            // body after it has been set, so the logged value is what will be sent.
            httpClient.post(
                "$estimatorsBaseUrl/${estimator.code}/tokens/$token/step/$stepCode?$authQuery",
                block = {
                    contentType(ContentType.Application.Json)
                    if (answer is EstimatorAnswer.Empty) setBody("{}") else setAnswerBody(answer)
                    errorReportingService.log("HTTP POST body: $body")
                }
            ).body<EstimatorState>()
        } catch (e: Exception) {
            handleRequestError(e)
        }
    }

    // Sets the body with the answer's concrete type so it is serialized as that subtype.
    private fun HttpRequestBuilder.setAnswerBody(answer: EstimatorAnswer) {
        when (answer) {
            // Each branch passes a smart-cast subtype, so setBody captures that subtype's type for
            // serialization. The else branch sets no body.
            EstimatorAnswer.Empty -> setBody(answer)
            is EstimatorAnswer.Dimensions -> setBody(answer)
            is EstimatorAnswer.MultipleChoicesWithQuantity -> setBody(answer)
            is EstimatorAnswer.SingleChoice -> setBody(answer)
            is EstimatorAnswer.SingleProduct -> setBody(answer)
            is EstimatorAnswer.MultipleChoicesWithQuantityAndSku -> setBody(answer)
            is EstimatorAnswer.SingleChoiceWithSku -> setBody(answer)
            else -> Unit
        }
    }

    private suspend fun handleRequestError(error: Exception): Nothing {
        // Only ClientRequestException carries a response, so only that case logs the status and
        // body text. Reading bodyAsText here is why this function must be suspend.
        val clientError = error as? ClientRequestException
        if (clientError != null) {
            val response = clientError.response
            errorReportingService.log("HTTP POST request failed: ${response.status} ${response.bodyAsText()}")
            errorReportingService.logError(clientError)
            // The exception is rethrown unchanged after both log calls so the caller can still
            // inspect the response.
            throw clientError
        }
        // Any other failure, such as network, timeout or decoding errors, is logged once through
        // logError and rethrown as is.
        errorReportingService.logError(error)
        throw error
    }
}
