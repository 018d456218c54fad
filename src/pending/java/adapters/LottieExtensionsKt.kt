package adapters

import androidx.annotation.ColorInt
import animation.keyframes.ValueCallbackAnimation
import com.airbnb.lottie.LottieAnimationView
import model.AnimationKeyPath
import properties.AnimationProperties
import properties.ColorValue

/**
 * Sets an animation color to map only to the given [color] param.
 */
fun LottieAnimationView.setAnimationColor(@ColorInt color: Int) {
    // The callback is built from a fixed ColorValue, so it always supplies this one color.
    val callbackAnimation = ValueCallbackAnimation(ColorValue(color))
    // The "**" key path is passed so the color is not limited to one named layer.
    r(AnimationKeyPath("**"), AnimationProperties.COLOR, callbackAnimation);
}
