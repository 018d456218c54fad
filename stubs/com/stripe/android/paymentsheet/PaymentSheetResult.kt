/*
 * Stands in for Stripe's PaymentSheetResult (com.stripe:stripe-android, not served by the
 * registry): the three outcomes a payment sheet reports to its caller.
 */
package com.stripe.android.paymentsheet

sealed class PaymentSheetResult {
    data object Completed : PaymentSheetResult()

    data object Canceled : PaymentSheetResult()

    data class Failed(val error: Throwable) : PaymentSheetResult()
}
