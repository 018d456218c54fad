/*
 * Holds the navigation arguments for the radio station screen: a required station id and an
 * optional, already-loaded station. fromBundle reads both back from a Bundle, failing if the id is
 * absent, and leaves the station null when its key is missing.
 */
package qh

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.RadioStation
import java.io.Serializable

data class RadioStationFragmentArgs(
        val radioStationId: Int,
        val radioStation: RadioStation? = null
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadioStationFragmentArgs {
            // The class loader is set before any values are read so that the stored station object
            // can be restored.
            bundle.classLoader = RadioStationFragmentArgs::class.java.classLoader
            // The id has no default, so a bundle without the key is rejected rather than read as
            // 0.
            if (!bundle.containsKey("radioStationId")) {
                throw IllegalArgumentException("Required argument \"radioStationId\" is missing and does not have an android:defaultValue")
            }
            val radioStationId = bundle.getInt("radioStationId")

            val radioStation = when {
                bundle.containsKey("radioStation") -> {
                    when {
                        // The station is read only when RadioStation is Parcelable or
                        // Serializable; otherwise an UnsupportedOperationException is thrown.
                        Parcelable::class.java.isAssignableFrom(RadioStation::class.java) ||
                        Serializable::class.java.isAssignableFrom(RadioStation::class.java) -> {
                            // A key that is present but holds null also gives a null station.
                            bundle["radioStation"] as RadioStation?
                        }
                        else -> throw UnsupportedOperationException(RadioStation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> null
            }
            return RadioStationFragmentArgs(radioStationId, radioStation)
        }
    }
}
