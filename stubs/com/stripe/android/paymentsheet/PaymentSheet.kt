/*
 * Stands in for Stripe's PaymentSheet (com.stripe:stripe-android, not served by the registry):
 * only the address type the app's requests carry.
 */
package com.stripe.android.paymentsheet

class PaymentSheet {
    data class Address(
        val city: String? = null,
        val country: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val postalCode: String? = null,
        val state: String? = null,
    )
}
