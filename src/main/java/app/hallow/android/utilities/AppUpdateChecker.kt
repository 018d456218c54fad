/*
 * Checks the Play store for a newer app version and, when the rules below allow, starts the
 * immediate in-app update flow. checkForUpdate requests update info asynchronously, and on success
 * handleAvailableUpdate weighs availability, priority and staleness before calling promptUpdate.
 * If the info task fails, no listener runs and nothing happens.
 */
package app.hallow.android.utilities

import adapters.logDebugWithTag
import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateChecker {
  fun checkForUpdate(activity: Activity) {
    val appUpdateManager = AppUpdateManagerFactory.create(activity)

    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      handleAvailableUpdate(activity, appUpdateManager, appUpdateInfo)
    }
  }

  private fun handleAvailableUpdate(
    activity: Activity,
    appUpdateManager: AppUpdateManager,
    appUpdateInfo: AppUpdateInfo
  ) {
    val updateAvailability = appUpdateInfo.updateAvailability()
    val updatePriority = appUpdateInfo.updatePriority()
    // Staleness is null when unknown; treating it as 0 means priorities 1 to 3 never prompt in
    // that case.
    val clientVersionStalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: 0
    logDebugWithTag("AppUpdateManager", "handleAvailableUpdate() " +
      "| updateAvailability: $updateAvailability " +
      "| updatePriority: $updatePriority " +
      "| clientVersionStalenessDays: $clientVersionStalenessDays"
    )
    when {
      // If an in-app update is already running, resume the update.
      updateAvailability == 3 -> { // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        // Resuming an update already in progress skips the isUpdateTypeAllowed check.
        promptUpdate(activity, appUpdateManager, appUpdateInfo)
      }
      updateAvailability == 2 -> { // UPDATE_AVAILABLE
        val isImmediateUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(1) // AppUpdateType.IMMEDIATE
        when {
          // Priority 4 or 5 prompts right away, but only if an immediate update is allowed;
          // priority 0 matches no branch and never prompts.
          updatePriority in 4..5 -> {
            if (isImmediateUpdateAllowed) {
              promptUpdate(activity, appUpdateManager, appUpdateInfo)
            }
          }

          // Lower priorities only prompt once the installed version is stale
          updatePriority in 1..3 -> {
            // For example, priority 2 with 29 stale days prompts, while 28 days does not.
            if (clientVersionStalenessDays > 28) {
              if (isImmediateUpdateAllowed) {
                promptUpdate(activity, appUpdateManager, appUpdateInfo)
              }
            }
          }
        }
      }
    }
  }

  private fun promptUpdate(
    activity: Activity,
    appUpdateManager: AppUpdateManager,
    appUpdateInfo: AppUpdateInfo
  ) {
    logDebugWithTag("AppUpdateManager", "promptUpdate()")
    appUpdateManager.startUpdateFlowForResult(
      // Pass the info that is returned by 'getAppUpdateInfo()'.
      appUpdateInfo,
      activity,
      // Immediate update; pass 'AppUpdateType.FLEXIBLE' to newBuilder() for
      // flexible updates.
      AppUpdateOptions.newBuilder(1).build(),
      // Include a request code to later monitor this update request.
      REQUEST_CODE
    )
  }

  companion object {
    /**
     * Sent with each flow start, so the activity result for that flow carries this code.
     */
    private const val REQUEST_CODE = 6187
  }

}
