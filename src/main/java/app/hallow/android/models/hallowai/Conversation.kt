/*
 * Models a chat conversation as an Android Parcelable with hand-written parceling for every level.
 * Conversation writes its id strings, then its two timestamps as Serializable, then a message
 * count followed by each Message inline. Each Message writes a part count, each Part's nullable
 * text, and then its role name. Reading mirrors this exact order, so a field added to one
 * writeToParcel must be read at the same point in the matching createFromParcel.
 */
package app.hallow.android.models.hallowai

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

data class Conversation(
    val id: String,
    val userId: String,
    val title: String,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime,
    val messages: List<Message>
) : Parcelable {
    data class Message(
        val parts: List<Part>,
        val role: Role
    ) : Parcelable {
        data class Part(
            val text: String?,
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Part> {
                    override fun createFromParcel(parcel: Parcel): Part {
                        // Reads one string, matching what writeToParcel wrote; text may come back
                        // null.
                        return Part(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Part?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
            }
        }

        enum class Role {
            @SerializedName("user") USER, @SerializedName("model") MODEL
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: android.os.Parcel): Message {
                    // Parts carry no framing of their own, so this count, written first by
                    // writeToParcel, decides how many strings are consumed before the role.
                    val partsSize = parcel.readInt()
                    val parts = mutableListOf<Part>()
                    repeat(partsSize) {
                        parts.add(Part.CREATOR.createFromParcel(parcel))
                    }
                    // The parcel holds role.name ("USER" or "MODEL"), not the Gson names "user"
                    // and "model", so valueOf matches it; a null or unknown name throws.
                    val role = Role.valueOf(parcel.readString()!!)
                    return Message(parts, role)
                }

                override fun newArray(size: Int): Array<Message?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeInt(parts.size)
            parts.forEach { part ->
                part.writeToParcel(dest, flags)
            }
            dest.writeString(role.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Conversation> {
            override fun createFromParcel(parcel: android.os.Parcel): Conversation {
                // Fields are non-null, so writeToParcel never writes null here; a parcel that
                // holds null would throw at these assertions.
                val id = parcel.readString()!!
                val userId = parcel.readString()!!
                val title = parcel.readString()!!
                // Timestamps round-trip through Java serialization, and createdAt must stay ahead
                // of updatedAt in both methods.
                val createdAt = parcel.readSerializable() as ZonedDateTime
                val updatedAt = parcel.readSerializable() as ZonedDateTime
                val messagesSize = parcel.readInt()
                val messages = mutableListOf<Message>()
                repeat(messagesSize) {
                    messages.add(Message.CREATOR.createFromParcel(parcel))
                }
                return Conversation(id, userId, title, createdAt, updatedAt, messages)
            }

            override fun newArray(size: Int): Array<Conversation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(title)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        // For two messages with one part each, the stream is 2, then part count 1, text and role
        // for each message.
        dest.writeInt(messages.size)
        messages.forEach { message ->
            message.writeToParcel(dest, flags)
        }
    }
}
