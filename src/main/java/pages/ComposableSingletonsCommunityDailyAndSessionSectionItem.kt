/*
 * Holds three composable lambdas as fields of one object, so each is built once and the same
 * instance is reused. The two icon lambdas take a String they ignore and draw a theme-tinted
 * inline icon, with a spacer on the side facing neighbouring content.
 */
package pages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.hallow.android.R
import theme.HallowTheme

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCommunityDailyAndSessionSectionItem {

    // Profile icon followed by a small gap
    val currentProfileIcon: @Composable (String) -> Unit = { _: String ->
        Row {
            // A null contentDescription keeps the icon out of accessibility announcements, so it
            // is treated as decoration.
            Icon(
                painter = painterResource(id = R.drawable.ic_profile_inline),
                contentDescription = null,
                tint = HallowTheme.colors.textPrimary,
            )
            Spacer(Modifier.width(HallowTheme.dimens.iconSpacing))
        }
    }

    /**
     * Does nothing, for slots that should draw nothing.
     */
    val currentEmpty: @Composable () -> Unit = {}

    // Small gap followed by a check icon
    val currentCheckIcon: @Composable (String) -> Unit = { _: String ->
        Row {
            // The spacer comes first here, the reverse of the profile icon, so the gap lands
            // before the check.
            Spacer(Modifier.width(HallowTheme.dimens.iconSpacing))
            Icon(
                painter = painterResource(id = R.drawable.ic_check_square_inline),
                contentDescription = null,
                tint = HallowTheme.colors.textPrimary,
            )
        }
    }
}
