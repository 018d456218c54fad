/*
 * Displays a prompt that invites the user to share a campaign passed in through newInstance's
 * arguments. onViewCreated reads that campaign back, fills the prompt binding and sizes the banner
 * image. The share button calls the listener set through setOnShareClick and then dismisses the
 * dialog. If no Campaign can be read, the dialog dismisses itself at once.
 */
package app.hallow.android.scenes.campaign

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.getScaledDimension
import adapters.isAtLeastTiramisu
import adapters.loadImageUrl
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.scenes.BaseDialogFragment
import databinding.DialogPromptLayoutBinding

class ShareCampaignPromptDialog : BaseDialogFragment(R.layout.dialog_prompt_layout) {

    companion object {
        fun newInstance(campaign: Campaign) = ShareCampaignPromptDialog().apply {
            // bundleOf stores the campaign as a Parcelable when it implements Parcelable. The
            // reader below uses getParcelable only, so this key and type must match it.
            arguments = bundleOf("ARG_CAMPAIGN" to campaign)
        }
    }

    private val binding by lazyViewLifecycle(DialogPromptLayoutBinding::bind)
    /**
     * Defaults to a no-op, so a click before setOnShareClick only dismisses. The listener lives in
     * this field alone and is not part of the arguments Bundle.
     */
    private var onShareClick: (Campaign) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get our campaign out of our bundle
        val campaign = arguments?.let {
            // The typed getParcelable overload exists from API 33. Older devices use the untyped
            // call with a safe cast, which yields null for a non-Campaign value and leads to
            // dismissal.
            if (isAtLeastTiramisu()) {
                it.getParcelable("ARG_CAMPAIGN", Campaign::class.java)
            } else {
                it.getParcelable<Parcelable>("ARG_CAMPAIGN") as? Campaign
            }
        } ?: return dismissAllowingStateLoss()

        // Set information on our alert
        with (binding) {
            cancelable = true
            iconRes = R.drawable.empty_divider
            negativeText = context?.getString(R.string.campaign_invite_friends)
            title = context?.getString(R.string.campaign_invite_friends_subtitle)
            positiveText = context?.getString(R.string.campaign_share)
            // Only the negative button, whose text is the invite-friends string, is wired to
            // sharing; no listener is set on the positive button here.
            negativeClickListener = View.OnClickListener { onShareClicked(campaign) }

            // Perform layout on our icon before loading
            val largeImage = campaign.image?.large ?: campaign.contentImage.large
            iconView.let { v ->
                v.layoutParams = (v.layoutParams as LinearLayout.LayoutParams).apply {
                    // This expects the icon's layout params to be LinearLayout.LayoutParams, since
                    // the cast throws for any other parent type.
                    height = getScaledDimension(280, requireContext()).toInt()
                }
                v.scaleType = ImageView.ScaleType.CENTER_CROP
                v.loadImageUrl(largeImage)
            }
        }

        // Perform our transition
        setWindowTransitions()
    }

    fun setOnShareClick(listener: (Campaign) -> Unit) {
        onShareClick = listener
    }

    private fun onShareClicked(campaign: Campaign) {
        onShareClick.invoke(campaign)
        // The listener runs before dismissal, while the dialog is still attached.
        dismissAllowingStateLoss()
    }
}
