/*
 * Declares the app's persisted preferences as mutable properties that callers read and assign
 * directly. They cover debug overrides, device accessibility info, refresh timestamps, Bible
 * reading state, community and feature-flag maps, auth tokens, and player and theme settings.
 * Object-valued entries such as the auth response, auth info, language and volume go through
 * explicit getter and setter functions instead.
 */
package app.hallow.android.repositories

import android.content.Context
import android.util.Size
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.api.responses.OAuthResponse
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.scenes.general.NamedSection
import app.hallow.android.ui.CollectionSortOrder
import app.hallow.android.ui.Language
import app.hallow.android.ui.ThemeMode
import java.util.Date

/**
 * The app's preference store; SharedPreferenceStore implements it.
 */
interface SessionStore {
    /**
     * The override strings are nullable, so a stored value and no value are distinct states.
     */
    var debugOverrideBaseUrl: String?
    var debugOverrideApiVersion: String?
    var debugOverrideLaunchImageUrl: String?
    var shouldLogoutOfIntercom: Boolean
    var deviceType: String?
    var deviceFontScale: Float
    var deviceHighContrastEnabled: Boolean
    var deviceScreenReaderEnabled: Boolean
    var deviceClosedCaptioningEnabled: Boolean
    var deviceUiMode: Int
    var pushToken: String?
    var deviceUuid: String?
    var popularSearches: Array<String>
    var bibleSuggestedTerms: Array<String>
    var hasOpened: Boolean
    /**
     * Nullable, so "never stored" and "stored as an empty list" are separate values.
     */
    var userConsent: List<Int>?
    var lastNextUpRefreshDate: Date
    /**
     * The refresh dates are non-null Date values, so an implementation must hand back some Date
     * even for a date never written.
     */
    var lastHomeRefreshDate: Date
    var sessionCount: Int
    var lastTimeUserEnteredCancellationFlow: Date
    var lastBibleTranslationId: Int
    var lastSelectedBibleBookDate: Date
    var lastSelectedBibleBook: String?
    var lastSelectedBibleChapterIndex: Int
    var didBibleHaveDailyReadings: Boolean
    var hasShownBibleLanguageDialog: Boolean
    var shouldShowBibleMenuPopUpDialog: Boolean
    var bibleCompletedEvents: Int
    var searchInAllLanguages: Boolean
    var ignoreBluetoothPlayCommands: Boolean
    var hasViewedWelcomeBackScreen: Boolean
    var previousAppVersionCode: Int
    var communityNotificationBannerDismissedDate: Date
    var hasSeenRoutineNotificationsPrompt: Boolean
    var viewedRoutineDetailScreenCount: Int
    var lastDmInboxRefreshDate: Date
    var hasSeenIntentionsTutorial: Boolean
    var hasSeenTutorial: Boolean
    var isWatchHistoryEnabled: Boolean
    var selectedCommunityReference: String?
    var waitlistedCommunityIds: Set<Int>
    var addIntentionDeselectedCommunityIds: Set<Int>
    var addIntentionIsFriendsSelected: Boolean
    var mixpanelFallbackMap: Map<String, String>
    var mixpanelEvaluationsMap: Map<String, String>
    var overrideFeatureFlag: Boolean
    var featureFlagOverrideMap: Map<String, Boolean>
    /**
     * Keyed by NamedSection, so each named section keeps its own CollectionSortOrder.
     */
    var selectedSectionSortMap: Map<NamedSection, CollectionSortOrder>
    var hasDeclinedSignIn: Boolean
    /**
     * jwt and refreshToken are nullable while refreshTokenExpiresAt is a non-null Date, so an
     * absent token can sit beside an expiry value.
     */
    var jwt: String?
    var refreshToken: String?
    var refreshTokenExpiresAt: Date
    var hasRequestedNotificationsInitialPermissions: Boolean
    var hasSeenLent2026Dialog: Boolean
    var addOrSkippedContent: Set<Int>
    var hasShownInitialWelnetorDialog: Boolean
    var hasShownInitialHallowAIDialog: Boolean
    var inDevelopmentWorkFlagMap: Map<String, Boolean>
    var bannedErrorMessage: String?
    var userId: Int
    var paywallViewcount: Int
    var lastChatId: String?
    var lastChatIdUpdate: Date
    var hasDailyQuoteWidget: Boolean
    var selectedTheme: ThemeMode
    var preferredPlaybackSpeed: AudioSpeedSetting
    fun getOrCreateAppSessionUuid(): String
    fun resetAppSessionUuid()
    fun resetLastDmInboxRefreshDate()
    fun resetRefreshDates()
    fun setSelectedLanguage(language: Language?)
    fun getAppLanguage(): Language
    fun getScreenSize(): Size?
    fun updateDeviceInfo(context: Context)
    fun getVolume(): Float
    fun setVolume(volume: Float)
    /**
     * The auth response and auth info setters take null, which is how their absence is stored.
     */
    fun getAuthResponse(): AuthResponse?
    fun setAuthResponse(authResponse: AuthResponse?)
    fun getAuthInfo(): AuthInfo?
    fun setAuthInfo(authInfo: AuthInfo?)
    fun saveOAuthResponse(response: OAuthResponse)
    fun clear()
}
