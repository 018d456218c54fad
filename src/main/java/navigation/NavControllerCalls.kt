/*
 * Adds two NavController shortcuts that both go through safeNavigate: one for any directions, one
 * for the global prayer action.
 */
package navigation

import adapters.safeNavigate
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.hallow.android.models.Prayer
import zenvivia.PrayerNavDirections

fun NavController.navigateTo(directions: NavDirections) = safeNavigate(directions)

fun NavController.openPrayer(prayer: Prayer) = safeNavigate(PrayerNavDirections.actionGlobalPrayer(prayer.id, prayer))
