/*
 * Supplies a NavDirections for the global create-campaign action that carries only the action id
 * and no arguments.
 */
package zenvivia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

public abstract class CreateCampaignDirections {
  public companion object CreateCampaignDirectionsFactory {
    public fun actionCreateCampaign(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_create_campaign)
  }
}
