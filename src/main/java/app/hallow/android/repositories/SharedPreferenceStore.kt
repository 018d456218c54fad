/*
 * Keeps session, device, authentication and UI state in the app's default SharedPreferences and
 * implements SessionStore over it. Most fields are property delegates built by
 * PreferenceProperties on that one preferences object. A few values (theme, playback speed,
 * language, screen size, volume and the two auth JSON blobs) are read and written by hand under
 * explicit keys, with their own conversions and defaults. Auth data goes to JSON through a Gson
 * builder configured on each call. clear() resets a chosen subset of keys to signed-out values
 * instead of wiping the whole preferences file.
 */
package app.hallow.android.repositories

import adapters.minDate
import adapters.getDeviceType
import adapters.getFontScale
import adapters.windowSize
import adapters.isCaptioningEnabled
import adapters.isHighTextContrastEnabled
import adapters.isTouchExplorationEnabled
import adapters.logDebugWithTag
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Size
import androidx.core.content.edit
import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.api.adapters.NullableTypeAdapterFactory
import app.hallow.android.api.adapters.ZonedDateTimeAdapter
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.api.responses.OAuthResponse
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepAdapter
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.scenes.auth.AuthTypeAdapter
import app.hallow.android.scenes.general.NamedSection
import app.hallow.android.ui.CollectionSortOrder
import app.hallow.android.ui.Language
import app.hallow.android.ui.ThemeMode
import app.hallow.android.utilities.LocaleUtils
import app.hallow.android.utilities.PreferenceProperties
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.ZonedDateTime
import java.util.Date
import java.util.UUID
import storage.PreferencesProvider

class SharedPreferenceStore(application: Application) : SessionStore {
    /**
     * This single instance backs both the delegates and the hand-written accessors, so both kinds
     * of access see the same keys.
     */
    private val preferences: SharedPreferences = PreferencesProvider.getDefault(application)
    /**
     * The delegates get a plain Gson without the custom type adapters that the auth JSON methods
     * below register.
     */
    private val preferenceDelegates: PreferenceProperties = PreferenceProperties(preferences, Gson())

    override var debugOverrideBaseUrl: String? by preferenceDelegates.stringPreference()
    override var debugOverrideApiVersion: String? by preferenceDelegates.stringPreference()
    override var debugOverrideLaunchImageUrl: String? by preferenceDelegates.stringPreference()

    override var shouldLogoutOfIntercom: Boolean by preferenceDelegates.booleanPreference(
        key = "SHOULD_LOGOUT_OF_INTERCOM",
        defaultValue = true
    )

    override var deviceType: String? by preferenceDelegates.stringPreference(key = "DEVICE_TYPE")
    override var deviceFontScale: Float by preferenceDelegates.floatPreference(key = "DEVICE_FONT_SCALE")
    override var deviceHighContrastEnabled: Boolean by preferenceDelegates.booleanPreference(key = "DEVICE_HIGH_CONTRAST_ENABLED")
    override var deviceScreenReaderEnabled: Boolean by preferenceDelegates.booleanPreference(key = "DEVICE_SCREEN_READER_ENABLED")
    override var deviceClosedCaptioningEnabled: Boolean by preferenceDelegates.booleanPreference(key = "DEVICE_CLOSED_CAPTIONING_ENABLED")
    /**
     * Until a UI mode is stored, reads return -1 rather than a real mode value.
     */
    override var deviceUiMode: Int by preferenceDelegates.intPreference(key = "DEVICE_UI_MODE", defaultValue = -1)
    override var pushToken: String? by preferenceDelegates.stringPreference(key = "DEVICE_PUSH_TOKEN")
    override var deviceUuid: String? by preferenceDelegates.stringPreference(key = "DEVICE_UUID")
    override var popularSearches: Array<String> by preferenceDelegates.stringArrayPreference(key = "POPULAR_SEARCHES")
    override var bibleSuggestedTerms: Array<String> by preferenceDelegates.stringArrayPreference(key = "POPULAR_BIBLE_SEARCHES")
    override var hasOpened: Boolean by preferenceDelegates.booleanPreference(key = "HAS_OPENED")
    override var userConsent: List<Int>? by preferenceDelegates.listPreference(key = "USER_CONSENT")
    override var lastNextUpRefreshDate: Date by preferenceDelegates.datePreference(key = "LAST_NEXT_UP_REFRESH_DATE")
    override var lastHomeRefreshDate: Date by preferenceDelegates.datePreference(key = "LAST_HOME_REFRESH_DATE")

    var appSessionUuid: String? by preferenceDelegates.stringPreference(key = "APP_SESSION_UUID")
    override var sessionCount: Int by preferenceDelegates.intPreference(key = "SESSION_COUNT")
    override var lastTimeUserEnteredCancellationFlow: Date by preferenceDelegates.datePreference(key = "LAST_TIME_USER_ENTERED_CANCELLATION_FLOW")
    /**
     * Reads return -1 until a translation id has been stored.
     */
    override var lastBibleTranslationId: Int by preferenceDelegates.intPreference(key = "LAST_BIBLE_TRANSLATION_ID", defaultValue = -1)
    override var lastSelectedBibleBookDate: Date by preferenceDelegates.datePreference(key = "LAST_SELECTED_BIBLE_BOOK_DATE")
    override var lastSelectedBibleBook: String? by preferenceDelegates.stringPreference(key = "LAST_SELECTED_BIBLE_BOOK")
    override var lastSelectedBibleChapterIndex: Int by preferenceDelegates.intPreference(key = "LAST_SELECTED_BIBLE_CHAPTER_INDEX")
    override var didBibleHaveDailyReadings: Boolean by preferenceDelegates.booleanPreference(key = "DID_BIBLE_HAVE_DAILY_READINGS", defaultValue = true)
    override var hasShownBibleLanguageDialog: Boolean by preferenceDelegates.booleanPreference(key = "HAS_SHOWN_BIBLE_LANGUAGE_DIALOG")
    override var shouldShowBibleMenuPopUpDialog: Boolean by preferenceDelegates.booleanPreference(key = "SHOULD_SHOW_BIBLE_MENU_POP_UP_DIALOG", defaultValue = true)
    override var bibleCompletedEvents: Int by preferenceDelegates.intPreference(key = "BIBLE_COMPLETED_EVENTS")
    override var searchInAllLanguages: Boolean by preferenceDelegates.booleanPreference(key = "SEARCH_IN_ALL_LANGUAGES")
    override var ignoreBluetoothPlayCommands: Boolean by preferenceDelegates.booleanPreference(key = "IGNORE_BLUETOOTH_PLAY_COMMANDS")

    override var hasViewedWelcomeBackScreen: Boolean by preferenceDelegates.booleanPreference(key = "HAS_VIEWED_WELCOME_BACK_SCREEN")

    /**
     * Reads return -1 until a version code has been written.
     */
    override var previousAppVersionCode: Int by preferenceDelegates.intPreference(key = "PREVIOUS_APP_VERSION_CODE", defaultValue = -1)

    override var communityNotificationBannerDismissedDate: Date by preferenceDelegates.datePreference(key = "COMMUNITY_NOTIFICATION_DISMISSED")
    override var hasSeenRoutineNotificationsPrompt: Boolean by preferenceDelegates.booleanPreference(key = "HAS_SEEN_ROUTINE_NOTIFICATIONS_PROMPT")
    override var viewedRoutineDetailScreenCount: Int by preferenceDelegates.intPreference(key = "VIEWED_ROUTINE_DETAIL_SCREEN_COUNT")
    override var lastDmInboxRefreshDate: Date by preferenceDelegates.datePreference(key = "LAST_DM_INBOX_REFRESH_DATE")
    override var hasSeenIntentionsTutorial: Boolean by preferenceDelegates.booleanPreference(key = "HAS_SEEN_INTENTIONS_TUTORIAL")
    override var hasSeenTutorial: Boolean by preferenceDelegates.booleanPreference(key = "HAS_SEEN_TUTORIAL")
    override var isWatchHistoryEnabled: Boolean by preferenceDelegates.booleanPreference(key = "IS_WATCH_HISTORY_ENABLED")
    override var selectedCommunityReference: String? by preferenceDelegates.stringPreference(key = "SELECTED_COMMUNITY_REFERENCE")

    override var waitlistedCommunityIds: Set<Int> by preferenceDelegates.stringSetPreference(key = "WAITLISTED_COMMUNITY_IDS")
    /**
     * This is not part of SessionStore, since it has no override, but clear() still empties it
     * with the interface-backed sets.
     */
    var dismissedWaitlistedCommunityIds: Set<Int> by preferenceDelegates.stringSetPreference(key = "DISMISSED_WAITLISTED_COMMUNITY_IDS")

    // Add Intention wizard persistence
    override var addIntentionDeselectedCommunityIds: Set<Int> by preferenceDelegates.stringSetPreference(key = "ADD_INTENTION_DESELECTED_COMMUNITY_IDS")
    override var addIntentionIsFriendsSelected: Boolean by preferenceDelegates.booleanPreference(key = "ADD_INTENTION_IS_FRIENDS_SELECTED", defaultValue = true)

    override var mixpanelFallbackMap: Map<String, String> by preferenceDelegates.stringMapPreference(key = "MP_FALLBACK")
    override var mixpanelEvaluationsMap: Map<String, String> by preferenceDelegates.stringMapPreference(key = "MP_EVALUATIONS")

    override var overrideFeatureFlag: Boolean by preferenceDelegates.booleanPreference()
    override var featureFlagOverrideMap: Map<String, Boolean> by preferenceDelegates.valueMapPreference(Boolean::class)
    /**
     * The map is keyed by NamedSection, with the chosen CollectionSortOrder as each value; the two
     * classes are handed to the delegate for conversion.
     */
    override var selectedSectionSortMap: Map<NamedSection, CollectionSortOrder> by preferenceDelegates.mapPreference(NamedSection::class, CollectionSortOrder::class, key = "SELECTED_SORT_MAP")

    // region Authentication
    override var hasDeclinedSignIn: Boolean by preferenceDelegates.booleanPreference(key = "HAS_DECLINED_SIGNED_IN")
    /**
     * jwt, refreshToken and refreshTokenExpiresAt are written together by saveOAuthResponse and
     * reset together by clear().
     */
    override var jwt: String? by preferenceDelegates.stringPreference(key = "JWT")
    override var refreshToken: String? by preferenceDelegates.stringPreference(key = "REFRESH_TOKEN")
    override var refreshTokenExpiresAt: Date by preferenceDelegates.datePreference(key = "REFRESH_TOKEN_EXPIRES_DATE")
    // endregion

    override var hasRequestedNotificationsInitialPermissions: Boolean by preferenceDelegates.booleanPreference(key = "HAS_REQUESTED_NOTIFICATIONS_INITIAL_PERMISSIONS")
    override var hasSeenLent2026Dialog: Boolean by preferenceDelegates.booleanPreference()

    override var addOrSkippedContent: Set<Int> by preferenceDelegates.stringSetPreference(key = "ADD_OR_SKIPPED_CONTENT")
    override var hasShownInitialWelnetorDialog: Boolean by preferenceDelegates.booleanPreference(key = "HAS_SHOWN_INITIAL_WELNETOR_DIALOG")
    override var hasShownInitialHallowAIDialog: Boolean by preferenceDelegates.booleanPreference()
    override var inDevelopmentWorkFlagMap: Map<String, Boolean> by preferenceDelegates.valueMapPreference(Boolean::class)
    var hasSeenContentBasedSubScreen: Boolean by preferenceDelegates.booleanPreference()

    override var bannedErrorMessage: String? by preferenceDelegates.stringPreference()
    override var userId: Int by preferenceDelegates.intPreference()
    override var paywallViewcount: Int by preferenceDelegates.intPreference()
    override var lastChatId: String? by preferenceDelegates.stringPreference()
    override var lastChatIdUpdate: Date by preferenceDelegates.datePreference()
    override var hasDailyQuoteWidget: Boolean by preferenceDelegates.booleanPreference()

    /**
     * An unset key reads as "MATCH". ThemeMode.valueOf throws IllegalArgumentException if the
     * stored text is not an exact constant name, and this getter does not catch it.
     */
    override var selectedTheme: ThemeMode
        get() {
            val theme = preferences.getString("SELECTED_THEME", null)
            return ThemeMode.valueOf(theme ?: "MATCH")
        }
        set(value) {
            preferences.edit { putString("SELECTED_THEME", value.name) }
        }

    /**
     * A missing key reads as 1.0f before AudioSpeedSetting.fromSpeed turns it into a setting. The
     * setter stores only the setting's speed float, so the setting round-trips through that float.
     */
    override var preferredPlaybackSpeed: AudioSpeedSetting
        get() = AudioSpeedSetting.fromSpeed(preferences.getFloat("PREFERRED_PLAYBACK_SPEED", 1.0f))
        set(value) {
            preferences.edit { putFloat("PREFERRED_PLAYBACK_SPEED", value.speed) }
        }

    // Creates and stores a new session id when none is stored yet
    override fun getOrCreateAppSessionUuid(): String {
        return appSessionUuid
            ?: UUID.randomUUID().toString().also {
                appSessionUuid = it
            }
    }

    /**
     * Unlike getOrCreateAppSessionUuid, this always overwrites any existing id. clear() calls it,
     * so a sign-out leaves a fresh id instead of none.
     */
    override fun resetAppSessionUuid() {
        appSessionUuid = UUID.randomUUID().toString()
    }

    override fun resetLastDmInboxRefreshDate() {
        lastDmInboxRefreshDate = minDate
    }

    /**
     * This writes the same minDate value that clear() gives these two fields.
     */
    override fun resetRefreshDates() {
        lastNextUpRefreshDate = minDate
        lastHomeRefreshDate = minDate
    }

    /**
     * A stored name takes priority. Without one, the first device locale is mapped through
     * Language.fromLocale, and that name goes back through fromName. The result is nullable
     * because fromName may not recognise the stored text.
     */
    fun getSelectedLanguage(): Language? {
        val selectedLanguage = preferences.getString("SELECTED_LANGUAGE", null)

        // Falls back to the language of the current locale
        return Language.fromName(selectedLanguage
            ?: Language.fromLocale(LocaleUtils.getDeviceLocales().first()).name)
    }

    /**
     * Android treats putString with a null value as removing the key. Passing null therefore makes
     * getSelectedLanguage fall back to the device locale again.
     */
    override fun setSelectedLanguage(language: Language?) {
        preferences.edit { putString("SELECTED_LANGUAGE", language?.name) }
    }

    /**
     * ENGLISH is used only when getSelectedLanguage yields null, for example when a stored name is
     * not recognised.
     */
    override fun getAppLanguage(): Language {
        return getSelectedLanguage() ?: Language.ENGLISH
    }

    /**
     * The value is stored as "WIDTHxHEIGHT", for example "1080x2400", which becomes Size(1080,
     * 2400). If either part fails to parse, as in "1080xabc", the result is null rather than a
     * partial size.
     */
    override fun getScreenSize(): Size? {
        val rawScreenSize = preferences.getString("DEVICE_SCREEN_SIZE", null) ?: return null
        val width = rawScreenSize.substringBefore("x").toIntOrNull()
        val height = rawScreenSize.substringAfter("x").toIntOrNull()
        return if (width != null && height != null) {
            Size(width, height)
        } else {
            null
        }
    }

    /**
     * A null size returns early, so the size already stored stays in place instead of being
     * cleared.
     */
    fun setScreenSize(screenSize: Size?) {
        if (screenSize == null) return
        preferences.edit { putString("DEVICE_SCREEN_SIZE", "${screenSize.width}x${screenSize.height}") }
    }

    /**
     * This takes a snapshot of display and accessibility settings from the context. Each
     * assignment goes through its own delegate or edit call.
     */
    override fun updateDeviceInfo(context: Context) {
        deviceFontScale = context.getFontScale()
        deviceHighContrastEnabled = context.isHighTextContrastEnabled
        deviceScreenReaderEnabled = context.isTouchExplorationEnabled
        deviceClosedCaptioningEnabled = context.isCaptioningEnabled
        // Reading the window size may fail; such failures are ignored
        runCatching {
            setScreenSize(context.windowSize)
        }
        deviceType = context.getDeviceType()
    }

    /**
     * The volume is kept as an integer percentage with a default of 50, so an unset key reads as
     * 0.5f.
     */
    override fun getVolume(): Float {
        return preferences.getInt("BACKGROUND_VOLUME", 50) / 100.0f
    }

    /**
     * The value is scaled by 100 and truncated by toInt. For example, 0.755f becomes 75 and reads
     * back as 0.75f, so sub-percent precision is lost.
     */
    override fun setVolume(volume: Float) {
        preferences.edit { putInt("BACKGROUND_VOLUME", (volume * 100).toInt()) }
    }

    /**
     * A missing key passes null to Gson, whose fromJson returns null for a null string. Any parse
     * exception is logged at debug level and also produces null, so callers never see the
     * exception.
     */
    override fun getAuthResponse(): AuthResponse? {
        val authResponseJson = preferences.getString("TEMP_AUTH_RESPONSE", null)
        try {
            val authResponse = GsonBuilder()
                .registerTypeAdapterFactory(NullableTypeAdapterFactory())
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter())
                .registerTypeAdapter(OnboardingStep::class.java, OnboardingStepAdapter())
                .create()
                .fromJson(authResponseJson, AuthResponse::class.java)

            return authResponse
        } catch (exception: Exception) {
            logDebugWithTag(SessionStore::class.java.name, "Failed to parse: TEMP_AUTH_RESPONSE",
                    exception
            )
        }
        return null
    }

    /**
     * Gson's toJson(null) produces the text "null", so a null argument stores that text rather
     * than removing the key. Reading it back through fromJson yields null again.
     */
    override fun setAuthResponse(authResponse: AuthResponse?) {
        val authResponseJson: String? = GsonBuilder()
            .registerTypeAdapterFactory(NullableTypeAdapterFactory())
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter())
            .registerTypeAdapter(OnboardingStep::class.java, OnboardingStepAdapter())
            .create()
            .toJson(authResponse)
        preferences.edit { putString("TEMP_AUTH_RESPONSE", authResponseJson) }
    }

    /**
     * A missing key and a failed parse both return null. Each leaves a separate Bugsnag
     * breadcrumb, and the failure breadcrumb carries the exception text, so the two cases can be
     * told apart in crash reports.
     */
    override fun getAuthInfo(): AuthInfo? {
        val authInfoJson = preferences.getString("AUTH_INFO", null)
        return if (authInfoJson != null) {
            try {
                GsonBuilder()
                    .registerTypeAdapterFactory(NullableTypeAdapterFactory())
                    .registerTypeAdapter(AuthInfo.AuthType::class.java, AuthTypeAdapter())
                    .create()
                    .fromJson(authInfoJson, AuthInfo::class.java)
            } catch (exception: Exception) {
                Bugsnag.leaveBreadcrumb(
                    "Auth Info Deserialization Failed",
                    mapOf("Message" to "$exception"),
                    BreadcrumbType.LOG
                )
                null
            }
        } else {
            Bugsnag.leaveBreadcrumb(
                "Stored Auth Info Was Null"
            )
            null
        }
    }

    /**
     * This builder registers only the AuthType adapter, while getAuthInfo also adds
     * NullableTypeAdapterFactory; AuthTypeAdapter is the adapter common to both directions. A null
     * argument stores the text "null", so a later read takes the parse path and returns null, not
     * the missing-key branch.
     */
    override fun setAuthInfo(authInfo: AuthInfo?) {
        val authInfoJson = GsonBuilder()
            .registerTypeAdapter(AuthInfo.AuthType::class.java, AuthTypeAdapter())
            .create()
            .toJson(authInfo)
        preferences.edit { putString("AUTH_INFO", authInfoJson) }
    }

    /**
     * The three fields are copied one by one through their delegates, so each is a separate
     * preference write.
     */
    override fun saveOAuthResponse(response: OAuthResponse) {
        jwt = response.accessToken
        refreshToken = response.refreshToken
        refreshTokenExpiresAt = response.expiresAt
    }

    /**
     * Only the keys listed here are reset. Among others, deviceUuid, pushToken, hasOpened,
     * selectedTheme and the AUTH_INFO entry are left untouched. shouldLogoutOfIntercom is set to
     * false even though its delegate's default is true.
     */
    override fun clear() {
        shouldLogoutOfIntercom = false
        // Removing the language key makes the app language follow the device locale again.
        setSelectedLanguage(null)
        popularSearches = arrayOf()
        bibleSuggestedTerms = arrayOf()
        userConsent = null
        // A new random id is written instead of null, so getOrCreateAppSessionUuid has nothing to
        // create afterwards.
        resetAppSessionUuid()
        lastTimeUserEnteredCancellationFlow = minDate
        lastNextUpRefreshDate = minDate
        lastHomeRefreshDate = minDate
        resetLastDmInboxRefreshDate()
        hasShownBibleLanguageDialog = false
        // This restores the delegate's default of true rather than clearing the flag to false.
        shouldShowBibleMenuPopUpDialog = true
        bibleCompletedEvents = 0
        searchInAllLanguages = false
        ignoreBluetoothPlayCommands = false
        communityNotificationBannerDismissedDate = minDate
        viewedRoutineDetailScreenCount = 0
        selectedCommunityReference = null
        waitlistedCommunityIds = setOf()
        dismissedWaitlistedCommunityIds = setOf()
        addIntentionDeselectedCommunityIds = setOf()
        // Like the line above, this goes back to the delegate default of true.
        addIntentionIsFriendsSelected = true
        hasDeclinedSignIn = false
        jwt = null
        // This stores the JSON text "null" under TEMP_AUTH_RESPONSE, which getAuthResponse parses
        // back to null.
        setAuthResponse(null)
        refreshToken = null
        refreshTokenExpiresAt = minDate
        hasRequestedNotificationsInitialPermissions = false
        addOrSkippedContent = setOf()
        hasShownInitialWelnetorDialog = false
        hasShownInitialHallowAIDialog = false
        preferredPlaybackSpeed = AudioSpeedSetting.NORMAL
        hasSeenContentBasedSubScreen = false
        // -1 is written here rather than 0.
        userId = -1
        paywallViewcount = 0
        hasSeenLent2026Dialog = false
    }
}
