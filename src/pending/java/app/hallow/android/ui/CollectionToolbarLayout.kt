/*
 * An app bar for a collection screen that shows the collection's title and image and a join button
 * for challenges not yet joined. Scroll offset changes set a shared scrollFraction, and
 * setCollection sets the collection color. Both then call updateColors, which publishes a blended
 * status bar color through LiveData and tints the collapsing toolbar.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import databinding.CollectionToolbarBinding
import util.ButtonStateUtils
import util.ColorBlender
import util.ViewVisibilityUtils
import kotlin.math.abs

class CollectionToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : HallowAppBarLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only if a LayoutInflater is found; every later access assumes inflation happened.
     */
    private lateinit var binding: CollectionToolbarBinding

    private val expandedColor = context.getColor(R.color.uiBackground)
    private val collapsedColor = context.getColor(R.color.background)

    /**
     * 0 when fully expanded and 1 when fully collapsed; an offset of -150 with a scroll range of
     * 300 gives 0.5.
     */
    private var scrollFraction: Float = 0f
    /**
     * Collection color used at the expanded end of the status bar blend; neutral20 until
     * setCollection supplies one.
     */
    private var currentColor: Int = context.getColor(R.color.neutral20)
    private val mutableStatusBarColor = MutableLiveData<Int>()
    val statusBarColor: LiveData<Int> = mutableStatusBarColor

    init {
        ContextCompat.getSystemService(context, LayoutInflater::class.java)?.let { inflater ->
            binding = CollectionToolbarBinding.inflate(inflater, this, true)
        }

        // Starts hidden, since there is no challenge yet.
        updateJoinButton(null)

        addOnOffsetChangedListener { appBarLayout, offset ->
            scrollFraction = abs(offset).toFloat() / appBarLayout.totalScrollRange
            updateColors()
            // The title fades in as the bar collapses and is invisible when expanded.
            binding.title.alpha = scrollFraction
        }

        // Show a sample image in the layout editor preview
        if (isInEditMode) {
            binding.image.setImageResource(R.drawable.sample_challenge_image)
        }
        // Pads the toolbar root by the top system inset so its content sits below the status bar,
        // and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            binding.toolbarRoot.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }

    }

    private fun updateColors() {
        // The status bar blends from the collection color, while the toolbar background blends
        // from expandedColor, both toward collapsedColor.
        mutableStatusBarColor.setValue(ColorBlender.blend(currentColor, collapsedColor, scrollFraction))
        binding.collapsingToolbar.setBackgroundColor(
            ColorBlender.blend(expandedColor, collapsedColor, scrollFraction)
        )
    }

    private fun updateJoinButton(challenge: Challenge?) {
        // Hidden for collections that are not challenges and for challenges already joined.
        ButtonStateUtils.setHidden(binding.joinButton, challenge == null || challenge.hasJoined)
    }

    fun setCollection(collection: Collection?) {
        val challenge = collection as? Challenge

        // A null collection keeps the previous title, image and color but still hides the join
        // button.
        if (collection != null) {
            binding.title.text = collection.title
            binding.image.loadImage(
                collection.images.large,
                shouldBlur = challenge != null && !challenge.hasJoined,
            )
            currentColor = collection.images.colorInt
            updateColors()
        }
        updateJoinButton(challenge)
    }

    fun setOnBackClick(onClickListener: View.OnClickListener) {
        binding.backButton.setOnClickListener(onClickListener)
    }

    fun setOnJoinClickListener(onClickListener: View.OnClickListener) {
        binding.joinButton.setOnClickListener(onClickListener)
    }

    fun setOnMoreClick(onClickListener: View.OnClickListener) {
        binding.moreButton.setOnClickListener(onClickListener)
    }

    fun setShowMoreButton(show: Boolean) {
        // Shows the more button only when show is true.
        ButtonStateUtils.setHidden(binding.moreButton, !show)
    }

    fun setBackVisible(visible: Boolean) {
        ViewVisibilityUtils.visible(binding.backButton, visible)
    }
}
