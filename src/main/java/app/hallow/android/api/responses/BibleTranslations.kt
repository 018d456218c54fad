/*
 * Moves a selected translation number, a list of translations and a list of cookie maps between
 * Android components through a Parcel. Both writeToParcel methods write fields in a fixed order,
 * and each createFromParcel must read them back in that same order, because Parcel reads are
 * positional. Each list is written with its size first so the reader knows how many records
 * follow, and the outer class hands each translation to the nested writer and reader.
 */
package app.hallow.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.bible.Bible

data class BibleTranslations(
    val selectedTranslation: Int,
    val translations: List<BibleTranslation>,
    val cookies: List<Map<String, String>>,
) : Parcelable {
    data class BibleTranslation(
        override val id: Int,
        override val name: String,
        override val description: String,
        override val language: String,
        override val version: String,
        val available: Boolean,
        val fullName: String?,
        val url: String
    ) : Parcelable, Bible {
        override fun describeContents() = 0
        /**
         * Field order here must match createFromParcel exactly; available goes through writeInt as
         * 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeString(language)
            parcel.writeString(version)
            parcel.writeInt(if (available) 1 else 0)
            parcel.writeString(fullName)
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<BibleTranslation> {
            override fun createFromParcel(parcel: Parcel): BibleTranslation {
                val id = parcel.readInt()
                // These fields are non-null in the constructor, so !! throws if a null string was
                // read back; fullName is read without !! since it may be null.
                val name = parcel.readString()!!
                val description = parcel.readString()!!
                val language = parcel.readString()!!
                val version = parcel.readString()!!
                // Any nonzero int reads as true, so the 1 written for true returns true and 0
                // returns false.
                val available = parcel.readInt() != 0
                val fullName = parcel.readString()
                val url = parcel.readString()!!
                return BibleTranslation(
                    id,
                    name,
                    description,
                    language,
                    version,
                    available,
                    fullName,
                    url
                )
            }

            override fun newArray(size: Int): Array<BibleTranslation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedTranslation)
        // The count comes before the records, so two translations are written as 2 followed by two
        // full nested records back to back.
        parcel.writeInt(translations.size)
        for (translation in translations) {
            translation.writeToParcel(parcel, flags)
        }
        // Each map is written as its entry count and then alternating key and value strings, so
        // {a=1, b=2} becomes 2, "a", "1", "b", "2".
        parcel.writeInt(cookies.size)
        for (cookie in cookies) {
            parcel.writeInt(cookie.size)
            for ((key, value) in cookie) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BibleTranslations> {
        override fun createFromParcel(parcel: Parcel): BibleTranslations {
            val selectedTranslation = parcel.readInt()
            val translationCount = parcel.readInt()
            // The capacity is preset to the count just read, so the list does not grow while it is
            // filled.
            val translations = ArrayList<BibleTranslation>(translationCount)
            repeat(translationCount) {
                translations.add(BibleTranslation.createFromParcel(parcel))
            }
            val cookies = ArrayList<Map<String, String>>()
            repeat(parcel.readInt()) {
                // Entries are stored as read, without rejecting null keys or values
                val map = mutableMapOf<String?, String?>()
                repeat(parcel.readInt()) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                cookies.add(map as Map<String, String>)
            }
            return BibleTranslations(
                selectedTranslation,
                translations,
                cookies
            )
        }

        override fun newArray(size: Int): Array<BibleTranslations?> {
            return arrayOfNulls(size)
        }
    }
}
