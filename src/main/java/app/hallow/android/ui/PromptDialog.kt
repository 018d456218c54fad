package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.hallow.android.R
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.scenes.BaseDialogFragment
import databinding.DialogPromptBinding

/**
 * A prompt with an image, a title, a message and a confirm button (and a dismiss button when one is
 * given), all read from the arguments [createArgs] builds. Confirming runs the callback set with
 * [setOnConfirm] (or [setOnPositiveClick]), then closes the prompt when the arguments say it should be closed; dismissing runs the one set with [setOnNegativeClick].
 */
open class PromptDialog : BaseDialogFragment(R.layout.dialog_prompt_layout) {

    private val binding by lazyViewLifecycle(DialogPromptBinding::bind)

    private var onConfirm: (PromptDialog) -> Unit = {}

    private var onDismissClick: () -> Unit = {}

    fun setOnConfirm(callback: (PromptDialog) -> Unit) {
        onConfirm = callback
    }

    fun setOnPositiveClick(callback: () -> Unit) = setOnConfirm { callback() }

    fun setOnNegativeClick(callback: () -> Unit) {
        onDismissClick = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val shouldBeClosed = args.getBoolean(ARG_SHOULD_BE_CLOSED)
        with(binding) {
            iconRes = args.getInt(ARG_IMAGE)
            title = args.getString(ARG_TITLE)
            message = args.getString(ARG_MESSAGE)
            positiveText = getString(args.getInt(ARG_POSITIVE))
            negativeText = args.getInt(ARG_NEGATIVE).takeIf { it != 0 }?.let { getString(it) }
            cancelable = isCancelable
            // The binding puts negativeClickListener on the button that shows positiveText.
            negativeClickListener = View.OnClickListener {
                onConfirm(this@PromptDialog)
                if (shouldBeClosed) dismissAllowingStateLoss()
            }
            positiveClickListener = View.OnClickListener {
                onDismissClick()
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val ARG_IMAGE = "ARG_IMAGE"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE = "ARG_POSITIVE"
        private const val ARG_NEGATIVE = "ARG_NEGATIVE"
        private const val ARG_SHOULD_BE_CLOSED = "ARG_SHOULD_BE_CLOSED"

        fun createArgs(
            imageResId: Int,
            title: String,
            message: String,
            positiveButtonText: Int = R.string.general_word_ok,
            negativeButtonText: Int = 0,
            shouldBeClosed: Boolean = true,
        ): Bundle = bundleOf(
            ARG_IMAGE to imageResId,
            ARG_TITLE to title,
            ARG_MESSAGE to message,
            ARG_POSITIVE to positiveButtonText,
            ARG_NEGATIVE to negativeButtonText,
            ARG_SHOULD_BE_CLOSED to shouldBeClosed,
        )
    }
}
