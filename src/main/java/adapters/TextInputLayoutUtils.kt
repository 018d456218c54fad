/*
 * Shows an error from a string resource, with an optional icon, on a TextInputLayout, or clears
 * it.
 */
package adapters

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

object TextInputLayoutUtils {
    fun setErrorText(layout: TextInputLayout, @StringRes id: Int, icon: Drawable? = null) {
        layout.error = layout.context.getString(id)
        layout.setErrorIconDrawable(icon)
    }

    fun clearError(layout: TextInputLayout) {
        // A null error hides the message.
        layout.error = null
    }
}
