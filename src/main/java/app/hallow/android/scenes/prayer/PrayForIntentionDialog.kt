/*
 * Shows a full-screen dialog where the user types a prayer intention and submits it through
 * IntentionViewModel, which is bound into the layout once the view exists. Tapping Play logs two
 * analytics events and then calls submit. On success, the returned Intention goes to
 * onIntentionSelected and the dialog closes; on failure, only a toast appears and the dialog stays
 * open.
 */
package app.hallow.android.scenes.prayer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import adapters.applyDialogBackground
import adapters.failOnFragmentUi
import adapters.focusAndShowKeyboard
import adapters.setThrottledClickListener
import adapters.showToast
import adapters.successOnFragmentUi
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.models.Intention
import app.hallow.android.ui.FullScreenViewModelDialog
import databinding.PrayForIntentionDialogBinding
import prayer.IntentionViewModel

class PrayForIntentionDialog : FullScreenViewModelDialog(R.layout.dialog_pray_for_intention) {
  companion object {
    fun newInstance(): PrayForIntentionDialog {
      return PrayForIntentionDialog()
    }
  }

  private lateinit var binding: PrayForIntentionDialogBinding
  private val viewModel: IntentionViewModel by viewModels { providerFactory }
  /**
   * Defaults to ignoreIntention, which does nothing, so a submitted intention is dropped unless
   * the caller assigns a handler before submit succeeds.
   */
  var onIntentionSelected: (Intention) -> Unit = { ignoreIntention(it) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = PrayForIntentionDialogBinding.inflate(inflater, container, false)

    // Outside taps cancel the dialog, and clearing the dim flag and giving the window a
    // transparent background leave the screen behind undimmed so the layout draws its own
    // backdrop.
    dialog?.apply {
      setCanceledOnTouchOutside(true)
      window?.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      }
    }

    // Without a lifecycle owner, observable values bound in the layout would not update the views.
    binding.lifecycleOwner = viewLifecycleOwner

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Set here rather than in onCreateView so the viewModels delegate is first read once the view
    // exists.
    binding.viewModel = viewModel

    binding.closeButton.setThrottledClickListener { onCloseClicked(it) }
    binding.submitButton.setThrottledClickListener { onPlayClicked(it) }
    binding.input.focusAndShowKeyboard()

    setupTouchListener()
  }

  override fun setWindowTransitions() {
    super.setWindowTransitions()

    applyDialogBackground()
  }

  private fun setupTouchListener() {
    binding.input.setOnTouchListener { v, event -> handleTouch(v, event) }
  }

  // Keeps the parent from stealing the gesture while the text field is being touched
  private fun handleTouch(v: View, event: MotionEvent): Boolean {
    // Masking strips the pointer-index bits so the ACTION_UP comparison matches regardless of
    // which pointer triggered the event.
    val action = event.action and MotionEvent.ACTION_MASK

    v.parent.requestDisallowInterceptTouchEvent(true)

    // Hands interception back on lift so the parent can scroll or dismiss again after the gesture
    // ends.
    if (action == MotionEvent.ACTION_UP) {
      v.parent.requestDisallowInterceptTouchEvent(false)
    }

    // Returning false leaves the event unconsumed, so the text field still handles cursor
    // placement and its own scrolling.
    return false
  }

  private fun ignoreIntention(intention: Intention) {}

  private fun onCloseClicked(view: View) {
    tracker.get().trackEventWithValues(
      "Tapped Close",
      "screen_name" to "intentions_pre_prayer"
    )

    // Allowing state loss lets the dialog close even after the host's state has been saved, where
    // a plain dismiss would throw.
    dismissAllowingStateLoss()
  }

  private fun onPlayClicked(view: View) {
    tracker.get().trackEventWithValues(
      "Tapped Play Session",
      "screen_name" to "intentions_pre_prayer"
    )
    tracker.get().trackEventWithValues(
      "Entered Intention",
      "screen_name" to "intentions_pre_prayer"
    )

    // Result callbacks are routed through the fragment helpers so they run on the UI thread for
    // this fragment.
    viewModel
      .submit()
      .successOnFragmentUi(this) { onIntentionReceived(it) }
      .failOnFragmentUi(this) { onRequestFailed(it) }
  }

  private fun onIntentionReceived(intention: Intention) {
    onIntentionSelected.invoke(intention)
    dismissAllowingStateLoss()
  }

  private fun onRequestFailed(exception: Exception) {
    showToast(R.string.error_failed_request)
  }
}
