/*
 * Stores SerializableKtFloorPlanType as a plain string. It writes the value's key and reads it
 * back by comparing with "Floor".
 */
package app.serialization

import com.solvodex.app.renderer.serialization.SerializableKtFloorPlanType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FloorPlanTypeSerializer : KSerializer<SerializableKtFloorPlanType> {
    /**
     * Declared as a STRING primitive, so formats encode the value as a bare string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SerializableKtFloorPlanType", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: SerializableKtFloorPlanType,
    ) {
        // A round trip keeps FLOOR only when FLOOR.key is exactly "Floor", since deserialize
        // compares against that literal.
        encoder.encodeString(value.key)
    }

    // Anything other than "Floor" is read as a wall
    override fun deserialize(decoder: Decoder): SerializableKtFloorPlanType =
        if (decoder.decodeString() == "Floor") {
            // The comparison is case-sensitive, so "floor" would decode as WALL.
            SerializableKtFloorPlanType.FLOOR
        } else {
            SerializableKtFloorPlanType.WALL
        }
}
