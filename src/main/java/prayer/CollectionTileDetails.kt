/*
 * Lays out the detail header for a collection as one vertical column: a title, an optional listen
 * count, related links, an expandable description and a row of caller-supplied chips. Links tapped
 * inside the description are sorted into in-app routes, which go to the caller, and everything
 * else, which is opened as a URL. Whether the listen count appears depends on both a play-count
 * threshold and a feature flag. Spacing and colours all come from the theme, so gaps stay the same
 * whichever optional sections are hidden.
 */
package prayer

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.Collection
import app.hallow.android.models.RelatedLink
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.LocaleUtils
import inject.factory.LocalFeatureFlags
import adapters.formatCompact
import adapters.logDebugWithTag
import adapters.openUrl
import components.ExpandableText
import theme.HallowTheme

/**
 * The opt-in is needed because FlowRow and FlowRowScope are marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CollectionTileDetailsContent(
    collection: Collection,
    onDetailsLinkTapped: (Deeplink) -> Unit,
    onRelatedLinkClick: (RelatedLink) -> Unit,
    onShowMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    relatedContent: List<RelatedLink> = emptyList(),
    content: @Composable FlowRowScope.() -> Unit = {}
) {
    val colors = HallowTheme.colors
    val dimens = HallowTheme.dimens
    Column (
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = dimens.sectionSpacing
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimens.itemSpacing)
                .padding(horizontal = dimens.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the row width left over, and anything past two lines
            // ends in an ellipsis.
            Text(
                text = collection.title,
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = HallowTheme.typography.title
            )

        }

        // A null play count counts as zero. The threshold test is strict: with a minimum of 1000,
        // exactly 1000 plays hides the count and 1001 shows it, provided the flag is on.
        val totalPlays = collection.totalPlays ?: 0L
        // The listen count is only shown above the threshold and when the settings allow it
        val showListens = if (totalPlays > AppConfig.minimumListenCount) {
            LocalFeatureFlags.current.showReleaseAndTotalListensEnabled
        } else {
            false
        }
        if (showListens) {
            // The count is shortened with formatCompact using the first locale from LocaleUtils,
            // then placed into the listens_text string resource.
            Text(
                text = stringResource(
                    R.string.listens_text,
                    totalPlays.formatCompact(LocaleUtils.getLocales().first())
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.horizontalPadding)
                    .padding(bottom = dimens.itemSpacing),
                color = colors.textSecondary,
                style = HallowTheme.typography.caption
            )
        } else {
            // When the count is hidden, this spacer keeps the same gap below the title that the
            // count's bottom padding would have given.
            Spacer(Modifier.height(dimens.itemSpacing))
        }

        // The related links section is left out entirely when the list is empty, and the page name
        // passed to it is always "collection_detail".
        if (relatedContent.isNotEmpty()) {
            RelatedContent(
                relatedLinks = relatedContent,
                onClick = onRelatedLinkClick,
                pageName = "collection_detail",
                contentPadding = PaddingValues(horizontal = dimens.horizontalPadding)
            )
        }

        Spacer(Modifier.height(dimens.itemSpacing))

        val onLinkClick: (String) -> Unit
        // The context is read here during composition because the click lambda below runs outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current

        // In-app routes go to onDetailsLinkTapped, anything else is opened externally
        onLinkClick = { it ->
            val isExternalUri = Route.isExternalUri(it)
            val localRoute = Route.find(it)

            logDebugWithTag("setClickableDetailsText", "onLinkCLick: $it, isExternalUri: $isExternalUri, localRoute: $localRoute")

            if (localRoute != null && !isExternalUri) {
                // Only a link that matches a route and is not external stays in the app.
                onDetailsLinkTapped(localRoute)
            } else {
                // This branch covers external URIs, even ones that also match a route, as well as
                // links that match no route.
                context.openUrl(it)
            }
        }

        // animateContentSize comes before padding, so changes in the text's height are animated
        // rather than jumping, and the animated size includes the horizontal padding.
        ExpandableText(
            style = HallowTheme.typography.body,
            text = collection.desc,
            color = colors.textPrimary,
            modifier = Modifier
                .animateContentSize()
                .padding(horizontal = dimens.horizontalPadding),
            onLinkClick = onLinkClick,
            onMoreClick = onShowMoreClick
        )

        Spacer(Modifier.height(dimens.itemSpacing))

        // Caller-supplied chips wrap onto new lines, spaced by sSpacing both within a row and
        // between rows.
        FlowRow(
            modifier = Modifier.padding(
                horizontal = dimens.horizontalPadding,
                vertical = dimens.sectionSpacing
            ),
            horizontalArrangement = Arrangement.spacedBy(dimens.sSpacing),
            verticalArrangement = Arrangement.spacedBy(dimens.sSpacing)
        ) {
            // The caller's lambda runs in FlowRowScope, so its items wrap onto new lines using the
            // spacing set above.
            content()
        }
    }
}
