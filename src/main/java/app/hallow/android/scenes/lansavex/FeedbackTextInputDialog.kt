/*
 * Shows a full-screen text field prefilled from its arguments and, when the submit button is
 * pressed, passes the entered text to the callback set by setOnTextSubmitted before dismissing.
 * The soft keyboard is hidden on every dismissal. The callback lives in a plain field rather than
 * in the arguments, so a recreated instance falls back to noOp.
 */
package app.hallow.android.scenes.lansavex

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.hallow.android.R
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.setThrottledClickListener
import databinding.DialogFeedbackTextInputBinding

class FeedbackTextInputDialog : FullScreenViewModelDialog(R.layout.dialog_feedback_text_input) {
    private lateinit var viewDataBinding: DialogFeedbackTextInputBinding
    /**
     * Defaults to noOp so submitting works even if no callback was set.
     */
    private var onTextSubmitted: (String) -> Unit = ::noOp

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DialogFeedbackTextInputBinding.inflate(inflater, container, false)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        return viewDataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null argument leaves the field empty.
        viewDataBinding.inputField.setText(arguments?.getString(ARG_TEXT))

        viewDataBinding.submitButton.setThrottledClickListener { onDoneClicked(it) }

        // Focus goes to the field so typing can begin at once.
        viewDataBinding.inputField.requestFocus()
    }

    private fun onDoneClicked(view: View) {
        // The callback runs before dismissal, so the caller gets the text while this dialog is
        // still attached.
        onTextSubmitted(viewDataBinding.inputField.text.toString())
        dismissAllowingStateLoss()
    }

    fun setOnTextSubmitted(onTextSubmitted: (String) -> Unit) {
        this.onTextSubmitted = onTextSubmitted
    }

    companion object {
        private const val ARG_TEXT = "ARG_TEXT"

        private fun noOp(text: String) = Unit

        fun newInstance(text: String?): FeedbackTextInputDialog {
            val fragment = FeedbackTextInputDialog()

            val args = Bundle()
            // A null text is stored as-is and read back as null.
            args.putString(ARG_TEXT, text)
            fragment.arguments = args

            return fragment
        }
    }
}
