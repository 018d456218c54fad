/*
 * Rebuilds the launch screen's arguments from a navigation Bundle. When absent, fromWelcomeScreen
 * defaults to false and launchSkipTo to null. launchSkipTo is read as an untyped value and then
 * cast, so LaunchSkip must be Parcelable or Serializable. Otherwise fromBundle throws
 * UnsupportedOperationException whenever the key is present.
 */
package me

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.scenes.auth.LaunchSkip
import java.io.Serializable

data class LaunchFragmentArgs(
    val fromWelcomeScreen: Boolean,
    val launchSkipTo: LaunchSkip?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LaunchFragmentArgs {
            bundle.setClassLoader(LaunchFragmentArgs::class.java.getClassLoader())
            var fromWelcomeScreen = if (bundle.containsKey("fromWelcomeScreen")) bundle.getBoolean("fromWelcomeScreen") else false
            val __launchSkipTo : LaunchSkip?
            if (bundle.containsKey("launchSkipTo")) {
                if (Parcelable::class.java.isAssignableFrom(LaunchSkip::class.java) ||
                        Serializable::class.java.isAssignableFrom(LaunchSkip::class.java)) {
                    // A stored null yields null, but a value of another type under this key fails
                    // the cast with ClassCastException.
                    __launchSkipTo = bundle.get("launchSkipTo") as LaunchSkip?
                } else {
                    throw UnsupportedOperationException(LaunchSkip::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __launchSkipTo = null
            }
            return LaunchFragmentArgs(fromWelcomeScreen, __launchSkipTo)
        }
    }
}
