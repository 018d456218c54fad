/*
 * A Parcelable enum of two background choices; each constant is written to a parcel as its name,
 * and ThemeModeCreator reads it back.
 */
package app.hallow.android.scenes.player

import android.os.Parcel
import android.os.Parcelable

enum class BackgroundPreference: Parcelable {

    CONTENT_COLOR_HEX,
    SYSTEM_THEME;

    companion object ThemeModeCompanion {

        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundPreference> = ThemeModeCreator()

        // Matches against the lowercase constant name
        fun findByName(name: String?): BackgroundPreference? {
            // Only all-lowercase input matches, e.g. "system_theme"; "SYSTEM_THEME" or null gives
            // null.
            return BackgroundPreference.entries.find { it.name.lowercase() == name }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
