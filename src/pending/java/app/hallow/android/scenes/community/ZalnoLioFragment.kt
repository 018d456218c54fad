/*
 * Runs a four-step onboarding flow of parish, friends, profile and done. Each step is a child
 * fragment pushed onto the child back stack. currentStep indexes steps: moving forward pushes the
 * next step's fragment and moving back pops one. applyStepUi sets the title, the skip and back
 * buttons and the animated progress bar for the active step. After recreation the step is
 * recovered from the back stack depth. Step fragments call back into moveForward or close, and
 * while resumed the back action is routed to moveBackward.
 */
package app.hallow.android.scenes.community

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import app.hallow.android.R
import app.hallow.android.databinding.FragmentZalnoLioBinding
import app.hallow.android.models.Avatar
import app.hallow.android.scenes.SceneFragment
import app.hallow.android.scenes.settings.UserEditFragment
import extensions.addResumeAction
import extensions.clearResumeAction
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.listenForResults
import adapters.trackEvent
import extensions.onClick
import adapters.setVisible
import extensions.setVisibleOrGone
import app.hallow.android.extensions.lazyViewLifecycle

class ZalnoLioFragment :
    SceneFragment(R.layout.community_onboarding) {

    private val binding by lazyViewLifecycle { FragmentZalnoLioBinding.bind(it) }

    /**
     * The order sets both the sequence and the progress. An index here matches the child back
     * stack depth minus one.
     */
    private val steps: List<OnboardingStep>

    /**
     * fragmentCreator lives on the enum constants, which every instance of this class shares. Each
     * new instance reassigns them, so the lambdas use the most recent instance.
     */
    init {
        // Each step builds its child fragment with callbacks back into this flow
        OnboardingStep.PARISH.fragmentCreator = {
            ParishFragment.newInstance(
                { moveForward() },
                { binding.skipButton.setVisible(it) },
                { joined -> binding.title = getString(if (joined) R.string.your_parish else R.string.parish) }
            )
        }
        OnboardingStep.FRIENDS.fragmentCreator = {
            FriendsFragment.newInstance { moveForward() }
        }
        OnboardingStep.PROFILE.fragmentCreator = {
            UserEditFragment.newInstance(isOnboarding = true) { moveForward() }
        }
        OnboardingStep.DONE.fragmentCreator = {
            DoneFragment.newInstance { close() }
        }
        steps = listOf(
            OnboardingStep.PARISH,
            OnboardingStep.FRIENDS,
            OnboardingStep.PROFILE,
            OnboardingStep.DONE,
        )
    }

    /**
     * Index into steps, kept within 0 to steps.size - 1.
     */
    private var currentStep = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreStep()
        binding.skipButton.onClick {
            trackEvent("Tapped Skip Join Parish")
            moveForward()
        }
        binding.backButton.onClick {
            moveBackward()
        }
        listenForResults("RESULT_AVATAR_SELECTED") { avatar: Avatar ->
            val frag = childFragmentManager.findFragmentById(R.id.content)
            if (frag is UserEditFragment) {
                frag.updateAvatar(avatar)
            }
        }
    }

    /**
     * With 4 steps, step 1 gives 25 and step 4 gives 100.
     */
    private fun progressPercent(step: Int): Int =
        ((step.toDouble() / steps.size) * 100).toInt()

    private fun restoreStep() {
        val current = childFragmentManager.findFragmentById(R.id.content)
        if (current == null) {
            showCurrentStep()
        } else {
            // Each step adds one back stack entry. With PARISH and FRIENDS stacked, the count is
            // 2, giving step 1. The restored fragment is kept and only the UI is reapplied.
            currentStep = childFragmentManager.backStackEntryCount - 1
            applyStepUi(steps[currentStep])
        }
    }

    private fun moveForward() {
        // On DONE a further advance is ignored; DONE's own callback closes the flow instead.
        if (currentStep == steps.size - 1) return
        currentStep++
        showCurrentStep()
    }

    private fun moveBackward() {
        // Going back from the first step closes the whole flow and hides the keyboard first.
        if (currentStep == 0) {
            hideSoftKeyboard()
            close()
        } else {
            currentStep -= 1
            applyStepUi(steps[currentStep])
            // The pop restores the previous step's fragment with the reverse animations, while the
            // UI was already updated from the new index.
            childFragmentManager.popBackStack()
        }
    }

    private fun applyStepUi(step: OnboardingStep) {
        binding.title = getString(step.title)
        // Both buttons are reset here. Only DONE then shows back and only PARISH shows skip.
        binding.backButton.setVisibleOrGone(false)
        binding.skipButton.setVisible(false)

        when (step) {
            OnboardingStep.DONE -> {
                binding.backButton.setVisibleOrGone(true)
            }

            OnboardingStep.PARISH -> {
                binding.skipButton.setVisible(true)
            }

            else -> {}
        }

        // Uses currentStep + 1, so the first step already shows 25 with four steps.
        binding.onboardingProgress.animateProgress(progressPercent(currentStep + 1))
    }

    private fun attachStepFragment() {
        // The creator builds a fresh fragment each time a step is shown.
        val fragment = steps[currentStep].fragmentCreator()
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            // The class simple name serves as both the fragment tag and the back stack entry name.
            replace(R.id.content, fragment, fragment.javaClass.simpleName)
            addToBackStack(fragment.javaClass.simpleName)
            commit()
        }
    }

    private fun showCurrentStep() {
        applyStepUi(steps[currentStep])
        attachStepFragment()
    }

    private fun ProgressBar.animateProgress(to: Int) {
        ObjectAnimator.ofInt(this, "progress", to).apply {
            this.duration = 400
            interpolator = DecelerateInterpolator()
            start()
        }
    }


    override fun onResume() {
        super.onResume()
        // The action exists only between onResume and onPause, so back presses reach moveBackward
        // only while this fragment is resumed.
        addResumeAction { moveBackward(); true }
    }

    override fun onPause() {
        super.onPause()
        clearResumeAction()
    }

    private enum class OnboardingStep(val title: Int) {
        PARISH(R.string.parish),
        FRIENDS(R.string.friends),
        PROFILE(R.string.profile_setup_title),
        DONE(R.string.done);

        /**
         * Set in the init block before any step is shown. Reading it earlier throws because it is
         * lateinit.
         */
        lateinit var fragmentCreator: () -> SceneFragment
    }
}
