package app.hallow.android.utilities

import app.hallow.android.models.UserPolicy
import app.hallow.android.repositories.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The moderation policies on the signed-in user, read from the policy ids in the payload of the
 * stored access token; [refreshPolicies] reads them again after the token changes.
 */
class UserPolicyStateHolder(private val settingsRepository: SessionStore) {
    private val _blockedFromMessages = MutableStateFlow(false)
    private val _blockedFromCommunity = MutableStateFlow(false)

    val blockedFromMessages: StateFlow<Boolean> get() = _blockedFromMessages
    val blockedFromCommunity: StateFlow<Boolean> get() = _blockedFromCommunity
    val isBlockedFromMessages: StateFlow<Boolean> get() = _blockedFromMessages

    init {
        refreshPolicies()
    }

    fun communityBlocked(): StateFlow<Boolean> = blockedFromCommunity

    fun directMessagesBlocked(): StateFlow<Boolean> = blockedFromMessages

    fun refreshPolicies() {
        val policies = settingsRepository.jwt
            ?.let { token -> try { JwtDecoder.parsePayload(token).policies } catch (e: Exception) { null } }
            .orEmpty()
            .mapNotNull { UserPolicy.fromValue(it) }
        _blockedFromMessages.value = UserPolicy.BLOCKED_FROM_MESSAGES in policies
        _blockedFromCommunity.value = UserPolicy.BLOCKED_FROM_COMMUNITY in policies
    }
}
