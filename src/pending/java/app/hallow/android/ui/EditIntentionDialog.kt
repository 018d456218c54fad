/*
 * Full-screen dialog for writing or editing an intention's text. The starting text arrives through
 * fragment arguments and the view model holds the edited text. Done hands changed text to onSave,
 * while Cancel asks before throwing edits away. The view is inflated first, then the view model is
 * loaded and bound, the listeners are set, and the keyboard opens on the body field.
 */
package app.hallow.android.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.hallow.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.EditIntentionBinding
import adapters.setThrottledClickListener
import adapters.focusAndShowKeyboard

class EditIntentionDialog : FullScreenDialog() {

    private lateinit var viewDataBinding: EditIntentionBinding

    /**
     * Called only with text that differs from the starting text, just before the dialog is
     * dismissed.
     */
    var onSave: (String) -> Unit = {}

    private val initialText: String?
        get() = arguments?.getString(ARG_TEXT)

    private val viewModel: EditIntentionViewModel by viewModels()

    companion object {
        private const val ARG_TEXT = "ARG_TEXT"

        // The text goes into arguments rather than a field, so it is still there when the fragment
        // is recreated.
        fun newInstance(text: String?): EditIntentionDialog {
            return EditIntentionDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewDataBinding = EditIntentionBinding.inflate(inflater, container, false)
        dialog?.also {
            it.setCanceledOnTouchOutside(true)
            // The window is transparent and not dimmed, and a tap outside cancels the dialog
            // directly without the discard prompt.
            it.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load(initialText)
        viewDataBinding.viewModel = viewModel
        viewDataBinding.doneButton.setThrottledClickListener { saveIntention() }
        viewDataBinding.cancelButton.setThrottledClickListener { confirmDiscard() }
        viewDataBinding.bodyEditText.focusAndShowKeyboard()
        setupTouchListener()
    }

    private fun setupTouchListener() {
        // Keep parents from taking over the touch until the finger is lifted
        viewDataBinding.bodyEditText.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (motionEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the event itself.
            false
        }
    }

    private fun saveIntention() {
        val text = viewModel.text.value ?: return
        // Unchanged text neither saves nor closes: starting with "Peace" and pressing Done on
        // "Peace" keeps the dialog open, and null text from the view model also does nothing.
        if (text != initialText) {
            onSave(text)
            dismiss()
        }
    }

    private fun confirmDiscard() {
        // Reads the field itself rather than the view model, and any difference asks for
        // confirmation first; a null starting text always counts as different.
        if (viewDataBinding.bodyEditText.text.toString() != initialText) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.common_discard)
                .setMessage(R.string.dialog_add_intention_with_changes_cancel_message)
                .setPositiveButton(R.string.dialog_add_intention_discard) { _, _ ->
                    dismiss()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        } else {
            dismiss()
        }
    }
}
