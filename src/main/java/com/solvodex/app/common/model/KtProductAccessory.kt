/*
 * Holds five optional strings describing a product accessory and supplies its own
 * kotlinx.serialization serializer instead of a generated one. The descriptor fixes each element's
 * index and key. serialize writes the elements by those indices, and deserialize reads them back,
 * either all in order or key by key. A bit mask records which keys arrived. Every key must be
 * present, though its value may be null, and the first key is "imgURL" rather than the property
 * name imageUrl.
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

// KtProductAccessory
@Serializable(with = KtProductAccessory.Serializer::class)
data class KtProductAccessory(
    val imageUrl: String?,
    val link: String?,
    val name: String?,
    val baseProductCode: String?,
    val productTypeCode: String?
) {
    /**
     * The opt-in is needed because throwMissingFieldException, used in deserialize, is marked as
     * internal serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    object Serializer : KSerializer<KtProductAccessory> {
        /**
         * The order of the element calls assigns indices 0 to 4, which serialize, deserialize and
         * the mask bits all use by number, so reordering them here alone would swap values between
         * properties.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.solvodex.app.common.model.KtProductAccessory") {
            // "imgURL" is the key formats read and write for imageUrl, so renaming it changes the
            // wire format but not the Kotlin property.
            element<String?>("imgURL")
            element<String?>("link")
            element<String?>("name")
            element<String?>("baseProductCode")
            element<String?>("productTypeCode")
        }

        /**
         * Hands all five values to the encoder, nulls included, in the same index order as the
         * descriptor.
         */
        override fun serialize(encoder: Encoder, value: KtProductAccessory) {
            encoder.encodeStructure(descriptor) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.imageUrl)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.link)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.baseProductCode)
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.productTypeCode)
            }
        }

        override fun deserialize(decoder: Decoder): KtProductAccessory {
            return decoder.decodeStructure(descriptor) {
                // Bit mask of the elements that were present; all five are required
                var seen = 0
                var imageUrl: String? = null
                var link: String? = null
                var name: String? = null
                var baseProductCode: String? = null
                var productTypeCode: String? = null
                // decodeSequentially returns true only for formats that promise every element in
                // descriptor order. In that case each value is read once with no previous value,
                // and all five bits are set at once (31 is binary 11111).
                if (decodeSequentially()) {
                    imageUrl = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                    link = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                    name = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                    baseProductCode = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                    productTypeCode = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                    seen = 31
                } else {
                    while (true) {
                        // Keyed formats report element indices in any order until DECODE_DONE. The
                        // current local value is passed as the previous value, and an index
                        // outside 0 to 4 is rejected.
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                imageUrl = decodeNullableSerializableElement(descriptor, 0, String.serializer(), imageUrl)
                                // Each index i sets bit 1 shl i, so indices 0 to 4 set 1, 2, 4, 8
                                // and 16 in turn.
                                seen = seen or 1
                            }
                            1 -> {
                                link = decodeNullableSerializableElement(descriptor, 1, String.serializer(), link)
                                seen = seen or 2
                            }
                            2 -> {
                                name = decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                                seen = seen or 4
                            }
                            3 -> {
                                baseProductCode = decodeNullableSerializableElement(descriptor, 3, String.serializer(), baseProductCode)
                                seen = seen or 8
                            }
                            4 -> {
                                productTypeCode = decodeNullableSerializableElement(descriptor, 4, String.serializer(), productTypeCode)
                                seen = seen or 16
                            }
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // If only imgURL and name arrived, seen is 1 or 4 = 5, and 5 and 31 is 5, not 31,
                // so the call receives 5 and 31 and uses the descriptor to name the missing link,
                // baseProductCode and productTypeCode.
                if ((seen and 31) != 31) {
                    throwMissingFieldException(seen, 31, descriptor)
                }
                // Reached only with all five bits set, yet any of the values may still be null
                // because an explicit null counts as present.
                KtProductAccessory(
                    imageUrl = imageUrl,
                    link = link,
                    name = name,
                    baseProductCode = baseProductCode,
                    productTypeCode = productTypeCode
                )
            }
        }
    }
}
