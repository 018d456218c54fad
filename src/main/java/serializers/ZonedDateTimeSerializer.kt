/*
 * Serializes a ZonedDateTime as an ISO-8601 string with an offset.
 */
package serializers

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** kotlinx.serialization form of ZonedDateTimeAdapter: an ISO-8601 date-time with offset. */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.ZonedDateTime", PrimitiveKind.STRING)
    /**
     * Only the offset is written; any region zone ID is dropped.
     */
    override fun serialize(encoder: Encoder, value: ZonedDateTime) =
        encoder.encodeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    /**
     * The default parser accepts the offset form, so the value read back has a fixed-offset zone.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime = ZonedDateTime.parse(decoder.decodeString())
}
