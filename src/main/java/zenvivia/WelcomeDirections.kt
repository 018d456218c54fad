/*
 * Supplies an argument-free navigation action for the global welcome destination, through a
 * companion factory on a class that cannot be instantiated.
 */
package zenvivia

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public
abstract class WelcomeDirections private constructor() {
  public companion object {
    public fun create(): NavDirections = ActionOnlyNavDirections(R.id.action_global_welcome)
  }
}
