/*
 * A choice chunk that can be merged with a later chunk through plus.
 */
package app.hallow.android.models.welnetor

data class WelnetorChoice(
    val index: Int,
    val delta: WelnetorDelta,
    val logprobs: String?,
    val finishReason: String?
) {
    /**
     * Keeps this index and logprobs, and takes the later finishReason even when it is null.
     */
    operator fun plus(choice: WelnetorChoice): WelnetorChoice {
        return copy(delta = this.delta + choice.delta, finishReason = choice.finishReason)
    }
}
