/*
 * Carries the payments web screen's arguments into a navigation Bundle and back out again.
 * toBundle writes each property under a fixed key. fromBundle reads the same keys, gives absent
 * booleans false and an absent analytics array null, and rejects a missing or null config. Both
 * methods must use identical key strings, or the round trip silently loses values. equals,
 * hashCode and toString treat the analytics array by its contents rather than its reference.
 */
package app.hallow.android.scenes.payments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.scenes.payments.config.PaymentsConfig
import java.io.Serializable
import java.util.Arrays

class PaymentsWebFragmentArgs(
    val config: PaymentsConfig,
    val isOnboarding: Boolean = false,
    val applyInsets: Boolean = false,
    val useWebCloseButton: Boolean = false,
    val additionalAnalyticsProperties: Array<PaymentsWebFragment.PaymentAnalyticProperty>? = null
) : NavArgs {
    /**
     * Every key is written on each call, including a null analytics array, so fromBundle later
     * finds the key present and reads it back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        result.putBoolean("applyInsets", this.applyInsets)
        // PaymentsConfig extends Parcelable, so this first branch is the one taken and config is
        // stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PaymentsConfig::class.java)) {
            result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentsConfig::class.java)) {
            result.putSerializable("config", this.config as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentsConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("useWebCloseButton", this.useWebCloseButton)
        result.putParcelableArray("additionalAnalyticsProperties",
                this.additionalAnalyticsProperties)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentsWebFragmentArgs {
            // Sets the loader before any read so that parcelled values such as config and the
            // analytics properties can be rebuilt with this app's classes.
            bundle.classLoader = PaymentsWebFragmentArgs::class.java.classLoader
            val __isOnboarding : Boolean
            // The defaults of false here match the constructor defaults, so an argument left out
            // by the caller reads back the same as one passed as false.
            if (bundle.containsKey("isOnboarding")) {
                __isOnboarding = bundle.getBoolean("isOnboarding")
            } else {
                __isOnboarding = false
            }
            val __applyInsets : Boolean
            if (bundle.containsKey("applyInsets")) {
                __applyInsets = bundle.getBoolean("applyInsets")
            } else {
                __applyInsets = false
            }
            // Config has no default, so a Bundle built without it fails here rather than producing
            // a half-filled args object.
            if (!bundle.containsKey("config")) {
                throw IllegalArgumentException(
                    "Required argument \"config\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(PaymentsConfig::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PaymentsConfig::class.java)) {
                throw UnsupportedOperationException(PaymentsConfig::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val __config : PaymentsConfig?
            val __useWebCloseButton : Boolean
            // A key that is present but holds null passes the containsKey check above and is
            // caught by the null check that follows.
            __config = bundle.get("config") as PaymentsConfig?
            if (__config == null) {
                throw IllegalArgumentException(
                    "Argument \"config\" is marked as non-null but was passed a null value."
                )
            }
            if (bundle.containsKey("useWebCloseButton")) {
                __useWebCloseButton = bundle.getBoolean("useWebCloseButton")
            } else {
                __useWebCloseButton = false
            }
            val __additionalAnalyticsProperties : Array<PaymentsWebFragment.PaymentAnalyticProperty>?
            if (bundle.containsKey("additionalAnalyticsProperties")) {
                val parcelableArray =
                        bundle.getParcelableArray("additionalAnalyticsProperties")
                __additionalAnalyticsProperties =
                        if (parcelableArray != null) {
                            // Each element is cast one by one, because getParcelableArray returns
                            // Parcelable[]; any element of another type throws ClassCastException.
                            parcelableArray.map {
                                it as PaymentsWebFragment.PaymentAnalyticProperty
                            }.toTypedArray()
                        } else {
                            null
                        }
            } else {
                __additionalAnalyticsProperties = null
            }
            return PaymentsWebFragmentArgs(__config, __isOnboarding, __applyInsets,
                    __useWebCloseButton, __additionalAnalyticsProperties)
        }
    }

    /**
     * Mixes the fields with the usual 31 multiplier in the same order that equals compares them;
     * Arrays.hashCode gives 0 for a null array.
     */
    override fun hashCode(): Int {
        var __result = config.hashCode()
        __result = 31 * __result + isOnboarding.hashCode()
        __result = 31 * __result + applyInsets.hashCode()
        __result = 31 * __result + useWebCloseButton.hashCode()
        __result = 31 * __result + Arrays.hashCode(additionalAnalyticsProperties)
        return __result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentsWebFragmentArgs) return false
        if (config != other.config) return false
        if (isOnboarding != other.isOnboarding) return false
        if (applyInsets != other.applyInsets) return false
        if (useWebCloseButton != other.useWebCloseButton) return false
        // Compares the arrays element by element, and two null arrays count as equal, matching how
        // hashCode treats them.
        if (!Arrays.equals(additionalAnalyticsProperties, other.additionalAnalyticsProperties)) return false
        return true
    }

    override fun toString(): String {
        return "PaymentsWebFragmentArgs(config=$config" + ", isOnboarding=$isOnboarding" +
                ", applyInsets=$applyInsets" + ", useWebCloseButton=$useWebCloseButton" +
                ", additionalAnalyticsProperties=${additionalAnalyticsProperties.contentToString()})"
    }
}
