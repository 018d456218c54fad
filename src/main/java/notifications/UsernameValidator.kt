/*
 * Validates a proposed username in stages: local checks for sameness, blankness, length and
 * characters, then a debounced availability lookup in the user repository. Each call cancels the
 * job kept from the previous call, so only the latest input reaches the repository. getErrorText
 * turns each Result into a localized message inside Compose.
 */
package notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.hallow.android.R
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.getOrNull
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class UsernameValidator(val userRepository: UserRepository) {

  sealed class Result {
    data object InProgress : Result()
    data object Success : Result()

    @Composable
    fun getErrorText(): String? {
      val context = LocalContext.current

      return when (this) {
        Same -> null
        Blank -> context.getString(R.string.input_validation_error_required)
        Length -> context.getString(R.string.username_validation_error_invalid_length, 3, 15)
        Characters -> context.getString(R.string.username_validation_error_invalid_characters)
        Unavailable -> context.getString(R.string.username_unavailable_validation_error)
        InProgress, Success -> null
      }
    }

    data object Same : Result()
    data object Blank : Result()
    data object Length : Result()
    data object Characters : Result()
    data object Unavailable : Result()
  }

  private var validationJob: Deferred<Result>? = null

  suspend fun validateUsername(currentUsername: String?, username: String): Result {
    // Cancelling the earlier Deferred makes the earlier caller's await throw
    // CancellationException, so that call returns no Result.
    validationJob?.cancel()
    return coroutineScope {
      val job = async {
        if (currentUsername == username) {
          return@async Result.Same
        } else if (username.isBlank()) {
          return@async Result.Blank
        } else if ((3 > username.length || username.length >= 16)) {
          return@async Result.Length
        } else if (Regex("[a-zA-Z0-9]*").matches(username).not()) {
          return@async Result.Characters
        }

        // Debounce before querying the repository
        delay(500)
        ensureActive()

        val usernameExists = userRepository
          .doesUsernameExist(username.lowercase())
          .getOrNull()

        // A failed lookup yields null, which also counts as Unavailable; only a definite false
        // gives Success.
        if (usernameExists != false) {
          Result.Unavailable
        } else {
          Result.Success
        }
      }
      validationJob = job
      job.await()
    }
  }

  companion object
}
