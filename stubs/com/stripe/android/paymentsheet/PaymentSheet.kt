/*
 * Stands in for Stripe's PaymentSheet (com.stripe:stripe-android, not served by the registry):
 * the address type the app's requests carry, and the sheet the print and donation screens
 * present. No payment is ever taken here: presenting the sheet hands back Failed (unpaid).
 */
package com.stripe.android.paymentsheet

import androidx.fragment.app.Fragment
import com.stripe.android.paymentsheet.addresselement.AddressDetails

class PaymentSheet private constructor(private val callback: PaymentSheetResultCallback) {

    data class Address(
        val city: String? = null,
        val country: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val postalCode: String? = null,
        val state: String? = null,
    )

    data class BillingDetails(
        val address: Address? = null,
        val email: String? = null,
        val name: String? = null,
        val phone: String? = null,
    )

    data class BillingDetailsCollectionConfiguration(
        val name: CollectionMode = CollectionMode.Automatic,
        val phone: CollectionMode = CollectionMode.Automatic,
        val email: CollectionMode = CollectionMode.Automatic,
        val address: AddressCollectionMode = AddressCollectionMode.Automatic,
        val attachDefaultsToPaymentMethod: Boolean = false,
    ) {
        enum class CollectionMode { Automatic, Never, Always }

        enum class AddressCollectionMode { Automatic, Never, Full }
    }

    data class GooglePayConfiguration(
        val environment: Environment,
        val countryCode: String,
        val currencyCode: String? = null,
        val amount: Long? = null,
        val label: String? = null,
        val buttonType: ButtonType = ButtonType.Pay,
    ) {
        enum class Environment { Production, Test }

        enum class ButtonType { Buy, Book, Checkout, Donate, Order, Pay, Subscribe, Plain }
    }

    data class Configuration(
        val merchantDisplayName: String,
        val googlePay: GooglePayConfiguration? = null,
        val defaultBillingDetails: BillingDetails? = null,
        val shippingDetails: AddressDetails? = null,
        val allowsDelayedPaymentMethods: Boolean = false,
        val allowsPaymentMethodsRequiringShippingAddress: Boolean = false,
        val billingDetailsCollectionConfiguration: BillingDetailsCollectionConfiguration =
            BillingDetailsCollectionConfiguration(),
    )

    /** Nothing is charged: the result is always that the payment failed, unpaid. */
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        /**
         * The callback runs at once, inside this call, and the client secret and configuration are
         * ignored; Stripe's sheet is shown first and reports only once the customer pays, cancels
         * or fails.
         */
        callback.onPaymentSheetResult(PaymentSheetResult.Failed(IllegalStateException("No payment is taken here")))
    }

    class Builder(private val resultCallback: PaymentSheetResultCallback) {
        /**
         * The fragment is ignored here; Stripe's sheet is presented from it.
         */
        fun build(fragment: Fragment): PaymentSheet = PaymentSheet(resultCallback)

        fun build(): PaymentSheet = PaymentSheet(resultCallback)
    }
}
