/*
 * Rebuilds the gift-redeem screen's navigation arguments from a Bundle, requiring a non-null
 * promoCode string and failing fast otherwise.
 */
package app.gift

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedeemGiftFragmentArgs(
    public val promoCode: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RedeemGiftFragmentArgs {
            bundle.setClassLoader(RedeemGiftFragmentArgs::class.java.getClassLoader())
            val __promoCode : String?
            if (bundle.containsKey("promoCode")) {
                __promoCode = bundle.getString("promoCode")
                if (__promoCode == null) {
                    throw IllegalArgumentException("Argument \"promoCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }
            return RedeemGiftFragmentArgs(__promoCode)
        }
    }
}
