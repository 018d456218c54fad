/*
 * Shows one community screen inside the content container and passes events on to it. onCreate
 * picks the screen: the feed when the feed is enabled, otherwise the advent screen when advent is
 * active, otherwise the list. A child of the same kind already in the container is reused.
 * Deeplinks and the registered results then act on whichever child `fragment` holds.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.Community
import app.hallow.android.models.section.SectionItem
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.DeeplinkHandler
import app.hallow.android.scenes.SceneFragment
import dagger.hilt.android.AndroidEntryPoint
import adapters.listenForResults
import features.CommunityAdvent
import feed.CommunityFeedFragment
import javax.inject.Inject
import navigation.open
import app.hallow.android.repositories.UserRepository

@AndroidEntryPoint
class CommunityTabFragment : BaseFragment(R.layout.community), DeeplinkHandler {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var communityAdvent: CommunityAdvent

    /**
     * Assigned in onCreate. Reading it earlier, for example from handleDeeplink, throws because it
     * is lateinit.
     */
    lateinit var fragment: SceneFragment

    private fun attachFragment(communityFragment: SceneFragment) {
        fragment = communityFragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        // Allowing state loss lets the replace run even after state was saved, but the change can
        // then be lost.
        transaction.commitAllowingStateLoss()
    }

    override fun handleDeeplink(deeplink: Deeplink) {
        fragment.handleDeeplink(deeplink)
    }

    override fun onSectionItem(sectionItem: SectionItem) {
        navigator().open(sectionItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child manager restores the previous child, so this can be non-null.
        val existing = childFragmentManager.findFragmentById(R.id.content)

        // Reuse the fragment already in the container when it is of the wanted kind
        val targetFragment: SceneFragment = if (userRepository.isFeedEnabled()) {
            // If the container holds a CommunityListFragment while the feed is enabled, the cast
            // gives null and a new CommunityFeedFragment replaces it.
            existing as? CommunityFeedFragment ?: CommunityFeedFragment()
        } else if (communityAdvent.isAdventActive()) {
            existing as? CommunityAdventFragment ?: CommunityAdventFragment()
        } else {
            existing as? CommunityListFragment ?: CommunityListFragment()
        }

        fragment = targetFragment

        // Runs even when the child was reused, so the container always ends up holding `fragment`.
        attachFragment(fragment)

        // These results only reload the current child and ignore the Boolean payload.
        listenForResults("FRIENDS_REQUESTS_LIST") { _: Boolean -> fragment.reload() }


        listenForResults("JOIN_PARISH") { _: Boolean -> fragment.reload() }
        listenForResults("COMMUNITY_NOTIFICATIONS") { _: Boolean -> fragment.reload() }
        listenForResults("FRIENDS_UPDATED") { _: Boolean -> fragment.reload() }
        listenForResults("PARISH_DETAIL_LEAVE") { _: Boolean -> fragment.reload() }
        // Only the feed screen reacts; for other kinds the safe cast yields null and nothing
        // happens.
        listenForResults("PRAYER_STARTED") { _: Boolean ->
            (fragment as? CommunityFeedFragment)?.refreshPrayers()
        }
        listenForResults("SWITCH_FILTERED_TAB_TO_COMMUNITY") { community: Community ->
            (fragment as? CommunityFeedFragment)?.switchCommunity(community)
        }
    }
}
