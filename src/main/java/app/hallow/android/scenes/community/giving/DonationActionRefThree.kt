package app.hallow.android.scenes.community.giving

/**
 * Forwards each DonationEvent to the view model, usable as a plain function value.
 */
private class DonationActionRefThree(private val receiver: DonationViewModel) : (DonationEvent) -> Unit {
    override fun invoke(p1: DonationEvent) = onAction(p1)

    fun onAction(event: DonationEvent) {
        receiver.onAction(event)
    }
}
