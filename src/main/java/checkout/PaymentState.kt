/*
 * Sealed payment states: idle, active holding one pointer change, or finished.
 */
package checkout

internal sealed class PaymentState {
    object Idle : PaymentState()
    class Active(
        val item: androidx.compose.ui.input.pointer.PointerInputChange,
    ) : PaymentState()

    object Finished : PaymentState()
}
