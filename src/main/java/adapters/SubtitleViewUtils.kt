/*
 * Resets a SubtitleView's caption style and text size to the user's captioning settings.
 */
package adapters

import androidx.media3.ui.SubtitleView

object SubtitleViewUtils {
    fun resetSubtitleView(sv: SubtitleView) {
        sv.setUserDefaultStyle()
        sv.setUserDefaultTextSize()
    }
}
