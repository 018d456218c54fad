/*
 * Builds the navigation action for the global subscription destination; it carries no arguments,
 * only the action's resource id.
 */
package app.hallow.android.scenes.payments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class PaymentsDirections private constructor() {
    companion object {
        fun actionGlobalSubscription(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_subscription)
    }
}
