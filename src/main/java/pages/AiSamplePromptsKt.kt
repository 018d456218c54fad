/*
 * Renders a home-feed card for an AI prompt section: a title, one tappable chip per sample prompt,
 * and an "ask a question" row with a blinking cursor. The public entry point adds analytics and
 * delegates drawing to the private content composable, which builds the smaller rows. Every tap
 * first calls onItemTapped with the section and then opens the AI chat route. The three tap
 * targets differ only in the deeplink extras they pass, so the chat screen can tell a sample
 * search from an empty question.
 */
package pages

import app.hallow.android.utilities.AnalyticsTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.section.SectionAiPrompt
import components.AppIcons
import components.TightText
import components.onVisible
import kotlinx.coroutines.delay
import md.LocalAnalyticsTracker as LocalAnalyticsTrackerProvider
import theme.AppTheme

/**
 * Lays out the card and sends every tap through the same two callbacks; it holds no state and
 * decides nothing about analytics, which arrive through onSamplePromptTapped.
 */
@Composable
private fun AiSamplePromptsContent(prompt: SectionAiPrompt, onOpenDeeplink: (Deeplink) -> Unit, onItemTapped: (SectionAiPrompt) -> Unit, modifier: Modifier = Modifier, onSamplePromptTapped: (String) -> Unit){
    val colors = AppTheme.colors
    val dimens = AppTheme.dimens
    // The whole card is clickable and opens the chat with no extras, while chip and ask-row taps
    // go to their own nested clickables instead of this one.
    Column(modifier
        .background(color = colors.cardBackground(), shape = AppTheme.shapes.card())
        .fillMaxWidth()
        .clickable(onClick = {
            onItemTapped(prompt)
            onOpenDeeplink(Deeplink(Route.AI_CHAT))
        })
        .padding(vertical = dimens.cardVerticalPadding, horizontal = dimens.contentPadding())
    ) {
        Text(
            text = prompt.reference.text,
            style = AppTheme.typography.sectionTitle(),
            color = colors.textPrimary(),
            modifier = Modifier.fillMaxWidth().padding(start = dimens.itemSpacing())
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = dimens.contentPadding()),
            verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing())
        ) {
            // An empty samplePrompts list draws no chips, but the title, spacer and ask row still
            // appear.
            prompt.reference.samplePrompts.forEach { item ->
                SuggestedPromptItem(item, {
                    // Order on a chip tap is sample analytics first, then the section callback,
                    // then navigation with the prompt as the only list element and searchMode set
                    // to "true".
                    onSamplePromptTapped(item)
                    onItemTapped(prompt)
                    onOpenDeeplink(
                        Deeplink(
                            Route.AI_CHAT,
                            listOf(item),
                            "searchMode" to "true"
                        )
                    )
                })
            }
        }
        Spacer(modifier = Modifier.height(dimens.contentPadding()))
        // Opens the chat with an empty list and showKeyboard set to "true", unlike the search-mode
        // deeplink that chips send.
        AskAiItem(onClick = {
            onItemTapped(prompt)
            onOpenDeeplink(Deeplink(Route.AI_CHAT, emptyList(), "showKeyboard" to "true"))
        })
    }
}

/**
 * Public wrapper that reads the analytics tracker from the composition and passes it into the
 * content only through callbacks.
 */
@Composable
fun AiSamplePromptsItem(sectionItem: SectionAiPrompt, onOpenDeeplink: (Deeplink) -> Unit, modifier: Modifier = Modifier, onItemTapped: (SectionAiPrompt) -> Unit){
    val tracker = LocalAnalyticsTrackerProvider.current

    // The view message is attached through the caller's modifier, so the visibility check covers
    // the whole card.
    val modifierTrack = modifier.onVisible(onVisible = { tracker.get().logMessage("Viewed Example AI on Home") })
    // Each chip tap logs the exact prompt text with fixed homepage and position values;
    // onItemTapped still reaches the caller unchanged.
    AiSamplePromptsContent(sectionItem, onOpenDeeplink, onItemTapped, modifierTrack, onSamplePromptTapped = { promptText ->
        tracker.get().logEvent(
            "Tapped Suggested AI Prompt",
            "screen_name" to "homepage",
            "ai" to "example",
            "prompt_text" to promptText,
            "prompt_position" to "initial"
        )
    })
}

/**
 * Fake input row whose cursor state lives only in this composable and resets to visible each time
 * it enters composition.
 */
@Composable
private fun AskAiItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    var cursorVisible by remember { mutableStateOf(true) }
    // Blinks the cursor every 500 ms
    LaunchedEffect(Unit) {
        // Keyed on Unit, the loop starts once and ends only when the composable leaves composition
        // and the coroutine is cancelled inside delay; a full on and off cycle takes 1000 ms.
        while (true) {
            delay(500)
            cursorVisible = !cursorVisible
        }
    }
    val colors = AppTheme.colors
    Row(modifier = modifier
        .fillMaxWidth()
        .background(color = colors.chipBackground(), shape = AppTheme.shapes.chip())
        .clickable(
            indication = ripple(),
            interactionSource = remember { MutableInteractionSource() },
            onClick = onClick
        )
        .padding(vertical = 14.dp, horizontal = AppTheme.dimens.chipPadding()),
        verticalAlignment = Alignment.CenterVertically,) {
        Icon(
            painter = painterResource(id = AppIcons.askAi()),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.textSecondary()
        )
        Spacer(modifier = Modifier.width(AppTheme.dimens.iconSpacing()))
        // The cursor box always keeps its 1.5 by 18 dp size and only drops its background when
        // hidden, so the hint text never shifts while blinking.
        Box(
            modifier = Modifier
                .width(1.5.dp)
                .height(18.dp)
                .then(if (cursorVisible) Modifier.background(color = colors.textPrimary()) else Modifier)
        )
        Text(
            text = stringResource(id = R.string.hallow_ai_rec_ask_a_question),
            color = colors.textSecondary(),
            style = AppTheme.typography.inputHint()
        )
    }
}


/**
 * Chip for one sample prompt; the modifier order puts the background and ripple outside the
 * padding, so the whole padded chip responds to taps.
 */
@Composable
private fun SuggestedPromptItem(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TightText(text = text,
        style = AppTheme.typography.suggestion(),
        color = AppTheme.colors.chipText(),
        modifier = modifier
            .background(color = AppTheme.colors.chipBackground(), shape = AppTheme.shapes.chip())
            .clickable(
                indication = ripple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
            .padding(vertical = AppTheme.dimens.chipPadding(), horizontal = AppTheme.dimens.contentPadding()))
}
