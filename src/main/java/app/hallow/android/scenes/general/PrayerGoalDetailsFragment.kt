/*
 * Shows one prayer goal's progress and artwork, and lets the user share it, follow its deeplink,
 * or request it as their profile image. The goal is chosen in the view model once in onCreate from
 * the navigation arguments, then refreshed on every resume. The layout binds to the view model
 * directly, and click handlers read the latest goal from viewModel.data. Two bitmap flows write
 * into named image slots of the animation view, and which slots they fill depends on whether the
 * goal is met.
 */
package app.hallow.android.scenes.general

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.models.PrayerGoal
import app.hallow.android.models.User
import app.hallow.android.utilities.EntityAndContent
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.observeOnce
import app.hallow.android.extensions.handleDeeplink
import adapters.setSceneLightTheme
import adapters.setThrottledClickListener
import app.hallow.android.extensions.shareText
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.trackEventWithValues
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import kotlinx.coroutines.launch
import app.feed.PrayerGoalDetailsFragmentArgs
import app.feed.PrayerGoalViewModel
import databinding.FragmentPrayerGoalDetailsBinding

class PrayerGoalDetailsFragment : InjectedBaseScene(R.layout.fragment_prayer_goal_details, NavigationBarVisibility.VISIBLE) {

  private val binding by lazyViewLifecycle { FragmentPrayerGoalDetailsBinding.bind(it) }

  private val viewModel by viewModels<PrayerGoalViewModel> { providerFactory }

  private val navArgs by navArgs<PrayerGoalDetailsFragmentArgs>()

  private fun onBackClicked(view: View) {
    popBackStack()
  }

  private fun onShareClicked(view: View) {
    // Sharing is a no-op until the goal has loaded; the share text is built from the goal id only.
    val currentGoal = viewModel.data.value ?: return

    trackEventWithValues(
      "Tapped Share",
      Pair("screen_name", "prayer_goal_detail"),
      Pair("content_shared", "prayer_goal"),
      Pair("prayer_goal_id", currentGoal.id),
      Pair("prayer_goal_percent_complete", currentGoal.percentCompleteAsInt)
    )

    val share = EntityAndContent.shareGoal(requireContext(), currentGoal.id)
    shareText(text = share)
  }

  private fun onImageHolderClicked(view: View) {
    // Taps replay the animation only for a met goal; an unmet goal or unloaded data ignores the
    // tap.
    if (viewModel.data.value?.isMet == true) {
      binding.animation.playAnimation()
    }
  }

  private fun onDeeplinkClicked(view: View) {
    val currentGoal = viewModel.data.value ?: return

    trackEventWithValues(
      "Tapped Prayer Goal Deeplink",
      Pair("screen_name", "prayer_goal_detail"),
      Pair("prayer_goal_id", currentGoal.id),
      Pair("prayer_goal_percent_complete", currentGoal.percentCompleteAsInt)
    )

    // The tap event is tracked even when the goal has no parsed deeplink, in which case nothing
    // opens.
    val deeplink = currentGoal.parsedDeeplink ?: return
    handleDeeplink(deeplink)
  }

  private fun onPicButtonClicked(view: View) {
    val currentGoal = viewModel.data.value ?: return

    trackEventWithValues(
      "Tapped Save Profile Image",
      Pair("screen_name", "prayer_goal_detail"),
      Pair("prayer_goal_id", currentGoal.id)
    )

    // The spinner started here is stopped by onProfileImageFailed, which is attached with
    // alwaysOnFragmentUi rather than only on failure; success adds a toast.
    binding.submitButton.startLoading()
    viewModel.requestPrayerGoalCompletion(currentGoal)
      .alwaysOnFragmentUi(this) { onProfileImageFailed() }
      .successOnFragmentUi(this) {
        onProfilePicSet(it)
      }
  }

  private fun onProfileImageFailed() {
    binding.submitButton.stopLoading()
  }

  private fun onProfilePicSet(user: User) {
    showToast(R.string.profile_pic_set_confirmation_toast)
  }

  private fun animateProgress(prayerGoal: PrayerGoal) {
    // Animates the bar to the goal's percentage as a float, with fixed timing values.
    binding.progressBar.setProgressWithAnimation(prayerGoal.percentCompleteAsFloat, 1500L, null, 500L)
  }

  override fun onSceneResumed() {
    setSceneLightTheme()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs once per fragment instance, before any view exists, so the view model knows its goal
    // before the layout and the flows read it.
    viewModel.selectPrayerGoal(navArgs.prayerGoalId, navArgs.prayerGoal)
  }

  override fun onResume() {
    super.onResume()

    // Reloads on every resume, so progress made on other screens shows when the user comes back.
    viewModel.refreshData()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.goal = viewModel

    binding.backButton.setThrottledClickListener { onBackClicked(it) }
    // These view names do not match their actions: editButton shares, saveButton opens the
    // deeplink, and content replays the animation.
    binding.editButton.setThrottledClickListener { onShareClicked(it) }
    binding.content.setThrottledClickListener { onImageHolderClicked(it) }
    binding.saveButton.setThrottledClickListener { onDeeplinkClicked(it) }
    binding.submitButton.setThrottledClickListener { onPicButtonClicked(it) }

    // Images are pushed in from the view model's flows below, never resolved here
    binding.animation.setImageAssetDelegate { null }

    // Observed once, so later refreshes update the binding without replaying the progress
    // animation.
    viewModel.data.observeOnce {
      animateProgress(it)
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.completeImage.collect { bitmap ->
        val filter = if (viewModel.data.value?.isMet == true) {
          listOf("image_0", "image_1")
        } else {
          listOf("image_0")
        }

        filter.forEach {
          binding.animation.updateBitmap(it, bitmap)
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.incompleteImage.collect { bitmap ->
        if (viewModel.data.value?.isMet != true) {
          binding.animation.updateBitmap("image_1", bitmap)
        }
      }
    }
  }
}
