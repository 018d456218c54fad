package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.Images
import theme.HallowTheme

/** The header image of a content screen: its url, whether it is shown dimmed (not yet joined), and the image set whose colour backs it. */
data class HeroImageState(
    val imageUrl: String,
    val isDimmed: Boolean,
    val images: Images? = null,
)

/** The header image, over the image set's colour while it loads; dimmed under the scrim when the state says so. */
@Composable
fun HeroImage(state: HeroImageState, modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(state.images?.color ?: HallowTheme.colors.backgroundSecondary)) {
        NetworkImage(model = state.imageUrl, modifier = Modifier.fillMaxSize())
        if (state.isDimmed) {
            Box(Modifier.fillMaxSize().background(HallowTheme.colors.scrim))
        }
    }
}
