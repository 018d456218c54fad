/*
 * Returns argument-free directions that carry only the partner parish list action id.
 */
package zenvivia

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class GlobalPartnerDirections {
  companion object {
    fun newLannoNoList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_partner_parish_list)
  }
}
