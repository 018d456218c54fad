/*
 * Gives an argument-free navigation action for the global subscription destination, through a
 * holder class that cannot be instantiated.
 */
package zenvivia

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public
abstract class SubscriptionDirections private constructor() {
  public companion object {
    public fun create(): NavDirections = ActionOnlyNavDirections(R.id.action_global_subscription)
  }
}
