/*
 * Bundles five strings for one recommendation; @Parcelize generates the Parcelable code so an
 * instance can pass through a Bundle.
 */
package app.hallow.android.models.games

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameRecommendation(
    val imageUrl: String,
    val title: String,
    val description: String,
    val reference: String,
    val deeplink: String,
) : Parcelable
