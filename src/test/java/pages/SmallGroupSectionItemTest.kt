/*
 * Draws a single section item in isolation. A small-group section is parsed from API-shaped JSON
 * by the app's Gson factory and passed to renderSectionItem inside a bare ComponentActivity, with
 * a theme, a recording SectionActionListener and a NoOpNavigator supplied through composition
 * locals. The test collects semantics nodes from every Compose root under the window and checks
 * that the group's name is drawn. It then fires the first clickable node and checks that the
 * listener recorded exactly one click, for that item, and exactly one deeplink, for community 41.
 */
package pages

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.api.GsonFactory
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prayer.NoOpNavigator
import theme.ProvideTheme

/**
 * The test runs under the plain Android Application rather than the manifest's, and it starts no
 * backend and signs nobody in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmallGroupSectionItemTest {

    // A small-group section as the API sends it, laid out by the section renderer: the group's
    // card shows its name, and a tap reports the item and opens the group's page (not a member).
    @Test
    fun smallGroupCardShowsTheGroupAndOpensIt() {
        // The item's own id is 1 but the community's id is 41; the final check expects the
        // deeplink for 41, so the tap must follow the reference, not the item.
        val json = """{"id": 5, "type": "grid", "item_type": "small_group", "title": "Groups", "cohorts": [],
            "items": [{"id": 1, "reference_type": "community", "reference": {"id": 41, "name": "Young Adults of St. Anne",
            "status": "active", "type": "small_group", "is_private": false,
            "member_summary": {"member_count": 12, "image_urls": [], "membership_status": "NOT_JOINED"}}}]}"""
        // Parsing through the app's Gson factory means the reference is read the way the app reads
        // API responses, not built by hand.
        val section = GsonFactory.createGson().fromJson(json, Section::class.java)
        val clicked = mutableListOf<SectionItem>()
        val opened = mutableListOf<Deeplink>()
        // Only the click and deeplink callbacks record anything. The rest are empty, so a call to
        // any of them goes unnoticed rather than failing the test.
        val listener = object : SectionActionListener {
            override fun onSectionItemClicked(sectionItem: SectionItem, coordinator: Navigator, screenName: String) { clicked += sectionItem }
            override fun onDeeplinkOpened(deeplink: Deeplink, coordinator: Navigator) { opened += deeplink }
            override fun onSectionItemOptions(sectionItem: SectionItem, coordinator: Navigator, externalSectionsData: ExternalSectionsData) {}
            override fun onSectionActionClicked(sectionItem: Section, coordinator: Navigator) {}
            override fun onDailyQuoteSelected(dailyQuoteData: DailyQuoteData, coordinator: Navigator) {}
            override fun onPrayerQueued(prayer: Prayer, coordinator: Navigator) {}
            override fun onCollectionShared(collection: Collection, coordinator: Navigator) {}
            override fun onChallengeShared(challenge: Challenge, coordinator: Navigator) {}
            override fun onChallengeOptions(challenge: Challenge, coordinator: Navigator, externalSectionsData: ExternalSectionsData, screenName: String) {}
            override fun onCommunityChallengeOptions(challenge: CommunityChallenge, refresh: Boolean, coordinator: Navigator, screenName: String) {}
            override fun onCommunityChallengeShared(challenge: CommunityChallenge, coordinator: Navigator) {}
            override fun openFindChurch(coordinator: Navigator) {}
        }
        // A bare ComponentActivity is enough because the composable gets its listener, navigator
        // and theme from the locals provided below.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProvideTheme(darkMode = false) {
                CompositionLocalProvider(LocalSectionActionListener provides listener, LocalActionCoordinator provides NoOpNavigator()) {
                    // single() fails unless the parsed section has exactly one item; the details
                    // place it at index 0 on page 1, under the screen name "home".
                    renderSectionItem(section.items!!.single(), section, SectionDetails(index = 0, pageId = 1L), "home",
                        SectionDisplayOptions(), section.type, 0, null, ExternalSectionsData())
                }
            }
        }
        // Idling lets composition and layout finish before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = mutableListOf<SemanticsNode>()
        // Depth-first, parent before children, so later first() calls pick the outermost match in
        // tree order.
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
        // Compose content can sit anywhere in the view tree, so every ViewGroup is searched. Each
        // Compose root contributes its unmerged tree, where text stays on the node that draws it.
        fun collect(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Young Adults of St. Anne" } == true })

        // This takes the first clickable node in depth-first order; another clickable element
        // earlier in the tree would be tapped instead of the card.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        // single() on each list also checks that its callback fired exactly once.
        assertEquals(section.items!!.single(), clicked.single())
        assertEquals(Deeplink.getCommunityDeeplink(41), opened.single())
    }
}
