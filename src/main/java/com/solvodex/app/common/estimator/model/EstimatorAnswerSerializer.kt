/*
 * Stores an EstimatorAnswer as a JSON string nested inside another encoding and reads it back by
 * trying a fixed list of subtype serializers. Writing uses the EstimatorAnswer serializer, while
 * reading only uses the listed subtype ones, so a string is accepted only if one of them parses
 * it.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

internal object EstimatorAnswerSerializer : KSerializer<EstimatorAnswer> {
    /**
     * Order matters: deserialize returns the first entry that parses, so when a string fits more
     * than one subtype, the earlier entry wins.
     */
    private val serializers = listOf(
        EstimatorAnswer.Empty.serializer(),
        EstimatorAnswer.SingleChoice.serializer(),
        EstimatorAnswer.SingleProduct.serializer(),
        EstimatorAnswer.Dimensions.serializer(),
        EstimatorAnswer.MultipleChoicesWithQuantity.serializer(),
        EstimatorAnswer.MultipleChoicesWithQuantityAndSku.serializer(),
        EstimatorAnswer.SingleChoiceWithSku.serializer(),
    )

    override val descriptor: SerialDescriptor = EstimatorAnswer.serializer().descriptor

    /**
     * Any exception during parsing becomes null, so a subtype that does not fit just moves the
     * search on to the next one.
     */
    private fun <T> tryDecode(jsonString: String, kSerializer: KSerializer<T>): T? {
        return try {
            Json.decodeFromString(kSerializer, jsonString)
        } catch (ignored: Exception) {
            null
        }
    }

    override fun deserialize(decoder: Decoder): EstimatorAnswer {
        val jsonString = decoder.decodeString()
        serializers.forEach { subSerializer ->
            tryDecode(jsonString, subSerializer)?.also { return it }
        }

        // Reached when no listed subtype parses the string, including for empty or malformed JSON.
        throw IllegalArgumentException("Unknown EstimatorAnswer type for json: $jsonString")
    }

    override fun serialize(encoder: Encoder, value: EstimatorAnswer) {
        // The whole answer goes out as one string value, which is the form deserialize expects
        // from decodeString.
        encoder.encodeString(Json.encodeToString(EstimatorAnswer.serializer(), value))
    }
}
