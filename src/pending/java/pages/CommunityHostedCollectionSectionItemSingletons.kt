/*
 * Holds composable lambdas for the community-hosted collection section in one object, so each
 * lambda is a single instance shared by every caller. Two of them are no-op slots, and one draws a
 * leading title icon. Two private ones build complete sample data, a prayer, a collection, a
 * community and its member summary, and render it through showCommunityHostedCollectionSection
 * with no-op tap handlers.
 */
package pages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.hallow.android.models.CommunityHostedCollection
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.section.SectionCommunityHostedCollection
import java.time.ZonedDateTime
import components.AppIcons
import theme.AppTheme

/**
 * Every member is a val initialised once when the object is first accessed, so callers that pass
 * these lambdas receive the same reference each time.
 */
object CommunityHostedCollectionSectionItemSingletons {
  /**
   * A no-op content slot for callers that need a composable but want nothing drawn.
   */
  val blankLambda: @Composable () -> Unit = {}
  
  // Leading icon and spacing shown before a title; the title text itself is not rendered here
  val titledLambda: @Composable (String) -> Unit = {
    Row {
      // The icon has a null content description, so accessibility services treat it as decorative.
      // It takes its tint from the theme rather than from the drawable.
      Icon(
        painter = painterResource(AppIcons.titleIcon),
        contentDescription = null,
        tint = AppTheme.colors.iconTint
      )
      // The trailing spacer leaves the theme's icon gap after the icon, so any text placed after
      // this Row by the caller does not touch it.
      Spacer(modifier = Modifier.width(AppTheme.dimens.iconSpacing))
    }
  }
  
  /**
   * Another no-op slot, identical in behaviour to blankLambda.
   */
  val emptyLambda: @Composable () -> Unit = {}
  
  /**
   * Builds sample data on every composition and renders the section with data.prayer set to null.
   * The same Prayer instance appears twice in sessions. ZonedDateTime.now() runs on each
   * recomposition, so the community's two timestamps change whenever this recomposes.
   */
  private val collectionPreviewLambda: @Composable () -> Unit = {
    val prayer = Prayer(
      1, 1, "Prayer Title", "Prayer super title",
      "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Lumen community and start each week with a meditation on his name.",
      "This is a more detailed description of the prayer", "lengths", null, true, true, false, false,
      null, null, null, null, false, false, "some quote", null, false, null, "sharing.url", false, null,
      "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
      0, null, null, Images("", "", "", "#239958"), false, false
    )
    val sectionItem = SectionCommunityHostedCollection(
      priority = 1,
      moduleTitle = "",
      data = CommunityHostedCollection(
        collection = DefaultCollection(
          null, 0, "Collection Name", "Collection Super Title",
          "Collection Description Longer Description", "Collection Description", "11 sessions", false, false,
          8, true,
          imageURL = Images.fromCollectionId(100),
          sessions = listOf(prayer, prayer),
        ),
        community = Community(
          0, "Small Group", Community.Status.ACTIVE, Community.Type.BASIC, "", "", "#000000", "This is a parish",
          MemberSummary(
            28,
            listOf(
              "https://cdn.example/avatars/1.png",
              "https://cdn.example/avatars/2.png"
            ),
            MemberSummary.MembershipStatus.JOINED
          ),
          Community.Settings(true), true, ZonedDateTime.now(), ZonedDateTime.now(), false, null, null, true, null
        ),
        prayer = null
      )
    )
    showCommunityHostedCollectionSection(
      item = sectionItem,
      onPrimaryTap = {},
      onSecondaryTap = {},
      onReflectionClick = {}
    )
  }

  /**
   * Builds the same sample data as collectionPreviewLambda. The only difference is that
   * data.prayer is the sample prayer instead of null, so the two lambdas together cover the
   * section with and without a prayer.
   */
  private val prayerPreviewLambda: @Composable () -> Unit = {
    val prayer = Prayer(
      1, 1, "Prayer Title", "Prayer super title",
      "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Lumen community and start each week with a meditation on his name.",
      "This is a more detailed description of the prayer", "lengths", null, true, true, false, false,
      null, null, null, null, false, false, "some quote", null, false, null, "sharing.url", false, null,
      "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
      0, null, null, Images("", "", "", "#239958"), false, false
    )
    val sectionItem = SectionCommunityHostedCollection(
      priority = 1,
      moduleTitle = "",
      data = CommunityHostedCollection(
        collection = DefaultCollection(
          null, 0, "Collection Name", "Collection Super Title",
          "Collection Description Longer Description", "Collection Description", "11 sessions", false, false,
          8, true,
          imageURL = Images.fromCollectionId(100),
          sessions = listOf(prayer, prayer),
        ),
        community = Community(
          0, "Small Group", Community.Status.ACTIVE, Community.Type.BASIC, "", "", "#000000", "This is a parish",
          MemberSummary(
            28,
            listOf(
              "https://cdn.example/avatars/1.png",
              "https://cdn.example/avatars/2.png"
            ),
            MemberSummary.MembershipStatus.JOINED
          ),
          Community.Settings(true), true, ZonedDateTime.now(), ZonedDateTime.now(), false, null, null, true, null
        ),
        prayer = prayer
      )
    )
    showCommunityHostedCollectionSection(
      item = sectionItem,
      onPrimaryTap = {},
      onSecondaryTap = {},
      onReflectionClick = {}
    )
  }

}
