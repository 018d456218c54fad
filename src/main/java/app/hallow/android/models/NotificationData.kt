/*
 * Builds a parcelable notification model from a push payload map, with an optional nested
 * direct-message record that is filled only when every required chat key is present and parses.
 * The map constructor takes the channel id from "click_action", then "channel_id", then a literal
 * fallback. writeToParcel writes fields in a fixed order, and the matching Creator reads them back
 * in that same order. An int flag of 0 or 1 marks whether the nested record follows. The nested
 * record can also load sender and channel images through Coil as circle-cropped bitmaps, returning
 * null when loading throws.
 */
package app.hallow.android.models

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.CircleCropTransformation

/**
 * Requested width and height, in pixels, for both image loads in DirectMessageData.
 */
private const val NOTIFICATION_AVATAR_IMAGE_PX: Int = 256

data class NotificationData(
    val channelId: String,
    val uuid: String?,
    val url: String?,
    val title: String?,
    val message: String?,
    val directMessageData: DirectMessageData?,
    val notificationType: String?,
) : Parcelable {
    /**
     * Example: a map with "channel_id" = "dm" and no "click_action" gives channelId "dm", and with
     * neither key it becomes the literal "channel_id". Values go through toString, so non-string
     * payload values are accepted. The top-level "message" key is read both here and by fromMap.
     */
    constructor(data: Map<String, Any>) : this(
        data["click_action"]?.toString() ?: (data["channel_id"]?.toString() ?: "channel_id"),
        data["uuid"]?.toString(),
        data["url"]?.toString(),
        data["title"]?.toString(),
        data["message"]?.toString(),
        DirectMessageData.fromMap(data),
        data["notification_type"]?.toString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(channelId)
            writeString(uuid)
            writeString(url)
            writeString(title)
            writeString(message)
            // The 0/1 flag tells createFromParcel whether to read the nested fields. Without it,
            // every later read would be shifted.
            if (directMessageData == null) writeInt(0)
            else {
                writeInt(1)
                directMessageData.writeToParcel(this, flags)
            }
            writeString(notificationType)
        }
    }

    data class DirectMessageData(
        val channelName: String,
        val message: String,
        val senderName: String,
        val senderImageUrl: String?,
        val senderId: Int,
        val channelId: Int,
        val channelType: String,
        val channelImageUrl: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order must match Creator.createFromParcel exactly, with the two ints placed between
         * the sender image URL and the channel type.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(channelName)
                writeString(message)
                writeString(senderName)
                writeString(senderImageUrl)
                writeInt(senderId)
                writeInt(channelId)
                writeString(channelType)
                writeString(channelImageUrl)
            }
        }

        class Creator : Parcelable.Creator<DirectMessageData> {
            /**
             * Fields that are non-null in the constructor use !!, so a parcel carrying null in one
             * of those slots throws here.
             */
            override fun createFromParcel(parcel: Parcel): DirectMessageData = DirectMessageData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<DirectMessageData?> =
                arrayOfNulls(size)
        }

        companion object {
            // Returns null when a required field is missing or malformed.
            fun fromMap(data: Map<String, Any>): DirectMessageData? {
                // Example: "sender_id" = "42" parses to 42. The value "abc" throws
                // NumberFormatException, and a missing required key throws NullPointerException.
                // Both are caught and give null, so a payload without chat keys simply has no
                // direct-message data.
                try {
                    return DirectMessageData(
                        data["channel_name"]!!.toString(),
                        data["message"]!!.toString(),
                        data["sender_name"]!!.toString(),
                        data["sender_image_url"]?.toString(),
                        data["sender_id"]!!.toString().toInt(),
                        data["channel_id"]!!.toString().toInt(),
                        data["channel_type"]!!.toString(),
                        data["channel_image_url"]?.toString(),
                    )
                } catch (e: Exception) {
                    return null
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<DirectMessageData> = Creator()
        }

        /**
         * Loads senderImageUrl at the fixed size and crops it to a circle. It returns null when
         * the result has no image or when any step throws.
         */
        suspend fun getAvatar(context: Context): Bitmap? {
            try {
                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                    .data(senderImageUrl)
                    .size(NOTIFICATION_AVATAR_IMAGE_PX, NOTIFICATION_AVATAR_IMAGE_PX)
                    .transformations(CircleCropTransformation())
                    .build()
                val result = imageLoader.execute(request).image
                return result?.toBitmap()
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Same as getAvatar, but it loads channelImageUrl.
         */
        suspend fun getChannelImage(context: Context): Bitmap? {
            try {
                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                    .data(channelImageUrl)
                    .size(NOTIFICATION_AVATAR_IMAGE_PX, NOTIFICATION_AVATAR_IMAGE_PX)
                    .transformations(CircleCropTransformation())
                    .build()
                val result = imageLoader.execute(request).image
                return result?.toBitmap()
            } catch (e: Exception) {
                return null
            }
        }
    }

    class Creator : Parcelable.Creator<NotificationData> {
        /**
         * Reads in writeToParcel's order: five strings, the flag, the optional nested record, then
         * notificationType. channelId uses !!, so a null there throws.
         */
        override fun createFromParcel(parcel: Parcel): NotificationData = NotificationData(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.let {
                // A 0 flag means no nested fields were written, so none are read.
                if (it.readInt() == 0) null
                else DirectMessageData.CREATOR.createFromParcel(it)
            },
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = Creator()
    }
}
