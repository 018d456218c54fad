/*
 * Stands in for Stripe's address element (com.stripe:stripe-android, not served by the registry):
 * the launcher, its configuration and result, and the collected address. No address sheet is
 * shown here: presenting hands back Canceled.
 */
package com.stripe.android.paymentsheet.addresselement

import androidx.fragment.app.Fragment
import com.stripe.android.paymentsheet.PaymentSheet

data class AddressDetails(
    val name: String? = null,
    val address: PaymentSheet.Address? = null,
    val phoneNumber: String? = null,
    val isCheckboxSelected: Boolean? = null,
)

sealed class AddressLauncherResult {
    data class Succeeded(val address: AddressDetails) : AddressLauncherResult()

    data object Canceled : AddressLauncherResult()
}

fun interface AddressLauncherResultCallback {
    fun onAddressLauncherResult(result: AddressLauncherResult)
}

class AddressLauncher(fragment: Fragment, private val callback: AddressLauncherResultCallback) {

    data class Configuration(
        val address: AddressDetails? = null,
        val buttonTitle: String? = null,
        val additionalFields: AdditionalFieldsConfiguration? = null,
        val title: String? = null,
    )

    data class AdditionalFieldsConfiguration(
        val phone: FieldConfiguration = FieldConfiguration.HIDDEN,
    ) {
        enum class FieldConfiguration { HIDDEN, OPTIONAL, REQUIRED }
    }

    fun present(publishableKey: String, configuration: Configuration = Configuration()) {
        callback.onAddressLauncherResult(AddressLauncherResult.Canceled)
    }
}
