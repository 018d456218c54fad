/*
 * Holds composable lambdas for the milestone sticker: the logo icon that MilestoneSticker places
 * inline in its footer, and a sample sticker. buttonLambda sizes a surface to 319 by 415 dp and
 * fills it with milestoneLambda, which builds a sticker from fixed sample data.
 */
package sticker

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.lansavex.UserMilestone
import components.HallowSurface as AppSurface
import theme.AppTheme

internal object MilestoneStickerComposables {
    // Inline content drawn in place of the logo marker in the sticker footer
    val logoLambda: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_hallow_logo),
            contentDescription = null,
            tint = AppTheme.colors.textSecondary
        )
    }

    /**
     * captureImageBitmap is empty here, so when both images finish loading, nothing is captured.
     */
    private val milestoneLambda: @Composable () -> Unit = {
        MilestoneSticker(
            milestone = UserMilestone(
                1,
                "https://images.example/milestones/badges/2.webp",
                null,
                null,
                "You've completed your first prayer!",
                "Congratulations! Your devotion is extraordinary.",
                "I COMPLETED",
                "My First Prayer!",
                "",
                "",
                null,
                null
            ),
            captureImageBitmap = {
            }
        )
    }

    private val buttonLambda: @Composable () -> Unit = {
        AppSurface(
            modifier = Modifier.size(319.dp, 415.dp),
            content = milestoneLambda
        )
    }
}
