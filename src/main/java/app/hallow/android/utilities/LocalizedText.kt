package app.hallow.android.utilities

import android.content.Context
import androidx.annotation.StringRes

/**
 * Generic way to make objects have a single text value for display
 */
internal class LocalizedText(
    private val text: String? = null,
    @StringRes private val stringResId: Int? = null,
    private val provider: ((Context) -> String)? = null,
    val priority: Int = 1,
) {

    /**
     * The first non-null source wins: text, then the string resource, then provider; with none
     * set, the result is empty.
     */
    fun resolve(context: Context): String = when {
        text != null -> text
        stringResId != null -> context.getString(stringResId)
        provider != null -> provider.invoke(context)
        else -> ""
    }
}
