package app.hallow.android.utilities

import android.content.Context
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink

object LinkUtils {
    /** The text shared for a gift: its redeem link, the one the redeem-gift route opens. */
    fun getPromoCodeLink(context: Context, promoCode: String): String =
        context.getString(R.string.gift_hallow_share_text, Deeplink.getRedeemDeeplink(promoCode).fullUri.toString())
}
