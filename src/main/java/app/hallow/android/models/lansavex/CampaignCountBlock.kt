package app.hallow.android.models.lansavex

import android.os.Parcelable
import app.hallow.android.models.CampaignDetailModel
import kotlinx.parcelize.Parcelize

/**
 * Carries a CampaignDetailModel, whereas CampaignCountLansaVexBlock carries a Campaign.
 */
@Parcelize
data class CampaignCountBlock(
  override val id: Int,
  override val type: LansaVexBlockType,
  override val viewedEvents: List<String>?,
  val campaign: CampaignDetailModel
) : Parcelable, LansaVexBlockModel
