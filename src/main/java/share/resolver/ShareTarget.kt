/*
 * A sealed set of share destinations, each fixing an app package name, an icon resource, a share
 * id and whether it is handled inside the app. The label for each destination is resolved during
 * composition. Internal targets use an empty package name.
 */
package share.resolver

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import components.HallowIcons

/**
 * Subclasses with internal = true pass an empty packageName, so packageName names an app only for
 * external targets. shareId is a fixed key for each subclass, such as "sms" or "copy".
 */
sealed class ShareTarget(
    val packageName: String,
    @DrawableRes val iconRes: Int,
    val shareId: String,
    val internal: Boolean = false
) {
    @Composable
    abstract fun getLabel(): String

    companion object

    class HallowDmTarget : ShareTarget("", HallowIcons.Share, "hallow_dm", true) {
        @Composable
        override fun getLabel() = stringResource(R.string.app_name)
    }

    /**
     * Its icon is the device SMS app's Drawable, passed in as logo, so iconRes is 0. Its label is
     * passed in instead of read from resources.
     */
    class TextMessageTarget(
        packageName: String,
        val logo: Drawable,
        private val messageLabel: String
    ) : ShareTarget(packageName, 0, "sms") {
        @Composable
        override fun getLabel() = messageLabel
    }

    class CopyLinkTarget : ShareTarget("", HallowIcons.AddLink, "copy", true) {
        @Composable
        override fun getLabel() = stringResource(R.string.instagram_share_copy_link)
    }

    class MoreTarget : ShareTarget("", HallowIcons.Notifications, "share_sheet", true) {
        @Composable
        override fun getLabel() = stringResource(R.string.instagram_share_more)
    }

    class InstagramTarget : ShareTarget("com.instagram.android", R.drawable.ic_instagram_logo, "instagram") {
        val appId = "YOUR_INSTAGRAM_APP_ID"

        @Composable
        override fun getLabel() = stringResource(R.string.instagram_share_stories)
    }

    class FacebookMessengerTarget : ShareTarget("com.facebook.orca", R.drawable.ic_messenger_logo, "facebook_message") {
        @Composable
        override fun getLabel(): String = stringResource(R.string.instagram_share_fb_messenger)
    }

    class FacebookPostTarget : ShareTarget("com.facebook.katana", R.drawable.ic_facebook_logo, "facebook_post") {
        @Composable
        override fun getLabel(): String = stringResource(R.string.instagram_share_facebook)
    }

    class WhatsAppTarget : ShareTarget("com.whatsapp", R.drawable.ic_whatsapp_logo, "whats_app") {
        @Composable
        override fun getLabel(): String = stringResource(R.string.instagram_share_whatsapp)
    }

    class TwitterTarget : ShareTarget("com.twitter.android", R.drawable.ic_x_logo, "twitter") {
        @Composable
        override fun getLabel(): String = stringResource(R.string.instagram_share_x)
    }
}
