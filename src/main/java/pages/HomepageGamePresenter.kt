/*
 * Passes homepage requests to the Navigator and tags each one with the source "homepage". User
 * details are read from the UserRepository.
 */
package pages

import app.hallow.android.models.games.GameData
import app.hallow.android.repositories.UserRepository
import prayer.Navigator

class HomepageGamePresenter(private val userRepository: UserRepository) : HomepageGameHandler {
    override fun sendHomepageUser(coordinator: Navigator) {
        // getUser() must return a user here, or the !! throws a NullPointerException.
        coordinator.onUserSelected(
            "homepage",
            userRepository.hasCompletedZalnoLio(),
            userRepository.getUser()!!,
        )
    }

    override fun sendGameToHomepage(
        gameData: GameData,
        coordinator: Navigator,
    ) {
        coordinator.onGameSelected(
            gameData,
            "homepage",
        )
    }
}
