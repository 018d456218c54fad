/*
 * Holds one Compose state value of ExternalSectionsData that mirrors several repository flows for
 * the community home screen. The constructor seeds every field from each source's current value,
 * so the state is complete before any observer runs. launchObservers then starts one coroutine per
 * flow, and each collector replaces only its own field through copy of the latest state.
 * applyFlags sets the community-specific flags that no flow supplies, and refresh re-fetches the
 * user through a throttle. Each call to launchObservers starts another full set of collectors.
 */
package app.community.home

import app.hallow.android.models.User
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.ModerationRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ThrottledRefresher
import app.hallow.android.utilities.UserPolicyStateHolder
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import pages.ExternalSectionsData

class CommunityScreenStateHolder(
    private val userRepository: UserRepository,
    private val communityIntentionRepository: IntentionsRepository,
    private val communityRepository: CommunityRepository,
    private val moderationRepository: ModerationRepository,
    private val userPolicyChecker: UserPolicyStateHolder,
) {

    /**
     * Repositories are read eagerly here. With no signed-in user, the image URL is null and both
     * subscription flags are false. communityId starts null until applyFlags supplies one.
     */
    private val mutableState = mutableStateOf(
        ExternalSectionsData(
            communityId = null,
            currentUserProfileImageUrl = userRepository.user?.imageUrl,
            hadTrial = userRepository.user?.meteredTrial ?: false,
            hasExpiredSubscription = userRepository.user?.hasExpiredSubscription ?: false,
            viewedIntentionIds = communityIntentionRepository.getViewedIntentionsFlow().value,
            removedPostsForCommunities = moderationRepository.state.value,
            deletedPostIds = communityRepository.removedPostIds.value,
            deletedPromptResponseIds = communityRepository.deletedPromptIds.value,
            isBlockedFromChat = userPolicyChecker.blockedFromMessages.value
        )
    )

    /**
     * Backed by mutableStateOf, so reading this inside composition makes the reader recompose when
     * setState replaces the value.
     */
    val state: ExternalSectionsData
        get() = mutableState.value

    /**
     * This is the only writer. Every update swaps in a whole new object built by copy from the
     * current one.
     */
    private fun setState(u: ExternalSectionsData) {
        mutableState.value = u
    }

    /**
     * The defaults are evaluated from the current state at call time, so omitted arguments keep
     * their values. For example, applyFlags(isAddingIntention = true) leaves communityId and the
     * admin and parish flags unchanged.
     */
    fun applyFlags(
        communityId: Int? = state.communityId,
        isAdminForCurrentCommunity: Boolean = state.isAdminForCurrentCommunity,
        isCurrentCommunityParish: Boolean = state.isCurrentCommunityParish,
        isAddingIntention: Boolean = state.isAddingIntention,
    ) {
        setState(
            state.copy(
                communityId = communityId,
                isAdminForCurrentCommunity = isAdminForCurrentCommunity,
                isCurrentCommunityParish = isCurrentCommunityParish,
                isAddingIntention = isAddingIntention
            )
        )
    }

    /**
     * Each holder has its own instance, so its throttle window is separate from any other
     * ThrottledRefresher.
     */
    private val refresher = ThrottledRefresher()

    /**
     * Fetches the signed-in user again; the user observer then carries its image and subscription
     * flags into the state. Unless forced, a call within five seconds of the last one does nothing.
     */
    fun refresh(force: Boolean) = refresher.refreshIfStale(force) { userRepository.refreshMe() }

    /**
     * Each of the six launches runs until the given scope is cancelled. If a flow re-emits its
     * current value on collection, that only rewrites the value already seeded at construction.
     */
    fun launchObservers(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            userRepository.userState.collect(
                UserUpdateCollector()
            )
        }
        coroutineScope.launch {
            communityIntentionRepository.getViewedIntentionsFlow().collect(
                IntentionUpdateCollector()
            )
        }
        coroutineScope.launch {
            moderationRepository.state.collect(
                ModerationUpdateCollector()
            )
        }
        coroutineScope.launch {
            communityRepository.removedPostIds.collect(
                CommunitySetCollector()
            )
        }
        coroutineScope.launch {
            communityRepository.deletedPromptIds.collect(
                CommunityTagCollector()
            )
        }
        coroutineScope.launch {
            userPolicyChecker.blockedFromMessages.collect(
                PolicyUpdateCollector()
            )
        }
    }

    private inner class UserUpdateCollector: FlowCollector<User?> {

        override suspend fun emit(value: User?) {
            handleUser(value)
        }

        // The emitted user is ignored; the current user is re-read from the repository.
        suspend fun handleUser(user: User?) {
            // Each line reads userRepository.user again. A null user yields a null image URL and
            // false for both flags.
            val currentUserImageUrl = userRepository.user?.imageUrl
            val hasExpiredSubscription = userRepository.user?.hasExpiredSubscription ?: false
            val hasTrial = userRepository.user?.meteredTrial ?: false
            setState(
                state.copy(
                    currentUserProfileImageUrl = currentUserImageUrl,
                    hadTrial = hasTrial,
                    hasExpiredSubscription = hasExpiredSubscription
                )
            )
        }
    }

    /**
     * Replaces viewedIntentionIds with the emitted set as a whole; it is not merged with the
     * previous set.
     */
    private inner class IntentionUpdateCollector: FlowCollector<Set<Int>> {

        override suspend fun emit(value: Set<Int>) {
            handleIntentions(value)
        }

        suspend fun handleIntentions(viewedIntentionIds: Set<Int>) {
            setState(state.copy(viewedIntentionIds = viewedIntentionIds))
        }
    }

    /**
     * Stores the emitted map as it is, so entries missing from a new emission also disappear from
     * the state.
     */
    private inner class ModerationUpdateCollector: FlowCollector<Map<Int, Set<Int>>> {

        override suspend fun emit(value: Map<Int, Set<Int>>) {
            handleModeration(value)
        }

        suspend fun handleModeration(removedPostsForCommunities: Map<Int, Set<Int>>) {
            setState(state.copy(removedPostsForCommunities = removedPostsForCommunities))
        }
    }

    /**
     * Despite its name, this collector fills deletedPostIds from removedPostIds, replacing the
     * previous set.
     */
    private inner class CommunitySetCollector: FlowCollector<Set<Int>> {

        override suspend fun emit(value: Set<Int>) {
            handleCommunities(value)
        }

        suspend fun handleCommunities(ids: Set<Int>) {
            setState(state.copy(deletedPostIds = ids))
        }
    }

    /**
     * Fills deletedPromptResponseIds from deletedPromptIds, replacing the previous set.
     */
    private inner class CommunityTagCollector: FlowCollector<Set<Int>> {

        override suspend fun emit(value: Set<Int>) {
            handleTags(value)
        }

        suspend fun handleTags(ids: Set<Int>) {
            setState(state.copy(deletedPromptResponseIds = ids))
        }
    }

    /**
     * Carries the blockedFromMessages flag into isBlockedFromChat.
     */
    private inner class PolicyUpdateCollector: FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            handlePolicy(value)
        }

        suspend fun handlePolicy(blockedFromMessages: Boolean) {
            setState(state.copy(isBlockedFromChat = blockedFromMessages))
        }
    }
}
