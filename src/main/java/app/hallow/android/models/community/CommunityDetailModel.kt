/*
 * Bundles a community with its banner URL, related links, child community lists and counts,
 * optional partner benefits and sections as plain immutable values. The two counts are separate
 * fields, so nothing here ties them to the sizes of the child lists.
 */
package app.hallow.android.models.community

import app.hallow.android.models.RelatedLink
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionIcon

data class CommunityDetailModel(
    val community: Community,
    val bannerImageUrl: String?,
    val relatedLinks: List<RelatedLink>,
    val parishChildCommunities: List<Community>,
    val basicChildCommunities: List<Community>,
    val parishChildCommunityCount: Int,
    val smallGroupChildCommunityCount: Int,
    val partnerBenefits: PartnerBenefits?,
    val sections: List<Section>
) {
  /**
   * Nullable on the parent; when present it carries an image, title, description and a list of
   * icon-and-text benefits.
   */
  data class PartnerBenefits(
      val imageUrl: String,
      val title: String,
      val description: String,
      val benefits: List<Benefit>
  ) {
    data class Benefit(
        val icon: SectionIcon,
        val text: String
    )
  }
}
