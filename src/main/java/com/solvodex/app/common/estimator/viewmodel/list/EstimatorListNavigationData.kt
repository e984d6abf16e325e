/*
 * Carries the optional folder id that opens the estimator list, with equality based only on that
 * id and a hand-written kotlinx.serialization serializer. Serializing goes through
 * NavigationDataSerializer.serialize, which opens a structure and hands off to the companion's
 * write. Deserializing reads the single element, either in one sequential read or in an indexed
 * loop. It then builds the instance through the secondary constructor, which keeps folderId only
 * when bit 0 of the seen mask shows it was read.
 */
@file:OptIn(InternalSerializationApi::class)

package com.solvodex.app.common.estimator.viewmodel.list

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@Serializable(with = EstimatorListNavigationData.NavigationDataSerializer::class)
public class EstimatorListNavigationData(
    public val folderId: String? = null
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EstimatorListNavigationData) return false

        if (folderId != other.folderId) return false

        return true
    }

    public override fun hashCode(): Int {
        // A null folderId hashes to 0, so two instances without an id are equal and share hash 0.
        return folderId.hashCode()
    }

    public override fun toString(): String {
        return "EstimatorListNavigationData(folderId=$folderId)"
    }

    public companion object {
        @JvmStatic
        public fun write(`self`: EstimatorListNavigationData, output: CompositeEncoder,
                serialDesc: SerialDescriptor) {
            // The element is skipped when folderId is null and the encoder does not ask for
            // defaults, so a missing folderId and a null one decode the same way.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.folderId != null)
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.folderId)
        }
    }

    public object NavigationDataSerializer : GeneratedSerializer<EstimatorListNavigationData> {
        public override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor("com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationData") {
            // Marked optional so input without folderId still decodes, giving null.
            element("folderId", String.serializer().nullable.descriptor, isOptional = true)
        }

        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

        public override fun deserialize(decoder: Decoder): EstimatorListNavigationData {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            // When the decoder supports sequential reading, element 0 is read directly and counted
            // as seen, with seen1 staying 1.
            val decodeAll = input.decodeSequentially()
            var seen1 = 1
            var local0: String? = null
            if (decodeAll) {
                local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(),
                    local0)
            } else {
                seen1 = 0
                // Index -1 ends the loop. Only index 0 is known, and any other index throws a
                // SerializationException.
                var read = input.decodeElementIndex(serialDesc)
                while (read != -1) {
                    when (read) {
                        0 -> {
                            local0 = input.decodeNullableSerializableElement(serialDesc, 0,
                                String.serializer(), local0)
                            // Sets bit 0 so the secondary constructor keeps the decoded value. If
                            // folderId never appears, seen1 stays 0 and the value becomes null.
                            seen1 = seen1 or 1
                        }
                        else -> throw SerializationException("An unknown field for index $read")
                    }
                    read = input.decodeElementIndex(serialDesc)
                }
            }
            input.endStructure(serialDesc)
            return EstimatorListNavigationData(seen1, local0, null)
        }

        public override fun serialize(encoder: Encoder, `value`: EstimatorListNavigationData) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            EstimatorListNavigationData.write(`value`, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }

    /**
     * For example, with seen1 = 1 and folderId = "a", the result keeps "a". With seen1 = 0, takeIf
     * returns null, whatever folderId holds. The third argument is ignored.
     */
    public constructor(seen1: Int, folderId: String?, serializationConstructorMarker:
            Any?) : this(folderId.takeIf { seen1 and 0x01 != 0 })
}
