/*
 * Drives the mood-check screen: the user picks a mood emoji, sees a quote for it, submits, and may
 * then see a list of prayer sessions. The view model holds all state (selected emoji, mood, custom
 * text, loading, submitted, prayers), and every change observed through observeAll calls
 * refreshUi. refreshUi rebuilds the Epoxy list and sets the header, buttons and finish-button
 * label. The model builder picks one of three layouts from that state: the emoji grid when there
 * is no emoji, quote details before submission, and prayers or shimmer placeholders after it.
 * Close, back and finish all go through the submitted flag, and leaving before submission needs
 * confirmation.
 */
package app.hallow.android.scenes.moodcheck

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.MoodEmoji
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.scenes.fragmentViewModels
import app.hallow.android.ui.NoOpItemAnimator
import app.hallow.android.ui.moodEmojiGrid
import app.hallow.android.utilities.ShareLinkBuilder
import app.hallow.android.utilities.debounceValue
import app.hallow.android.utilities.debounceNoArgClick

import zenvivia.divider
import zenvivia.moodCheckDetails
import zenvivia.prayerSession
import zenvivia.prayerSessionShimmer
import zenvivia.sectionTitle

import extensions.alwaysOnUi
import adapters.animateTranslationY
import adapters.animateVisibility
import app.hallow.android.extensions.getDimensionPixels
import extensions.dimensionPixelSize
import extensions.displayLength
import extensions.failOnUi
import extensions.formatRes
import app.hallow.android.extensions.handleBackPress
import app.hallow.android.extensions.observeAll
import app.hallow.android.extensions.handleDeeplink
import extensions.runOnView
import adapters.setThrottledClickListener
import extensions.setTextResultListener
import app.hallow.android.extensions.shareText
import adapters.showConfirmDialog
import adapters.showErrorDialog
import extensions.successOnUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels

import moodcheck.MoodCheckFragmentArgs
import moodcheck.MoodCheckViewModel

class MoodCheckFragment : BaseFragment(R.layout.fragment_moodcheck, BottomNavVisibility.HIDDEN) {

    private val binding by lazyViewLifecycle(BindingFactory)
    private val viewModel: MoodCheckViewModel by fragmentViewModels()
    /**
     * navArgs.moodEmoji is the fallback whenever the view model has no selected emoji; when both
     * are null the emoji grid is shown.
     */
    private val navArgs by navArgs<MoodCheckFragmentArgs>()

    /**
     * Runs before onViewCreated, so the view model gets the navigation emoji before the first list
     * build.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setInitialEmoji(navArgs.moodEmoji)

        // Returning true consumes the back press, so leaving is decided only by requestClose.
        handleBackPress {
            requestClose()
            true
        }
    }

    /**
     * Rebuilds on every resume, such as returning from the quote screen, even when no observed
     * value changed.
     */
    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    /**
     * A null isSubmitted counts as not submitted, so the confirm dialog is shown and cancelling it
     * keeps the user here.
     */
    private fun requestClose() {
        if (viewModel.isSubmitted.value == true) {
            navigateBack()
        } else {
            showConfirmDialog(
                R.string.mood_check_quit_not_completed_title,
                R.string.mood_check_quit_not_completed_message,
                R.string.mood_check_quit_not_completed_positive
            ) { navigateBack() }
        }
    }

    /**
     * Every call requests a full model rebuild, then sets the header and button state from the
     * same emoji and submitted values the builder reads.
     */
    private fun refreshUi() {
        runOnView {
            binding.recyclerView.requestModelBuild()

            val moodEmoji = viewModel.selectedEmoji.value ?: navArgs.moodEmoji
            val hasPrayers = viewModel.isSubmitted.value ?: false

            when {
                moodEmoji == null -> showButtons()
                // hasPrayers holds isSubmitted, so this branch needs both submission and
                // shouldShowPrayers; a submitted check without prayers falls through to the
                // Shuffle label.
                hasPrayers && viewModel.shouldShowPrayers() -> {
                    binding.headerText.setText(R.string.mood_check_empty_text)
                    hideButtons()
                    binding.finishButton.setText(R.string.finish)
                }
                else -> {
                    hideButtons()
                    binding.finishButton.setText(R.string.mood_check_shuffle)
                }
            }
        }
    }

    private val onEmojiSelected = debounceValue<MoodEmoji>(this) {
        viewModel.selectEmoji(it)
    }

    /**
     * The clicked emoji is not used; the quote screen gets the selected or navigation emoji plus
     * any custom mood text.
     */
    private val onEmojiNavigate = debounceValue<MoodEmoji>(this) {
        val moodText = viewModel.moodText.value
        val direction = MoodCheckFragmentDirections.actionToMoodQuote(
            null,
            viewModel.selectedEmoji.value ?: navArgs.moodEmoji,
            moodText
        )
        findNavController().navigate(direction)
    }

    /**
     * Finish does two jobs: it leaves after submission and submits before it, through
     * onDismissClick.
     */
    private val onFinishClick = debounceNoArgClick(this) {
        val maybeFinished = viewModel.isSubmitted.value ?: false
        if (maybeFinished) {
            navigateBack()
        } else {
            onDismissClick()
        }
    }

    /**
     * Returns early while loading, so a second submit is not started while one is in flight.
     */
    private val onDismissClick = debounceNoArgClick(this) {
        if (viewModel.isLoading.value == true) {
            return@debounceNoArgClick
        }

        binding.finishButton.showLoading()
        // alwaysOnUi clears the spinner after both success and failure; on success the screen
        // stays only if prayers are to be shown, so the observers can switch the list to them.
        viewModel.submit().alwaysOnUi(this) {
            binding.finishButton.hideLoading()
        }.successOnUi(this) {
            if (!viewModel.shouldShowPrayers()) {
                navigateBack()
            }
        }.failOnUi(this) { error ->
            showErrorDialog(error)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item animations are off, so switching between grid, details and prayers does not animate
        // items.
        binding.recyclerView.setItemAnimator(NoOpItemAnimator())
        // Called on each requestModelBuild; it reads only current view-model values and navArgs,
        // so the output depends on state at build time.
        binding.recyclerView.bindModels(this) {
            val isFinished = viewModel.isSubmitted.value ?: false
            val emoji = viewModel.selectedEmoji.value ?: navArgs.moodEmoji
            val mood = viewModel.mood.value
            val prayers = viewModel.prayers.value

            when {
                emoji != null && isFinished -> {
                    // Submitted with an emoji: real rows once prayers arrive, otherwise three
                    // shimmer placeholders while the list is null or empty.
                    if (!prayers.isNullOrEmpty()) {
                        // A divider goes before every row but the first, so 4 prayers give 4 rows
                        // and 3 dividers.
                        prayers.forEachIndexed { index, it ->
                            if (index > 0) {
                                divider {
                                    id("session_divider_$index")
                                    startPadding(getDimensionPixels(R.dimen.baseline))
                                    topPadding(getDimensionPixels(R.dimen.quarter_baseline))
                                    bottomPadding(getDimensionPixels(R.dimen.quarter_baseline))
                                }
                            }

                            prayerSession {
                                id("session_" + it.tag)
                                model(SectionPrayer(it))
                                shadow(false)
                                // Tapping a row opens that prayer through its deeplink.
                                onClickListener { _ ->
                                    this@MoodCheckFragment.handleDeeplink(Deeplink.getPrayerDeeplink(it))
                                }
                            }
                        }
                    } else {
                        // Same divider pattern as the real rows: shimmer, divider, shimmer,
                        // divider, shimmer.
                        repeat(3) {
                            if (it > 0) {
                                divider {
                                    id("session_divider_$it")
                                    startPadding(getDimensionPixels(R.dimen.baseline))
                                    topPadding(getDimensionPixels(R.dimen.quarter_baseline))
                                    bottomPadding(getDimensionPixels(R.dimen.quarter_baseline))
                                }
                            }

                            prayerSessionShimmer {
                                id("session_shimmer_$it")
                            }
                        }
                    }
                }
                // An emoji is chosen but the check is not submitted yet: show the quote details
                // card.
                emoji != null -> {
                    // Longer quotes get a taller quote area
                    val quoteLength = mood?.quote?.text?.displayLength() ?: 0
                    // Thresholds are exclusive: 46 or more uses the 95 height, 31 to 45 the 90, 16
                    // to 30 the 85, and 15 or less, or a missing quote counted as 0, the 80; a
                    // 30-character quote picks the 85.
                    val dimensionResId = when {
                        quoteLength > 45 -> R.dimen.mood_check_scroll_height_95
                        quoteLength > 30 -> R.dimen.mood_check_scroll_height_90
                        quoteLength > 15 -> R.dimen.mood_check_scroll_height_85
                        else -> R.dimen.mood_check_scroll_height_80
                    }
                    val maxHeightPx = getDimensionPixels(dimensionResId)

                    moodCheckDetails {
                        // Keyed on moodId, so a different emoji yields a new item.
                        id("mood_check_details_${emoji.moodId}")
                        moodEmoji(emoji)
                        quote(mood)
                        isLoading(viewModel.isLoading.value)
                        // Null or blank custom text counts as no custom quote.
                        hasCustomQuote(viewModel.moodText.value?.isNotBlank() ?: false)
                        maxQuoteHeight(maxHeightPx)
                        // The shared body is the quoted text, a dash and reference line, then a
                        // link built from the emoji's label text.
                        onShareClickListener { quote ->
                            val text = getString(emoji.text)
                            val link = ShareLinkBuilder.withLink(requireContext(), text)
                            val bodyText = "\"${quote.quote.text}\"\n- ${quote.quote.reference}\n$link"

                            this@MoodCheckFragment.shareText(text = bodyText)
                        }
                        onChangeEmojiClickListener { quote ->
                            onEmojiNavigate(quote.quote.mood)
                        }
                    }
                }
                else -> {
                    sectionTitle {
                        id("mood_check_section_title_details")

                        // A null user or name is passed to the header format unchanged.
                        val name = viewModel.user?.name
                        val titleMsg = String.formatRes(
                            requireContext(),
                            R.string.home_mood_check_header,
                            name
                        )

                        title(SpannableStringBuilder(titleMsg))
                        bottomPadding(requireContext().dimensionPixelSize(R.dimen.mood_check_title_padding))
                    }

                    moodEmojiGrid {
                        // In this branch emoji is null, so the id is always mood_check_grid_null.
                        id("mood_check_grid_$emoji")

                        onEmojiClickListener { _, clickedEmoji ->
                            analyticsProvider().get().track("Tapped Mood Emoji")

                            // The grid's emoji is forced non-null before it is debounced into
                            // selectEmoji.
                            onEmojiSelected(clickedEmoji!!)
                        }
                    }
                }
            }
        }

        // Close uses the same path as back, so both confirm before submission.
        binding.closeButton.setThrottledClickListener {
            requestClose()
        }

        binding.finishButton.setThrottledClickListener {
            onFinishClick()
        }

        // A change to any of these six values triggers refreshUi and through it a list rebuild.
        observeAll(
            viewModel.isLoading,
            viewModel.isSubmitted,
            viewModel.selectedEmoji,
            viewModel.mood,
            viewModel.moodText,
            viewModel.prayers,
        ) {
            refreshUi()
        }

        // Text returned under this key is stored in the view model, and the moodText observer then
        // refreshes the screen.
        setTextResultListener("ACTION_MOOD_CHECK_TEXT") { text: String? ->
            viewModel.setMoodText(text)
        }
    }

    /**
     * Used by refreshUi only when no emoji is known; animates buttonLayout's visibility and moves
     * it to a Y translation of 600.
     */
    private fun showButtons() {
        runOnView {
            binding.buttonLayout.animateVisibility(8, 400L)
            binding.buttonLayout.animateTranslationY(600f)
        }
    }

    /**
     * Used for every state that has an emoji; returns buttonLayout to zero Y translation.
     */
    private fun hideButtons() {
        runOnView {
            binding.buttonLayout.animateVisibility(0)
            binding.buttonLayout.animateTranslationY(0f)
        }
    }
}
