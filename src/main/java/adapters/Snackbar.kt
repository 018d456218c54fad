/*
 * Helpers for setting a Snackbar action with text from a resource or a literal, plus an optional
 * colour.
 */
package adapters

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

fun Snackbar.setActionWithResource(
    @StringRes actionRes: Int,
    @ColorRes color: Int? = null,
    listener: (View) -> Unit
) = setActionWithColor(view.resources.getString(actionRes), color, listener)

fun Snackbar.setActionWithColor(
    action: String,
    @ColorRes color: Int?,
    listener: (View) -> Unit
) {
    // The listener receives the clicked action view.
    setAction(action) {
        listener.invoke(it)
    }

    // A null colour leaves the Snackbar's current action text colour in place.
    color?.let {
        setActionTextColor(ContextCompat.getColor(context, it))
    }
}
