/*
 * Decides where to send the user at launch, then hands off to NavigationActivity and finishes
 * itself. onCreate first shows any stored banned-error message and stops there. Otherwise it
 * starts resolving a deferred deeplink on the app-wide scope while a lifecycle-scoped job reads
 * the intent's deeplink. From there it signs in with a magic-link token, registers anonymously
 * when no user is fetched, or routes a logged-in user at once and later re-routes if the deferred
 * link has a different route. The job field keeps onResume from starting a second routing pass,
 * and failures show dialogs whose actions restart routeDeeplink.
 */
package app.hallow.android.scenes

import adapters.SdkVersion
import adapters.logDebug
import adapters.logDebugWithTag
import adapters.openUrl
import adapters.runIfAlive
import adapters.showTextDialogWithOk
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.ForcedUpdateContext
import app.hallow.android.models.NotificationData
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.forcedupdate.ForcedUpdateDialog
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.DeeplinkResolver
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.pollUntil
import inject.factory.FeatureFlags
import dagger.android.AndroidInjection
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRouterBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel

/**
 * Entry activity that decides where to route the user, based on whether they
 * are already logged in or not. This activity also handles deeplinks from
 * external sources.
 */
@AndroidEntryPoint
class RouterActivity: AppCompatActivity() {

    /**
     * Outlives this activity: the deferred deeplink lookup and the late re-route step in onCreate
     * run under it.
     */
    @Inject
    lateinit var appScope: CoroutineScope

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var deferredBranchManager: DeeplinkResolver

    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var tracker: EventTracker

    /**
     * Inflated only when setContentView is called, which happens on the magic-link and
     * not-logged-in paths; a logged-in user is routed on without this layout being set.
     */
    private val binding: ActivityRouterBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRouterBinding.inflate(layoutInflater)
    }

    /**
     * One dialog instance reused for every error; routeTo and showErrorDialog hide it before
     * showing or retrying.
     */
    private val alertDialog: MaterialDialog by lazy { MaterialDialog(this) }
    /**
     * Latest routing coroutine; routeTo returns early while it is active so two routing passes
     * don't overlap.
     */
    private var job: Job? = null
    /**
     * True while the banned-message dialog is open; onResume skips routing until a dialog callback
     * clears it.
     */
    private var awaitingDialog: Boolean = false
    private var launchTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields must be injected before the body below reads settingsRepository.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        launchTime = Date().time

        val timezone = settingsRepository.bannedErrorMessage
        if (timezone != null) {
            // Set before the dialog because onResume runs right after onCreate and would otherwise
            // start routing behind it.
            awaitingDialog = true
            showTextDialogWithOk(
                context = this,
                title = getString(R.string.general_word_error),
                text = settingsRepository.bannedErrorMessage,
                onPrimaryButtonClick = { onAuthDialogRetry() },
                onCancel = { onAuthDialogCancel() },
            )
            // Cleared after the dialog has its text, so the message is shown once and not again on
            // the next launch.
            settingsRepository.bannedErrorMessage = null

            // No deferred lookup or routing job is started; routing resumes only from the dialog's
            // retry or cancel callback.
            return
        }

        // Started eagerly so the deferred lookup runs alongside fetchUser. A FallbackUrlException
        // opens its fallback URL and yields null, and any other Exception also yields null, so
        // awaiting it gives a deeplink or null.
        val deferredDeeplink = appScope.async {
            try {
                deferredBranchManager.awaitBranchDeeplink(this@RouterActivity)
            } catch (e: DeeplinkResolver.DeeplinkException.FallbackUrlException) {
                openUrl(this@RouterActivity, e.fallbackUrl)

                return@async null
            } catch (e: Exception) {
                return@async null
            }
        }

        // Assigned before onResume runs, so the routeTo call there sees an active job and returns.
        job = lifecycleScope.launch {
            val uri = intent.data
            val intentDeeplink = Route.find(uri?.toString())
            val intentToken = intentDeeplink?.firstValue
            // Comparing to true turns a missing deeplink or parameter into false, e.g. a null
            // deeplink gives null == true, which is false.
            val accountCreationStepsOnly = intentDeeplink?.queryParamAsBool("accountCreationStepsOnly", false) == true
            val communityId = intentDeeplink?.queryParamAsInt("communityId")
            val hasHadTrial = intentDeeplink?.queryParamAsNullableBool("hasHadTrial")

            // If the intent is a magic link, sign in with it directly
            if (intentDeeplink?.route == Route.MAGIC && intentToken != null){
                setContentView(binding.root)
                signInWithMagicLink(intentToken, accountCreationStepsOnly, communityId, hasHadTrial)

                return@launch
            }
            if (!authRepository.fetchUser()) {
                setContentView(binding.root)
                // If the user isn't logged in, check for deferred deeplinks and
                // allow them to login. If unable to log in, show an error and allow
                // retry.
                val resolvedDeeplink = deferredDeeplink.await()
                // The not-logged-in path reads the same flags as the intent path, but from the
                // deferred deeplink.
                val resolvedToken = resolvedDeeplink?.firstValue
                val accountCreationStepsOnly = resolvedDeeplink?.queryParamAsBool("accountCreationStepsOnly", false) == true
                val communityId = resolvedDeeplink?.queryParamAsInt("communityId")
                val hasHadTrial = resolvedDeeplink?.queryParamAsNullableBool("hasHadTrial")

                // If the resolved deeplink is a magic link, log in with it, otherwise launch registration
                if (resolvedDeeplink?.route == Route.MAGIC && resolvedToken != null) {
                    signInWithMagicLink(resolvedToken, accountCreationStepsOnly, communityId, hasHadTrial)
                } else {
                    // A null or non-magic deferred deeplink goes to routeDeeplink, which registers
                    // anonymously and routes to it or to a default screen.
                    routeDeeplink(resolvedDeeplink)
                }

                return@launch
            }

            // Immediately route to the Uri in the intent if they're
            // logged in
            routeUri(uri ?: resolveLaunchUri())

            // Runs in appScope's context, so this late step follows appScope's job rather than the
            // lifecycleScope job that is cancelled when finish() destroys the activity.
            withContext(appScope.coroutineContext) {
                val resolvedDeeplink = deferredDeeplink.await() ?: return@withContext
                val intentDeeplink = Route.find(uri?.toString())
                // Only a deferred deeplink with a different route is followed. A null intent
                // deeplink and deferred route X give X, while matching routes skip a second
                // navigation.
                val shouldRoute = intentDeeplink?.route != resolvedDeeplink.route
                val loggedIn = authRepository.fetchUser()

                if (loggedIn && shouldRoute) {
                    routeUri(resolvedDeeplink.fullUri)
                }
            }
        }
    }

    /**
     * Exchanges the token for an auth response. On success it picks a destination. An ApiException
     * shows the server message in a dialog, and any other failure falls back to routeDeeplink plus
     * a toast.
     */
    private suspend fun signInWithMagicLink(
        token: String,
        accountCreationStepsOnly: Boolean,
        communityId: Int?,
        hasHadTrial: Boolean?,
    ) {
        val magicLinkResult = authRepository.loginWithMagicLink(
            token = token,
            accountCreationStepsOnly = accountCreationStepsOnly,
            communityId = communityId,
            hasHadTrial = hasHadTrial
        )

        when (magicLinkResult) {
            is ApiResult.ApiSuccess -> {
                val authResponse = magicLinkResult.value

                // Map the returned redirect path to a supported in-app route, if any
                var deeplink = Route.find(authResponse.redirectPath)?.fullUri

                // With isNew true and an unsupported redirect, the user goes to onboarding, and
                // long onboarding is used when accountCreationStepsOnly is true. A supported
                // redirect skips this branch.
                if (
                    // Without a supported redirect path, new users (or account creation only
                    // flows) go to onboarding
                    deeplink == null &&
                    (authResponse.isNew || accountCreationStepsOnly)
                ) {
                    // The auth response is stored here only on the onboarding branch.
                    settingsRepository.setAuthResponse(authResponse)

                    deeplink = Deeplink.getOnboardingDeeplink(
                        isLongboarding = accountCreationStepsOnly,
                        communityId = communityId
                    ).fullUri
                }

                val loggedIn = authRepository.fetchUser()
                // If no user is fetched after the login, routing falls back to routeDeeplink with
                // no target, which registers anonymously.
                if (!loggedIn) {
                    job = lifecycleScope.launch { routeDeeplink() }

                    return
                }

                // A null deeplink means no redirect and no onboarding, so the launch Uri is
                // resolved instead.
                routeUri(deeplink ?: resolveLaunchUri())
            }

            is ApiResult.ApiFailure -> {
                logDebug(text = "Error signing in with magic link", throwable = magicLinkResult.exception)
                tracker.logMessage("Magic Link Auth Failed")
                when (magicLinkResult.exception) {
                    is NetworkPromise.ApiException -> {
                        // Both dialog actions relaunch routeDeeplink without the magic-link
                        // target.
                        settingsRepository.bannedErrorMessage = null
                        showTextDialogWithOk(
                            context = this,
                            title = getString(R.string.general_word_error),
                            text = magicLinkResult.exception.message,
                            onPrimaryButtonClick = { retryRouting() },
                            onCancel = { retryRoutingAfterError() }
                        )
                    }
                    else -> {
                        // Routing runs before the toast is shown; the user still lands somewhere
                        // after the failed sign-in.
                        routeDeeplink()

                        Toast.makeText(this,
                            R.string.magic_link_sign_in_failed_message,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Stores the job so a concurrent routeTo from onResume returns instead of routing twice.
     */
    private fun retryRouting() {
        job = lifecycleScope.launch { routeDeeplink() }
    }

    private fun retryRoutingAfterError() {
        job = lifecycleScope.launch { routeDeeplink() }
    }

    /**
     * Runs after onCreate and on every return to the activity; routing starts only if no job is
     * active and no banned dialog is pending.
     */
    override fun onResume() {
        super.onResume()
        if (!awaitingDialog) {
            routeTo()
        }
    }

    /**
     * Helper function to attempt to route to a target deeplink
     */
    private fun routeTo(deeplink: Deeplink? = null) {
        // Don't run if the job is active.
        if (job?.isActive == true) return

        // Hides a leftover error dialog before the retry begins.
        alertDialog.hide()

        // Start the job when we attempt to continue
        job = lifecycleScope.launch {
            routeDeeplink(deeplink)
        }
    }

    /**
     * Executes the main body of the router's logic, checking for authentication
     * and deeplinks before routing to the appropriate activities.
     */
    private suspend fun routeDeeplink(deferredDeeplink: Deeplink? = null) {
        // If we're not registered, we need to register
        if (!authRepository.fetchUser()) {
            // No fetched user means a fresh anonymous account is created before any routing.
            val result = authRepository.registerAnonymously()

            when (result) {
                is ApiResult.ApiSuccess -> {
                    // Route to the deferred deeplink if there is one, otherwise
                    // to the Uri from the intent if one was provided.
                    val routeTo = deferredDeeplink?.fullUri ?: intent.data

                    if (routeTo == null) {
                        // Waits on haveFlagsSynced. Its result, together with longboardingEnabled,
                        // chooses the welcome deeplink over the auth deeplink, e.g. true and true
                        // gives welcome and anything else gives auth.
                        val appStoreOrPlayStoreManagesFreeTrials = pollUntil({ isFeatureEnabled() })

                        routeUri(
                            if (appStoreOrPlayStoreManagesFreeTrials && featureFlags.longboardingEnabled) {
                                Deeplink.getWelcomeLaunchDeeplink().fullUri
                            } else {
                                Deeplink.getAuthDeeplink().fullUri
                            }
                        )
                        return
                    }

                    routeUri(routeTo)
                }
                is ApiResult.ApiFailure -> {
                    logDebug(text = "Error auto-creating account", throwable = result.exception)
                    // The deferred deeplink is passed along so a retry from the dialog keeps the
                    // same target.
                    showErrorDialog(result.exception, deferredDeeplink)
                }
            }

            return
        }

        // Logged in: route to the deferred deeplink, the Uri from the intent, or resolve the launch Uri.
        routeUri(deferredDeeplink?.fullUri ?: intent.data ?: resolveLaunchUri())
    }

    private fun isFeatureEnabled() = featureFlags.haveFlagsSynced

    /**
     * Resolves the Uri to launch to: an empty Uri for the home screen, or the
     * welcome/auth deeplink if the user couldn't be loaded.
     */
    private suspend fun resolveLaunchUri(): Uri {
        // A user who declined sign-in goes straight to home without loading the user.
        if (settingsRepository.hasDeclinedSignIn) return Uri.EMPTY

        val isUserLoaded = authRepository.loadUser()
        return if (!isUserLoaded) {
            // A user who can't be loaded gets the welcome deeplink when longboarding is enabled,
            // else the auth deeplink.
            if (featureFlags.longboardingEnabled) Deeplink.getWelcomeLaunchDeeplink().fullUri else Deeplink.getAuthDeeplink().fullUri
        } else {
            // No target uri specified, launch to home screen
            Uri.EMPTY
        }
    }

    /**
     * An ApiException supplies its own message under the general error title, while any other
     * throwable gets the generic network title and message. A forced-update context replaces the
     * error dialog entirely.
     */
    private fun showErrorDialog(exception: Throwable, deeplink: Deeplink?) {
        alertDialog.hide()

        val forcedUpdateContext = (exception as? NetworkPromise.ApiException)?.forcedUpdateContext

        val errorMessage = if (exception is NetworkPromise.ApiException) {
            exception.message
        } else {
            getString(R.string.dialog_generic_network_error_message)
        }

        val titleResId = if (exception is NetworkPromise.ApiException) {
            R.string.general_word_error
        } else {
            R.string.dialog_generic_network_error_title
        }

        if (forcedUpdateContext != null) {
            showForcedUpdate(forcedUpdateContext)
        } else {
            runIfAlive {
                buildErrorDialog(titleResId, errorMessage, deeplink)
            }
        }
    }

    private fun buildErrorDialog(titleResId: Int, errorMessage: String?, deeplink: Deeplink?) {
        with(alertDialog) {
            // Buttons don't close the dialog on their own, so dismissAndRoute hides it itself
            // before retrying.
            noAutoDismiss()
            title(titleResId)
            message(null, errorMessage)
            positiveButton(R.string.network_error_try_again) { dismissAndRoute(it, deeplink) }
            // Cancelling also retries. routeTo hides the shared dialog itself, so nothing is
            // hidden here.
            onCancel { routeFromError(it, deeplink) }
            show()
        }
    }

    private fun dismissAndRoute(dialog: MaterialDialog, deeplink: Deeplink?) {
        dialog.hide()
        routeTo(deeplink)
    }

    private fun routeFromError(dialog: MaterialDialog, deeplink: Deeplink?) {
        routeTo(deeplink)
    }

    private fun onAuthDialogRetry() {
        // Cleared so later onResume calls can route again; the launched coroutine is not stored in
        // job.
        awaitingDialog = false
        lifecycleScope.launch {
            routeDeeplink()
        }
    }

    private fun onAuthDialogCancel() {
        awaitingDialog = false
        lifecycleScope.launch {
            routeDeeplink()
        }
    }

    /**
     * Routes to [NavigationActivity] with the Uri provided
     *
     * @param uri the uri to route to
     */
    suspend fun routeUri(
        uri: Uri?,
        notificationData: NotificationData? = intent?.let {
            if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelableExtra("NOTIFICATION_DATA_KEY", NotificationData::class.java)
            } else {
                @Suppress("deprecation")
                it.getParcelableExtra<Parcelable>("NOTIFICATION_DATA_KEY") as? NotificationData
            }
        },
    ) {
        val loggedIn = authRepository.fetchUser()
        logDebugWithTag(key = "RouterActivity", text = "route() Uri: $uri, isLoggedIn: $loggedIn")

        // Only continue if the user is logged in
        val user = authRepository.fetchUser()
        // Without a fetched user nothing is launched and the activity is not finished.
        if (!user) return

        NavigationActivity.launch(
            activity = this,
            uri = uri,
            notificationData = notificationData,
        )
        // Finishing keeps the router out of the back stack.
        finish()
    }

    private fun showForcedUpdate(forcedUpdateContext: ForcedUpdateContext) {
        // Looks up an existing forced-update dialog by its simple class name.
        val forcedUpdateDialog = (supportFragmentManager.findFragmentByTag(ForcedUpdateDialog::class.simpleName) as? ForcedUpdateDialog)

        // An already showing dialog that isn't being removed is left alone, so repeated failures
        // don't stack dialogs.
        if (forcedUpdateDialog?.dialog?.isShowing == true && !forcedUpdateDialog.isRemoving) return

        runIfAlive {
            ForcedUpdateDialog.newInstance(forcedUpdateContext).show(supportFragmentManager)
        }
    }

    companion object {
        /**
         * Launches the router activity, killing all previous activities in the
         * process.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, RouterActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so the router becomes the
            // only one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            // Finishes the caller as well.
            activity.finish()
        }
    }
}
