/*
 * Edits the journal text of a mood check, starting from either an existing MoodCheck or a
 * MoodEmoji plus id taken from the navigation arguments. The view model holds the text, the emoji
 * and the skipSave flag that the binding and the handlers read. Done either saves through the view
 * model first or goes straight to saveText, which enforces a 20,000-character limit and sends the
 * text back as the ACTION_MOOD_CHECK_TEXT result before leaving. Back press and cancel both go
 * through confirmDiscard, which asks before dropping non-empty text.
 */
package app.hallow.android.scenes.moodcheck

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentMoodCheckEditBinding
import app.hallow.android.models.MoodCheck
import app.hallow.android.models.MoodEmoji
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.scenes.MoodCheckViewModelFactory
import app.hallow.android.extensions.addBackPressHandler
import app.hallow.android.util.clearFocus
import app.hallow.android.util.debounceClick
import app.hallow.android.util.ensureFocus
import app.hallow.android.util.formatCharLimitMessage
import app.hallow.android.util.onAlways
import app.hallow.android.util.onFailure
import adapters.successOnFragmentUi
import adapters.runSafely
import app.hallow.android.util.sendResult
import adapters.showErrorDialog
import adapters.focusAndShowKeyboard
import app.hallow.android.util.trackResume
import app.hallow.android.extensions.lazyViewLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moodcheck.MoodCheckEditArgs
import moodcheck.MoodCheckEditViewModel

class MoodCheckEditFragment : BaseFragment(
    R.layout.fragment_mood_check_edit,
    bottomNavVisibility = BottomNavVisibility.HIDDEN,
) {
    private val binding by lazyViewLifecycle { FragmentMoodCheckEditBinding.bind(it) }
    private val viewModel: MoodCheckEditViewModel by viewModels(factoryProducer = ::MoodCheckViewModelFactory)
    private val emojiViewModel by navArgs<MoodCheckEditArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An existing MoodCheck takes priority, and the emoji path runs only when none was passed.
        // Having neither fails through error().
        val moodCheck: MoodCheck? = emojiViewModel.moodCheck
        val moodEmoji: MoodEmoji? = emojiViewModel.moodEmoji
        if (moodCheck != null) {
            viewModel.initWithMoodCheck(moodCheck)
        } else {
            if (moodEmoji == null) { error("A MoodCheck or MoodEmoji must be provided.") }
            viewModel.initWithMoodEmoji(moodEmoji, emojiViewModel.moodCheckId)
        }

        // Sends back presses to the same discard confirmation as the cancel button.
        addBackPressHandler {
            confirmDiscard()
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearFocus()
    }

    override fun onResume() {
        super.onResume()

        trackResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.doneButton.debounceClick {
            // When skipSave is true, no save call is made and the text is sent back directly.
            // Otherwise the button shows loading until the save finishes, and only a successful
            // save sends the text. A failure shows a generic error and stays on screen.
            if (viewModel.skipSave.value == true) {
                saveText()
            } else {
                binding.doneButton.startLoading()
                viewModel.save()
                    .onAlways(this@MoodCheckEditFragment) { binding.doneButton.stopLoading() }
                    .successOnFragmentUi(this@MoodCheckEditFragment) { saveText() }
                    .onFailure(this@MoodCheckEditFragment) { showErrorDialog(R.string.error_title, R.string.error_generic) }
            }
        }

        binding.cancelButton.debounceClick { confirmDiscard() }

        // Focus and the keyboard are applied only once the field is in a window. If the field is
        // not yet attached, a one-shot listener waits for attachment and then removes itself.
        if (binding.editText.isAttachedToWindow) {
            focusAndShowKeyboard(binding.editText.ensureFocus())
        } else {
            binding.editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    binding.editText.removeOnAttachStateChangeListener(this)
                    focusAndShowKeyboard(binding.editText.ensureFocus())
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        // The hint follows the current emoji by putting that emoji's text string into the hint
        // format.
        viewModel.moodEmoji.observe(viewLifecycleOwner) { moodEmoji ->
            binding.editText.hint = getString(
                R.string.mood_check_journal_entry_hint,
                getString(moodEmoji.text)
            )
        }
    }

    private fun confirmDiscard() {
        // Null or empty text leaves without a prompt. Any other text needs the user to confirm
        // leaving.
        if (viewModel.text.value.isNullOrEmpty()) {
            dismissWithResult()
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.exit_without_saving)
                .setPositiveButton(R.string.leave) { _, _ -> dismissWithResult() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun saveText() {
        runSafely {
            clearFocus()

            val text = viewModel.text.value.orEmpty()
            // Example: 20,250 characters gives charCountOver 250, which is shown in an error
            // dialog. Nothing is sent or dismissed in that case, so the user stays on screen to
            // shorten the text.
            if (text.length > 20_000) {
                val charCountOver = text.length - 20_000
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.save_error_title)
                    .setMessage(String.formatCharLimitMessage(requireContext(), R.string.save_error_text, charCountOver))
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            } else {
                sendResult("ACTION_MOOD_CHECK_TEXT", text)
                dismissWithResult()
            }
        }
    }

    companion object
}
