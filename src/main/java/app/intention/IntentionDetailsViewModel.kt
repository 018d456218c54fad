/*
 * Drives an intention details screen: it reads the navigation route from saved state, fills a
 * Compose-observed screen state from an intention or post carried in the route, or loads one by
 * id, and handles the delete and menu actions. Two NavType classes let the route carry Intention
 * and Post.IntentionPost objects, as JSON in route strings and as parcelables in bundles. Every
 * state change goes through updateState. One-off outcomes, such as closing the screen, are posted
 * as consumable events on a LiveData. Deletion uses the community repository when a post is known
 * and the personal repository otherwise.
 */
package app.intention

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import app.hallow.android.R
import app.hallow.android.models.Intention
import app.hallow.android.models.community.Post
import app.hallow.android.navigation.IntentionDetailsRoute
import app.hallow.android.repositories.IntentionRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.ToastPresenter
import adapters.SdkVersion
import adapters.postEvent
import app.hallow.android.utilities.ConsumableEvent
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Date
import kotlin.reflect.typeOf

class IntentionDetailsViewModel(
  private val intentionRepository: IntentionRepository,
  private val communityIntentionRepository: IntentionsRepository,
  private val settingsRepository: SessionStore,
  userRepository: UserRepository,
  savedStateHandle: SavedStateHandle,
  private val toaster: ToastPresenter
) : ViewModel() {

  /**
   * Only this class posts to the backing stream; observers read it through events.
   */
  private val mutableEvents = MutableLiveData<ConsumableEvent<DialogIntention>>()
  val events: LiveData<ConsumableEvent<DialogIntention>> = mutableEvents
  /**
   * Held in mutableStateOf so Compose recomposes on each assignment; the edit option flag is
   * computed once from userRepository at construction and never recomputed.
   */
  var state: IntentionDetailScreenState by mutableStateOf(
    value = IntentionDetailScreenState(
      isEditIntentionOptionAvailable = !userRepository.hasCompletedZalnoLio()
    )
  )

  /**
   * The typeMap maps each custom-typed route argument to the NavType that decodes it; both types
   * are nullable here, so isMarkedNullable passes true.
   */
  private val route = savedStateHandle.toRoute<IntentionDetailsRoute>(
    typeMap = mapOf(
      typeOf<Intention?>() to IntentionNavType(typeOf<Intention?>().isMarkedNullable),
      typeOf<Post.IntentionPost?>() to IntentionPostNavType(typeOf<Post.IntentionPost?>().isMarkedNullable)
    )
  )
  private val intentionId = route.intentionId
  /**
   * These are vars because loadIntention and loadStory fill them after a fetch, and refresh reads
   * intentionPost to choose the deleting repository.
   */
  private var intention = route.intention
  private var intentionPost = route.communityIntention
  private val isCommunity = route.isCommunity

  init {
    // A post wins over an intention; only when both are null is data loaded by id, with
    // isCommunity choosing the source, e.g. no post, no intention and isCommunity true leads to
    // loadStory.
    when {
      intentionPost != null -> {
        // Post-based initialization (community intentions with post data)
        intentionPost?.let { post ->
          updateState {
            copy(
              text = post.reference.text,
              createdAt = Date(post.createdAt.toInstant().toEpochMilli())
            )
          }
        }
      }

      intention == null -> {
        // ID-based initialization (load by ID)
        if (isCommunity) {
          loadStory()
        } else {
          loadIntention()
        }
      }

      else -> {
        // Intention-based initialization (individual intentions with data)
        intention?.let { current ->
          updateState {
            copy(
              text = current.text,
              createdAt = current.createdAt
            )
          }
        }
      }
    }
  }

  class IntentionNavType(isNullableAllowed: Boolean) : NavType<Intention?>(isNullableAllowed) {
    override val name: String = Intention::class.java.simpleName

    override fun get(bundle: Bundle, key: String): Intention? {
      // From Tiramisu on, the typed getParcelable overload is used; older versions use the untyped
      // one with a safe cast, which gives null if the stored value is not an Intention.
      return if (SdkVersion.isAtLeastTiramisu()) {
        bundle.getParcelable(key, Intention::class.java)
      } else {
        (bundle.getParcelable(key) as? Intention)
      }
    }

    override fun parseValue(value: String): Intention? {
      // Reads the JSON form written by serializeAsValue; a JSON null decodes to a null Intention.
      return Json.decodeFromString<Intention?>(value)
    }

    override fun serializeAsValue(value: Intention?): String {
      // URI-encoding keeps JSON characters such as braces and quotes from breaking the route
      // string.
      return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: Intention?) {
      bundle.putParcelable(key, value) }
  }

  /**
   * Same pattern as IntentionNavType, applied to community posts.
   */
  class IntentionPostNavType(isNullableAllowed: Boolean) :
    NavType<Post.IntentionPost?>(isNullableAllowed) {
    override val name: String = Post.IntentionPost::class.java.simpleName

    override fun get(bundle: Bundle, key: String): Post.IntentionPost? {
      return if (SdkVersion.isAtLeastTiramisu()) {
        bundle.getParcelable(key, Post.IntentionPost::class.java)
      } else {
        (bundle.getParcelable(key) as? Post.IntentionPost)
      }
    }

    override fun parseValue(value: String): Post.IntentionPost? {
      return Json.decodeFromString<Post.IntentionPost?>(value)
    }

    override fun serializeAsValue(value: Post.IntentionPost?): String {
      return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: Post.IntentionPost?) {
      bundle.putParcelable(key, value)
    }
  }

  private fun refresh() {
    viewModelScope.launch {
      // With a post, the community repository deletes by referenceId and refresh dates are reset
      // only after a successful delete; without a post, the personal repository deletes by
      // intentionId.
      val result = intentionPost?.let { post ->
        communityIntentionRepository.deleteIntention(post.referenceId)
          .also { deleted ->
            if (deleted is Result.Success) {
              settingsRepository.resetRefreshDates()
            }
          }
      } ?: intentionRepository.deleteIntention(intentionId)

      // Success closes the screen through an event; failure shows a retry toast and leaves the
      // screen open.
      if (result is Result.Success) {
        mutableEvents.postEvent(DialogIntention.CloseIntention.INSTANCE)
      }
      if (result is Result.Failure) {
        toaster.showResource(R.string.general_phrase_something_went_wrong_please_retry)
      }
    }
  }

  private fun loadStory() {
    updateState { copy(isLoading = true) }

    viewModelScope.launch {
      // Community stories are fetched by an integer id.
      when (val result = communityIntentionRepository.getIntentionStory(intentionId.toInt())) {
        is Result.Failure -> {
          // On failure the screen is closed after the toast, and isLoading is not reset.
          toaster.showResource(R.string.intention_details_error_loading)
          mutableEvents.postEvent(DialogIntention.CloseIntention.INSTANCE)
        }

        is Result.Success -> {
          val story = result.value
          // Keeping the post means a later delete goes through the community repository.
          intentionPost = story.asIntentionPost
          updateState {
            copy(
              text = story.text,
              createdAt = Date(story.createdAt.toInstant().toEpochMilli()),
              isLoading = false
            )
          }
        }
      }
    }
  }

  private fun loadIntention() {
    updateState { copy(isLoading = true) }

    viewModelScope.launch {
      when (val result = intentionRepository.getIntention(intentionId)) {
        is Result.Failure -> {
          toaster.showResource(R.string.intention_details_error_loading)
          mutableEvents.postEvent(DialogIntention.CloseIntention.INSTANCE)
        }

        is Result.Success -> {
          val loaded = result.value
          intention = loaded
          updateState {
            copy(
              text = loaded.text,
              createdAt = loaded.createdAt,
              isLoading = false
            )
          }
        }
      }
    }
  }

  private fun updateState(block: IntentionDetailScreenState.() -> IntentionDetailScreenState) {
    // Locking on the view model makes each read-modify-write atomic, so a block always sees the
    // latest state and returns a modified copy.
    synchronized(this) {
      state = state.block()
    }
  }

  /**
   * OnDeleteIntention starts the delete in refresh; the other two actions only open or close the
   * options menu.
   */
  fun onAction(action: ListIntention) {
    when (action) {
      is ListIntention.OnDeleteIntention -> refresh()
      is ListIntention.OnMoreMenuClick -> updateState { copy(showOptionsMenu = true) }
      is ListIntention.OnDialogDismiss -> updateState { copy(showOptionsMenu = false) }
    }
  }

}
