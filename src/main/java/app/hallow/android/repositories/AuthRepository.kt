/*
 * Handles sign-in, registration, token refresh, logout and account deletion against the auth API,
 * then copies the outcome into local session state, the user repository, Intercom and the event
 * tracker. The promise-based flows (email, phone, Apple, Google) share one pipeline. process turns
 * the API call into a Kovenant promise, bindAuthType saves the user through onAuthSuccess,
 * chainSessionSetup logs out of Intercom, and tracking handlers are attached last. The suspend
 * flows (magic link, anonymous registration) run the same steps inline on Result values. Logout
 * and deletion both end in clearAllUserData, which wipes notifications, caches, stored settings,
 * the database and alarms.
 */
package app.hallow.android.repositories

import adapters.isAfterMinutesAgo
import adapters.isFuture
import adapters.logErrorWithTag
import adapters.logVerboseWithTag
import adapters.trackAuthResponse
import android.app.NotificationManager
import androidx.core.content.ContextCompat
import app.hallow.android.api.AuthApi
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.requests.AnonRegisterRequest
import app.hallow.android.api.requests.AppleTokenRequest
import app.hallow.android.api.requests.CommunityMagicLinkRequest
import app.hallow.android.api.requests.EmailRequest
import app.hallow.android.api.requests.ForgotPasswordRequest
import app.hallow.android.api.requests.LoginPhoneRequest
import app.hallow.android.api.requests.LoginRequest
import app.hallow.android.api.requests.LoginRequestWithConsent
import app.hallow.android.api.requests.MagicLinkRequest
import app.hallow.android.api.requests.PhoneNumberRequest
import app.hallow.android.api.requests.RefreshTokenRequest
import app.hallow.android.api.requests.RegisterPhoneRequest
import app.hallow.android.api.requests.RegisterRequest
import app.hallow.android.api.requests.TokenRequest
import app.hallow.android.api.requests.VerifyOneTimeTokenRequest
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.api.responses.EmailExistResponse
import app.hallow.android.api.responses.OAuthResponse
import app.hallow.android.api.responses.OtpResponse
import app.hallow.android.data.HallowDatabase
import app.hallow.android.models.User
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.utilities.CacheManager
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.RoutineAlarmScheduler
import app.hallow.android.utilities.EventTracker
import com.evdarex.attribution.AppstackAttributionSdk
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then
import di2.DefaultSettings

/**
 * Most collaborators arrive as dagger.Lazy, so each .get() resolves them only when a flow first
 * needs them. hallowDatabase, appScope and the dispatchers are used directly, and appScope keeps
 * database clearing running after the calling method has returned.
 */
class AuthRepository(private val api: AuthApi,
                     private val userRepository: dagger.Lazy<UserRepository>,
                     private val tracker: dagger.Lazy<EventTracker>,
                     private val intercom: dagger.Lazy<Intercom>,
                     private val sessionManager: dagger.Lazy<DefaultSettings>,
                     private val cacheManager: dagger.Lazy<CacheManager>,
                     private val hallowDatabase: HallowDatabase,
                     private val appScope: CoroutineScope,
                     private val appCoroutineDispatchers: DispatcherProvider,
                     private val settingsRepository: SessionStore
) {

    companion object {}


    /**
     * Runs the same two steps that chainSessionSetup attaches to promise chains, but
     * synchronously, for the suspend flows that work on Result values instead of promises.
     */
    private fun clearIntercomSession() {
        intercom.get().logout()
        settingsRepository.shouldLogoutOfIntercom = false
    }

    /**
     * Track a successful email login
     */
    private fun trackEmailLogin(it: AuthResponse) {
        // Uses the same Email label as trackEmailRegistration, so email logins and email
        // registrations reach the tracker under one event name.
        tracker.get().trackRegistration("Email", it)
    }

    /**
     * Track a successful phone login
     */
    private fun trackPhoneLogin(it: AuthResponse) {
        tracker.get().trackRegistration("Phone", it)
    }

    /**
     * Chain the handlers which set up the user's settings
     * Appends to the given prmCallback
     *
     * - Reset our dark mode setting
     */
    private fun chainSessionSetup(prmCallback: Promise<AuthResponse, Exception>) : Promise<AuthResponse, Exception> {
        // then runs only when prmCallback resolves. A rejected auth promise skips the Intercom
        // logout and passes its exception straight through, while returning it keeps the
        // AuthResponse flowing to the tracking handlers attached later.
        val setup = prmCallback.then {
            intercom.get().logout()
            settingsRepository.shouldLogoutOfIntercom = false
            return@then it
        }
        return setup
    }

    private fun saveOAuthResponse(response: OAuthResponse) {
        settingsRepository.saveOAuthResponse(response)
    }

    // just returns true
    private fun alwaysTrue(response: OAuthResponse) : Boolean {
        return true;
    }

    private fun trackEmailRegistration(it: AuthResponse) {
        tracker.get().trackRegistration("Email", it)
    }

    private fun trackPhoneRegistration(it: AuthResponse) {
        tracker.get().trackRegistration("Phone", it)
    }

    /**
     * bind, unlike then, expects a promise back, so the outer promise settles only after the save
     * in onAuthSuccess finishes. A failed save rejects the whole login chain before any session
     * setup or tracking runs.
     */
    private fun bindAuthType(prmCallback: Promise<AuthResponse, Exception>, authType : AuthInfo.AuthType) : Promise<AuthResponse, Exception> {
        return prmCallback.bind {
            return@bind onAuthSuccess(authType, it)
        }
    }

    private fun onAuthSuccess(authType : AuthInfo.AuthType, authResponse : AuthResponse) : Promise<AuthResponse, Exception> {
        val userId = authResponse.user.id
        // A user with no id is stored as -1, so the session store never holds null for the user id
        // after a successful auth response.
        settingsRepository.userId = userId ?: -1

        // The user, its OAuth tokens and the auth type go to the user repository. The value this
        // promise yields is discarded below, and the original AuthResponse is passed on instead.
        val prmSaveUser =
            userRepository.get().signInWithOAuth(
                authResponse.user,
                authResponse.oauth,
                authType
            )

        return prmSaveUser.then {
            return@then authResponse
        }
    }

    private fun trackAppleLogin(it: AuthResponse) {
        tracker.get().trackRegistration("Apple", it)
    }

    private fun trackGoogleLogin(it: AuthResponse) {
        tracker.get().trackRegistration("Google", it)
    }

    // non-chainable helper
    private fun clearDatabase() {
        // Launched on the IO dispatcher in the application scope, so this returns at once and the
        // tables are cleared in the background. Callers must not assume the tables are empty when
        // it returns.
        appScope.launch(appCoroutineDispatchers.io) {
            hallowDatabase.clearAllTables()
        }
    }

    // non-chainable helper
    private fun clearAllUserData() {
        // remove any pending notifications from NotificationManager
        val notificationManager = ContextCompat.getSystemService(BaseApplication.instance, NotificationManager::class.java)
        // getSystemService can return null, so cancelAll is simply skipped when the service is
        // unavailable.
        notificationManager?.cancelAll()

        JournalRepository.clearExports()
        intercom.get().logout()
        tracker.get().logout()
        cacheManager.get().clearCache()
        // The user record is cleared only after the third-party sessions and caches are reset, and
        // logout refreshes auth info from this user before calling here.
        userRepository.get().clearUser()

        // Any Throwable from clearing the attribution data is caught here, so the remaining
        // cleanup steps still run.
        try { AppstackAttributionSdk.clearData(); Result.Success2(Unit) } catch (e: Throwable) { Result.Failure(e) }

        // Only starts the asynchronous clear. The settings clears below run without waiting for
        // it.
        clearDatabase()
        settingsRepository.clear()
        sessionManager.get().clear()
        settingsRepository.clear()

        // Uses the application instance as the context, because this repository holds no Context
        // of its own.
        RoutineAlarmScheduler.cancelAllAlarms(BaseApplication.instance)
    }

    // non-chained helper
    private suspend fun identifyUser(user : User) {
        // Tracker identification runs on the computation dispatcher, and any exception is only
        // logged, so the suspend login flows carry on to their next step.
        try {
            kotlinx.coroutines.withContext(appCoroutineDispatchers.computation) {
                tracker.get().identifyUser(user)
            }
        } catch( e: Throwable ) {
            logErrorWithTag("identifyUser()","asPromise | Error: $e")
        }
    }

    /**
     * Delegates entirely to the user repository's profile-completeness check.
     */
    suspend fun fetchUser() : Boolean {
        return userRepository.get().isProfileComplete()
    }

    fun loginWithEmail(email: String, password: String, type: Int?, sendUserNotif: Boolean?) : Promise<AuthResponse, Exception> {
        // A stored consent value selects the consent-carrying request body. When it is null the
        // plain LoginRequest is sent, which has no consent field at all.
        val prmEmailLogin = if( settingsRepository.userConsent != null ) {
            api.login(
                LoginRequestWithConsent(
                    email,
                    password,
                    settingsRepository.userConsent,
                    settingsRepository.deviceUuid
                ), type, sendUserNotif
            )
        } else {
            api.login(
                LoginRequest(
                    email,
                    password,
                    settingsRepository.deviceUuid
                ), type, sendUserNotif
            )
        }
        // From here the chain is: save the user, log out of Intercom, run the generic auth
        // tracking, then record the Email event. A rejection at any step skips the later success
        // steps.
        val prmEmailAuth = bindAuthType(prmEmailLogin.process(), authType = AuthInfo.AuthType.EMAIL)
        // NB: using .then returns a promise that passes us the object we dispatch
        val prmEmailLoginSetup = chainSessionSetup(prmEmailAuth)
        val prmTrackLogin = prmEmailLoginSetup.trackAuthResponse(tracker.get())
        // success only registers a side effect, so the caller receives the AuthResponse unchanged,
        // or the original rejection.
        val prmEmailSucces = prmTrackLogin.success {
            trackEmailLogin(it)
        }
        return prmEmailSucces
    }

    fun loginWithPhone(phone: String, otp: String, force : Boolean, type: Int?, sendUserNotif: Boolean?) : Promise<AuthResponse, Exception> {
        // Unlike email login, the phone request carries userConsent even when it is null, and
        // force is forwarded to the API.
        val prmLoginPhone = api.login(
            LoginPhoneRequest(phone, otp, settingsRepository.userConsent, settingsRepository.deviceUuid),
            force, type, sendUserNotif).process()
        val prmLoginPhoneAuth = bindAuthType(prmLoginPhone, authType = AuthInfo.AuthType.PHONE)
        // NB: using .then returns a promise that passes us the object we dispatch
        val prmLoginWPhoneSetup = chainSessionSetup(prmLoginPhoneAuth)
        val prmTrackLogin = prmLoginWPhoneSetup.trackAuthResponse(tracker.get())
        val prmPhoneSuccess = prmTrackLogin.success {
            trackPhoneLogin(it)
        }
        return prmPhoneSuccess
    }

    /**
     * Attempt to login via magic link.
     */
    suspend fun loginWithMagicLink(token: String, accountCreationStepsOnly: Boolean, communityId: Int?, hasHadTrial: Boolean?) : Result<AuthResponse> {
        // log out a user who has already signed up before verifying the token
        val user = userRepository.get().getUser()
        if (user != null && user.hasSignedUp) {
            logoutSuspend()
        }

        // A suspend call that returns a Result rather than a promise. The three flags are passed
        // through unchanged.
        val lResponse: Result<AuthResponse> = api.verifyOneTimeToken(
            VerifyOneTimeTokenRequest(token, settingsRepository.userConsent, settingsRepository.deviceUuid),
            accountCreationStepsOnly, communityId, hasHadTrial)

        // Any Throwable from saving the user, including a Failure rethrown below, turns the whole
        // result into Failure. A token the server accepted but that was not saved locally is
        // therefore reported as a failed login.
        val lTypedResponse: Result<AuthResponse> = when( lResponse ) {
            is Result.Success2 -> try {
                val response = lResponse.value

                val userId = response.user.id
                settingsRepository.userId = userId ?: -1

                // Magic-link users are saved with the EMAIL auth type.
                val result = userRepository.get().saveOAuthUser(response.user, response.oauth, AuthInfo.AuthType.EMAIL)
                // NB Result.Success2.value: Unit - so check for .Failure
                if (result is Result.Failure) throw result.exception

                Result.Success2(response)
            }
            catch (e: Throwable) { Result.Failure(e) }
            is Result.Failure -> Result.Failure(lResponse.exception)
        }

        return when (lTypedResponse) {
            is Result.Success2 -> {
                val response = lTypedResponse.value
                // Session setup and tracking run only on Success2; identifyUser swallows its own
                // errors, so tracking problems cannot turn this login into a failure.
                clearIntercomSession()
                identifyUser(response.user)
                // Recorded under the Magic Link label, and only once the user has been saved and
                // identified.
                tracker.get().trackRegistration("Magic Link", response)
                lTypedResponse
            }
            is Result.Failure -> lTypedResponse
        }
    }

    fun logout() {

        // hasEmailOnFile serves as the logged-in test. Without an email on file the method returns
        // before touching the server or any local data.
        val lIsLoggedIn = userRepository.get().hasEmailOnFile()

        logVerboseWithTag("AuthRepository", "logout() | isLoggedIn: $lIsLoggedIn")

        if( !lIsLoggedIn ) {
            return
        }

        // The current user is passed to updateAuthInfo before the wipe, because clearAllUserData
        // calls clearUser afterwards and the user would no longer be available.
        userRepository.get().updateAuthInfo(
            userRepository.get().getUser()
        )

        // The returned promise is dropped, so a failed server logout still leaves the device
        // logged out locally.
        api.logout().process() // fire and forget

        clearAllUserData();
    }

    /**
     * Runs the same sequence as logout but waits for the server logout before clearing. If that
     * call throws, the local wipe below does not run.
     */
    suspend fun logoutSuspend() {
        val lIsLoggedIn = userRepository.get().hasEmailOnFile()

        logVerboseWithTag("AuthRepository", "logout() | isLoggedIn: $lIsLoggedIn")

        if( !lIsLoggedIn ) {
            return
        }

        userRepository.get().updateAuthInfo(
            userRepository.get().getUser()
        )

        api.logoutSuspend()

        clearAllUserData();
    }

    /**
     * Returns a Retrofit Call that has not been executed, so the caller decides how to run it.
     * refreshSessionIfNeeded wraps it in a NetworkPromise.
     */
    fun refreshToken(refreshToken: String) : retrofit2.Call<OAuthResponse> {
        return api.refreshToken(
            RefreshTokenRequest(refreshToken)
        )
    }

    /**
     * Check if we need to refresh the token, and do it if so, resolving with true.
     * Otherwise, resolve the promise with false immediately.
     */
    fun refreshSessionIfNeeded() : Promise<Boolean, Exception> {
        // The value named lastLoginDate is the refresh token's expiry. The two checks below decide
        // whether a refresh is attempted.
        val lastLoginDate : java.util.Date = settingsRepository.refreshTokenExpiresAt

        val isFutureDate = lastLoginDate.isFuture()
        val isExpiring = lastLoginDate.isAfterMinutesAgo(15)

        // A refresh is attempted only when a refresh token is stored, the expiry is in the future
        // and isAfterMinutesAgo(15) is false. Every other case resolves to false without a network
        // call.
        val token = settingsRepository.refreshToken ?: return task { false } // return a promise that resolves to false

        if (!isFutureDate || isExpiring) {
            return task { false }
        }

        val call = refreshToken(token)

        // On success the new tokens are saved before then maps the result to true. A network
        // failure rejects the promise rather than resolving it to false.
        val prmOAuth = NetworkPromise(call).process().success {
            saveOAuthResponse(it)
        }.then {
            alwaysTrue(it)
        }
        return prmOAuth
    }

    /**
     * Register an anonymous user.
     */
    suspend fun registerAnonymously() : Result<AuthResponse> {
        // Anonymous registration sends only the device UUID, with no credentials or consent.
        val lResponse = api.register(
            AnonRegisterRequest(settingsRepository.deviceUuid))

        val lTypedResponse: Result<AuthResponse> = when( lResponse ) {
            is Result.Success2 -> try {
                val response = lResponse.value

                val userId = response.user.id
                settingsRepository.userId = userId ?: -1

                // Saved without an explicit auth type, unlike the magic-link flow, which passes
                // EMAIL.
                val result = userRepository.get().saveOAuthUser(response.user, response.oauth)
                // NB Result.Success2.value: Unit - so check for .Failure
                if (result is Result.Failure) throw result.exception

                Result.Success2(response)
            }
            catch (e: Throwable) { Result.Failure(e) }
            is Result.Failure -> Result.Failure(lResponse.exception)
        }

        return when (lTypedResponse) {
            is Result.Success2 -> {
                val response = lTypedResponse.value
                // Unlike the magic-link flow, no registration event is tracked here. Only the
                // Intercom reset and identification run.
                clearIntercomSession()
                identifyUser(response.user)
                lTypedResponse
            }
            is Result.Failure -> lTypedResponse
        }
    }

    fun registerWithEmail(email: String, password: String, force : Boolean, type: Int?, sendUserNotif: Boolean?) : Promise<AuthResponse, Exception> {
        // force, type and sendUserNotif are forwarded untouched. The rest of the chain matches
        // email login, except that the final event comes from trackEmailRegistration.
        val prmRegEmail = api.register(
            RegisterRequest(email, password, settingsRepository.userConsent, settingsRepository.deviceUuid),
            force, type, sendUserNotif).process()
        val prmRegEmailAuth = bindAuthType(prmRegEmail, authType = AuthInfo.AuthType.EMAIL)
        // NB: using .then returns a promise that passes us the object we dispatch
        val prmRegEmailSetup = chainSessionSetup(prmRegEmailAuth)
        return prmRegEmailSetup.trackAuthResponse(tracker.get()).success {
            trackEmailRegistration(it)
        }
    }

    fun registerWithPhone(phone: String, otp: String, force : Boolean, type: Int?, sendUserNotif: Boolean?) : Promise<AuthResponse, Exception> {
        val prmRegPhone = api.register(
            RegisterPhoneRequest(phone, otp, settingsRepository.userConsent, settingsRepository.deviceUuid),
            force, type, sendUserNotif).process()
        // Same chain as registerWithEmail, with the PHONE auth type and the Phone label.
        val prmRegPhoneAuth = bindAuthType(prmRegPhone, authType = AuthInfo.AuthType.PHONE)
        // NB: using .then returns a promise that passes us the object we dispatch
        val prmRegPhoneSetup = chainSessionSetup(prmRegPhoneAuth)
        return prmRegPhoneSetup.trackAuthResponse(tracker.get()).success {
            trackPhoneRegistration(it)
        }
    }

    fun sendMagicLink(email: String, subscribe_to_emails: Boolean, type: Int?, sendUserNotif: Boolean?) : Promise<Boolean, Exception> {
        // The community request is used only when both type and sendUserNotif are present.
        // Otherwise type is dropped and a missing sendUserNotif defaults to false.
        val prm = if (type != null && sendUserNotif != null) {
            api.sendMagicLink(CommunityMagicLinkRequest( email,subscribe_to_emails,type,sendUserNotif ))
        } else {
            api.sendMagicLink(MagicLinkRequest(email,subscribe_to_emails,sendUserNotif ?: false))
        }
        return prm.process()
    }

    /**
     * Changes no session state. It only turns the API call into a promise.
     */
    fun signupWithPhoneNumber(request: PhoneNumberRequest) : Promise<OtpResponse, Exception> {
        val prm = api.signupWithPhoneNumber(
            request
        )
        return prm.process()
    }

    fun loginWithApple(request: AppleTokenRequest, firstCourse: Boolean, type: Int?, sendUserNotif: Boolean?) : Promise<AuthResponse, Exception> {
        // The Apple request is sent exactly as the caller built it, so this flow does not add
        // consent or a device UUID, unlike the email, phone and Google flows.
        val prmAppleLogin = api.apple(request, firstCourse, type, sendUserNotif).process()
        val prmAppleBind = bindAuthType(prmAppleLogin, authType = AuthInfo.AuthType.APPLE)
        // NB: using .then returns a promise that passes us the object we dispatch
        val prmAppleSetup = chainSessionSetup(prmAppleBind)
        return prmAppleSetup.trackAuthResponse(tracker.get()).success {
            trackAppleLogin(it)
        }
    }

    fun deleteUser() {
        // Uses the same logged-in test as logout. Without an email on file nothing is deleted,
        // either remotely or locally.
        val lIsLoggedIn = userRepository.get().hasEmailOnFile()

        logVerboseWithTag("AuthRepository", "deleteUser() | isLoggedIn: $lIsLoggedIn")

        if( !lIsLoggedIn ) {
            return
        }

        // The delete request is not awaited, so local data is wiped whatever the server replies.
        api.deleteUser().process() // fire and forget

        // Auth info is set to null before the wipe, whereas logout refreshes it from the current
        // user instead.
        settingsRepository.setAuthInfo(null)
        clearAllUserData()
    }

    fun doesEmailExist(email: String) : Promise<EmailExistResponse, Exception> {
        val prm = api.doesEmailExist(EmailRequest(email))
        return prm.process()
    }

    fun forgotPassword(email: String) : Promise<*, Exception> {
        val prm = api.forgotPassword(ForgotPasswordRequest(email))
        return prm.process()
    }

    fun loginWithGoogle(token: String, firstCourse: Boolean, type: Int?, sendUserNotif: Boolean?) : Promise<AuthResponse, Exception> {
        // The stored consent and device UUID are added to the Google token. The result then goes
        // through the shared save, Intercom and tracking pipeline with the GOOGLE auth type.
        val prmTokenLogin = api.google(TokenRequest(token, settingsRepository.userConsent, settingsRepository.deviceUuid), firstCourse, type, sendUserNotif).process()
        val prmTokenBind = bindAuthType(prmTokenLogin, authType = AuthInfo.AuthType.GOOGLE)
        val prmTokenSetup = chainSessionSetup(prmTokenBind)
        return prmTokenSetup.trackAuthResponse(tracker.get()).success {
            trackGoogleLogin(it)
        }
    }

    /**
     * Delegates to the user repository's hasSignedUp check. Unlike fetchUser, it does not test
     * whether the profile is complete.
     */
    suspend fun loadUser(): Boolean = userRepository.get().hasSignedUp()
}
