/*
 * Defines the fixed set of playback speeds, each pairing a label, a float multiplier and an
 * optional string resource for display. Parcelling writes only the constant's name and restores it
 * with valueOf, so renaming a constant makes parcels that were already written fail to restore.
 * fromSpeed turns a raw float back into a setting, and trackingValue gives the number without its
 * "x".
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R

enum class AudioSpeedSetting(val text: String, val speed: Float, @StringRes val textOverride: Int? = null): Parcelable {
    SLOWEST("0.5x", 0.5f),
    SLOWER("0.75x", 0.75f),
    SLOW("0.9x", 0.9f),
    NORMAL("1.0x", 1.0f, R.string.playback_speed_normal),
    FAST("1.1x", 1.1f),
    FASTER("1.25x", 1.25f),
    FASTEST("1.5x", 1.5f),
    HYPER("2.0x", 2.0f);

    /**
     * Only NORMAL has an override, so it shows a localized string while every other constant shows
     * its literal label, such as "1.25x".
     */
    @Composable
    fun displayText(): String =
        textOverride?.let { stringResource(it) } ?: text

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<AudioSpeedSetting> {
            override fun createFromParcel(parcel: Parcel): AudioSpeedSetting {
                // valueOf throws IllegalArgumentException for a name that matches no constant, and
                // !! throws if the parcel held a null string.
                return AudioSpeedSetting.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AudioSpeedSetting?> {
                return arrayOfNulls(size)
            }
        }

        fun fromSpeed(speed: Float): AudioSpeedSetting {
            // The match uses exact float equality, so 1.0f returns NORMAL, while an unlisted speed
            // such as 3.0f, or a computed value like 0.8999f, falls back to NORMAL.
            return entries.find { it.speed == speed } ?: NORMAL
        }
    }

    val trackingValue: String get() {
        // The when has no else branch, so adding a constant requires adding its value here as
        // well.
        return when (this) {
            SLOWEST -> "0.5"
            SLOWER -> "0.75"
            SLOW -> "0.9"
            NORMAL -> "1.0"
            FAST -> "1.1"
            FASTER -> "1.25"
            FASTEST -> "1.5"
            HYPER -> "2.0"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
}
