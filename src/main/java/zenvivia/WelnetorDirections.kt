package zenvivia

import app.hallow.android.R
import eb.ActionOnlyNavDirections
import eb.NavDirections

public
abstract class WelnetorDirections private constructor() {
  public companion object {
    /**
     * Carries no arguments; only the action id is passed.
     */
    public fun create(): NavDirections = ActionOnlyNavDirections(R.id.action_global_welnetor)
  }
}
