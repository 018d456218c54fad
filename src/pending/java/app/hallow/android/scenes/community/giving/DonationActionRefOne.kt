package app.hallow.android.scenes.community.giving

/**
 * Forwards each DonationPaymentAction to the view model, usable as a plain function value.
 */
private class DonationActionRefOne(private val receiver: DonationViewModel) : (DonationPaymentAction) -> Unit {
    override fun invoke(p1: DonationPaymentAction) = onAction(p1)

    fun onAction(p1: DonationPaymentAction) {
        receiver.onAction(p1)
    }
}
