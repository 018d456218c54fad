/*
 * Shows a prompt that a Bible is available in the user's language, and logs an event each time the
 * dialog is created. The factory fills PromptDialog's arguments with an image, a title, a detail
 * line containing the language name, and "view translations" and "dismiss" buttons.
 */
package app.hallow.android.ui

import adapters.getFormattedString
import android.content.Context
import android.os.Bundle
import app.hallow.android.R

class BibleLanguageSwitchingAvailableDialog : PromptDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tracker.get().logMessage("Viewed Bible Translations Dialog")
    }

    companion object {
        /**
         * newBibleLanguage is inserted into the detail string as its format argument. The caller's
         * context is used only to resolve these strings.
         */
        fun newInstance(context: Context, newBibleLanguage: String): BibleLanguageSwitchingAvailableDialog {
            val dialog = BibleLanguageSwitchingAvailableDialog()
            dialog.arguments = PromptDialog.createArgs(
                R.drawable.green_bible_image,
                context.getString(R.string.bible_available_in_your_language),
                String.getFormattedString(
                    context,
                    R.string.bible_available_in_your_language_detail,
                    newBibleLanguage
                ),
                positiveButtonText = R.string.view_translations,
                negativeButtonText = R.string.general_word_dismiss,
            )
            return dialog
        }
    }
}
