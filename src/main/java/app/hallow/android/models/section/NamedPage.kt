/*
 * Lists the app's named pages, each with a string value used for lookup, and lets a page travel in
 * a Parcel. Lookup by text goes through raw, while parceling writes and reads the constant's name
 * rather than its value.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable

enum class NamedPage(val value: String) : Parcelable {
    MEDITATE("meditate"),
    SLEEP("sleep"),
    MUSIC("music"),
    SEARCH("search"),
    CAMPAIGNS("campaigns"),
    COMMUNITY_CHALLENGE_COLLECTIONS("community-challenge-collections"),
    COMMUNITY_CHALLENGE_COLLECTIONS_V2("community-challenge-collections-v2"),
    FEATURED_CAMPAIGNS("campaigns-featured"),
    NEAR_YOU_CAMPAIGNS("campaigns-nearby"),
    MY_CAMPAIGNS("campaigns-mine"),
    ME("me"),
    ASSIGNMENTS("assignments");

    companion object {
        // Finds the page whose value equals the given text, or null if none does.
        fun raw(text: String?): NamedPage? {
            // Compares exact, case-sensitive strings over the entries in declaration order. A null
            // text matches nothing, because no value is null.
            return entries.firstOrNull { it.value == text }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NamedPage> {
            override fun createFromParcel(parcel: Parcel): NamedPage {
                // Reads the constant name that writeToParcel wrote. valueOf throws on a string
                // that is not a constant name, and the !! throws if the string is null.
                return NamedPage.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NamedPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
