// Stand-in for the Intercom SDK's SimpleTextWatcher (not served): a TextWatcher whose callbacks do nothing.
package io.intercom.android.sdk.utilities

import android.text.Editable
import android.text.TextWatcher

open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
