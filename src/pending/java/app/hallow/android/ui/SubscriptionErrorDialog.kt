package app.hallow.android.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil

import app.hallow.android.R
import databinding.DialogPromptBinding

class SubscriptionErrorDialog : PromptDialog() {

	companion object Factory {

		/**
		 * The strings are resolved from the caller's context into the fragment arguments, which
		 * keep them when the dialog is recreated.
		 */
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

	private var onNegativeClick: () -> Unit = {}

	fun setOnPositiveClick(action: () -> Unit) = setOnConfirm { action() }

	fun setOnNegativeClick(action: () -> Unit) {
		onNegativeClick = action
	}

	/** The prompt's dismiss button also runs the callback given to [setOnNegativeClick]. */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		DataBindingUtil.getBinding<DialogPromptBinding>(view)?.negativeClickListener = View.OnClickListener {
			onNegativeClick()
			dismissAllowingStateLoss()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		tracker.get().logMessage("Viewed Limited Content Dialog")
	}
}
