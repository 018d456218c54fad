/*
 * Builds a collapsing campaign header on an AppBarLayout: setCampaignDetailModel binds images,
 * title, tag pills, an expandable description and two Compose areas. It also chooses between a
 * giving section and the share/updates rows, based on whether the campaign has giving data. The
 * offset listener turns the collapse distance into scrollFraction, which drives the toolbar
 * background blend and the footer title's alpha. Hosts wire behaviour through the setter methods
 * and the two callback properties. onDetailsLinkTapped is read at bind time, so it must be
 * assigned before setCampaignDetailModel is called.
 */
package app.hallow.android.ui

import adapters.blendColors
import adapters.formatCompact
import adapters.getQuantityFormatted
import adapters.loadImageUrl
import adapters.ViewUtils
import adapters.scaledToDensity
import adapters.setExpandableText
import adapters.setGoneIf
import adapters.setVisibleOrHidden
import adapters.toHashHex
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.Images
import app.hallow.android.models.RelatedLink
import app.hallow.android.utilities.LocaleUtils
import com.google.android.material.appbar.AppBarLayout
import app.hallow.donation.GivingDonationsDetails
import prayer.RelatedContent
import theme.HallowTheme
import theme.ProvideTheme
import androidx.compose.ui.graphics.toArgb
import databinding.CampaignToolbarLayoutBinding
import kotlin.math.abs

/**
 * attrs is non-nullable, so this view can only be constructed with an AttributeSet, as XML
 * inflation supplies.
 */
class CampaignToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : HallowAppBarLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the bound views become direct children of this app
     * bar.
     */
    private val binding = CampaignToolbarLayoutBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val transparentColor = context.getColor(R.color.transparent)
    private val backgroundColor = context.getColor(R.color.background)
    private val greyColor = context.getColor(R.color.grey20)

    /**
     * Runs from 0 when fully expanded to 1 when fully collapsed, and is shared by the offset
     * listener and updateProgressTint.
     */
    private var scrollFraction = 0f

    /**
     * Both defaults do nothing until the host replaces them; the description captures
     * onDetailsLinkTapped when it is bound, so a later assignment does not reach text that is
     * already bound.
     */
    var onDetailsLinkTapped: (Deeplink) -> Unit = this::consumeDeeplink
    var onCreatorClick: () -> Unit = this::emptyAction

    init {
        // scrollFraction is still 0 here, so the toolbar starts at the expanded end of the blend.
        updateProgressTint()
        addOnOffsetChangedListener(this::onToolbarOffsetChanged)
        // In the layout editor no model arrives, so the null path shows the placeholder state.
        if (isInEditMode) setCampaignDetailModel(null)
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> applyWindowInsets(view, insets) }
    }

    private fun onToolbarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // Example: a vertical offset of -150 with a totalScrollRange of 300 gives 0.5; abs is
        // needed because the offset is negative while collapsing.
        scrollFraction = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        updateProgressTint()
        // The footer title is invisible when expanded and fully opaque when collapsed.
        binding.footerText.alpha = scrollFraction
    }

    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the top system inset is applied, as padding on bodyLayout; the insets are returned
        // unconsumed so other listeners still receive them.
        binding.bodyLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        return windowInsets
    }

    private fun emptyAction() = Unit
    private fun consumeDeeplink(it: Deeplink) = Unit

    private fun styleTagView(view: TextView) {
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
    }

    @Composable
    private fun composeDetailsContent(
        model: CampaignDetailModel,
        layout: CampaignToolbarLayout,
        showCommunity: Boolean,
        campaign: Campaign
    ) {
        ProvideTheme {
            composeRelatedLinks(model, layout, showCommunity, campaign)
        }
    }

    @Composable
    private fun composeRelatedLinks(
        model: CampaignDetailModel,
        layout: CampaignToolbarLayout,
        showCommunity: Boolean,
        campaign: Campaign
    ) {
        val community = model.community
        // With no community colour, the theme's placeholder colour is converted to a hex string
        // for the image background.
        val colorHex = community?.colorHex
            ?: toHashHex(HallowTheme.colors.imagePlaceholder.toArgb())
        // Keyed only on model, so the list is rebuilt only when a different model arrives.
        val list = remember(model) {
            val type: RelatedLink.Type
            val name: String
            val imageUrl: String
            val subtitle: String
            // Giving campaigns show the hosting community, with empty strings when it is missing;
            // other campaigns show the organizer.
            if (showCommunity) {
                type = RelatedLink.Type.COMMUNITY
                name = (community?.name ?: "")
                imageUrl = (community?.imageUrl ?: "")
                subtitle = layout.resources.getString(R.string.general_phrase_hosted_by)
            } else {
                type = RelatedLink.Type.PARTNER
                name = campaign.organizer.fullName
                imageUrl = campaign.organizer.imageUrl
                subtitle = layout.resources.getString(R.string.created_by)
            }
            // Builds a single link with an empty deeplink, because taps go through onCreatorClick
            // instead.
            listOf(
                RelatedLink(
                    id = 1,
                    type = type,
                    name = name,
                    images = Images(
                        small = imageUrl,
                        medium = imageUrl,
                        large = imageUrl,
                        colorHex = colorHex
                    ),
                    deeplink = "", header = subtitle
                )
            )
        }
        RelatedContent(
            relatedLinks = list,
            onClick = { handleRelatedLinkTapped(layout, it) },
            pageName = "campaign_detail"
        )
    }

    /**
     * The tapped link is ignored, since the list only ever holds one entry.
     */
    private fun handleRelatedLinkTapped(layout: CampaignToolbarLayout, it: RelatedLink) {
        layout.onCreatorClick()
    }

    @Composable
    private fun composeGivingContent(campaign: Campaign) {
        ProvideTheme {
            composeGivingSection(campaign)
        }
    }

    @Composable
    private fun composeGivingSection(campaign: Campaign) {
        val modifier =
            Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding)
        // giving is force-unwrapped, so this must only be composed for campaigns with giving;
        // setCampaignDetailModel only sets it up when hasGiving is true.
        GivingDonationsDetails(
            giving = campaign.giving!!,
            modifier = modifier,
            isFundraiserClosed = campaign.isGivingClosed
        )
    }

    /**
     * Passes a fixed source string so the host can tell the donate button apart from the progress
     * area.
     */
    private fun onGivingClicked(onClick: (String) -> Unit, view: View) {
        onClick.invoke("giving_challenge_cta")
    }

    private fun onProgressBarClicked(onClick: (String) -> Unit, view: View) {
        onClick.invoke("progress_bar")
    }

    // Fades the toolbar background from transparent to the background color as the layout collapses.
    private fun updateProgressTint() {
        val color = transparentColor.blendColors(backgroundColor, scrollFraction)
        binding.toolbar.setBackgroundColor(color)
    }

    /**
     * topDivider gets the flat colour, while bottomDivider gets a bottom-to-top gradient of the
     * same colour.
     */
    private fun setImageFadeColor(color: Int) {
        binding.topDivider.setBackgroundColor(color)
        val detailsBackgroundFade = binding.bottomDivider
        ViewUtils.setBottomTopGradient(detailsBackgroundFade, color)
    }

    /**
     * A null iconRes clears both the icon and its padding, and a null textRes clears the text
     * rather than keeping the old label.
     */
    fun updateCtaButton(isVisible: Boolean, iconRes: Int?, textRes: Int?) {
        val cta = binding.primaryButton

        cta.setGoneIf(!isVisible)

        if (iconRes == null) {
            cta.icon = null
            cta.iconPadding = 0
        } else {
            cta.setIconResource(iconRes)
            // Example: a negative padding of 20 scaled by screen density pulls the label closer to
            // the icon.
            cta.iconPadding = -20.scaledToDensity(context).toInt()
        }

        val text =
            if (textRes != null) context.getString(textRes)
            else null
        cta.text = text
    }

    /**
     * A null model, or a model with no campaign, shows the shimmer placeholder, hides the actions
     * and thumbnail, and tints the fades grey before returning.
     */
    fun setCampaignDetailModel(campaignDetailModel: CampaignDetailModel?) {
        val campaign = campaignDetailModel?.campaign
        val noCampaign = campaign == null

        binding.actionsLayout.setVisibleOrHidden(!noCampaign)
        binding.thumbnailImage.setVisibleOrHidden(!noCampaign)
        binding.toolbarShimmer.root.setGoneIf(!noCampaign)
        binding.shareLayout.setGoneIf(noCampaign)
        binding.updatesLayout.setGoneIf(noCampaign)

        // The image's own colour drives the status-bar and divider fades, with greyColor used when
        // there is no campaign.
        val colorInt = campaign?.contentImage?.colorInt ?: greyColor
        binding.statusBarFade.applyShadow(true, false)
        binding.statusBarFade.setColorFilter(colorInt)
        setImageFadeColor(colorInt)

        // The early return comes after the shared visibility and fade setup, so the placeholder
        // state is still fully styled.
        if (campaign == null) return

        binding.footerText.text = campaign.name

        val tileImage = binding.heroImage
        tileImage.loadImageUrl(campaign.image?.large)

        val tileImageSmall = binding.thumbnailImage
        tileImageSmall.loadImage(
            imageUrl = campaign.contentImage.medium,
            images = campaign.contentImage
        )

        binding.titleText.text = campaign.contentTitle
        binding.descriptionText.text = campaign.name


        val tags = binding.contentContainer
        // Each tag pill is kept to one line and ellipsized at its end.
        ViewUtils.addSpanPills(tags, campaign.getLabelsPlusJoinedCheck(context)) {
            styleTagView(it)
        }


        // Clears any loading state left on the CTA from an earlier action whenever new data is
        // bound.
        binding.primaryButton.setLoading(false)

        val hasGiving = campaign.giving != null
        // The community is shown exactly when the campaign has giving data; otherwise the
        // organizer is shown.
        val showCommunity = hasGiving
        val currentCampaign = campaign


        binding.footerComposeView.setContent {
            composeDetailsContent(
                model = campaignDetailModel!!,
                layout = this,
                showCommunity = showCommunity,
                campaign = currentCampaign
            )
        }

        // In the giving branch, the giving Compose section replaces both the share row and the
        // updates row.
        if (hasGiving) {
            binding.shareLayout.setGoneIf(true)
            binding.updatesLayout.setGoneIf(true)
            binding.composeView.setGoneIf(false)


            binding.composeView.setContent {
                composeGivingContent(campaign = currentCampaign)
            }
        } else {
            binding.shareLayout.setGoneIf(false)

            binding.composeView.setGoneIf(true)

            // Only the first update is shown; with none, the updates row is hidden and overlayView
            // is shown instead.
            val post = campaignDetailModel!!.updates.firstOrNull()
            val hasPost = post != null

            binding.updatesLayout.setGoneIf(!hasPost)
            binding.campaignUpdatesItem.setCampaignPost(post)
            binding.overlayView.setGoneIf(hasPost)

            // Formats the prayed-sessions count compactly, using the first locale LocaleUtils
            // returns.
            binding.campaignShareItem.titleView.text = campaign.sessionsPrayed.formatCompact(
                locale = LocaleUtils.getLocales().first()
            )

            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            binding.campaignShareItem.subtitleView.text = String.getQuantityFormatted(
                context,
                R.plurals.campaign_details_sessions_prayed,
                campaign.sessionsPrayed.toInt(),
                campaign.sessionsPrayed.toInt()
            )

        }

        val story = binding.subtitleText
        // The description is collapsed to 4 lines, and any links in it are sent to whichever
        // onDetailsLinkTapped is set at this moment.
        story.setExpandableText(
            text = campaign.description,
            maxLines = 4,
            onDeeplink = onDetailsLinkTapped
        )
    }

    fun setDonateButtonVisibility(isVisible: Boolean) {
        binding.secondaryButton.setGoneIf(!isVisible)
    }

    fun setLoading(value: Boolean) {
        binding.primaryButton.setLoading(value)
    }

    fun setOnBackClicked(onClickListener: View.OnClickListener) {
        binding.backButton.setOnClickListener(onClickListener)
    }

    fun setOnCtaClicked(onClickListener: View.OnClickListener) {
        binding.primaryButton.setOnClickListener(onClickListener)
    }

    /**
     * One callback serves both the donate button and the giving progress area, each tagged with
     * its own source string.
     */
    fun setOnDonateClicked(onClickListener: (String) -> Unit) {
        binding.secondaryButton.setOnClickListener {
            onGivingClicked(onClickListener, it)
        }
        binding.composeView.setOnClickListener {
            onProgressBarClicked(onClickListener, it)
        }
    }

    fun setOnMoreClicked(onClickListener: View.OnClickListener) {
        binding.closeButton.setOnClickListener(onClickListener)
    }

    /**
     * Wires the updates item's primary action, while setOnShowUpdateClickListener wires its
     * secondary action.
     */
    fun setOnSeeAllUpdatesClickListener(onClickListener: View.OnClickListener) {
        binding.campaignUpdatesItem.setOnPrimaryClick(onClickListener)
    }

    fun setOnShareClicked(onClickListener: View.OnClickListener) {
        binding.campaignShareItem.setClickCallback(onClickListener)
    }

    fun setOnShowUpdateClickListener(onClickListener: View.OnClickListener) {
        binding.campaignUpdatesItem.setOnSecondaryClick(onClickListener)
    }
}
