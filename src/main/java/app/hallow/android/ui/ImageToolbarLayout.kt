/*
 * An app bar that shows a header image and, as it collapses, blends its toolbar background and a
 * published status bar color toward the app background while the title fades in. The offset
 * listener turns the bar's scroll position into scrollFraction, and updateColors recomputes both
 * colors from it. statusBarColor exposes the result as LiveData for a host to observe. The setters
 * configure the back and close buttons, the title and the image source, and they switch visibility
 * between the image view and the animation view.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import com.google.android.material.appbar.AppBarLayout
import adapters.gone
import adapters.loadImageUrl
import adapters.mix
import adapters.visible
import databinding.ImageToolbarLayoutBinding
import kotlin.math.absoluteValue

class ImageToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : HallowAppBarLayout(context, attrs, defStyle) {

    //region Variables

    private val binding: ImageToolbarLayoutBinding = ImageToolbarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val transparentColor = context.getColor(R.color.transparent)
    private val backgroundColor = context.getColor(R.color.background)
    /**
     * Starts as the background color, so the status bar color stays the background until
     * setImageColor is called. That setter does not recompute colors, so a new value appears only
     * on the next offset change.
     */
    private var imageColor = backgroundColor

    private var scrollFraction: Float = 0f
    private var lottieActive: Boolean = false

    private val statusBarColorData = MutableLiveData<Int>()
    val statusBarColor: LiveData<Int> = statusBarColorData

    //endregion

    //region Lifecycle

    init {
        updateColors()
        updateImageVisibility()

        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            scrollFraction = offset.absoluteValue.toFloat() / appBarLayout.totalScrollRange
            updateColors()
            binding.toolbarTitle.alpha = scrollFraction
        })

        if (isInEditMode) {
            setImage(R.drawable.launch_background_2)
        }

        // Pads the toolbar below the status bar and returns the insets unchanged so other views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            binding.toolbarRoot.updatePadding(top = windowInsets.systemWindowInsetTop)
            windowInsets
        }
    }

    //endregion

    private fun updateColors() {
        statusBarColorData.setValue(imageColor.mix(backgroundColor, scrollFraction))
        binding.imageToolbar.setBackgroundColor(transparentColor.mix(backgroundColor, scrollFraction))
    }

    private fun updateImageVisibility() {
        binding.imageView.gone = lottieActive
        binding.lottieView.gone = !lottieActive
    }

    //region Component Methods

    fun setOnBackClicked(callback: () -> Unit) {
        binding.backButton.setOnClickListener { callback() }
    }

    fun setBackVisible(visibility: Boolean) {
        binding.backButton.visible = visibility
    }

    fun setCloseVisible(visibility: Boolean) {
        binding.closeButton.visible = visibility
    }

    fun setImage(@DrawableRes drawable: Int) {
        binding.imageView.setImageResource(drawable)
        lottieActive = false
        updateImageVisibility()
    }

    fun setImageColor(@ColorInt color: Int) {
        imageColor = color
    }

    fun setImageUrl(url: String) {
        binding.imageView.loadImageUrl(url)
        lottieActive = false
        updateImageVisibility()
    }

    fun setLottiePlay(isPlaying: Boolean) {
        if (isPlaying) binding.lottieView.playAnimation() else binding.lottieView.pauseAnimation()
    }

    fun setOnCloseClicked(onClickListener: View.OnClickListener) {
        binding.closeButton.setOnClickListener(onClickListener)
    }

    fun setTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    //endregion
}
