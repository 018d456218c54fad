package app.hallow.android.utilities

import android.app.Activity
import android.net.Uri
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import adapters.logDebugWithTag
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Resolves deeplinks delivered by Branch.
 */
class DeeplinkResolver(
  private val scope: CoroutineScope
) {

  /**
   * Awaits and processes a Branch deeplink from the provided activity.
   *
   * This function initializes a Branch session and waits for deeplink data,
   * processing it into an appropriate Deeplink object. It handles both
   * deeplink_path parameters and URL fallbacks, and times out after three seconds.
   *
   * @param activity The activity containing the deeplink data
   * @param uri The link the Branch session is initialized with
   * @return The resolved Deeplink, or null when the deeplink path matches no route;
   * fails with a [DeeplinkException] when the link can't be resolved
   */
  suspend fun awaitBranchDeeplink(
    activity: Activity,
    uri: Uri? = activity.intent.data
  ) = withTimeout(3.seconds) {
    // withTimeout cancels the wait after three seconds and fails with a
    // TimeoutCancellationException if the callback below has not resumed by then.
    suspendCancellableCoroutine<Deeplink?> { cont ->
      activity.intent.putExtra("branch_force_new_session", true)
      io.branch.referral.Branch.sessionBuilder(activity).isReferrable(true).withData(uri).withCallback { params, error ->
        scope.launch {
          // An error only leaves a breadcrumb; params are still read, so a link can resolve even
          // when an error is reported.
          if (error != null) {
            Bugsnag.leaveBreadcrumb(
              "Branch Error",
              mapOf("Error" to error),
              BreadcrumbType.ERROR
            )
          }

          // Any exception while reading the path counts as no path, so the URL fallback below runs
          // instead.
          val deeplinkPath = try {
            params?.getString("\$deeplink_path")
          } catch (e: Exception) {
            null
          }
          if (!deeplinkPath.isNullOrBlank()) {
            logDebugWithTag("DeferredBranchManager", "Branch Deeplink: $deeplinkPath")
            Bugsnag.leaveBreadcrumb(
              "Branch Deeplink",
              mapOf("Path" to deeplinkPath, "Params" to params.toString()),
              BreadcrumbType.LOG
            )

            val deeplink = Route.find("hallow://$deeplinkPath")
            cont.resume(deeplink)
          } else {
            try {
              // Prefer $canonical_url, falling back to $fallback_url
              val url = params?.getString("\$canonical_url") ?: params?.getString("\$fallback_url")!!
              val deeplink = Route.find(url)
              if (deeplink != null) {
                cont.resume(deeplink)
              } else {
                cont.resumeWithException(DeeplinkException.FallbackUrlException(url))
              }
            } catch (e: Exception) {
              // Also catches the null assertion thrown when neither URL is present, including when
              // params is null.
              cont.resumeWithException(DeeplinkException.InvalidDeeplinkException(e.message))
            }
          }
        }
      }.init()
    }
  }

  /**
   * Exception types that can occur during deeplink processing.
   */
  sealed class DeeplinkException(message: String? = null) : Exception(message) {
    /**
     * Carries the URL that matched no route, with no message.
     */
    class FallbackUrlException(val fallbackUrl: String) : DeeplinkException()
    class InvalidDeeplinkException(message: String?) : DeeplinkException(message)
  }

  companion object

}
