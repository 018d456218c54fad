/*
 * Loads a section page, either by a named page or by a numeric id, into this view model and
 * republishes the current time on each tick. For either target it asks the repository for a cached
 * copy and a network fetch together. The fetch's promise is returned. A fetch failure suppresses
 * any later cached result. start sets the target once before refreshing, because onRefreshData
 * fails when neither target is set.
 */
package app.hallow.android.models.section

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.User
import app.hallow.android.repositories.SectionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.SceneViewModel
import app.hallow.android.utilities.AnalyticsTracker
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.ui.failUi
import java.util.Date

class SectionPageViewModel(
  private val userRepository: UserRepository,
  private val sectionRepository: SectionRepository,
  private val tracker: AnalyticsTracker
) : SceneViewModel() {

  var pageId: Long? = null
  var namedPage: NamedPage? = null

  private val _tick = MutableLiveData<Date>()

  val tick: LiveData<Date> = _tick

  val user: User? get() = userRepository.currentUser()

  val isBibleEnabled: Boolean get() = user?.isBibleEnabled ?: false

  init {
    // Each tick pushes a fresh Date so observers can re-render time-dependent content.
    onTick {
      _tick.value = Date()
    }
  }

  override fun onRefreshData(): Promise<SectionPage, Exception> {
    val pageId = this.pageId
    val namedPage = this.namedPage

    // A named page takes precedence over a page id.

    if (namedPage != null) {

      // Cached data is ignored once the fetch has failed.
      var failed = false
      // The failed flag is shared by both callbacks, so a cached result arriving after the fetch
      // fails is dropped.
      sectionRepository.getCachedNamedPage(namedPage).success {
        if (!failed) {
          dataRefreshed(it)
        }
      }

      return sectionRepository.fetchNamedPage(namedPage).failUi {
        failed = true
        hadError()
      }

    } else if (pageId == null) {
      return Promise.ofFail(IllegalStateException("pageId or namedPage must be set."))
    } else {

      var failed = false
      sectionRepository.getCachedPage(pageId).success {
        if (!failed) {
          dataRefreshed(it)
        }
      }

      return sectionRepository.fetchPage(pageId).failUi {
        failed = true
        hadError()
      }
    }
  }

  fun start(
    pageId: Long,
    namedPage: NamedPage?
  ): Promise<SectionPage, Exception>? {
    // Runs only once: a second call returns null without refreshing.
    if (this.pageId != null || this.namedPage != null) {
      return null
    }

    // -1 marks "no id": start(-1, someNamedPage) loads the named page, while start(-1, null)
    // yields the IllegalStateException above.
    this.pageId = if (pageId == -1L) null else pageId
    this.namedPage = namedPage

    // Analytics are sent only when the refresh succeeds.
    return refreshData()?.success {

      tracker.track(
        "Viewed Page Details",
        "page_id" to it.pageId,
        "page_name" to it.name
      )
    }
  }
}
