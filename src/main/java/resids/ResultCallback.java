/*
 * Callback interface whose single method takes a Stripe PaymentSheetResult.
 */
package resids;

public interface ResultCallback {
    void onResult(com.stripe.android.paymentsheet.PaymentSheetResult result);
}
