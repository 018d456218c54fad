/*
 * Holds one search result that Gson decodes field by field through the SearchRaw string, boolean
 * and string-list deserializers, and carries it between Android components as a Parcelable. The
 * type property reads typeRaw, and getUnderlineText combines that type with isMusic and length
 * into a localized subtitle. writeToParcel and CREATOR.createFromParcel must read and write the
 * same fields in the same order with the same encodings, or every later field is read from the
 * wrong slot.
 */
package app.hallow.android.models.search

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.api.adapters.SearchRawBooleanDeserializer
import app.hallow.android.api.adapters.SearchRawStringDeserializer
import app.hallow.android.api.adapters.SearchRawStringListDeserializer
import adapters.getFormattedString
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class SearchModel(
    @JsonAdapter(SearchRawStringDeserializer::class) override val id: String,
    @JsonAdapter(SearchRawStringDeserializer::class) override val deeplink: String,
    @JsonAdapter(SearchRawStringDeserializer::class) val itemId: String,
    @JsonAdapter(SearchRawStringDeserializer::class) @SerializedName("type") val typeRaw: String,
    @JsonAdapter(SearchRawStringDeserializer::class) val title: String,
    @JsonAdapter(SearchRawStringDeserializer::class) val shortDesc: String?,
    @JsonAdapter(SearchRawStringDeserializer::class) val imageUrl: String,
    @JsonAdapter(SearchRawBooleanDeserializer::class) val isPaid: Boolean,
    @JsonAdapter(SearchRawBooleanDeserializer::class) val isMusic: Boolean,
    @JsonAdapter(SearchRawStringDeserializer::class) val length: String?,
    @JsonAdapter(SearchRawStringListDeserializer::class) val languages: List<String>,
    @JsonAdapter(SearchRawBooleanDeserializer::class) val hasVideo: Boolean
) : SearchModelInterface, Parcelable {
    /**
     * Recomputed from typeRaw on every read and never stored, so only typeRaw goes into the
     * parcel; a null type makes getUnderlineText return null.
     */
    val type: SearchType?
        get() = SearchType.raw(typeRaw)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null for any type other than collection, radio station or prayer. For example, a
     * prayer with isMusic true yields the song label, a bullet and the minutes text built from
     * length, which may be null and is passed on as it is.
     */
    fun getUnderlineText(context: Context): String? {
        return when (type) {
            SearchType.COLLECTION -> {
                if (isMusic) {
                    context.getString(R.string.search_result_label_album)
                } else {
                    context.getString(R.string.search_result_label_collection)
                }
            }
            SearchType.RADIO_STATION -> {
                context.getString(R.string.radio_station)
            }
            SearchType.PRAYER -> {
                // The search_word_min string is filled in with length.
                val duration = String.getFormattedString(context, R.string.search_word_min, length)
                val label = if (isMusic) {
                    context.getString(R.string.search_word_song)
                } else {
                    context.getString(R.string.search_word_session)
                }
                label + " • " + duration
            }
            else -> null
        }
    }

    /**
     * Field order here must match the argument order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(deeplink)
            writeString(itemId)
            writeString(typeRaw)
            writeString(title)
            writeString(shortDesc)
            writeString(imageUrl)
            // Booleans are written as 1 or 0 and read back as readInt() != 0.
            writeInt(if (isPaid) 1 else 0)
            writeInt(if (isMusic) 1 else 0)
            // shortDesc and length may be null; writeString accepts null, and readString then
            // returns null for them.
            writeString(length)
            writeStringList(languages)
            writeInt(if (hasVideo) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchModel> {
        /**
         * Every field except shortDesc and length is forced non-null with !!, so a parcel holding
         * null there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SearchModel(
                readString()!!, // id
                readString()!!, // deeplink
                readString()!!, // itemId
                readString()!!, // typeRaw
                readString()!!, // title
                readString(), // shortDesc
                readString()!!, // imageUrl
                readInt() != 0, // isPaid
                readInt() != 0, // isMusic
                readString(), // length
                createStringArrayList()!!, // languages
                readInt() != 0 // hasVideo
            )
        }
        /**
         * Creates the typed array that Parcelable.Creator requires, with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<SearchModel>(size)
    }
}
