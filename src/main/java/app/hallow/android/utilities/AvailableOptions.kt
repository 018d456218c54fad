/*
 * Pairs a default subscription option with an alternative one, and either may be null.
 */
package app.hallow.android.utilities

import app.hallow.android.models.SubscriptionOption

data class AvailableOptions (
	val defaultOption: SubscriptionOption?,
	val otherOption: SubscriptionOption?
)
