/*
 * Full-screen dialog where the user types an intention, with an optional hint and starting text
 * passed in through newInstance. onViewCreated seeds the view model's query with the starting
 * text, binds the view model to the layout and focuses the input with the keyboard shown. Save
 * submits through the view model's promise. On success it hands the saved intention back to the
 * caller as a fragment result under add_intention_result and closes; on failure it shows a toast
 * and keeps the dialog open. Cancel closes at once if the text is unchanged and otherwise asks for
 * confirmation first.
 */
package app.hallow.android.ui

import android.content.DialogInterface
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
import app.hallow.android.models.Intention
import adapters.focusAndShowKeyboard
import app.hallow.android.extensions.setFragmentResult
import adapters.setThrottledClickListener
import adapters.showToast
import databinding.IntentionDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

class IntentionDialog : FullScreenDialog() {

    private lateinit var viewDataBinding: IntentionDialogBinding
    private val viewModel: IntentionSearchViewModel by viewModels(factoryProducer = DialogViewModelProvider(this))

    //region Getters

    private val hintText: String? get() = arguments?.getString(ARG_HINT_TEXT)
    private val initialText: String? get() = arguments?.getString(ARG_TEXT)

    //endregion

    //region Init

    private fun setupTouchListener() {
        viewDataBinding.intentionInput.setOnTouchListener { view, event -> onTouchIntercept(view, event) }
    }

    //endregion

    //region Touch Listener

    private fun onTouchIntercept(view: View, event: MotionEvent): Boolean {
        // While a finger is on the input, the parent is stopped from taking the gesture so the
        // text field can scroll its own content; ACTION_UP hands interception back. Returning
        // false leaves the event to the field's normal handling.
        view.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    //endregion

    //region Click Listener

    private fun onCancelClicked(view: View) {
        confirmDismiss()
    }

    private fun onSaveClicked(view: View) {
        submitIntention()
    }

    //endregion

    //region Save Intention

    private fun submitIntention() {
        viewModel.submitIntention()
            .successUi {
                onIntentionSaved(it)
            }.failUi {
                showPostError(it)
            }
    }

    private fun onIntentionSaved(intention: Intention?) {
        // A null result closes the dialog without posting any fragment result.
        if (intention != null) {
            setFragmentResult(REQUEST_KEY_ADD_INTENTION_RESULT, intention)
        }
        dismiss()
    }

    private fun showPostError(it: Exception) {
        showToast(R.string.intention_details_post_error_prompt)
    }

    //endregion

    //region Dismiss

    private fun confirmDismiss() {
        // Compares the raw input with the starting text. When there is no starting text, the input
        // string never equals null, so the confirmation always appears.
        if (viewDataBinding.intentionInput.text.toString() != initialText) {
            AlertDialogBuilder(requireContext())
                .setTitle(R.string.reflect_just_checking)
                .setMessage(R.string.reflect_check_message)
                .setPositiveButton(R.string.general_word_yes, ::dismissOnConfirm)
                .setNegativeButton(R.string.general_word_cancel, null)
                .show()
        } else {
            dismiss()
        }
    }

    private fun dismissOnConfirm(di: DialogInterface, i: Int) {
        dismiss()
    }

    //endregion

    //region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = IntentionDialogBinding.inflate(inflater, container, false)
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.run {
                // Removes the dim and the window background so that only the layout's own drawing
                // shows over the screen beneath.
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Lets LiveData bound in the layout follow the view lifecycle.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setQuery(initialText)
        viewDataBinding.setViewModel(viewModel)
        viewDataBinding.intentionInput.hint = hintText
        viewDataBinding.saveButton.setThrottledClickListener { onSaveClicked(this) }
        viewDataBinding.clearButton.setThrottledClickListener { onCancelClicked(this) }
        viewDataBinding.intentionInput.focusAndShowKeyboard()
        setupTouchListener()
    }

    //endregion

    companion object {
        private const val ARG_HINT_TEXT = "ARG_HINT_TEXT"
        private const val ARG_TEXT = "ARG_TEXT"
        /**
         * The caller must listen on this key to receive the saved Intention from onIntentionSaved.
         */
        private const val REQUEST_KEY_ADD_INTENTION_RESULT = "add_intention_result"

        fun newInstance(hintText: String, initialText: String?): IntentionDialog {
            return IntentionDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_HINT_TEXT, hintText)
                    putString(ARG_TEXT, initialText)
                }
            }
        }
    }
}
