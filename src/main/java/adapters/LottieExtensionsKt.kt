package adapters

import androidx.annotation.ColorInt
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * Sets an animation color to map only to the given [color] param.
 */
fun LottieAnimationView.setAnimationColor(@ColorInt color: Int) {
    // The callback is built from a fixed color value, so it always supplies this one color.
    val callbackAnimation = LottieValueCallback(color)
    // The "**" key path is passed so the color is not limited to one named layer.
    addValueCallback(KeyPath("**"), LottieProperty.COLOR, callbackAnimation);
}

/** The same for a drawable played outside a LottieAnimationView (LoadingButton's icon). */
fun LottieDrawable.setAnimationColor(@ColorInt color: Int) {
    addValueCallback(KeyPath("**"), LottieProperty.COLOR, LottieValueCallback(color))
}
