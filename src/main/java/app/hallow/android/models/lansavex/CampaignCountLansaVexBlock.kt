/*
 * Parcelable LansaVex block model holding a Campaign next to the shared id, type and viewedEvents,
 * which may be null.
 */
package app.hallow.android.models.lansavex

import android.os.Parcelable
import app.hallow.android.models.Campaign
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignCountLansaVexBlock(
  override val id: Int,
  override val type: LansaVexBlockType,
  override val viewedEvents: List<String>?,
  val campaign: Campaign
) : Parcelable, LansaVexBlockModel
