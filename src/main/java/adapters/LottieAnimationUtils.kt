/*
 * Controls LottieAnimationView playback: it fills two image slots of a goal animation from Coil
 * loads, plays or pauses without letting exceptions escape, tints all layers with one colour, and
 * plays an intro before looping a frame range. loadGoalImages starts two independent loads, so the
 * slots may fill in either order. playLoopingAnimation chains its loop onto the intro's end
 * through an animator listener.
 */
package adapters

import android.animation.Animator
import android.graphics.Bitmap
import android.view.View
import androidx.annotation.ColorInt
import app.hallow.android.models.PrayerGoal
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.target.Target
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import coil3.SingletonImageLoader
import coil3.Image
import coil3.toBitmap
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

object LottieAnimationUtils {
    @JvmStatic
    fun loadGoalImages(
        view: LottieAnimationView,
        goal: PrayerGoal?
    ) {
        // A null goal returns before the delegate is set or any load starts.
        goal ?: return
        view.setImageAssetDelegate { asset ->
            resolveImageAsset(asset)
        }

        SingletonImageLoader.get(view.context).enqueue(
            ImageRequest.Builder(view.context).data(goal.completeImageUrl).allowHardware(false).target(object : Target {
                override fun onStart(placeholder: Image?) {}

                override fun onSuccess(result: Image) {
                    // The complete image fills "image_0", and only this load calls playAnimation(). Loading
                    // the incomplete image into "image_1" does not.
                    view.updateBitmap("image_0", result.toBitmap(800, 800))
                    view.playAnimation()
                }

                // A failed load is ignored, so this request never starts playback.
                override fun onError(error: Image?) {}
            }).build()
        )

        SingletonImageLoader.get(view.context).enqueue(
            ImageRequest.Builder(view.context).data(goal.incompleteImageUrl).allowHardware(false).target(object : Target {
                override fun onStart(placeholder: Image?) {}

                override fun onSuccess(result: Image) {
                    view.updateBitmap("image_1", result.toBitmap(800, 800))
                }

                override fun onError(error: Image?) {}
            }).build()
        )
    }

    @JvmStatic fun LottieAnimationView.playOrPauseAnimation(play: Boolean) {
        // runCatching drops any exception thrown by play or pause.
        if (play) { runCatching { playAnimation() } } else { runCatching { pauseAnimation() } }
    }

    @JvmStatic fun LottieAnimationView.addDynamicColor(
        @ColorInt colorInt: Int) {

        // The "**" key path matches every element in the composition, so all layers get the same
        // colour filter.
        addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(SimpleColorFilter(colorInt))
        )
    }

    @JvmStatic fun LottieAnimationView.playLoopingAnimation(shouldPlay: Boolean?, minFrame: Int?, maxFrame: Int?) {
        // The sequence starts only for true on a view that isVisibleNow reports as not visible.
        // True on a visible view, and null, do nothing.
        if (shouldPlay == true && !isVisibleNow()) {
            animateVisibility(View.VISIBLE, 500L)
            // Listeners from an earlier call are dropped, so only one end handler is attached. The
            // intro then plays once from frame 0.
            removeAllAnimatorListeners()
            repeatCount = 0
            frame = 0
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(anim: Animator) {}

                override fun onAnimationEnd(anim: Animator) {
                    removeAllAnimatorListeners()
                    // -1 is ValueAnimator.INFINITE. When both bounds are set, the loop is limited
                    // to minFrame..maxFrame. Otherwise the whole animation repeats.
                    repeatCount = -1
                    if (minFrame != null && maxFrame != null) {
                        setMinAndMaxFrame(minFrame, maxFrame)
                    }
                    playAnimation()
                }

                override fun onAnimationRepeat(anim: Animator) {}

                override fun onAnimationStart(anim: Animator) {}
            })
        } else if (shouldPlay == false) {
            animateVisibility(View.GONE, 500L)
        }
    }

    @JvmStatic fun setPlaying(view: LottieAnimationView, shouldPlay: Boolean?, minFrame: Int?, maxFrame: Int?) =
        view.playLoopingAnimation(shouldPlay, minFrame, maxFrame)

    // Image assets are provided later through updateBitmap once loaded
    private fun resolveImageAsset(asset: LottieImageAsset): Bitmap? {
        return null
    }
}
