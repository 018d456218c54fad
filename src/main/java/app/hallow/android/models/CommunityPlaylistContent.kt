/*
 * Represents one prayer entry in a community playlist, with its date and an optional responder
 * summary, and parcels it in a fixed order. Completion and availability are read from the wrapped
 * Prayer and drive both the tag string and the choice of cell icon. The content type is written as
 * its enum name and rebuilt with valueOf, so writer and reader must agree on constant names.
 */
package app.hallow.android.models

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import androidx.appcompat.content.res.AppCompatResources
import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

class CommunityPlaylistContent(
    val id: Long,
    val contentId: Long,
    val contentType: ContentType,
    val content: Prayer,
    val date: ZonedDateTime,
    val responderSummary: ResponderSummary?,
) : Parcelable {

    enum class ContentType {
        @SerializedName("prayer")
        PRAYER
    }

    companion object CREATOR : Parcelable.Creator<CommunityPlaylistContent> {
        override fun createFromParcel(parcel: Parcel): CommunityPlaylistContent {
            return CommunityPlaylistContent(
                parcel.readLong(),
                parcel.readLong(),
                ContentType.valueOf(parcel.readString()!!),
                Prayer.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as ZonedDateTime,
                if (parcel.readInt() == 0) null else parcelableCreator<ResponderSummary>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommunityPlaylistContent?> {
            return arrayOfNulls(size)
        }
    }

    val tag: String
        get() {
            // Joins id, completion and availability so the tag changes whenever either state does;
            // for example id 42, completed and available gives "42_true_true".
            return this.id.toString() + "_" + this.isCompleted.toString() + "_" + this.isAvailable.toString()
        }

    fun cellIcon(context: Context): Drawable? {
        val drawable = AppCompatResources.getDrawable(
            context,
            if (isCompleted) R.drawable.ic_check_inline else R.drawable.ic_play_inline)
        return drawable
    }

    val isAvailable: Boolean
        get() {
            return content.isAvailable
        }

    val isCompleted: Boolean
        get() {
            return content.isCompleted
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(contentId)
        parcel.writeString(contentType.name)
        content.writeToParcel(parcel, flags)
        parcel.writeSerializable(date)
        // Writes the 0/1 presence flag that createFromParcel reads before deciding whether to
        // build a ResponderSummary.
        if (responderSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            responderSummary.writeToParcel(parcel, flags)
        }
    }
}
