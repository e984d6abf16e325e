/*
 * Encodes navigationData as JSON with the given strategy, stores it under the "serializedData"
 * extra and returns the same intent for chaining.
 */
package app.base

import android.content.Intent
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

fun <ND> Intent.putSerializedData(
    navigationData: ND,
    serializationStrategy: SerializationStrategy<ND>,
): Intent {
    val data = Json.Default.encodeToString(serializationStrategy, navigationData)
    this.putExtra("serializedData", data)
    return this
}
