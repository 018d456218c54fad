/*
 * EditText helpers that move the cursor, fold Enter presses and IME submit actions into one
 * callback, and focus a field before asking for the soft keyboard.
 */
package adapters

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.getSystemService
import app.hallow.android.utilities.runDelayedCatching

/**
 * A selection at the text length puts the cursor after the last character; apply returns the same
 * EditText for chaining.
 */
fun EditText.moveCursorToEnd() = apply { this.setSelection(this.text.length) }

fun EditText.setOnEnterListener(callback: () -> Unit) {
    // IME actions that count as submitting the field
    val keycodes = arrayOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEARCH)
    // Reacts only to the key-down of Enter, so the matching key-up does not fire again; returning
    // true consumes the key.
    setOnKeyListener { view: View, keyCode: Int, event: KeyEvent ->
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            callback.invoke()
            return@setOnKeyListener true
        }
        false
    }

    setOnEditorActionListener { textView, id, event ->
        if (id in keycodes) {
            callback.invoke()
            return@setOnEditorActionListener true
        }
        false
    }
}

fun EditText.focusAndShowKeyboard() = apply {
    requestFocus()

    // The keyboard request goes to runDelayedCatching with 100 rather than running at once, and
    // does nothing if context or the service is null.
    runDelayedCatching(100) {
        context?.getSystemService<InputMethodManager>()?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
