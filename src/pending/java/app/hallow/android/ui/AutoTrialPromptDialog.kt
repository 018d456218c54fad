/*
 * A PromptDialog for an automatic trial whose title and body are plural strings picked by the
 * trial length in hours. It logs a screen-view event when created. create sets the arguments
 * before the dialog is shown.
 */
package app.hallow.android.ui

import android.content.Context
import android.os.Bundle
import app.hallow.android.R
import app.hallow.android.utilities.Analytics
import extensions.quantityString

class AutoTrialPromptDialog : PromptDialog() {

    companion object {
        fun create(context: Context, hoursTrial: Int) = AutoTrialPromptDialog().apply {
            arguments = PromptDialog.buildArguments(
                titleId = R.drawable.radio_v2,
                title = String.quantityString(context, R.string.auto_trial_prompt_title, hoursTrial, hoursTrial),
                text = String.quantityString(context, R.string.auto_trial_prompt_body, hoursTrial, hoursTrial),
                theme = R.style.ThemeClearlyBlueGradient)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (analytics().get() as Analytics).apply {
            trackEventWithProperty("Viewed Screen", "screen_name" to "auto_trial_popup")
        }
    }
}
