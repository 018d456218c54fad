/*
 * Shows a cancellation affirmation screen whose texts come from navigation arguments. After a
 * delay, it slides the date text and the card upward by the date text's measured height. The
 * animated flag makes this entrance run at most once per view. The share button starts the
 * animation if it has not run yet, and only a later tap records the event and navigates to the
 * recommendation screen. The favorite button opens the home deeplink, and the back button records
 * the exit and pops the back stack.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import databinding.FragmentAffirmationBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.utilities.debounceAction
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import app.settings.AffirmationFragmentArgs
import adapters.animateTranslationY
import adapters.animateVisibility
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.resetScene
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.utilities.runDelayed
import adapters.runWhenReady
import adapters.setThrottledClickListener
import adapters.toHighlightedSpannable
import adapters.trackEventWithValues

class AffirmationFragment: BaseSceneFragment(
  R.layout.fragment_affirmation,
  NavigationBarVisibility.HIDDEN
) {

  companion object {}

  private val binding by lazyViewLifecycle { FragmentAffirmationBinding.inflate(it) }

  private val viewModel: AffirmationFragmentArgs by navArgs()

  private var animated = false

  override fun onSceneResumed() {
    resetScene()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The field outlives the view, so it is reset here to let a recreated view animate again.
    animated = false

    trackEventWithValues(
      "Viewed Screen",
      "screen_name" to "cancellation_affirmation"
    )

    binding.backButton.setThrottledClickListener { onExitTapped(it) }

    binding.dateText.text = viewModel.affirmation
    binding.authorText.text = viewModel.quotePrimer

    val quote = viewModel.quote
    // A null quote leaves affirmationText with null text.
    binding.affirmationText.text = quote?.toHighlightedSpannable(requireContext())

    // If a continue tap starts the animation before this fires, the animated flag turns the
    // delayed call into a no-op.
    runDelayed(3000, body = ::startAnimationAfterDelay)

    binding.shareButton.setOnClickListener(::onContinueClick)
    binding.favoriteButton.setOnClickListener(::onExitClick)
  }

  private fun startAnimationAfterDelay() {
    startAnimation()
  }

  private fun startAnimation() {
    runWhenReady(::animateIn)
  }

  private fun animateIn() {
    if (animated) {
      return
    }

    animated = true

    // A negative value moves views up by the date text's height; for example, 120 px gives -120f.
    // If the view has not been measured yet, measuredHeight is 0 and nothing moves.
    val offset = (-binding.dateText.measuredHeight.toFloat())

    binding.dateText.animateTranslationY(
      translationY = offset,
      duration = 300,
      interpolator = DecelerateInterpolator(),
    )

    // The card travels the same distance but over 750 instead of 300, while its change to VISIBLE
    // runs over 300.
    binding.affirmationCard.animateTranslationY(
      translationY = offset,
      duration = 750,
      interpolator = DecelerateInterpolator(),
    )

    binding.affirmationCard.animateVisibility(View.VISIBLE, 300)
  }

  private fun onExitTapped(view: View) {
    trackEventWithValues(
      "Tapped Exit",
      "screen_name" to "cancellation_affirmation"
    )

    popBackStack()
  }

  private fun onContinueClick(view: View) {
    continueAction()
  }

  private fun onExitClick(view: View) {
    returnAction()
  }

  private val continueAction: () -> Unit = debounceAction {
    // A tap before the entrance has run only starts it, skipping tracking and navigation, so a
    // second tap is needed to continue.
    if (!animated) {
      startAnimation()
      return@debounceAction
    }

    trackEventWithValues(
      "Tapped Continue",
      "screen_name" to "cancellation_affirmation"
    )

    findNavController().navigate(
      AffirmationDirections.toRecommendation()
    )
  }

  private val returnAction: () -> Unit = debounceAction {
    trackEventWithValues(
      "Tapped Return to App",
      "screen_name" to "cancellation_affirmation"
    )

    handleDeeplink(Deeplink.getHomeDeeplink())
  }
}
