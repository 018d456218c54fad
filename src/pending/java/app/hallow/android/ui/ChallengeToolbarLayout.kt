/*
 * A collapsing app-bar header for a challenge: it shows the challenge's collection title and image
 * and hides the join button once the challenge is joined. As the bar scrolls, the offset listener
 * turns the vertical offset into scrollProgress, which fades the title in and feeds
 * updateStatusColors. That method blends colors using the progress, tints the toolbar and
 * publishes the status-bar color through statusBarColor. setChallenge and setCollectionId share
 * collectionId, so the last id stored decides whether a later setCollectionId rebinds the image.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.ImageSize
import databinding.ChallengeToolbarBinding
import utils.colorInterpolate
import utils.observeChanges
import utils.setGone
import adapters.setVisible
import kotlin.math.abs

/**
 * JvmOverloads adds a (Context, AttributeSet) constructor, the form used when the view is inflated
 * from XML.
 */
class ChallengeToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : HallowAppBarLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ChallengeToolbarBinding

    private val statusBarLiveData = MutableLiveData<Int>()
    /**
     * Read-only view of the blended status-bar color; it holds no value until updateStatusColors
     * first runs.
     */
    val statusBarColor: LiveData<Int> = statusBarLiveData

    private val transparentColor = context.getColor(R.color.transparent)
    private val backgroundColor = context.getColor(R.color.background)

    init {
        // binding is set only when an inflater is returned; otherwise the lateinit read just below
        // throws.
        ContextCompat.getSystemService(context, LayoutInflater::class.java)
            ?.let { inflater ->
                binding = ChallengeToolbarBinding.inflate(inflater, this, true)
            }
        binding.tileImage.imageColor.observeChanges { color ->
            updateStatusColors(color)
        }
        // With a null challenge the join button stays visible until a joined challenge is set.
        updateJoinButton(null)
        // Example: an offset of -150 with a totalScrollRange of 300 gives scrollProgress 0.5, so
        // the title alpha becomes 0.5.
        addOnOffsetChangedListener { layout, verticalOffset ->
            scrollProgress = abs(verticalOffset).toFloat() / layout.totalScrollRange
            // Colors are re-blended on every offset change, not only when the image color changes.
            binding.tileImage.imageColor.f()?.let {
                updateStatusColors(it)
            }
            binding.titleText.alpha = scrollProgress
        }
        // Gives the layout preview a fixed image, since no challenge is bound there.
        if (isInEditMode) {
            binding.tileImage.setImageResource(R.drawable.launch_background_2)
        }
        // Pads the toolbar below the status bar and passes the same insets on to the rest of the
        // hierarchy.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            binding.toolbarRoot.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
    }

    /**
     * These initializers run after the init block, so values written there would reset to 0f and
     * -1.
     */
    private var scrollProgress = 0f
    private var collectionId = -1

    private fun updateStatusColors(imageColor: Int) {
        // scrollProgress is the blend fraction in both calls, so a fully expanded bar (0) and a
        // fully collapsed one (1) sit at opposite ends of each pair.
        val statusBar = colorInterpolate(imageColor, backgroundColor, scrollProgress)
        statusBarLiveData.setValue(statusBar)
        val toolbarBackground = colorInterpolate(transparentColor, backgroundColor, scrollProgress)
        binding.toolbar.setBackgroundColor(toolbarBackground)
    }

    fun setOnMoreClick(listener: OnClickListener) {
        binding.moreButton.setOnClickListener(listener)
    }

    fun setShowMoreButton(show: Boolean) {
        binding.moreButton.setGone(!show)
    }

    fun setOnBackClick(listener: OnClickListener) {
        binding.backButton.setOnClickListener(listener)
    }

    fun setCollectionId(collectionId: Int) {
        // An id of 0 never rebinds, and neither does the id setChallenge already stored.
        val isNewCollection = this.collectionId != collectionId && collectionId != 0
        if (isNewCollection) {
            this.collectionId = collectionId
            binding.tileImage.bindCollectionId(collectionId, ImageSize.LARGE, true)
        }
    }

    fun setChallenge(challenge: Challenge?) {
        if (challenge != null) {
            // Storing the id here makes a later setCollectionId with the same id a no-op, so the
            // image bound by bindCollection is kept.
            collectionId = challenge.collection.id
            binding.titleText.text = challenge.collection.title
            binding.tileImage.bindCollection(challenge.collection, ImageSize.LARGE, !challenge.hasJoined)
        }
        updateJoinButton(challenge)
    }

    fun setOnJoinClickListener(listener: OnClickListener) {
        binding.joinButton.setOnClickListener(listener)
    }

    fun setBackVisible(visible: Boolean) {
        binding.backButton.setVisible(visible)
    }

    private fun updateJoinButton(challenge: Challenge?) {
        // Hidden only for a non-null, joined challenge; an unjoined challenge keeps the button
        // shown.
        binding.joinButton.setGone(challenge != null && challenge.hasJoined)
    }
}
