/*
 * Helpers for setting an EditText's text and toggling whether it can be edited.
 */
package adapters

import android.widget.EditText
import androidx.databinding.adapters.TextViewBindingAdapter

fun setTextPreservingSelection(view: EditText, oldValue: String?, newValue: String?) {
    TextViewBindingAdapter.setText(view, newValue)

    // A null newValue returns early, so the caret is left untouched.
    val newSelection = newValue?.let { it.length } ?: return
    // The caret moves to the end only when oldValue is null or the text is unchanged.
    if (newValue != oldValue && oldValue != null) return

    view.setSelection(newSelection)
}

fun setReadOnly(editText: EditText, readOnly: Boolean) {
    editText.isFocusable = !readOnly
    editText.isFocusableInTouchMode = !readOnly

    // A read-only field keeps a click listener, so a tap restores focusability and opens the
    // keyboard.
    if (readOnly) {
        editText.setOnClickListener {
            editText.isFocusableInTouchMode = true
            editText.isFocusable = true
            editText.focusAndShowKeyboard()
        }
    }
}
