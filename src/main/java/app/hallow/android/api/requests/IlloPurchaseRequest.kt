/*
 * Pairs a print id and collection id with a buyer name and a Stripe PaymentSheet address.
 */
package app.hallow.android.api.requests

import com.stripe.android.paymentsheet.PaymentSheet

data class IlloPurchaseRequest(
    val printId: Int,
    val collectionId: Int,
    val name: String,
    val address: PaymentSheet.Address
)
