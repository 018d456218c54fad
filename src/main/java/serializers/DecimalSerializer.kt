/*
 * Serializes a BigDecimal as text so no precision passes through a double.
 */
package serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/** kotlinx.serialization form of a BigDecimal: read from a JSON number or string, exactly. */
object DecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.Decimal", PrimitiveKind.STRING)
    /**
     * The plain string avoids exponent notation, so a value of 1E+3 is written as "1000".
     */
    override fun serialize(encoder: Encoder, value: BigDecimal) = encoder.encodeString(value.toPlainString())
    /**
     * For JSON, the primitive's raw content is read, so both 12.50 and "12.50" give 12.50 with its
     * scale. Other decoders must supply a string. Non-numeric text makes the BigDecimal
     * constructor throw.
     */
    override fun deserialize(decoder: Decoder): BigDecimal =
        BigDecimal(if (decoder is JsonDecoder) decoder.decodeJsonElement().jsonPrimitive.content else decoder.decodeString())
}
