/*
 * Wraps one MaterialDialog created at construction and forwards each call to it, returning this
 * builder so calls can chain. Every text part accepts a string resource, a literal or both, and
 * both are passed straight to MaterialDialog. The title, message, positiveButton and
 * negativeButton forms are aliases of the set methods, and show displays whatever has been
 * configured so far.
 */
package dialog

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The screens' alert dialog builder: a MaterialDialog set up through the call forms the screens use
 * (a string resource or a text for each part; a button's click gets this builder).
 */
class AlertDialogBuilder(context: Context) {
    val dialog = MaterialDialog(context)

    fun setTitle(@StringRes res: Int? = null, text: String? = null) = apply { dialog.title(res, text) }

    fun setMessage(@StringRes res: Int? = null, text: CharSequence? = null) = apply { dialog.message(res, text) }

    /**
     * The MaterialDialog callback ignores the dialog it receives and calls click with this
     * builder, so a handler reaches the dialog through the dialog property. A null click adds no
     * action of its own.
     */
    fun setPositiveButton(@StringRes res: Int? = null, text: CharSequence? = null, click: ((AlertDialogBuilder) -> Unit)? = null) =
        apply { dialog.positiveButton(res, text) { click?.invoke(this) } }

    fun setNegativeButton(@StringRes res: Int? = null, text: CharSequence? = null, click: ((AlertDialogBuilder) -> Unit)? = null) =
        apply { dialog.negativeButton(res, text) { click?.invoke(this) } }

    /**
     * Only this call is exempt from the deprecation warning for neutralButton.
     */
    fun setNeutralButton(@StringRes res: Int? = null, text: CharSequence? = null, click: ((AlertDialogBuilder) -> Unit)? = null) =
        apply { @Suppress("DEPRECATION") dialog.neutralButton(res, text) { click?.invoke(this) } }

    /**
     * Same as setTitle. In the button aliases the parameter is named buttonText, which matters
     * only to callers using named arguments.
     */
    fun title(@StringRes res: Int? = null, text: String? = null) = setTitle(res, text)

    fun message(@StringRes res: Int? = null, text: CharSequence? = null) = setMessage(res, text)

    fun positiveButton(@StringRes res: Int? = null, buttonText: CharSequence? = null, click: ((AlertDialogBuilder) -> Unit)? = null) =
        setPositiveButton(res, buttonText, click)

    fun negativeButton(@StringRes res: Int? = null, buttonText: CharSequence? = null, click: ((AlertDialogBuilder) -> Unit)? = null) =
        setNegativeButton(res, buttonText, click)

    /**
     * Returns whatever MaterialDialog.show returns.
     */
    fun show() = dialog.show()
}
