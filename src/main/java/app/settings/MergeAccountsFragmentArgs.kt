/*
 * Rebuilds the optional phone and country-code arguments for the merge-accounts screen from a
 * navigation Bundle.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class MergeAccountsFragmentArgs(
    val phone: String?,
    val countryCode: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MergeAccountsFragmentArgs {

            bundle.setClassLoader(MergeAccountsFragmentArgs::class.java.classLoader)
            // A missing key and a key stored with a null value both give null, so callers cannot
            // tell the two apart.
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
            }
            else {
                __phone = null
            }
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
            }
            else {
                __countryCode = null
            }
            // Either field may be null independently of the other.
            return MergeAccountsFragmentArgs(__phone, __countryCode)
        }
    }
}
