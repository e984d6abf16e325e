/*
 * Wraps one optional KtProductDownloads value under the key "downloads". Its hand-written
 * serializer delegates the element itself to KtProductDownloads.serializer() and tracks its
 * presence with a one-bit mask. The key must appear on input, but its value may be null.
 */
package com.solvodex.app.common.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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

// KtProductDownload
@Serializable(with = KtProductDownload.Serializer::class)
data class KtProductDownload(
    val downloads: KtProductDownloads?
) {
    /**
     * The opt-in covers the internal throwMissingFieldException call in deserialize.
     */
    @OptIn(InternalSerializationApi::class)
    object Serializer : KSerializer<KtProductDownload> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.solvodex.app.common.model.KtProductDownload") {
            // The reified element call takes its descriptor from the KtProductDownloads
            // serializer, which is the same serializer the encode and decode calls below pass
            // explicitly.
            element<KtProductDownloads?>("downloads")
        }

        override fun serialize(encoder: Encoder, value: KtProductDownload) {
            encoder.encodeStructure(descriptor) {
                // A null downloads value is still handed to the encoder as element 0.
                encodeNullableSerializableElement(descriptor, 0, KtProductDownloads.serializer(), value.downloads)
            }
        }

        override fun deserialize(decoder: Decoder): KtProductDownload {
            return decoder.decodeStructure(descriptor) {
                // Bit mask of the elements that were present; the single element is required
                var seen = 0
                var downloads: KtProductDownloads? = null
                // In the in-order path the single element is read once, and bit 1 is set directly.
                if (decodeSequentially()) {
                    downloads = decodeNullableSerializableElement(descriptor, 0, KtProductDownloads.serializer(), null)
                    seen = 1
                } else {
                    while (true) {
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                // The current value is passed as the previous value for the
                                // KtProductDownloads serializer.
                                downloads = decodeNullableSerializableElement(descriptor, 0, KtProductDownloads.serializer(), downloads)
                                // Assigning 1 instead of or-ing is equivalent only while index 0
                                // is the sole element; with more elements this assignment would
                                // clear their bits.
                                seen = 1
                            }
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // When the downloads key never arrives, seen stays 0, and 0 and 1 is 0, so the
                // exception names downloads as missing.
                if ((seen and 1) != 1) {
                    throwMissingFieldException(seen, 1, descriptor)
                }
                // Reached only once the key was seen, yet downloads may still be null from an
                // explicit null.
                KtProductDownload(downloads = downloads)
            }
        }
    }
}
