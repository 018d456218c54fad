/*
 * Shows a prompt dialog introducing the Bible menu from a fixed image, title, subtitle and button
 * text, and logs a message to the tracker when the dialog is created.
 */
package app.hallow.android.scenes.bible

import android.content.Context
import android.os.Bundle
import app.hallow.android.R
import app.hallow.android.ui.PromptDialog

class BibleMenuPopUpMenuDialog : PromptDialog() {

    companion object BibleMenuFactory {
        /**
         * Title and message are resolved to strings with the given context at creation, while the
         * button text is passed as a resource id; shouldBeClosed is set to true.
         */
        fun newInstance(context: Context): BibleMenuPopUpMenuDialog {
            return BibleMenuPopUpMenuDialog().apply {
                arguments = createArgs(
                    imageResId = R.drawable.purple_bible_image,
                    title = context.getString(R.string.bible_menu_popup_title),
                    message = context.getString(R.string.bible_menu_popup_subtitle),
                    positiveButtonText = R.string.bible_menu_popup_button_title,
                    shouldBeClosed = true
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged after the superclass onCreate has run.
        tracker.get().logMessage("Viewed Bible Menu Pop Up")
    }
}
