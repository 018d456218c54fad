/*
 * Hosts the Up Next screen as a scene with the navigation bar visible. The composable content
 * emits UpNextAction values, Compose dispatches each one to a matching handler field built with
 * bind, and that handler turns the action's payload into a destination. Section and prayer actions
 * open through PrayerNavigation on the host activity. Challenge, campaign, article, lesson and
 * event actions build a direction and push it on this fragment's nav controller. Close dismisses
 * the scene instead.
 */
package app.hallow.android.scenes.community.upnext

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.scenes.prayer.PrayerNavigation
import app.hallow.android.utilities.bind
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import directions.ArticleNavigation
import directions.CampaignNavigation
import directions.ChallengeNavigation
import directions.EventNavigation
import navigation.ProfileNavigation
import app.hallow.android.extensions.handleDeeplink
import navigation.navigateTo

/**
 * Each handler is a field, so it is created once with the fragment and reused on every dispatch.
 */
class UpNextContentFragment : BaseFragment(SceneVisibility.VISIBLE) {
    private val sectionHandler = bind<UpNextAction.OpenSection> { action ->
        val section = action.section
        // Opens through the host activity instead of the nav controller, wrapping the section's
        // collection in a SectionCollection.
        PrayerNavigation.openCollection(
            activity = requireHostActivity(),
            prayerCollection = SectionCollection(section.collection)
        )
    }

    /**
     * The challenge is handed over twice, as its id and as the whole object, so the destination
     * gets both.
     */
    private val challengeHandler = bind<UpNextAction.OpenChallenge> { action ->
        val direction = ChallengeNavigation.toChallenge(
            challengeId = action.upNext.communityChallenge.id,
            communityChallenge = action.upNext.communityChallenge
        )
        // findNavController throws if this fragment is not hosted in a navigation graph.
        findNavController().navigateTo(direction)
    }

    /**
     * The prayer is nullable; when it is null, nothing opens and the action is silently dropped.
     */
    private val prayerHandler = bind<UpNextAction.OpenPrayer> { action ->
        action.upNext.prayer?.let {
            PrayerNavigation.openPrayer(
                activity = requireHostActivity(),
                prayer = it
            )
        }
    }

    /**
     * Follows the challenge pattern: the campaign's id and the full campaign model both go into
     * the direction.
     */
    private val campaignHandler = bind<UpNextAction.OpenCampaign> { action ->
        val dir = CampaignNavigation.toCampaign(
            campaignId = action.upNext.campaign.id,
            model = action.upNext.campaign
        )
        findNavController().navigateTo(dir)
    }

    private val articleHandler = bind<UpNextAction.OpenArticle> { action ->
        val direction = ArticleNavigation.toArticle(article = action.article)
        findNavController().navigateTo(direction)
    }

    /**
     * The lesson goes in as the course, and the lesson's own id is also passed as maxProgress.
     */
    private val lessonHandler = bind<UpNextAction.OpenLesson> { action ->
        val dir = ProfileNavigation.toProfile(course = action.lesson, maxProgress = action.lesson.id)
        findNavController().navigateTo(dir)
    }

    /**
     * Only the event id is passed here, unlike challenge and campaign, which also pass their
     * model.
     */
    private val eventHandler = bind<UpNextAction.OpenEvent> { action ->
        val direction = EventNavigation.toEvent(
            eventId = action.event.id
        )
        findNavController().navigateTo(direction)
    }

    override fun onSceneStart() {
        // Deep links are handled on every scene start.
        handleDeeplink()
    }

    @Composable
    override fun Compose() {
        // Routes each action the content emits to its handler; Close is the only one that leaves
        // this scene instead of navigating.
        UpNextContent { action ->
            when (action) {
                is UpNextAction.OpenSection -> sectionHandler.invoke(action)
                is UpNextAction.OpenChallenge -> challengeHandler.invoke(action)
                is UpNextAction.OpenPrayer -> prayerHandler.invoke(action)
                is UpNextAction.OpenCampaign -> campaignHandler.invoke(action)
                is UpNextAction.OpenArticle -> articleHandler.invoke(action)
                is UpNextAction.OpenLesson -> lessonHandler.invoke(action)
                is UpNextAction.OpenEvent -> eventHandler.invoke(action)
                UpNextAction.Close -> dismissScene()
            }
        }
    }
}
