/*
 * Holds one quote (id, text, attribution, image URL) that can be read from serialized data via the
 * SerialName-mapped keys and passed between Android components as a Parcelable. writeToParcel and
 * the nested Creator must handle the four fields in the same order. CREATOR exposes that Creator
 * to the platform. A companion factory builds a fallback quote from string resources.
 */
package app.hallow.android.models.publicdata

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.DailyQuoteData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DailyQuote(
    val id: Int,
    val text: String,
    @SerialName("attributed_to") val attributedTo: String,
    @SerialName("image_url") val imageUrl: String
): Parcelable {
    fun toDailyQuoteData(): DailyQuoteData {
        // Inserts an empty string as the fourth argument, between attribution and image URL.
        return DailyQuoteData(id, text, attributedTo, "", imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is id, text, attributedTo, imageUrl, and createFromParcel must read in
        // exactly this order or the strings land in the wrong fields.
        dest.writeInt(id)
        dest.writeString(text)
        dest.writeString(attributedTo)
        dest.writeString(imageUrl)
    }

    class Creator: Parcelable.Creator<DailyQuote> {
        override fun createFromParcel(parcel: Parcel): DailyQuote {
            val id = parcel.readInt()
            val text = parcel.readString()
            val attributedTo = parcel.readString()
            val imageUrl = parcel.readString()
            // Each !! throws NullPointerException if the parcel held a null string.
            return DailyQuote(id, text!!, attributedTo!!, imageUrl!!)
        }

        override fun newArray(size: Int): Array<DailyQuote?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyQuote> = Creator()

        // Fallback quote built from the bundled widget strings
        fun default(context: Context): DailyQuote {
            // Only text and attribution come from the context, so they follow its resource
            // configuration.
            return DailyQuote(
                id = -1,
                text = context.getString(R.string.widget_daily_quote_text_default),
                attributedTo = context.getString(R.string.widget_daily_quote_attribution_default),
                imageUrl = ""
            )
        }
    }

}
