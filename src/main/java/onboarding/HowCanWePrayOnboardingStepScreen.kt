/*
 * Renders an onboarding step where the user picks a prayer request category from a horizontal row,
 * sees that category's intention text on a card, and taps the card to edit it in a dialog. The
 * selected index, the dialog's visibility and a map of typed text per category index are
 * remembered state shared by the row, the card, the dialog and the continue button. The dialog's
 * next action and the continue button both go through a local helper that logs an analytics event
 * only when the text differs from the category's placeholder, then hands the text, the content id
 * and the snake-cased category name to onSubmitIntention. A "Create your own" category left empty
 * makes continue call onSkip instead of submitting.
 */
package onboarding

import adapters.toSnakeCase
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.onboarding.HowCanWePrayForYouOnboardingStep
import app.hallow.android.models.onboarding.RequiredState
import app.hallow.android.utilities.EventLogger
import components.CenteredToolbarWithBackButton
import components.HallowScaffold
import norvitra.NeutralSmallButton
import norvitra.HallowPrimaryButton as PrimaryButton
import norvitra.PrimarySmallButton
import norvitra.TransparentPrimarySmallButton
import md.AnalyticsProvider
import theme.HallowTheme

/**
 * Composable screen for one HowCanWePrayForYouOnboardingStep; showToolbar controls both the top
 * bar and the navigation bar padding.
 */
@Composable
fun HowCanWePrayOnboardingStepScreen(
    step: HowCanWePrayForYouOnboardingStep,
    onSubmitIntention: (
        intentionText: String,
        contentId: Long?,
        category: String?
    ) -> Unit,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
    showToolbar: Boolean = true
) {
    // hold onto the users selected content type (the prayer request categories)
    var selectedContentIndex by remember { mutableIntStateOf(0) }

    // declare a state variable to hold the show dialog state. This is used to
    // display the intention dialog.
    var showIntentionDialog by remember { mutableStateOf(false) }

    // store the user's intention text for each category
    val categoryIntentionText = remember { mutableMapOf<Int, String>() }

    // Read once per composition; every logging site calls get() on it and casts the result to
    // EventLogger.
    val analyticsTracker = AnalyticsProvider.getTrackerProvider().current

    // Resolved here because stringResource is composable and cannot be called from the click
    // lambdas or the local helper below; it is the fallback text for a custom category that has no
    // placeholder.
    val addFirstPrayerRequestText = stringResource(R.string.onboarding_add_first_prayer_request)

    // Shared by the dialog's onNext and the continue button, so both paths log and submit the same
    // way.
    fun handleIntentionEntered(
        intentionText: String,
    ) {
        // getOrNull gives null for an out-of-range index, such as index 0 on an empty content
        // list, so the id falls back to 0L and the category to null.
        val selectedContent = step.content.getOrNull(selectedContentIndex)
        // For example, with placeholder "Pray for my family", submitting that exact text logs
        // nothing, while any edited text logs "Entered Intention".
        val prayer = selectedContent?.attrs?.placeholderText ?: ""

        // only log if the intention text is the custom intention
        if (intentionText != prayer) {
            (analyticsTracker.get() as EventLogger).logEvent(
                "Entered Intention",
                "screen_name" to step.name,
                "category" to selectedContent?.text?.toSnakeCase()
            )
        }

        // contentId is declared nullable, but this call always passes a value because a missing
        // selection becomes 0L.
        onSubmitIntention(
            intentionText,
            selectedContent?.id ?: 0L,
            selectedContent?.text?.toSnakeCase()
        )
    }

    if (showIntentionDialog) {
        val selectedContent = step.content.getOrNull(selectedContentIndex)
        val prayer = selectedContent?.attrs?.placeholderText ?: ""
        // A custom category is recognised only by its display text matching this exact string.
        val isCustomIntention = selectedContent?.text == "Create your own"
        // Only the custom category gets a hint: its placeholder, or the fallback string when the
        // placeholder is empty.
        val dialogHint = if (isCustomIntention) {
            prayer.ifEmpty { addFirstPrayerRequestText }
        } else {
            ""
        }
        // onNext logs "Tapped Next" before the helper, so an edited intention produces two events;
        // initialText prefers text already typed for this index, else empty for custom (so the
        // hint shows) or the placeholder otherwise.
        IntentionInputDialog(
            onNext = { intention ->
                val selectedContent = step.content.getOrNull(selectedContentIndex)
                // ensure that we log the "Tapped Next" event
                (analyticsTracker.get() as EventLogger).logEvent(
                    "Tapped Next",
                    "screen_name" to step.name,
                    "category" to selectedContent?.text?.toSnakeCase()
                )
                handleIntentionEntered(intention)
            },
            onDismiss = { intention ->
                if (intention.isBlank()) {
                    // Dismissing with blank text drops the entry, so the card returns to the
                    // placeholder or hint and the counter follows.
                    categoryIntentionText.remove(selectedContentIndex)
                } else {
                    // Text is kept per category index, so switching categories and back restores
                    // what was typed. The map is not snapshot state, so the card picks up the
                    // change through the recomposition caused by closing the dialog below.
                    categoryIntentionText[selectedContentIndex] = intention
                }

                // close the dialog
                showIntentionDialog = false
            },
            initialText = categoryIntentionText[selectedContentIndex] ?: if (isCustomIntention) "" else prayer,
            hintText = dialogHint,
            requireText = isCustomIntention
        )
    }

    HallowScaffold(
        modifier = modifier.then(
            if (showToolbar) {
                // Navigation bar insets are applied only when the toolbar is shown.
                Modifier.navigationBarsPadding()
            } else {
                Modifier
            }
        ),
        topBar = {
            if (showToolbar) {
                CenteredToolbarWithBackButton(
                    onBackPressed = onBack,
                    rightContent = {
                        if (step.requiredState != RequiredState.REQUIRED) {
                            // The skip action is hidden whenever the step's requiredState is
                            // REQUIRED.
                            TransparentPrimarySmallButton(
                                text = stringResource(R.string.general_word_skip),
                                onClick = onSkip
                            )
                        }
                    }
                )
            }
        },
    ) { _ ->
        Column(
            modifier = Modifier
                .padding(bottom = HallowTheme.dimens.verticalPadding),
        ) {
            // Title and optional subtitle block, padded from the screen edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.dimens.screenPadding)
                    .padding(top = HallowTheme.dimens.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            ) {
                Text(
                    step.titleText,
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.title,
                )
                // An empty subtitle is left out entirely rather than rendered as a blank line.
                if (step.subtitleText.isNotEmpty()) {
                    Text(
                        text = step.subtitleText,
                        color = HallowTheme.colors.textSecondary,
                        style = HallowTheme.typography.subtitle,
                    )
                }
            }
            Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))
            // Items are keyed by content id, but selection is tracked by position, so reordering
            // content would move the selection.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
                contentPadding = PaddingValues(
                    horizontal = HallowTheme.dimens.screenPadding,
                    vertical = HallowTheme.dimens.verticalPadding
                ),
            ) {
                // render each category
                itemsIndexed(
                    items = step.content,
                    key = { _, item -> item.id }
                ) { index, content ->
                    val onClick = {
                        // update the selected content index
                        selectedContentIndex = index

                        // log the category selection analytics event
                        (analyticsTracker.get() as EventLogger).logEvent(
                            "Tapped Intention Category",
                            "screen_name" to step.name,
                            "category" to content.text.toSnakeCase()
                        )
                    }
                    // The selected category gets the primary style and the others the neutral
                    // style; both share the same click handler.
                    if (index == selectedContentIndex) {
                        PrimarySmallButton(content.text, onClick = onClick)
                    } else {
                        NeutralSmallButton(content.text, onClick = onClick)
                    }
                }
            }
            Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))
            // Recomputed for the card and the continue button; the button's lambda captures these
            // values from the current composition.
            val selectedContent = step.content.getOrNull(selectedContentIndex)
            val prayer = selectedContent?.attrs?.placeholderText ?: ""
            val isCustomIntention = selectedContent?.text == "Create your own"
            // weight(1f) lets the card fill the height left in the column; tapping anywhere on it
            // opens the dialog.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.dimens.screenPadding)
                    .clip(HallowTheme.shapes.card)
                    .paint(
                        painterResource(PrayerRequestGradient.PURPLE.resId),
                        sizeToIntrinsics = false,
                        contentScale = ContentScale.Crop,
                    )
                    .clickable { showIntentionDialog = true },
            ) {
                // True only for non-blank text, since blank dismissals remove the entry.
                val hasUserIntention = categoryIntentionText.containsKey(selectedContentIndex)
                // allow the map to take anything that was manually typed
                // or default to the placeholderText
                val inputValue = categoryIntentionText[selectedContentIndex] ?: run {
                    // Order of fallback: typed text, then placeholder, then the fallback string
                    // for a custom category, else an empty string.
                    if (prayer.isNotEmpty()) {
                        prayer
                    } else if (isCustomIntention) {
                        addFirstPrayerRequestText
                    } else {
                        ""
                    }
                }
                Text(
                    inputValue,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(HallowTheme.dimens.textPadding),
                    color = if (isCustomIntention && !hasUserIntention) {
                        // Shown in hint color for a custom category with nothing typed, even when
                        // its placeholder is displayed.
                        HallowTheme.colors.textHint
                    } else {
                        HallowTheme.colors.textInput
                    },
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.body,
                )
                // A custom category with nothing typed shows "0 / 240" because its text is only a
                // hint; otherwise the shown text is counted, so an 18-character placeholder gives
                // "18 / 240".
                Text(
                    text = "${if (isCustomIntention && !hasUserIntention) 0 else inputValue.length} / 240",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(HallowTheme.dimens.sectionSpacing),
                    color = HallowTheme.colors.textHint,
                    style = HallowTheme.typography.caption,
                )
            }

            Spacer(Modifier.height(HallowTheme.dimens.buttonSpacing))
            // Logs "Tapped Continue" first, then either skips or submits.
            PrimaryButton(
                text = step.buttonText,
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.screenPadding),
                onClick = {
                    // ensure that we log the "Tapped Continue" event
                    (analyticsTracker.get() as EventLogger).logEvent(
                        "Tapped Continue",
                        "screen_name" to step.name,
                        "category" to selectedContent?.text?.toSnakeCase()
                    )

                    // get the users selected intention text
                    val userIntention = categoryIntentionText[selectedContentIndex]

                    // skip when a custom intention was chosen but nothing was entered
                    if (isCustomIntention && userIntention.isNullOrBlank()) {
                        // A custom category with no typed text, or only blank text, ends the step
                        // through onSkip instead of submitting.
                        onSkip()
                    } else {
                        // else, we want to use the selected intention text or the default
                        handleIntentionEntered(userIntention ?: prayer)
                    }
                }
            )
        }
    }
}
