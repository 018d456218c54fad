/*
 * Shows assigned text as if typed, adding one token at a time with random pauses. setText records
 * the full text as the target, blanks the view and starts a coroutine on a main-thread scope. That
 * coroutine writes ever longer prefixes through the superclass setText, so they skip the override.
 * Detaching cancels the scope, and the next typing run creates a new one.
 */
package app.hallow.android.ui

import kotlin.random.Random
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.endsWithBreak
import util.takeTokens
import util.tokenCount

class AiTextView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, set, defStyleAttr) {

    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.Main)
    private var typingJob: Job? = null
    /**
     * Full text being typed; setText compares against it so repeating the same value does not
     * restart typing.
     */
    private var targetText: CharSequence? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling leaves whatever prefix is shown, and reattaching does not resume until
        // setText is called again.
        typingJob?.cancel()
        scope?.cancel()
        scope = null
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (isInEditMode) {
            super.setText(text, type)
            return
        }

        if (text == this.text) {
            super.setText(text, type)
        } else if (text != targetText) {
           super.setText("", type)
            targetText = text
            startTyping()
        }
    }

    private fun startTyping() {
        typingJob?.cancel()
        // setText can run from the super constructor before the scope is initialized.
        if (scope == null) {
            scope = CoroutineScope(Dispatchers.Main)
        }
        typingJob = scope?.launch {
            val random = Random
            while (text.toString().tokenCount() < targetText.toString().tokenCount()) {
                // Pauses longer when the view is empty or the shown text ends at a break.
                val keepTyping = !text.toString().endsWithBreak() && text.toString().isNotEmpty()
                // Waits 100 to 150 ms within a run and 900 to 1200 ms at a break.
                if (keepTyping) delay(100 + (50 * random.nextDouble()).toLong()) else delay(900 + (300 * random.nextDouble()).toLong())
                // Counts the tokens on screen each pass, so with three shown, the first four
                // tokens of the target are displayed.
                super@AiTextView.setText(targetText.toString().takeTokens(text.toString().tokenCount() + 1), null)
            }
        }

    }

}
