/*
 * Keeps two composable lambdas as properties of an object, so each is built once. One is an icon
 * slot that draws a theme-tinted icon followed by a fixed gap. The other is a preview that stacks
 * four PrayerItem variants and a shimmering placeholder on the theme surface.
 */
package prayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valentinilk.shimmer.shimmer
import components.ColorTokens
import theme.HallowTheme

internal object PrayerItemSingletons {
    // The string argument is not used; the slot always shows the same icon.
    internal val iconContent: @Composable (String) -> Unit = @Composable { it: String ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With contentDescription null, accessibility services treat the icon as decorative,
            // and its colour comes from the theme tint rather than the drawable.
            Icon(
                painter = painterResource(ColorTokens.iconRes),
                contentDescription = null,
                tint = HallowTheme.colors.icon
            )
            // The trailing Spacer leaves the theme's iconGap between the icon and whatever is laid
            // out after this slot.
            Spacer(modifier = Modifier.width(HallowTheme.spacing.iconGap))
        }
    }

    /**
     * Each item copies previewPrayer with one or two flags changed, so the variants differ only in
     * premium, completed, locked and favourite state; the callbacks are empty because nothing here
     * reacts to input.
     */
    private val previewContent: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier.background(HallowTheme.colors.surface),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.itemSpacing)
        ) {
            PrayerItem(
                prayer = previewPrayer.copy(isPremium = false),
                onOpen = { },
                onAudioPreviewToggled = { }
            )

            PrayerItem(
                prayer = previewPrayer.copy(isCompleted = true),
                onOpen = { },
                onAudioPreviewToggled = { }
            )

            PrayerItem(
                prayer = previewPrayer.copy(isLocked = false, isCompleted = true),
                onOpen = { },
                onAudioPreviewToggled = { }
            )

            PrayerItem(
                prayer = previewPrayer.copy(isCompleted = true, isFavorite = true),
                onOpen = { },
                onAudioPreviewToggled = { }
            )

            // The shimmer modifier animates the placeholder, so the loading state appears directly
            // below the loaded variants.
            PrayerItemShimmer(
                modifier = Modifier
                    .shimmer()
            )
        }
    }
}
