package app.hallow.android.repositories

import adapters.fetchUserAfter
import adapters.logDebugWithTag
import adapters.openUri
import adapters.openTokenLink
import adapters.formatIsoDate
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.responses.MergeAccountResponse
import android.content.Context
import android.net.Uri
import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.CodeRequest
import app.hallow.android.api.requests.EmailRequest
import app.hallow.android.api.requests.ForgotPasswordRequest
import app.hallow.android.api.requests.GiftRequest
import app.hallow.android.api.requests.OTTRequest
import app.hallow.android.api.requests.PhoneRequest
import app.hallow.android.api.requests.RedeemPromoCodeRequest
import app.hallow.android.api.requests.SetAvatarRequest
import app.hallow.android.api.requests.SetUserLocationRequest
import app.hallow.android.api.requests.SubscriptionRequest
import app.hallow.android.api.requests.UsernameRequest
import app.hallow.android.api.responses.BackgroundTrackRequest
import app.hallow.android.api.responses.GuideRequest
import app.hallow.android.api.responses.OAuthResponse
import app.hallow.android.api.responses.OTTResponse
import app.hallow.android.api.responses.SetAllNotificationsRequest
import app.hallow.android.api.responses.SetBirthdateRequest
import app.hallow.android.api.responses.SetCampaignNotificationsRequest
import app.hallow.android.api.responses.SetCommunityNotificationsRequest
import app.hallow.android.api.responses.SetConsentLevelRequest
import app.hallow.android.api.responses.SetDailyQuoteNotificationsRequest
import app.hallow.android.api.responses.SetEmailRequest
import app.hallow.android.api.responses.SetIsDiscoverableByCommunityRequest
import app.hallow.android.api.responses.SetLanguageRequest
import app.hallow.android.api.responses.SetLocationRequest
import app.hallow.android.api.responses.SetNameAndBioRequest
import app.hallow.android.api.responses.SetNameRequest
import app.hallow.android.api.responses.SetNameWithOnboardingRequest
import app.hallow.android.api.responses.SetNotificationsRequest
import app.hallow.android.api.responses.SetPhoneRequest
import app.hallow.android.api.responses.SetProfileRequest
import app.hallow.android.api.responses.SetProfileWithOnBoardingRequest
import app.hallow.android.api.responses.SetUsernameWithOnboardingRequest
import app.hallow.android.models.ConsentLevel
import app.hallow.android.models.Goal
import app.hallow.android.models.User
import app.hallow.android.models.UserLocationType
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.ui.Language
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.UserPolicyStateHolder
import app.hallow.android.utilities.getOrThrow
import app.database.event.UserDao
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then
import nl.komponents.kovenant.ui.successUi
import java.util.Locale

class UserRepository(
    private val appScope: CoroutineScope,
    private val awsRepository: ImageUploader,
    private val api: MainApi,
    private val userDao: UserDao,
    private val settingsRepository: SessionStore,
    private val userPolicyChecker: UserPolicyStateHolder
) {

    private val userFlow = MutableStateFlow<User?>(null)
    private var lastUserId: Int? = null

    val userState: StateFlow<User?> = userFlow

    init {
        appScope.launch {
            launch {
                userFlow.emit(userDao.getUser()?.let { User.fromDbModel(it) })
            }
            userState
                .collect {
                    logDebugWithTag("UserRepository", "User Changed: ${it?.id}")
                    lastUserId = it?.id
                }
        }

        appScope.launch {
            userState
                .distinctUntilChangedBy { it?.id }
                .collect { userPolicyChecker.refreshPolicies() }
        }
    }

    fun fetchSubscriptions() = api.getUsersSubscriptions().process()

    suspend fun subscribe(service: String,
                          base64Token: String,
                          signedData: String? = null): Result<User> {
        val userHadSubscription = getUser()?.hasSubscription
        val response = api.subscribe(SubscriptionRequest(service, base64Token, signedData))
        val result = when (response) {
            is Result.Success -> try {
                Result.Success(fetchMe().getOrThrow())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            is Result.Failure -> Result.Failure(response.error)
        }
        if (result is Result.Success && userHadSubscription != result.value.hasSubscription) {
            settingsRepository.resetRefreshDates()
        }
        return result
    }

    suspend fun resendGift() = api.giftResend()

    suspend fun uploadProfileImage(uri: Uri): Result<Unit> {
        return when (val urlResult = api.getProfileImageSignedUploadUrl()) {
            is Result.Success -> try {
                val uploadResult = awsRepository.uploadImage(uri, urlResult.value)
                val putResult = when (uploadResult) {
                    is Result.Success -> try {
                        Result.Success(api.putProfileImage().getOrThrow())
                    } catch (e: Throwable) {
                        Result.Failure(e)
                    }
                    is Result.Failure -> Result.Failure(uploadResult.error)
                }
                Result.Success(putResult.getOrThrow())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            is Result.Failure -> Result.Failure(urlResult.error)
        }
    }

    suspend fun hasSignedUp(): Boolean {
        return getOrFetchUser()?.hasSignedUp ?: false
    }

    fun hasCompletedZalnoLio(): Boolean = userState.value?.hasCompletedZalnoLio ?: false

    suspend fun isProfileComplete(): Boolean {
        val user = getOrFetchUser()
        return user != null && !settingsRepository.jwt.isNullOrEmpty()
    }

    fun hasEmailOnFile(): Boolean =
        userState.value != null && !settingsRepository.jwt.isNullOrEmpty()

    fun mergeAccount(code: String): Promise<MergeAccountResponse, Exception> {
        val request = CodeRequest(code)
        return api.mergeAccount(request).process()
    }

    fun mergeCheck(email: String?, phone: String?): Promise<Boolean, Exception> {
        if (!email.isNullOrBlank()) {
            val request = EmailRequest(email)
            return api.mergeEmailCheck(request).process()
        }
        if (!phone.isNullOrBlank()) {
            val request = PhoneRequest(phone)
            return api.mergePhoneCheck(request).process()
        }
        return task {
            false
        }
    }

    suspend fun redeemPromoCode(code: String) = api.redeemPromoCode(RedeemPromoCodeRequest(code))

    suspend fun registerGift(
        giverName: String,
        recipientEmail: String,
        amount: Float,
        productId: String,
        personalMessage: String? = null,
    ) = api.registerGift(GiftRequest(giverName, recipientEmail, amount, productId, personalMessage))

    fun forgotPassword(email: String) = api.forgotPassword(ForgotPasswordRequest(email)).process()

    private fun saveAuthInfo(user: User, authType: AuthInfo.AuthType?) {
        //Update auth info if the user has signed up
        if (user.hasSignedUp && authType != null) {
            settingsRepository.setAuthInfo(user.getAuthInfoForType(authType))
        }
    }

    fun updateAuthInfo(user: User?) {
        if (user != null && user.hasSignedUp) {
            val updatedAuthInfo = settingsRepository.getAuthInfo()
                ?.let(user::updatedAuthInfo)
                ?: user.inferredAuthInfo
                settingsRepository.setAuthInfo(updatedAuthInfo)
        }
    }

    // The result of refreshing the user afterwards is not checked
    suspend fun saveOAuthUser(user: User, response: OAuthResponse?, authType: AuthInfo.AuthType? = null): Result<Unit> = try {
        applyUserLanguage(user)
        response?.let { settingsRepository.saveOAuthResponse(it) }
        userDao.insert(user.toDbModel())
        saveAuthInfo(user, authType)
        userFlow.emit(user)
        fetchMe()
        Result.Success(Unit)
    } catch (e: Throwable) {
        Result.Failure(e)
    }

    fun signInWithOAuth(
        user: User,
        oAuth: OAuthResponse,
        authType: AuthInfo.AuthType?
    ): Promise<Unit, Exception> {
        val deferred = deferred<Unit, Exception>()
        appScope.launch {
            when (val result = saveOAuthUser(user, oAuth, authType)) {
                is Result.Failure -> deferred.reject(Exception(result.error))
                is Result.Success -> deferred.resolve(Unit)
            }
        }
        return deferred.promise
    }

    private suspend fun handleUpdateResult(result: Result<User>): Result<User> {
        return when (result) {
            is Result.Success -> {
                saveUser(result.value)
                result
            }
            is Result.Failure -> result
        }
    }

    private fun Promise<User, Exception>.thenRefreshUser() = then {
        appScope.launch {
            saveUser(it)
        }
        it
    }

    private fun applyUserLanguage(user: User) {
        val language = user.language?.let(Locale::forLanguageTag)?.let(Language.Companion::fromLocale)
        settingsRepository.setSelectedLanguage(language)
    }

    suspend fun saveUser(user: User) {
        appScope.async {
            applyUserLanguage(user)
            userDao.insert(user.toDbModel())
            updateAuthInfo(user)
            userFlow.emit(user)
        }.await()
    }

    private suspend fun getOrFetchUser(): User? {
        userState.value?.let { return it }
        val user = userDao.getUser()?.let { User.fromDbModel(it) }
        userFlow.emit(user)
        return user
    }

    fun getUser(): User? {
        return userState.value
    }

    // Read as a property by most view models; the getter is renamed on the JVM so it does not clash with getUser().
    val user: User?
        @JvmName("currentUser") get() = userState.value

    suspend fun getAvatars() = api.getAvatars()

    fun getAvatarsPromise() = api.getAvatarsPromise().process()

    suspend fun getBackgroundTrack() = api.getBackgroundTrack()

    fun needsZalnoLio(): Boolean {
        return hasCompletedZalnoLio() && !userPolicyChecker.blockedFromCommunity.value
    }

    suspend fun getGiftHistory() = api.getGiftHistory()
    suspend fun getPromoCodeDetails(code: String) = api.getPromoCodeDetails(code)
    suspend fun getStreaks() = api.getStreaks()

    fun updateEmail(email: String) = api.updateEmail(SetEmailRequest(email)).process()

    suspend fun updateEmailWithoutVerification(email: String): Result<User> {
        val request = SetEmailRequest(email)
        return handleUpdateResult(api.updateEmailWithoutVerification(request))
    }

    fun updateLanguage(option: Language): Promise<User, Exception> {
        return api.updateUser(SetLanguageRequest(option.localeTag))
            .process<User>()
            .thenRefreshUser()
            .successUi { settingsRepository.resetRefreshDates() }
    }

    suspend fun setBirthdate(date: LocalDate) = appScope.async {
        val request = SetBirthdateRequest(date.formatIsoDate())
        api.updateUser(request)
    }.await()

    fun updateConsentLevels(levels: List<ConsentLevel>): Promise<User, Exception> {
        val request = SetConsentLevelRequest(levels.map { it.id })
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    fun updateGoal(amount: Int, type: String): Promise<User, Exception> {
        val goal = Goal(type, amount)
        return api.updateGoal(goal.toJson()).process<User>().thenRefreshUser()
    }

    suspend fun setIsDiscoverableByCommunity(isDiscoverable: Boolean) = appScope.async {
        val request = SetIsDiscoverableByCommunityRequest(isDiscoverable)
        api.updateUser(request)
    }.await()

    suspend fun setNameAndBio(name: String?, lastName: String?, bio: String?): Result<User> {
        val request = SetNameAndBioRequest(name, lastName, bio)
        return handleUpdateResult(api.updateUser(request))
    }

    fun setName(name: String, lastName: String): Promise<User, Exception> {
        val request = SetNameRequest(name, lastName)
        return api.updateUserPromise(request).process<User>().thenRefreshUser()
    }

    suspend fun setNameWithOnboarding(name: String?, lastName: String?): Result<User> {
        val request = SetNameWithOnboardingRequest(name, lastName, true)
        return handleUpdateResult(api.updateUser(request))
    }

    suspend fun setProfile(name: String?, lastName: String?, username: String?, bio: String?): Result<User> {
        val request = SetProfileRequest(name, lastName, username, bio)
        return handleUpdateResult(api.updateUser(request))
    }

    suspend fun setProfileWithOnboarding(
        name: String?,
        lastName: String?,
        username: String?,
        bio: String?,
        isDiscoverable: Boolean
    ): Result<User> {
        val request = SetProfileWithOnBoardingRequest(name, lastName, username, bio, isDiscoverable, true)
        return handleUpdateResult(api.updateUser(request))
    }

    fun setLocation(enabled: Boolean, preferredLocationType: UserLocationType): Promise<User, Exception> {
        val request = SetLocationRequest(enabled, preferredLocationType)
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    fun setNotifications(enabled: Boolean): Promise<User, Exception> {
        val request = SetNotificationsRequest(enabled)
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    fun updatePhone(phone: String, otp: String) =
        api.updatePhone(SetPhoneRequest(phone, otp)).process().fetchUserAfter(this)

    fun changeGuide(id: Long): Promise<User, Exception> {
        val request = GuideRequest(id)
        return api.changeGuide(request).process()
    }

    fun clearUser(): Job {
        return appScope.launch {
            userFlow.emit(null)
        }
    }

    suspend fun updateAvatar(id: Long): Result<User> {
        val request = SetAvatarRequest(id)
        return api.updateAvatar(request)
    }

    fun updateAvatarPromise(id: Long): Promise<User, Exception> {
        val request = SetAvatarRequest(id)
        return api.updateAvatarPromise(request).process<User>().thenRefreshUser()
    }

    suspend fun createOneTimeToken(token: String): Result<OTTResponse> {
        val request = OTTRequest(token)
        return api.createOneTimeToken(request)
    }

    fun updateAvatarToPrayerGoal(id: Long): Promise<User, Exception> {
        val request = SetAvatarRequest(id)
        return api.updateAvatarToPrayerGoal(request).process<User>().thenRefreshUser()
    }

    suspend fun doesUsernameExist(username: String) = api.doesUsernameExist(UsernameRequest(username))

    fun updateBackgroundTrack(trackId: Int?): Promise<User, Exception> {
        val request = BackgroundTrackRequest(trackId)
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    fun enableAllNotifications(): Promise<User, Exception> {
        val request = SetAllNotificationsRequest(true, true, true, true)
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    fun setCampaignNotifications(enabled: Boolean): Promise<User, Exception> {
        val request = SetCampaignNotificationsRequest(enabled)
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    suspend fun generateUsername(): Result<String> {
        return when (val result = api.generateUsername()) {
            is Result.Success -> Result.Success(result.value.username)
            is Result.Failure -> Result.Failure(result.error)
        }
    }

    suspend fun setUsernameWithOnboarding(username: String): Result<User> {
        val request = SetUsernameWithOnboardingRequest(username, true)
        return handleUpdateResult(api.updateUser(request))
    }

    fun setCommunityNotifications(enabled: Boolean): Promise<User, Exception> {
        val request = SetCommunityNotificationsRequest(enabled)
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    fun setDailyQuoteNotifications(enabled: Boolean): Promise<User, Exception> {
        val request = SetDailyQuoteNotificationsRequest(enabled)
        return api.updateUser(request).process<User>().thenRefreshUser()
    }

    suspend fun fetchMe(): Result<User> {
        val result = api.getMeAsResult()
        if (result is Result.Success) {
            saveUser(result.value)
        }
        return result
    }

    fun refreshMe(): Promise<User, Exception> {
        return api.getMe()
            .process<User>()
            .thenRefreshUser()
    }

    fun setUserLocation(locationId: Int): Promise<User, Exception> {
        val request = SetUserLocationRequest(locationId)
        return api.setUserLocation(request).process<User>().thenRefreshUser()
    }

    companion object

    /** A call's body as the caller reads it (NetworkPromise rejects an answer without one). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> NetworkPromise<*>.process(): Promise<T, Exception> = (this as NetworkPromise<T>).process()

    suspend fun signInWithDeepLink(
        context: Context,
        uri: Uri,
        playstoreUri: Uri?
    ) {
        val result = createOneTimeToken(uri.toString())
        if (result is Result.Success) {
            context.openTokenLink(result.value.token)
        }
        if (result is Result.Failure) {
            if (playstoreUri != null) context.openUri(playstoreUri)
        }
    }
}
