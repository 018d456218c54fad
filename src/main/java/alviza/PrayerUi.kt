/*
 * Holds one prayer row for display, and formats its length text only for rows built from search
 * results.
 */
package alviza

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R

data class PrayerUi (
    val id: Int,
    val title: String,
    val hasAccess: Boolean,
    val description: String,
    val imageUrl: String,
    val length: String?,
    val formatLength: Boolean,
    val isMusic: Boolean
) {
    /**
     * A null length returns null even when formatLength is true.
     */
    @Composable
    fun getLengthText(): String? =
        if (formatLength && length != null) stringResource(
            R.string.search_word_min,
            length
        ) else length
}
