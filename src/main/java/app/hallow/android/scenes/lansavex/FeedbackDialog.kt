/*
 * Shows a full-screen feedback dialog for one piece of content, identified by an audio id, a
 * content id and a content type read from its arguments. These are handed to FeedbackViewModel,
 * whose multiple-choice options are drawn as a two-column grid of checkable Epoxy models. Tapping
 * an option toggles it in the view model, and observing both the selection and the loaded data
 * rebuilds the grid so the checks follow. The footer opens FeedbackTextInputDialog, whose result
 * is stored as the view model's comment. Submitting puts the button into a loading state, sends
 * through the view model, then toasts and dismisses on success or shows an error dialog on
 * failure.
 */
package app.hallow.android.scenes.lansavex

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.hallow.android.R
import app.hallow.android.api.requests.FeedbackOptions
import app.hallow.android.models.QueueItem
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.ui.SpacingItemDecoration
import adapters.alwaysOnFragmentUi
import adapters.applyDialogBackground
import adapters.dpToPx
import adapters.failOnFragmentUi
import adapters.isAtLeastTiramisu
import app.hallow.android.extensions.observeAll
import adapters.runSafely
import adapters.setThrottledClickListener
import adapters.showErrorDialog
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.EpoxyRecyclerViewUtils.bindModels
import zenvivia.FeedbackDislikeOptionBindingModel
import databinding.FeedbackDialogBinding
import lansavex.FeedbackViewModel
import com.airbnb.epoxy.ModelCollector

class FeedbackDialog : FullScreenViewModelDialog(R.layout.dialog_feedback) {
    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var viewDataBinding: FeedbackDialogBinding
    private val viewModel: FeedbackViewModel by viewModels { providerFactory }

    init {
        setStyle(STYLE_NORMAL, R.style.Component_Dialog_FullScreen_LansaVex)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FeedbackDialogBinding.inflate(inflater, container, false)
        // Ties bound LiveData updates to the view's lifecycle rather than the fragment's.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied into locals because each getter re-reads the arguments, and the locals allow
        // smart casts after the null check.
        val audioId = audioId
        val contentId = contentId
        val contentType = contentType

        // Bundle.getLong and getInt return 0 for a missing key, so the two ids are null only when
        // there are no arguments at all; contentType is also null when its key is missing or holds
        // another type.
        if (audioId == null || contentId == null || contentType == null) {
            dismiss()
            return
        }

        viewModel.setupFeedback(audioId, contentId, contentType)

        viewDataBinding.setViewModel(viewModel)

        viewDataBinding.cancelButton.setThrottledClickListener { onCancelClicked(it) }
        viewDataBinding.submitButton.setThrottledClickListener { onDoneClicked(it) }

        // Tapping the footer lets the user add or edit a free-text comment.
        viewDataBinding.footerLayout.setThrottledClickListener { showTextInput() }

        viewDataBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // The spacing is 5dp converted to pixels, for example 15 on a 3x density screen.
        viewDataBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(0, 5f.dpToPx(requireContext().resources).toInt())
        )

        // buildOptionModels is the model builder; rebuildModels asks for it to run again.
        viewDataBinding.recyclerView.bindModels(this) { buildOptionModels() }

        val layoutTransition = LayoutTransition()
        // Removed buttons vanish at once, while added or moved ones still animate.
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        viewDataBinding.buttonLayout.layoutTransition = layoutTransition

        // A change to either the selection or the options rebuilds the grid.
        observeAll(viewModel.selectedOptions, viewModel.data) { onSelectionChanged() }
    }

    private val audioId: Long?
        get() = arguments?.getLong(ARG_AUDIO_ID)

    private val contentId: Int?
        get() = arguments?.getInt(ARG_CONTENT_ID)

    private val contentType: QueueItem.Type?
        get() {
            val arguments = arguments ?: return null
            // The typed getParcelable overload only exists on newer API levels.
            return if (isAtLeastTiramisu()) {
                arguments.getParcelable(ARG_CONTENT_TYPE, QueueItem.Type::class.java)
            } else {
                arguments.getParcelable<Parcelable>(ARG_CONTENT_TYPE) as? QueueItem.Type
            }
        }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDoneClicked(view: View) {
        submitFeedback()
    }

    private fun showTextInput() {
        // Passes the current comment so reopening the input shows what was typed before.
        val fragment = FeedbackTextInputDialog.newInstance(viewModel.comment.value)
        fragment.setOnTextSubmitted { onTextSubmitted(it) }
        // Shown through the child manager so it belongs to this dialog.
        fragment.show(childFragmentManager)
    }

    private fun onTextSubmitted(text: String) {
        viewModel.comment.value = text
    }

    /**
     * Adds one model per option, or none while data has not loaded.
     */
    private fun ModelCollector.buildOptionModels() {
        val options = viewModel.data.value?.multipleChoice
        val selectedOptions = viewModel.selectedOptions.value.orEmpty()

        options?.forEach { option ->
            add(
                FeedbackDislikeOptionBindingModel()
                    .setItemId(option.id)
                    .setOption(option)
                    .setChecked(option in selectedOptions)
                    .setOnSelected { selectOption(it) }
            )
        }
    }

    private fun selectOption(option: FeedbackOptions.FeedbackOption) {
        // The grid is not updated here; the selection observer rebuilds it.
        viewModel.toggleOption(option)
    }

    private fun onSelectionChanged() {
        rebuildModels()
    }

    private fun submitFeedback() = runSafely {
        startSendingFeedback()
    }

    private fun startSendingFeedback() {
        // The loading state starts before the request, and the always callback ends it after both
        // success and failure.
        viewDataBinding.submitButton.startLoading()

        viewModel.submitFeedback()
            .alwaysOnFragmentUi(this) { stopSendingFeedback() }
            .successOnFragmentUi(this, ::onFeedbackSent)
            .failOnFragmentUi(this, ::onSendError)
    }

    private fun stopSendingFeedback() {
        viewDataBinding.submitButton.stopLoading()
    }

    /**
     * The Boolean result is not used; any success closes the dialog.
     */
    private fun onFeedbackSent(feedbackSubmitted: Boolean) {
        showToast(R.string.dialog_feedback_sent_message)
        // Dismissing with state loss allowed avoids an exception if the response arrives after the
        // state was saved.
        dismissAllowingStateLoss()
    }

    private fun onSendError(error: Exception) {
        showErrorDialog(error)
    }

    private fun rebuildModels() = runSafely { viewDataBinding.recyclerView.requestModelBuild() }

    companion object {
        private const val ARG_AUDIO_ID = "ARG_AUDIO_ID"
        private const val ARG_CONTENT_ID = "ARG_CONTENT_ID"
        private const val ARG_CONTENT_TYPE = "ARG_CONTENT_TYPE"

        /**
         * Only path that fills the arguments; a dialog built without them dismisses itself in
         * onViewCreated.
         */
        fun newInstance(audioId: Long, contentId: Int, contentType: QueueItem.Type): FeedbackDialog {
            val fragment = FeedbackDialog()

            val args = Bundle()

            args.putLong(ARG_AUDIO_ID, audioId)
            args.putInt(ARG_CONTENT_ID, contentId)
            args.putParcelable(ARG_CONTENT_TYPE, contentType)

            fragment.arguments = args

            return fragment
        }
    }
}
