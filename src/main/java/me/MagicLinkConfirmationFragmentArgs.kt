/*
 * Rebuilds the magic-link confirmation screen's arguments from a navigation Bundle. Both isNew and
 * email are required and have no defaults. fromBundle throws IllegalArgumentException if either
 * key is absent, or if email is present but null, so any result it returns holds a non-null email.
 */
package me

import android.os.Bundle
import androidx.navigation.NavArgs

data class MagicLinkConfirmationFragmentArgs(
    val isNew: Boolean,
    val email: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MagicLinkConfirmationFragmentArgs {
            bundle.setClassLoader(MagicLinkConfirmationFragmentArgs::class.java.getClassLoader())
            val __isNew : Boolean
            if (bundle.containsKey("isNew")) {
                // Bundle.getBoolean returns false rather than failing when the key holds a
                // non-boolean value.
                __isNew = bundle.getBoolean("isNew")
            } else {
                throw IllegalArgumentException("Required argument \"isNew\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // Passing this check smart-casts __email to String for the constructor call below.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return MagicLinkConfirmationFragmentArgs(__isNew, __email)
        }
    }
}
