package community

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import components.ProfileImage

/** A community's image inside a frame of the community's colour: size is the whole icon, border the frame. */
@Composable
fun CommunityIcon(imageUrl: String?, color: Color, size: Dp, border: Dp, shape: Shape, modifier: Modifier = Modifier) {
    ProfileImage(
        imageUrl,
        modifier.size(size).clip(shape).background(color).padding(border),
        shape,
    )
}
