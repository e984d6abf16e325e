/*
 * Holds a required, possibly null header and an optional list of KtProductCertification values
 * that defaults to empty. The list is written through a ListSerializer of
 * KtProductCertification.Serializer. Its key is left out when the list is empty, unless the format
 * asks for defaults to be written. On reading, a missing list key falls back to the empty list,
 * and only a missing header key is an error.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.Serializable

// KtProductCertificationGroup
@Serializable(with = KtProductCertificationGroup.Serializer::class)
data class KtProductCertificationGroup(
    val header: String?,
    val certifications: List<KtProductCertification> = emptyList()
) {
    /**
     * The opt-in covers the internal throwMissingFieldException call in deserialize.
     */
    @OptIn(InternalSerializationApi::class)
    object Serializer : KSerializer<KtProductCertificationGroup> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.solvodex.app.common.model.KtProductCertificationGroup") {
            element<String?>("header")
            // Marking certifications optional tells formats its key may be absent, which matches
            // deserialize checking only the header bit.
            element("certifications", ListSerializer(KtProductCertification.Serializer).descriptor, isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: KtProductCertificationGroup) {
            encoder.encodeStructure(descriptor) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.header)
                // The comparison is by content, so any empty list counts as the default. For
                // example, with empty certifications and a format whose shouldEncodeElementDefault
                // is false, only header is written. Reading that back leaves the initial empty
                // list from deserialize, so the value round-trips.
                if (shouldEncodeElementDefault(descriptor, 1) || value.certifications != emptyList<KtProductCertification>()) {
                    encodeSerializableElement(descriptor, 1, ListSerializer(KtProductCertification.Serializer), value.certifications)
                }
            }
        }

        override fun deserialize(decoder: Decoder): KtProductCertificationGroup {
            return decoder.decodeStructure(descriptor) {
                // Bit mask of the elements that were present; only the header is required
                var seen = 0
                var header: String? = null
                // This initial empty list is the value kept whenever the certifications key never
                // arrives.
                var certifications: List<KtProductCertification> = emptyList()
                if (decodeSequentially()) {
                    header = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                    // In the in-order path the list is read with no previous value, and both bits
                    // are set together.
                    certifications = decodeSerializableElement(descriptor, 1, ListSerializer(KtProductCertification.Serializer), null)
                    seen = 3
                } else {
                    while (true) {
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                header = decodeNullableSerializableElement(descriptor, 0, String.serializer(), header)
                                seen = seen or 1
                            }
                            1 -> {
                                // Bit 2 only records that the list key arrived; the check below
                                // does not require it.
                                certifications = decodeSerializableElement(descriptor, 1, ListSerializer(KtProductCertification.Serializer), certifications)
                                seen = seen or 2
                            }
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // Only bit 1 (header) is tested. For input with certifications but no header key,
                // seen is 2, and 2 and 1 is 0, so the exception names header. An explicit null
                // header passes.
                if ((seen and 1) != 1) {
                    throwMissingFieldException(seen, 1, descriptor)
                }
                KtProductCertificationGroup(header = header, certifications = certifications)
            }
        }
    }
}
