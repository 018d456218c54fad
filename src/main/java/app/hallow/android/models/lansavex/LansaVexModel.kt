/*
 * Parcelable holder pairing an image URL, prayer sessions and communities with a rating-prompt
 * flag and the ordered step models that LansaVexSteps can walk through.
 */
package app.hallow.android.models.lansavex

import android.os.Parcelable
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Community
import kotlinx.parcelize.Parcelize

@Parcelize
data class LansaVexModel(
    val imageUrl: String,
    val sessions: List<Prayer>,
    val askForRating: Boolean,
    val steps: List<LansaVexStepModel>,
    val communities: List<Community>,
) : Parcelable
