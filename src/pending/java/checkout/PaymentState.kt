package checkout

internal sealed class PaymentState {
    object Idle : PaymentState()
    /**
     * Only Active carries an item. Idle and Finished hold no state.
     */
    class Active(
        val item: k4.a0_2,
    ) : PaymentState()

    object Finished : PaymentState()
}
