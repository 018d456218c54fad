/*
 * Opens a community challenge's options dialog starting from its id. The challenge is fetched in
 * the fragment's lifecycle scope, and on success the loaded challenge goes to a
 * CommunityChallengeActions built from the same repository and tracker.
 */
package optionsmenu

import androidx.lifecycle.lifecycleScope
import app.feed.CommunityChallengeActions
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.EventLogger
import app.navigation.BaseSceneFragment
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Opens a community challenge's options menu by its id: loads the challenge, then hands on to [CommunityChallengeActions]. */
class CommunityChallengeOptionsMenuStateCoordinator @Inject constructor(
    private val communityRepository: Lazy<CommunityRepository>,
    tracker: Lazy<EventLogger>,
) {
    /**
     * One CommunityChallengeActions is created per coordinator and reused by every show call.
     */
    private val communityChallengeActions = CommunityChallengeActions(communityRepository, tracker)

    /**
     * Returns the launched Job. The load is cancelled along with the fragment's lifecycle scope.
     */
    fun show(
        fragment: BaseSceneFragment,
        communityChallengeId: Long,
        screenName: String,
        onChallengeUpdated: (CommunityChallengeDetailModel) -> Unit,
    ) = fragment.lifecycleScope.launch {
        // The id stays a Long here, unlike the prayer challenge lookup.
        val result = communityRepository.get().getCommunityChallenge(communityChallengeId)
        // Any result other than ApiSuccess ends silently, with no dialog and no call to
        // onChallengeUpdated.
        if (result is ApiSuccess) {
            communityChallengeActions.showOptionsDialog(
                fragment,
                result.value.communityChallenge,
                screenName,
                onRefreshData = onChallengeUpdated,
            )
        }
    }
}
