/*
 * Asks the user for a store review, preferring the Play in-app review flow and falling back to the
 * store listing. maybeRequestReview fetches a ReviewInfo in the background and keeps it in
 * reviewManager. requestReview later launches the in-app flow with that ReviewInfo, so the fetch
 * must finish first for the in-app path to run. Without Play services, the listing opens directly,
 * first in the Play Store app and otherwise in a browser. showReviewPrompt puts requestReview
 * behind a confirmation dialog.
 */
package app.hallow.android.utilities

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import adapters.logDebug
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewPrompt {
    /**
     * Holds the ReviewInfo from the last successful requestReviewFlow, not a ReviewManager. It
     * stays null until maybeRequestReview completes, and nothing here clears it afterwards.
     */
    private var reviewManager: ReviewInfo? = null

    /**
     * A fresh manager is created on each call; only the cached ReviewInfo carries over between
     * calls.
     */
    private fun createReviewManager(): ReviewManager {
        return ReviewManagerFactory.create(BaseApplication.instance)
    }

    private fun openPlayStoreListing(context: Context) {
        val appId = context.packageName
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
        // Of all the activities that handle the market URI, only one from the com.android.vending
        // package is picked, so other store apps are skipped.
        val resolvedIntents = context.packageManager.queryIntentActivities(marketIntent, 0)
        val reviewIntent = resolvedIntents.firstNotNullOfOrNull {
            it.activityInfo.takeIf {
                it.applicationInfo.packageName =="com.android.vending"
            }
        }
        val found = reviewIntent != null
        if (found) {
            reviewIntent!!.apply {
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // setting the package name and class name
                marketIntent.component = ComponentName(applicationInfo.packageName, name)
            }
            // sending an explicit intent
            context.startActivity(marketIntent)
        } else {
            // if Google Play is not installed
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            )
            // NEW_TASK lets this start even when the context is not an activity.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webIntent)
        }
    }

    private fun onReviewFlowComplete(task: Task<*>) {
        if (task.isSuccessful) {
            // The listener stores the result only when the task succeeded, so the direct cast only
            // runs on a successful task.
            reviewManager = task.result as ReviewInfo
        }
    }

    fun requestReview(activity: Activity) {
        // With a cached ReviewInfo, the in-app flow launches, and any failure to show it is only
        // logged.
        reviewManager?.apply {
            createReviewManager()
                .launchReviewFlow(activity, this)
                .addOnFailureListener {
                    logReviewError(it)
                }
        } ?: run {
            // With no cached ReviewInfo, the listing opens only when hasGMS() is false; when
            // hasGMS() is true, the call does nothing.
            if (!GooglePlayServicesHelper.hasGMS()) {
                openPlayStoreListing(activity)
            }
        }
    }

    private fun logReviewError(it: Exception) {
        logDebug(this, "Error showing dialog", it)
    }

    fun maybeRequestReview() {
        // The request is made only when hasGMS() is true, so requestReview can reach its in-app
        // path only on such devices.
        if (GooglePlayServicesHelper.hasGMS()) {
            createReviewManager()
                .requestReviewFlow()
                .addOnCompleteListener { onReviewFlowComplete(it) }
        }
    }

    fun showReviewPrompt(
        activity: Activity,
        onDismiss: () -> Unit = {},
    ) {
        MaterialDialog(activity).apply {
            title(R.string.review_prompt_dialog_title)
            message(R.string.review_prompt_dialog_message)
            // Only the positive button asks for a review; the negative button just closes the
            // dialog.
            positiveButton(R.string.review_prompt_dialog_button_positive) {
                requestReview(activity)
            }
            negativeButton(R.string.review_prompt_dialog_button_negative)
            // Each button dismisses the dialog as well, so onDismiss runs once, here.
            this.onDismiss {
                onDismiss.invoke()
            }
        }.show()
    }
}
