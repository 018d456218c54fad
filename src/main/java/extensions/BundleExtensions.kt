package extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The Parcelable stored under [key], read in the typed form on every API level; null when absent. */
inline fun <reified T : Parcelable> Bundle.getCompat(key: String): T? = BundleCompat.getParcelable(this, key, T::class.java)
