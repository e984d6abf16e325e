package app.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Stores [navigationData], serialized as a String with [serializationStrategy], in the arguments of this fragment.
 */
fun <ND> Fragment.withSerializedData(navigationData: ND, serializationStrategy: SerializationStrategy<ND>): Fragment = apply {
    // A new Bundle replaces any arguments the fragment already had.
    arguments = Bundle().apply {
        putString("serializedData", Json.Default.encodeToString(serializationStrategy, navigationData))
    }
}
