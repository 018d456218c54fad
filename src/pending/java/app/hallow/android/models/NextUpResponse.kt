package app.hallow.android.models

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as LoggingName

data class NextUpResponse(
    val suggestions: List<Suggestion>
) : Parcelable {

    data class Suggestion(
        val type: ReferenceType,
        val title: String,
        val reasonCode: String,
        val reasonLabel: String,
        val imageUrl: String,
        val deeplink: String,
        val hasAccess: Boolean,
        val description: String,
        val colorHex: String,
        val hasVideo: Boolean,
    ) : Parcelable {

        /**
         * This is parsed on every read, and Color.parseColor throws IllegalArgumentException on a
         * malformed hex string.
         */
        val colorInt: Int get() = Color.parseColor(colorHex)

        enum class ReferenceType {
            @LoggingName("deeplink") DEEPLINK,
            @LoggingName("trivia") TRIVIA,
            @LoggingName("challenge") CHALLENGE,
            @LoggingName("the_word") THE_WORD,
            @LoggingName("categories_game") CATEGORIES;

            // These strings repeat the @LoggingName values and must be kept in step with them.
            val loggingName: String
                get() = when (this) {
                    DEEPLINK -> "deeplink"
                    TRIVIA -> "trivia"
                    CHALLENGE -> "challenge"
                    THE_WORD -> "the_word"
                    CATEGORIES -> "categories_game"
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Booleans are written as ints, with 1 for true and 0 for false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
            dest.writeString(title)
            dest.writeString(reasonCode)
            dest.writeString(reasonLabel)
            dest.writeString(imageUrl)
            dest.writeString(deeplink)
            dest.writeInt(if (hasAccess) 1 else 0)
            dest.writeString(description)
            dest.writeString(colorHex)
            dest.writeInt(if (hasVideo) 1 else 0)
        }

        class Creator : Parcelable.Creator<Suggestion> {
            /**
             * Fields are read in the exact order writeToParcel writes them, so adding or
             * reordering a field must change both sides together. The type is restored by constant
             * name, and valueOf throws if a constant was renamed.
             */
            override fun createFromParcel(parcel: Parcel) = Suggestion(
                type = ReferenceType.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                reasonCode = parcel.readString()!!,
                reasonLabel = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                deeplink = parcel.readString()!!,
                hasAccess = parcel.readInt() != 0,
                description = parcel.readString()!!,
                colorHex = parcel.readString()!!,
                hasVideo = parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<Suggestion>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Suggestion> = Creator()
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A count is written first so the reader knows how many suggestions follow. An empty list
     * writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(suggestions.size)
        suggestions.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<NextUpResponse> {
        override fun createFromParcel(parcel: Parcel): NextUpResponse {
            val size = parcel.readInt()
            val list = ArrayList<Suggestion>(size)
            repeat(size) { list.add(Suggestion.CREATOR.createFromParcel(parcel)) }
            return NextUpResponse(list)
        }
        override fun newArray(size: Int) = arrayOfNulls<NextUpResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextUpResponse> = Creator()
    }
}
