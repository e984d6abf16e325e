/*
 * Holds a certification's title and url, both optional strings, with a hand-written serializer
 * that follows the same index-and-mask scheme as the other models here. Both keys must appear on
 * input, even when their values are null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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

// KtProductCertification
@Serializable(with = KtProductCertification.Serializer::class)
data class KtProductCertification(
    val title: String?,
    val url: String?
) {
    /**
     * The opt-in covers the internal throwMissingFieldException call in deserialize.
     */
    @OptIn(InternalSerializationApi::class)
    object Serializer : KSerializer<KtProductCertification> {
        /**
         * title is index 0 and url is index 1; these numbers are repeated in serialize,
         * deserialize and the mask bits.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.solvodex.app.common.model.KtProductCertification") {
            element<String?>("title")
            element<String?>("url")
        }

        /**
         * Passes both values to the encoder, nulls included.
         */
        override fun serialize(encoder: Encoder, value: KtProductCertification) {
            encoder.encodeStructure(descriptor) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
            }
        }

        override fun deserialize(decoder: Decoder): KtProductCertification {
            return decoder.decodeStructure(descriptor) {
                // Bit mask of the elements that were present; both are required
                var seen = 0
                var title: String? = null
                var url: String? = null
                // In the in-order path both elements are read once, so the mask is set straight to
                // 3 (binary 11).
                if (decodeSequentially()) {
                    title = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                    url = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                    seen = 3
                } else {
                    while (true) {
                        // In the keyed path, indices arrive in any order until DECODE_DONE, each
                        // one setting bit 1 shl index, and any other index throws.
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                title = decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                                seen = seen or 1
                            }
                            1 -> {
                                url = decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
                                seen = seen or 2
                            }
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // If only title arrived, seen is 1, and 1 and 3 is 1, not 3, so the exception
                // names url as missing. A url given as explicit null still sets bit 2 and passes
                // this check.
                if ((seen and 3) != 3) {
                    throwMissingFieldException(seen, 3, descriptor)
                }
                // Reached only when both keys were seen, though either value may be null.
                KtProductCertification(title = title, url = url)
            }
        }
    }
}
