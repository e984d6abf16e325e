package app.http3

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(CIO) {
        config()
        expectSuccess = true
        engine {
            // A failed connection is tried once more before the call fails.
            endpoint.connectAttempts = 2
        }
        // Response bodies are read as JSON into the requested type (body<T>()).
        install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
        install(Logging) {
            logger = AndroidHttpLogger()
            level = LogLevel.INFO
        }
    }
