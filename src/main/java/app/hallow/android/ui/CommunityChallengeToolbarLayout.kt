/*
 * Builds the collapsing app bar header for a community challenge detail screen. Scroll offset
 * changes set collapseFraction, which blends the toolbar from transparent to the background colour
 * and cross-fades the date text in and the progress bar out. setCommunityChallengeDetailModel
 * fills the header from a model, or shows a placeholder header when the model is null. The header
 * is tinted with the image colour and carries Compose content for related links and progress.
 * Hosts wire the back, more and CTA buttons and the link callbacks through the public setters and
 * properties.
 */
package app.hallow.android.ui

import adapters.blendColors
import adapters.getScaledDimension
import adapters.loadImageUrl
import adapters.parseColor
import adapters.setExpandableText
import adapters.setGoneIf
import adapters.ViewUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import app.hallow.android.R
import databinding.CommunityChallengeToolbarBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.models.RelatedLink
import app.hallow.android.scenes.prayer.CollectionProgress
import com.google.android.material.appbar.AppBarLayout
import prayer.RelatedContent
import kotlin.math.abs
import theme.HallowTheme
import theme.ProvideTheme

class CommunityChallengeToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0,
) : HallowAppBarLayout(context, attrs, defStyle) {

    /**
     * The binding is inflated with attach set to true, so its views become children of this app
     * bar itself.
     */
    private val binding = CommunityChallengeToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    private val transparentColor = context.getColor(R.color.transparent)
    private val backgroundColor = context.getColor(R.color.background)
    private val grey20Color = context.getColor(R.color.grey20)
    /**
     * These default to no-ops. The story text receives whichever callback is held when
     * setCommunityChallengeDetailModel runs, so callbacks should be assigned before that call.
     */
    var onDetailsLinkTapped: (Deeplink) -> Unit = {}
    var onRelatedLinkClick: (RelatedLink) -> Unit = {}
    /**
     * This is the collapsed share of the scroll range, from 0 when fully expanded to 1 when fully
     * collapsed.
     */
    private var collapseFraction = 0f

    init {
        // Paints the expanded, transparent state before any offset callback arrives.
        updateBackgroundColor()
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset)
            val totalRange = appBarLayout.totalScrollRange.toFloat()
            // verticalOffset is zero or negative as the bar scrolls up. For example, -150 over a
            // range of 300 gives 0.5, so the date is half shown and the progress bar half faded.
            collapseFraction = offset.toFloat() / totalRange
            updateBackgroundColor()
            binding.dateView.alpha = collapseFraction
            binding.progressBar.alpha = 1f - collapseFraction
        })

        // The layout editor has no data, so a null model renders the placeholder header.
        if (isInEditMode) {
            setCommunityChallengeDetailModel(null)
        }

        // The status bar height becomes the toolbar's top padding so the buttons sit below it. The
        // insets are returned unchanged for other listeners.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            binding.toolbarRoot.updatePadding(
                top = insets.systemWindowInsetTop
            )
            insets
        }
    }

    fun setOnBackClicked(onClickListener: OnClickListener) {
        binding.backButton.setOnClickListener(onClickListener)
    }

    fun setOnMoreClicked(onClickListener: OnClickListener) {
        binding.shareButton.setOnClickListener(onClickListener)
    }

    fun setOnCtaClicked(onClickListener: OnClickListener) {
        binding.cta.setOnClickListener(onClickListener)
    }

    fun setLoading(loading: Boolean) {
        binding.cta.setLoading(loading)
    }

    private fun updateBackgroundColor() {
        // Blending by collapseFraction makes the toolbar see-through when expanded and solid
        // background colour when collapsed.
        val newColor = transparentColor.blendColors(backgroundColor, collapseFraction)
        binding.toolbar.setBackgroundColor(newColor)
    }

    /**
     * The spacer and the bottom-to-top gradient share one colour, so the image fades into it.
     */
    private fun setImageFadeColor(backgroundColor: Int) {
        binding.topSpacer.setBackgroundColor(backgroundColor)
        ViewUtils.setBottomTopGradient(binding.detailsBackgroundFade, backgroundColor)
    }

    /**
     * Without an icon, padding is reset to 0. With an icon, a negative scaled padding of 20 pulls
     * the text toward it. A null textId clears the text.
     */
    fun setCtaButton(visible: Boolean, @DrawableRes iconId: Int?, @StringRes textId: Int?) {
        binding.cta.let {
            it.setGoneIf(!visible)
            if (iconId == null) {
                it.icon = null
                it.iconPadding = 0
            } else {
                it.setIconResource(iconId)
                it.iconPadding = -getScaledDimension(20, context).toInt()
            }
            it.text = textId?.let { context.getString(it) }
        }
    }

    fun setCommunityChallengeDetailModel(communityChallengeDetailModel: CommunityChallengeDetailModel?) {
        val challenge = communityChallengeDetailModel?.communityChallenge
        binding.detailsLayout.setGoneIf(challenge == null)
        binding.headerBinding.root.setGoneIf(challenge != null)
        // A null model hides the details, shows the placeholder header and tints everything
        // grey20. Otherwise the tint comes from the content image colour.
        val color = challenge?.contentImage?.colorInt ?: grey20Color
        binding.fadeView.applyShadow(true, false)
        binding.fadeView.setColorFilter(color)
        setImageFadeColor(color)

        // A challenge is only present together with its detail model
        if (challenge == null || communityChallengeDetailModel == null) return

        binding.dateView.text = challenge.contentTitle
        binding.tileImage.loadImageUrl(challenge.contentImage.large)

        binding.subtitleView.text = challenge.contentTitle

        ViewUtils.addSpanPills(binding.tags, challenge.getTags(context), null)

        // New data clears any loading state left on the CTA by setLoading(true).
        binding.cta.setLoading(false)

        binding.story.setExpandableText(challenge.desc, maxLines = 2, onDeeplink = onDetailsLinkTapped)

        // The footer content is set on every call but draws nothing when there are no related
        // links.
        binding.composeFooter.setContent {
            if (communityChallengeDetailModel.relatedLinks.isNotEmpty()) {
                ProvideTheme {
                    RelatedContent(
                        communityChallengeDetailModel.relatedLinks,
                        onRelatedLinkClick,
                        "community_challenge_detail",
                        Modifier.padding(top = HallowTheme.dimens.sectionSpacing),
                        contentPadding = PaddingValues(horizontal = HallowTheme.dimens.screenPadding)
                    )
                }
            }
        }

        // Progress is shown only to users who joined. Its colour is parsed from the image's hex
        // colour.
        binding.progressBar.setGoneIf(!challenge.hasJoined)
        binding.progressBar.setContent {
            ProvideTheme {
                CollectionProgress(
                    progress = communityChallengeDetailModel.communityChallenge.progress,
                    isComplete = communityChallengeDetailModel.communityChallenge.isCompleted,
                    color = parseColor(communityChallengeDetailModel.communityChallenge.contentImage.colorHex),
                )
            }
        }
    }
}
