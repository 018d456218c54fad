/*
 * Collects a user flow and copies each emitted user's name into the screen state's
 * currentUserFirstName.
 */
package fenvemex

import app.hallow.android.models.User
import kotlinx.coroutines.flow.FlowCollector

class UserNameCollector(private val viewModel: DirectMessageThreadViewModel): FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        collectUser(value)
    }

    suspend fun collectUser(user: User?) {
        viewModel.updateState {
            withUserName(user, this)
        }
    }

    /**
     * A null user clears currentUserFirstName to null.
     */
    private fun withUserName(user: User?, state: DirectMessageThreadScreenState) =
        state.copy(currentUserFirstName = user?.name)
}
