package locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.hallow.android.repositories.UserRepository

/** The user repository, provided by the hosts of Compose content that reads the signed-in user. */
val LocalUserRepository = staticCompositionLocalOf<UserRepository> {
    error("No UserRepository provided")
}
