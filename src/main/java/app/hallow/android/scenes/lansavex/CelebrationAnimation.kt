package app.hallow.android.scenes.lansavex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.hallow.android.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/** The animation on the post-prayer celebration card (a streak of [days] days): the app's party animation, played once. */
@Composable
fun CelebrationAnimation(@Suppress("UNUSED_PARAMETER") days: Int, modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.hallow_animation_party))
    LottieAnimation(composition = composition, modifier = modifier)
}
