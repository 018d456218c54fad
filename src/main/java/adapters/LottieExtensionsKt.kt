package adapters

import androidx.annotation.ColorInt
import com.airbnb.lottie.value.LottieValueCallback as ValueCallbackAnimation
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.KeyPath as AnimationKeyPath
import com.airbnb.lottie.SimpleColorFilter as ColorValue

/**
 * Sets an animation color to map only to the given [color] param.
 */
fun LottieAnimationView.setAnimationColor(@ColorInt color: Int) {
    // The callback is built from a fixed ColorValue, so it always supplies this one color.
    val callbackAnimation = ValueCallbackAnimation<android.graphics.ColorFilter>(ColorValue(color))
    // The "**" key path is passed so the color is not limited to one named layer.
    addValueCallback(AnimationKeyPath("**"), com.airbnb.lottie.LottieProperty.COLOR_FILTER, callbackAnimation);
}
