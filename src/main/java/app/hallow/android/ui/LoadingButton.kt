/*
 * Extends a material button so it can swap its label and icon for a looping dots animation while
 * work runs, then bring them back. startLoading saves the text, icon, icon gravity and padding
 * before showing the animation, and stopLoading restores them. While loading, the overridden
 * setText, setIcon and setIconGravity write into the saved fields instead of the view, so changes
 * made during loading appear when it stops.
 */
package app.hallow.android.ui

import adapters.setAnimationColor
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.hallow.android.R
import app.hallow.android.utilities.runDelayed
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.button.MaterialButton
import androidx.appcompat.content.res.AppCompatResources

class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    enum class LoadingState { LOADING, NONE }

    private var state: LoadingState = LoadingState.NONE

    private var savedText: CharSequence? = null
    /**
     * Captured at construction and replaced on each startLoading, so restoreIdleState uses the
     * padding from just before loading began.
     */
    private var savedPadding: Padding = Padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    private var savedIcon: Drawable? = null
    /**
     * Null until the first startLoading; restoreIdleState then falls back to the current gravity.
     */
    private var savedIconGravity: Int? = null

    val isLoading: Boolean
        get() = state == LoadingState.LOADING

    /**
     * When true, the wrapped click listener starts loading right after the caller's listener runs.
     */
    var autoLoadOnClick: Boolean = false

    private val loadingDrawable: LottieDrawable = LottieDrawable()

    init {
        // The animation loads asynchronously, so the drawable has no composition until this
        // listener fires.
        LottieCompositionFactory.fromRawRes(context, R.raw.hallow_button_loading_dots)
            .addListener { composition ->
                applyLoadingAnimation(this@LoadingButton, composition)
            }
    }

    fun setLoading(isLoading: Boolean) {
        // The state is applied after a 60 ms delay instead of immediately.
        runDelayed(60L) {
            applyLoadingState(isLoading, this)
        }
    }

    fun startLoading() {
        // This guard stops a second call from overwriting the saved values with loading-state
        // ones, such as null text and the animation icon.
        if (state == LoadingState.LOADING) return

        savedIcon = icon
        savedIconGravity = iconGravity
        savedPadding = Padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        // Stored via toString, so any spans or styling are lost when the text is restored.
        savedText = text.toString()

        // This runs before state becomes LOADING so it reaches the view; after that, setText would
        // only update savedText.
        setText(null)
        state = LoadingState.LOADING
        isClickable = false

        showLoadingIcon()
    }

    fun stopLoading() {
        if (state == LoadingState.NONE) return

        state = LoadingState.NONE
        // State is reset first so this setText reaches the view instead of being captured again.
        setText(savedText)
        isClickable = true

        restoreIdleState()
    }

    override fun setIcon(icon: Drawable?) {
        if (isLoading) savedIcon = icon
        else super.setIcon(icon)
    }

    override fun setIconGravity(iconGravity: Int) {
        if (isLoading) savedIconGravity = iconGravity
        else super.setIconGravity(iconGravity)
    }

    override fun setIconResource(iconResourceId: Int) {
        setIcon(AppCompatResources.getDrawable(context, iconResourceId))
    }

    fun setIconTint(colorRes: Int) {
        setIconTint(AppCompatResources.getColorStateList(context, colorRes))
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener { view ->
            l?.onClick(view)
            if (autoLoadOnClick) startLoading()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (isLoading) savedText = text
        else super.setText(text, type)
    }

    private fun applyLoadingState(isLoading: Boolean, button: LoadingButton) {
        if (isLoading) {
            button.startLoading()
        } else {
            button.stopLoading()
        }
    }

    private fun applyLoadingAnimation(button: LoadingButton, composition: LottieComposition) {
        button.loadingDrawable.composition = composition
        button.loadingDrawable.repeatCount = LottieDrawable.INFINITE
        // The animation is tinted with the default text color as read when the composition loads.
        button.loadingDrawable.setAnimationColor(button.textColors.defaultColor)
    }

    private fun showLoadingIcon() {
        // Top padding centres the drawable vertically: a measured height of 48 and a drawable
        // height of 16 give 48/2 − 16/2 = 16.
        setPadding(0, measuredHeight / 2 - loadingDrawable.intrinsicHeight / 2, 0, 0)
        // The super calls bypass this class's overrides, which would otherwise divert the values
        // into the saved fields while loading.
        super.setIconGravity(Gravity.CENTER_VERTICAL)
        super.setIcon(loadingDrawable)
        loadingDrawable.start()
    }

    private fun restoreIdleState() {
        loadingDrawable.stop()
        setPadding(savedPadding.start, savedPadding.top, savedPadding.end, savedPadding.bottom)
        super.setIconGravity(savedIconGravity ?: iconGravity)
        super.setIcon(savedIcon)
    }

    data class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)
}
