package adapters

import ak.g_2
import ak.k_2
import android.animation.Animator
import android.graphics.Bitmap
import android.view.View
import androidx.annotation.ColorInt
import app.hallow.android.models.PrayerGoal
import ck.d_2
import com.airbnb.lottie.LottieAnimationView
import fl.f0_2
import fl.v_2
import fl.y_2
import coil3.SingletonImageLoader
import coil3.Image
import coil3.toBitmap
import ml.e_2
import animation.keyframes.c_2

object LottieAnimationUtils {
    fun loadGoalImages(
        view: LottieAnimationView,
        goal: PrayerGoal?
    ) {
        // With no goal, no delegate is set and no images load.
        goal ?: return
        // The delegate returns null, so image slots stay empty until the loaded bitmaps are
        // supplied through updateBitmap.
        view.setImageAssetDelegate { asset ->
            resolveImageAsset(asset)
        }

        SingletonImageLoader.get(view.context).enqueue(
            k_2.a(g_2.a_2(view.context).d(goal.completeImageUrl), false).s(object : d_2 {
                override fun c(image: Image) {}

                override fun d(image: Image) {
                    // The complete image fills "image_0", and only this load calls s(). Loading
                    // the incomplete image into "image_1" does not.
                    view.updateBitmap("image_0", image.toBitmap(800, 800))
                    view.s()
                }

                override fun f(image: Image) {}
            }).b()
        )

        SingletonImageLoader.get(view.context).enqueue(
            k_2.a(g_2.a_2(view.context).d(goal.incompleteImageUrl), false).s(object : d_2 {
                override fun c(image: Image) {}

                override fun d(image: Image) {
                    view.updateBitmap("image_1", image.toBitmap(800, 800))
                }

                override fun f(image: Image) {}
            }).b()
        )
    }

    fun LottieAnimationView.playOrPauseAnimation(play: Boolean) {
        // runCatching discards any exception from either call.
        if (play) { runCatching { s() } } else { runCatching { r() } }
    }

    fun LottieAnimationView.addDynamicColor(
        @ColorInt colorInt: Int) {

        addValueCallback(
            e_2("**"),
            y_2.K,
            c_2(f0_2(colorInt))
        )
    }

    fun LottieAnimationView.playLoopingAnimation(shouldPlay: Boolean?, minFrame: Int?, maxFrame: Int?) {
        // The animation starts only when the view is not already visible, so repeated binds with
        // true do not restart it.
        if (shouldPlay == true && !isVisibleNow) {
            setVisibleOrFadeOut(View.VISIBLE, 500L)
            t()
            // The first pass plays once from frame 0. When it ends, repeatCount -1 loops
            // indefinitely, limited to the frame range only when both bounds are given.
            repeatCount = 0
            frame = 0
            s()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(anim: Animator) {}

                override fun onAnimationEnd(anim: Animator) {
                    t()
                    repeatCount = -1
                    if (minFrame != null && maxFrame != null) {
                        setMinAndMaxFrame(minFrame, maxFrame)
                    }
                    s()
                }

                override fun onAnimationRepeat(anim: Animator) {}

                override fun onAnimationStart(anim: Animator) {}
            })
        } else if (shouldPlay == false) {
            setVisibleOrFadeOut(View.GONE, 500L)
        }
    }

    // Image assets are provided later through updateBitmap once loaded
    private fun resolveImageAsset(asset: v_2): Bitmap? {
        return null
    }
}
