/*
 * Rebuilds the paywall screen's navigation argument from a Bundle. fromBundle requires a non-null
 * "trigger" entry and wraps it in this data class.
 */
package subscription

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.scenes.subscription.HeliumTrigger
import androidx.navigation.NavArgs
import java.io.Serializable

data class PaywallFragmentArgs(
    val trigger: HeliumTrigger
) : NavArgs {
    override fun toString(): String = "HallowHeliumPaywallFragmentArgs(trigger=$trigger)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
            val bundle = bundle
            // The class loader is set before reading so that a Parcelable trigger can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(PaywallFragmentArgs::class.java.classLoader)
            val __trigger : HeliumTrigger?
            if (bundle.containsKey("trigger")) {
                // The value is read through the untyped get plus a cast, which works only for
                // types a Bundle can hold, so other types are rejected.
                if (Parcelable::class.java.isAssignableFrom(HeliumTrigger::
                    class.java) || Serializable::class.java.isAssignableFrom(HeliumTrigger::class.java)) {
                    __trigger = bundle.get("trigger") as HeliumTrigger?
                } else {
                    throw UnsupportedOperationException(HeliumTrigger::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__trigger == null) {
                    throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key and a key mapped to null both end in IllegalArgumentException,
                // because no default value exists.
                throw IllegalArgumentException("Required argument \"trigger\" is missing and does not have an android:defaultValue")
            }
            return PaywallFragmentArgs(__trigger)
        }
    }
}
