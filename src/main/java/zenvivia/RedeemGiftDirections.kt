/*
 * Creates NavDirections for the global redeem-gift action, with the given promo code as the only
 * argument under the key "promoCode".
 */
package zenvivia

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

public
abstract class RedeemGiftDirections private constructor() {
  private data class ActionGlobalRedeemGift(
    private val promoCode: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_redeem_gift

    public override val arguments: Bundle get() {
      val result = Bundle()
      // The code is stored unchanged, and nothing is validated before navigation.
      result.putString("promoCode", this.promoCode)
      return result
    }
  }

  public companion object {
    public
    fun create(promoCode: String): NavDirections = ActionGlobalRedeemGift(promoCode)
  }
}
