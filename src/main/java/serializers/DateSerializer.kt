/*
 * Serializes a Date as an ISO-8601 string.
 */
package serializers

import app.hallow.android.api.adapters.DateAdapter
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** kotlinx.serialization form of [DateAdapter]: an ISO-8601 date-time string. */
object DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.Date", PrimitiveKind.STRING)
    /**
     * Writes the instant in UTC with a trailing Z.
     */
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(value.toInstant().toString())
    /**
     * Parsing is delegated to DateAdapter, so any string it accepts is accepted here.
     */
    override fun deserialize(decoder: Decoder): Date = DateAdapter.parseIsoDate(decoder.decodeString())
}
