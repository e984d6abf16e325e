package app.http3

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(CIO) {
        config()
        expectSuccess = true
        engine {
            // A failed connection is tried once more before the call fails.
            endpoint.connectAttempts = 2
        }
        install(Logging) {
            logger = AndroidHttpLogger()
            level = LogLevel.INFO
        }
    }
