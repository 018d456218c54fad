/*
 * Builds NavDirections for the global gift action, carrying a single fromSettings flag that
 * defaults to false.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class GiftDirections {
    private data class GiftAction(
        val fromSettings: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_gift

        override val arguments: Bundle
                get() {
                val result = Bundle()
                // A new Bundle is built on every read, so changing it does not affect the action.
                result.putBoolean("fromSettings", this@GiftAction.fromSettings)
                return result
            }

        override fun toString(): String = "ActionGlobalGift(fromSettings=$fromSettings)"
    }

    companion object Factory {
        fun create(fromSettings: Boolean = false): NavDirections = GiftAction(fromSettings)
    }
}
