/*
 * Holds composable lambdas as values of a single object, so each lambda instance is created once
 * rather than on every recomposition. countText has an AnimatedContentScope receiver and a Long
 * parameter, matching the content lambda of an AnimatedContent over a count. previewContent lays
 * out two campaign count blocks for preview.
 */
package sysanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.models.lansavex.CampaignCountLansaVexBlock
import app.hallow.android.models.lansavex.LansaVexBlockType
import preview.sampleCampaign
import theme.HallowTheme

/**
 * countText renders the count with toString, so 347 appears as "347" with no grouping separators,
 * in the display style and primary text colour.
 */
internal object CampaignCountBlockComposableSingletons {
    /** Animated count shown by the campaign count block. */
    val countText: @Composable AnimatedContentScope.(Long) -> Unit = { count ->
        Text(
            text = count.toString(),
            color = HallowTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.display,
        )
    }

    /** Preview of the campaign count block with a large and a single count. */
    private val previewContent: @Composable () -> Unit = {
        val block = CampaignCountLansaVexBlock(
            1,
            LansaVexBlockType.CAMPAIGN_COUNT,
            null,
            sampleCampaign().copy(participantCount = 347L),
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(HallowTheme.colors.screenBackground)
                .verticalScroll(rememberScrollState())
                .padding(HallowTheme.spacing.blockPadding),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.sectionSpacing),
        ) {
            CampaignCountBlockComposable(block, {})
            // Both blocks receive a no-op lambda as their second argument. The second block copies
            // the first with id 2 and a participant count of 1 to show the single-count case.
            CampaignCountBlockComposable(
                block.copy(id = 2, campaign = sampleCampaign().copy(participantCount = 1L)),
                {},
            )
        }
    }
}
