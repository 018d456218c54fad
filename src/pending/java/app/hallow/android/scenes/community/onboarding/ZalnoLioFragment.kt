/*
 * Runs a multi-step community onboarding flow. An index walks a fixed list of steps, and each step
 * updates the title, back and skip buttons and an animated progress bar, then swaps a child
 * fragment into the pager container on the child back stack. Moving forward raises the index and
 * pushes a child, while moving back lowers it and pops one, so the index and the stack depth must
 * stay matched. The index survives recreation through the saved bundle, and child steps report
 * progress through callbacks or fragment results.
 */
package app.hallow.android.scenes.community.onboarding

import L4.ZalnoLioFragmentArgs
import app.hallow.android.scenes.community.AddFriendsFragment
import a4.CommunityDirections
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.models.Avatar
import app.navigation.BaseSceneFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.scenes.settings.UserEditFragment
import l4.FragmentZalnoLioBinding
import q4.handleBackPressed
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.trackEvent
import q4.observeBooleanResult
import adapters.observeNavigationResult
import adapters.safeNavigate
import q4.setHidden
import adapters.setDebouncedClickListener
import adapters.setVisible
import app.hallow.android.extensions.lazyViewLifecycle
import androidx.navigation.NavArgsLazy

class ZalnoLioFragment : BaseSceneFragment(R.layout.fragment_community_onboarding, BottomNavVisibility.HIDDEN) {

    private val args: ZalnoLioFragmentArgs by NavArgsLazy(ZalnoLioFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding: FragmentZalnoLioBinding by lazyViewLifecycle { FragmentZalnoLioBinding.bind(it) }

    /**
     * This list's order, not the enum's declaration order, sets the flow: PROFILE first and DONE
     * last. Its size is also the divisor for the progress bar.
     */
    private var steps = listOf(
        OnboardingStep.PROFILE,
        OnboardingStep.FRIENDS,
        OnboardingStep.PARISH,
        OnboardingStep.DONE
    )
    /**
     * This is an index into steps. It stays within 0..steps.size-1 because moveToNextStep stops at
     * DONE and moveToPreviousStep leaves the screen at 0.
     */
    private var currentStep = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The index is restored before onViewCreated, so showCurrentStep draws the header for the
        // child that the restored back stack already holds.
        currentStep = savedInstanceState?.getInt("currentStep", 0) ?: 0
        // Back presses step backwards through the flow instead of leaving the screen at once,
        // except on DONE, where back closes onboarding.
        handleBackPressed {
            if (steps[currentStep] == OnboardingStep.DONE) popBackStack() else moveToPreviousStep()
            true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentStep", currentStep)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showCurrentStep()

        binding.skipButton.setDebouncedClickListener {
            // showStep turns skip on only for FRIENDS and PARISH, so any skip tap that is not on
            // PARISH is logged as the friends skip.
            if (steps[currentStep] == OnboardingStep.PARISH) {
                trackEvent("Tapped Skip Join Parish")
            } else {
                trackEvent("Tapped Skip Add Friends")
            }
            moveToNextStep()
        }

        binding.backButton.setDebouncedClickListener { moveToPreviousStep() }

        // The avatar reaches the profile step only when that step is the fragment currently in the
        // pager. Otherwise the safe cast yields null and the result is dropped.
        observeNavigationResult("RESULT_AVATAR_SELECTED") { userSelectedAvatar: Avatar ->
            (childFragmentManager.findFragmentById(R.id.zalnoLioPager) as? UserEditFragment)
                ?.onAvatarSelected(userSelectedAvatar)
        }

        observeBooleanResult("CONTINUE_PRESSED") { moveToNextStep() }

        // Passing this as the lifecycle owner ties the listener to this fragment, so it is removed
        // when the fragment is destroyed.
        childFragmentManager.setFragmentResultListener("ON_CREATE_GROUP_PRESSED", this) { _, _ ->
            val action = CommunityDirections.actionToCreateGroup()
            findNavController().safeNavigate(action)
        }
    }

    private fun showCurrentStep() {
        // After recreation the FragmentManager restores the child itself, so only the header is
        // redrawn. Attaching again would push a duplicate entry and break the index-to-stack
        // match.
        if (childFragmentManager.findFragmentById(R.id.zalnoLioPager) == null) {
            showStepAndAttach()
        } else {
            showStep(steps[currentStep])
        }
    }

    private fun moveToNextStep() {
        val step = steps[currentStep]
        // DONE is terminal, and returning here keeps currentStep from reaching steps.size.
        if (step == OnboardingStep.DONE) return
        currentStep++
        showStepAndAttach()
    }

    private fun moveToPreviousStep() {
        if (currentStep == 0) {
            // The keyboard is hidden before popping so it does not stay up after the screen
            // closes.
            hideSoftKeyboard()
            popBackStack()
        } else {
            // The index is lowered before showStep so the header describes the previous step.
            // popBackStackImmediate then removes the current child at once, which plays the pop
            // animations.
            currentStep--
            showStep(steps[currentStep])
            childFragmentManager.popBackStackImmediate()
        }
    }

    private fun showStep(step: OnboardingStep) {
        binding.setTitle(getString(step.titleRes))
        binding.backButton.setHidden(false)
        // Both buttons are reset first so that visibility set for the previous step does not carry
        // over.
        binding.skipButton.setVisible(false)

        when (step) {
            OnboardingStep.PARISH -> binding.skipButton.setVisible(true)
            OnboardingStep.FRIENDS -> binding.skipButton.setVisible(true)
            OnboardingStep.DONE ->  binding.backButton.setHidden(true)
            else -> {}
        }
        // Progress uses the 1-based position. With four steps, PROFILE at index 0 animates to 25,
        // FRIENDS to 50, PARISH to 75 and DONE to 100.
        animateProgress(binding.onboardingProgress, getProgressPercent(currentStep + 1))
    }

    private fun attachStepFragment() {
        val fragment = steps[currentStep].createFragment(
            args = args,
            binding = binding,
            moveToNextStep = ::moveToNextStep,
            popBackStack = ::popBackStack,
            context = requireContext()
        )

        // The forward animations are listed first and the pop animations second, so popping a
        // step plays the reverse pair.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim
            )
            .replace(R.id.zalnoLioPager, fragment, fragment::class.java.simpleName)
            .addToBackStack(fragment::class.java.simpleName)
            .commit()
    }

    private fun showStepAndAttach() {
        showStep(steps[currentStep])
        attachStepFragment()
    }

    private fun getProgressPercent(step: Int): Int {
        val totalSteps = steps.size
        // Dividing as a double avoids integer truncation to 0. For example, 3 of 4 gives 0.75 ×
        // 100 = 75.0, which becomes 75.
        val percent = step.toDouble() / totalSteps * 100
        return percent.toInt()
    }

    private fun animateProgress(progressBar: ProgressBar, toProgress: Int) {
        // The bar animates from its current progress to the target through the "progress" property
        // setter.
        ObjectAnimator.ofInt(progressBar, "progress", toProgress).apply {
            duration = 400
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private enum class OnboardingStep(@param:StringRes val titleRes: Int) {

        PARISH(R.string.get_involved),
        FRIENDS(R.string.find_your_friends),
        PROFILE(R.string.profile_settings),
        DONE(R.string.you_are_all_set);

        /**
         * Callbacks are passed in so child steps can advance or close the flow without holding
         * this fragment. The PARISH callbacks change skip visibility and the title directly on the
         * parent's binding, which can override what showStep set.
         */
        fun createFragment(
            args: ZalnoLioFragmentArgs,
            binding: FragmentZalnoLioBinding,
            moveToNextStep: () -> Unit,
            popBackStack: () -> Unit,
            context: Context
        ): BaseSceneFragment = when (this) {
            PROFILE -> UserEditFragment.newInstance(startedFromOnboarding = true) { moveToNextStep() }
            FRIENDS -> AddFriendsFragment()
            PARISH -> JoinParishFragment.newInstance(
                communityId = args.communityId,
                onCommunityButtonClicked = { moveToNextStep() },
                onSkipVisibilityChanged = { binding.skipButton.setVisible(it) },
                onHasCommunityChanged = { hasCommunities ->
                    binding.setTitle(
                        context.getString(
                            if (hasCommunities) R.string.you_are_doing_great
                            else R.string.get_involved
                        )
                    )
                }
            )
            DONE -> OnboardingDoneFragment.newInstance(closeOnboarding = { popBackStack() })
        }
    }
}
