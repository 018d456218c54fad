/*
 * Models one direct message: kotlinx.serialization decodes it, using ZonedDateTimeSerializer for
 * the timestamps, and Android components pass it along as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable nested object
 * is preceded by an int flag, where 0 means absent.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import serializers.ZonedDateTimeSerializer

@Serializable
data class DirectMessage(
    val id: Int,
    val postedBy: ChannelPoster?,
    val messageType: MessageType,
    val content: MessageContent,
    @Serializable(with = ZonedDateTimeSerializer::class) val createdAt: ZonedDateTime,
    val fallbackText: String?,
    @Serializable(with = ZonedDateTimeSerializer::class) val updatedAt: ZonedDateTime,
    @Serializable(with = ZonedDateTimeSerializer::class) val deletedAt: ZonedDateTime?,
    val thread: ThreadInformation?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // A 0/1 marker tells the reader whether ChannelPoster data follows, since the nested
        // object is written inline without a class name.
        if (postedBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postedBy.writeToParcel(dest, flags)
        }
        // The enum is stored by name and restored with valueOf, which throws if the name matches
        // no constant.
        dest.writeString(messageType.name)
        dest.writeParcelable(content, flags)
        // ZonedDateTime is Serializable, so timestamps go through Java serialization, and
        // deletedAt may be written as null.
        dest.writeSerializable(createdAt)
        dest.writeString(fallbackText)
        dest.writeSerializable(updatedAt)
        dest.writeSerializable(deletedAt)
        if (thread == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thread.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectMessage> = object : Parcelable.Creator<DirectMessage> {
            // Fields are read in exactly the order writeToParcel wrote them, and any mismatch
            // shifts every later read.
            override fun createFromParcel(source: Parcel): DirectMessage {
                return DirectMessage(
                    id = source.readInt(),
                    postedBy = if (source.readInt() == 0) {
                        null
                    } else {
                        ChannelPoster.CREATOR.createFromParcel(source)
                    },
                    messageType = MessageType.valueOf(source.readString()!!),
                    content = source.readParcelable(DirectMessage::class.java.classLoader)!!,
                    createdAt = source.readSerializable() as ZonedDateTime,
                    fallbackText = source.readString(),
                    updatedAt = source.readSerializable() as ZonedDateTime,
                    deletedAt = source.readSerializable() as ZonedDateTime?,
                    thread = if (source.readInt() != 0)
                        ThreadInformation.CREATOR.createFromParcel(source)
                    else
                        null
                )
            }

            override fun newArray(size: Int): Array<DirectMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
