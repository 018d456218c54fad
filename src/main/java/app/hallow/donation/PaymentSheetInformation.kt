/*
 * Holds a client secret together with the Stripe PaymentSheet configuration to use with it.
 */
package app.hallow.donation

import com.stripe.android.paymentsheet.PaymentSheet

data class PaymentSheetInformation(
  val clientSecret: String,
  val paymentSheetConfiguration: PaymentSheet.Configuration
)
