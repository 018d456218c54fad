/*
 * Shows a prompt dialog about a subscription error. Its factory fills the arguments through
 * createArgs with an image, a title, a message and two button labels. The title and message are
 * resolved with the given context when the dialog is created, while the button labels go in as
 * resource ids. Each onCreate logs a viewed message.
 */
package app.hallow.android.ui

import android.content.Context
import android.os.Bundle

import app.hallow.android.R

class SubscriptionErrorDialog : PromptDialog() {

	companion object Factory {

		fun create(context: Context): SubscriptionErrorDialog {
			return SubscriptionErrorDialog().apply {
				arguments = createArgs(
					imageResId = R.drawable.subscription_error_image,
					title = context.getString(R.string.subscription_error_title),
					message = context.getString(R.string.subscription_error_message_3),
					positiveButtonText = app.hallow.android.R.string.cancellation_instructions_contact_us,
					negativeButtonText = app.hallow.android.R.string.general_word_dismiss,
				)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		tracker.get().logMessage("Viewed Limited Content Dialog")
	}
}
