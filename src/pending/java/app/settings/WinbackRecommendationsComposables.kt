/*
 * Provides two ready-made composable lambdas for a recommendations screen: one draws a padded,
 * centred column with a title and a secondary subtitle, and the other draws a single empty-state
 * title. Both take their strings from resources and their colours, type styles and spacing from
 * the theme.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.hallow.android.R

import theme.HallowTheme

/**
 * Composable lambdas used by the winback recommendations screen.
 */
internal object WinbackRecommendationsComposables {

    /**
     * The AnimatedVisibilityScope receiver means this lambda can only be invoked inside an
     * AnimatedVisibility content block. The scope is passed on to emptyStateContent, which never
     * reads it.
     */
    val emptyStateLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        emptyStateContent()
    }

    /**
     * Each val holds one lambda instance, so every caller receives the same reference.
     */
    val recommendationsLambda: @Composable () -> Unit = {
        recommendationsContent()
    }

    @Composable
    private fun recommendationsContent() {
        val dimens = HallowTheme.dimens
        // Padding is applied to the start, end and bottom only, so the title sits flush with
        // whatever is above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimens.horizontalPadding,
                    end = dimens.horizontalPadding,
                    bottom = dimens.verticalPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(id = R.string.win_back_content_rec_title),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.title,
            )

            // The vertical padding value doubles as the gap between the title and the subtitle.
            Spacer(modifier = Modifier.height(dimens.verticalPadding))

            Text(
                stringResource(id = R.string.onboarding_recommendation_subtext),
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.body,
            )
        }
    }

    @Composable
    private fun AnimatedVisibilityScope.emptyStateContent() {
        // Uses the emptyState style with no padding or alignment of its own, so its placement
        // depends on the caller.
        Text(
            stringResource(id = R.string.empty_section_recommendations_title),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.emptyState,
        )
    }
}
