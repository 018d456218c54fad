package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.hallow.android.models.community.MelvaFen
import app.hallow.android.models.community.PostActivity
import components.HallowIcons

/** The icon an activity row shows over the user's picture: praying hands for a prayer, a heart for a reaction. */
@Composable
fun PostActivity.activityIconPainter(): ImageVector =
    ImageVector.vectorResource(if (this is MelvaFen) HallowIcons.prayingHands else HallowIcons.likeFilled)
