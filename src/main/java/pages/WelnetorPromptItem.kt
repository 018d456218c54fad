/*
 * Renders a tappable card that types out a section's reference text word by word and sends taps to
 * one of two deeplinks. The public composable reads the feature flag and the Android context from
 * composition locals and passes them down as a plain Boolean and a String callback. In the
 * content, a remembered string starts empty, and a LaunchedEffect keyed on the section grows it
 * one word at a time while two stacked Text nodes share one Box. A tap on the card opens a
 * deeplink, and the header's link button first reports the section and then opens an About page.
 */
package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.SectionText
import branding.AiBranding
import buttons.AppButton
import buttons.ButtonStyle
import extensions.endsWithPause
import extensions.openLink
import extensions.takeWords
import extensions.wordCount
import inject.factory.LocalFeatureFlags
import kotlinx.coroutines.delay
import theme.AppTheme

/**
 * Card that advertises the AI assistant, reveals the item's reference text word by word and opens
 * the assistant when tapped. The hallowAiEnabled feature flag picks the branding, the deeplink and the
 * About URL.
 */
@Composable
fun WelnetorPromptItem(
    sectionItem: SectionText,
    onOpenDeeplink: (Deeplink) -> Unit,
    modifier: Modifier = Modifier,
    onOpenAboutLink: (SectionText) -> Unit = {},
) {
    // The flag is read during composition, so a change recomposes the card with the other
    // branding, deeplink and URL together.
    val isAiChat = LocalFeatureFlags.current.hallowAiEnabled
    // The bound reference context::openLink gives the content a plain (String) -> Unit, so the
    // content never touches Context itself.
    val context = LocalContext.current
    AISectionItemContent(
        sectionItem = sectionItem,
        onOpenDeeplink = onOpenDeeplink,
        isAiChat = isAiChat,
        onOpenAbout = context::openLink,
        modifier = modifier,
        onOpenAboutLink = onOpenAboutLink,
    )
}

@Composable
private fun AISectionItemContent(
    sectionItem: SectionText,
    onOpenDeeplink: (Deeplink) -> Unit,
    isAiChat: Boolean,
    onOpenAbout: (String) -> Unit,
    modifier: Modifier = Modifier,
    onOpenAboutLink: (SectionText) -> Unit = {},
) {
    // Keyed on sectionItem, so a new item gets a fresh empty string and its animation starts from
    // nothing instead of continuing from the previous item's text.
    val inputText = remember(sectionItem) { mutableStateOf("") }
    val colors = AppTheme.colors
    val dimens = AppTheme.dimens
    val typography = AppTheme.typography
    // Because clickable comes after padding, only the area inside the padding takes taps, while
    // the background and the 350 dp minimum width cover the whole card.
    Column(
        modifier = modifier
            .background(
                color = colors.background,
                shape = AppTheme.shapes.medium
            )
            .widthIn(min = 350.dp)
            .padding(horizontal = dimens.spacing4, vertical = dimens.spacing3)
            .clickable {
                // The same flag that picks the header branding picks this target, so the logo
                // shown always matches where the tap leads.
                if (isAiChat) {
                    onOpenDeeplink(Deeplink.aiChatDeeplink)
                } else {
                    onOpenDeeplink(Deeplink.welnetorDeeplink)
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.spacing4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // AI branding shows a single 32 dp icon, while the other branch shows a 40 dp logo, a
            // 10 dp gap and a 100 by 40 dp wordmark; both are tinted to the primary text colour.
            if (isAiChat) {
                Icon(
                    painter = painterResource(id = AiBranding.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = colors.textPrimary
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_welnetor),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.size(10.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_welnetor_text),
                    contentDescription = null,
                    modifier = Modifier
                        .width(100.dp)
                        .height(40.dp),
                    colorFilter = ColorFilter.tint(colors.textPrimary)
                )
            }
            // The weighted spacer takes all free width, which pushes the About button to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            AppButton(
                AiBranding.aboutLabelRes,
                ButtonStyle.Link,
                icon = null,
                onClick = {
                    // onOpenAboutLink runs before the About URL is opened, on every tap of the About button.
                    onOpenAboutLink(sectionItem)
                    onOpenAbout(
                        if (isAiChat) "http://www.app.example/blog/ai"
                        else "https://www.welnetor.com/about"
                    )
                },
            )
        }
        Spacer(modifier = Modifier.height(dimens.spacing3))
        Column(
            modifier = Modifier
                .widthIn(max = 500.dp)
                .wrapContentHeight()
                .padding(horizontal = dimens.spacing4),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reveals the text word by word, pausing longer where a pause is due.
            LaunchedEffect(sectionItem) {
                // The effect is cancelled when sectionItem changes or the card leaves composition.
                // Each pass asks takeWords for one word more than is currently shown, and the loop
                // stops once the shown word count reaches the source's count.
                while (inputText.value.wordCount() < sectionItem.reference.text.wordCount()) {
                    if (inputText.value.endsWithPause()
                        || inputText.value.isEmpty()
                    ) {
                        // An empty string or a pause gets 900 to 1200 ms, since random over 0..300
                        // includes both ends. Any other word gets 100 to 150 ms. For example,
                        // three words with no pause take about 1.1 to 1.5 s in total.
                        delay(900L + (0..300).random())
                    } else {
                        delay(100L + (0..50).random())
                    }
                    // The string is rebuilt from the source text on every pass rather than
                    // appended to, so the shown text always comes straight from the original.
                    inputText.value = sectionItem.reference.text.takeWords(inputText.value.wordCount() + 1)
                }
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                // This fully transparent copy of the whole text reserves its final height in the
                // Box, so the card does not grow as words appear. The visible partial text is
                // drawn over it with the same width and style.
                Text(
                    text = sectionItem.reference.text,
                    color = colors.textPrimary.copy(alpha = 0f),
                    modifier = Modifier.fillMaxWidth(),
                    style = typography.body
                )
                Text(
                    text = inputText.value,
                    color = colors.textPrimary,
                    modifier = Modifier.fillMaxWidth(),
                    style = typography.body
                )
            }
            Spacer(modifier = Modifier.height(dimens.spacing4))
            // This call-to-action row with its chevron has no click handler of its own, so taps on
            // it reach the card's clickable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimens.spacing4),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.give_it_a_try),
                    modifier = Modifier,
                    color = colors.textPrimary,
                    style = typography.label
                )
                Spacer(modifier = Modifier.width(dimens.spacing2))
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = null,
                    modifier = Modifier.width(20.dp),
                    tint = colors.textPrimary
                )
            }
        }
    }
}
