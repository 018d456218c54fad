/*
 * Keeps app-wide settings, tokens and cached device facts in the app's default SharedPreferences
 * and exposes each one as a static property on the companion object. Every getter and setter goes
 * through the private typed helpers at the bottom, which fetch the preferences from the
 * application context on each call, so the application instance must exist before any property is
 * touched. Dates are stored as epoch milliseconds, enums as their names, and maps, arrays and auth
 * info as Gson JSON strings. clearData resets a chosen subset of keys, and setDeviceSpecs copies a
 * snapshot of the device's accessibility and screen settings into the device keys.
 */
package app.hallow.android.models

import adapters.getDeviceType
import adapters.getFontScale
import adapters.isCaptioningEnabled
import adapters.isHighTextContrastEnabled
import adapters.isTouchExplorationEnabled
import adapters.logDebugWithTag
import adapters.windowSize
import androidx.preference.PreferenceManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Size
import app.hallow.android.api.adapters.NullableTypeAdapterFactory
import app.hallow.android.api.responses.OAuthResponse
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.scenes.auth.AuthTypeAdapter
import app.hallow.android.scenes.general.NamedSection
import app.hallow.android.ui.Language
import app.hallow.android.ui.CollectionSortOrder
import app.hallow.android.ui.TextSize
import app.hallow.android.ui.ThemeMode
import app.hallow.android.utilities.LocaleUtils
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

class Preferences {

    companion object {

        private const val TAG = "Preferences"

        /**
         * Resets only the keys listed here; push token, device UUID, auth info, theme, text size,
         * session count and the other keys keep their values. Nulled date setters store 0, so
         * those getters then return Date(0) rather than null. Setting selectedLanguage to null
         * removes its key, so its getter falls back to the device locale. The refresh dates are
         * set to the current time rather than cleared, and the session UUID is replaced last.
         */
        fun clearData() {
            hasSeenSharing = false
            jwt = null
            refreshToken = null
            refreshTokenExpiresAt = null
            popularSearches = arrayOf()
            bibleSuggestedTerms = arrayOf()
            userConsent = null
            selectedLanguage = null
            lastNextUpRefreshDate = Date()
            lastHomeRefreshDate = Date()
            lastTimeUserEnteredCancellationFlow = Date()
            invalidateDmInboxRefreshDate()
            launchDarklyEvaluationsMap = LinkedHashMap()
            hasShownBibleLanguageDialog = false
            shouldShowBibleMenuPopUpDialog = true
            bibleCompletedEvents = 0
            ignoreBluetoothPlayCommands = false
            viewedRoutineDetailScreenCount = 0
            communityNotificationBannerDismissedDate = null
            shouldLogoutOfIntercom = false
            searchInAllLanguages = false
            hasDeclinedSignIn = false
            hasSeenIntentionsTutorial = false
            selectedCommunityReference = null

            resetAppSessionUuid()
        }

        /**
         * Resolved again on every access from BaseApplication.instance, so every read or write
         * below depends on that instance having been set.
         */
        private val context: Context
            get() {
                return BaseApplication.instance.baseContext
            }

        /**
         * Stamps the current time. It does not zero the value, so a later read returns this moment
         * rather than the epoch.
         */
        fun invalidateDmInboxRefreshDate() {
            lastDmInboxRefreshDate = Date()
        }
        fun invalidateHomeRefreshDate() {
            lastHomeRefreshDate = Date()
        }

        /**
         * Resets both the Next Up and the Home refresh dates
         */
        fun invalidateNextUpAndHomeRefreshDate() {
            lastNextUpRefreshDate = Date()
            invalidateHomeRefreshDate()
        }

        // Stores every device spec that we currently log for the device
        fun setDeviceSpecs(context: Context) {
            deviceFontScale = context.getFontScale()
            deviceHighContrastEnabled = context.isHighTextContrastEnabled
            deviceScreenReaderEnabled = context.isTouchExplorationEnabled
            deviceClosedCaptioningEnabled = context.isCaptioningEnabled
            deviceScreenSize = context.windowSize
            deviceType = context.getDeviceType()
        }

        /**
         * Null until something assigns it. Use getAndSetAppSessionUuid when a value is always
         * needed.
         */
        var appSessionUuid: String?
            get() = getString("APP_SESSION_UUID")
            set(value) {
                setString("APP_SESSION_UUID", value)
            }

        /**
         * Creates and stores a random UUID only when none is stored yet, and otherwise returns the
         * existing one unchanged.
         */
        fun getAndSetAppSessionUuid(): String {
            var uuid = appSessionUuid
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                appSessionUuid = uuid
            }
            return uuid
        }

        /**
         * Replaces the session id unconditionally, even when one already exists.
         */
        fun resetAppSessionUuid() {
            appSessionUuid = UUID.randomUUID().toString()
        }

        var jwt: String?
            get() = getString("JWT")
            set(value) {setString("JWT", value)}

        var refreshToken: String?
            get() = getString("REFRESH_TOKEN")
            set(value) {setString("REFRESH_TOKEN", value)}

        /**
         * The getter never returns null. A missing key or a stored null both become 0, which reads
         * back as Date(0), the epoch.
         */
        var refreshTokenExpiresAt: Date?
            get() = Date(getLong("REFRESH_TOKEN_EXPIRES_DATE", 0))
            set(value) { setLong("REFRESH_TOKEN_EXPIRES_DATE", value?.time ?: 0) }

        /**
         * The three values are written by three separate apply calls, one after another, not in a
         * single edit.
         */
        fun saveOAuth(oauth: OAuthResponse) {
            logDebugWithTag(TAG, "saveOAuth()")
            jwt = oauth.accessToken
            refreshToken = oauth.refreshToken
            refreshTokenExpiresAt = oauth.expiresAt
        }

        var pushToken: String?
            get() {
                return getString("DEVICE_PUSH_TOKEN")
            }
            set(value) {
                setString("DEVICE_PUSH_TOKEN", value)
            }

        /**
         * Stored as an integer percentage with a default of 50, which reads back as 0.5. Writing
         * 0.337 stores (33.7).toInt() = 33, which reads back as 0.33, so any precision below 1% is
         * truncated.
         */
        var backgroundVolume : Float
            get() {
                return getInt("BACKGROUND_VOLUME", 50).toFloat() / 100
            }
            set(value) {
                setInt("BACKGROUND_VOLUME", (value * 100).toInt())
            }

        /**
         * Defaults to true when the key was never written. clearData writes false explicitly.
         */
        var shouldLogoutOfIntercom: Boolean
            get() {
                return getBoolean("SHOULD_LOGOUT_OF_INTERCOM", true)
            }
            set(value) {
                setBoolean("SHOULD_LOGOUT_OF_INTERCOM", value)
            }

        var searchInAllLanguages: Boolean
            get() {
                return getBoolean("SEARCH_IN_ALL_LANGUAGES", false)
            }
            set(value) {
                setBoolean("SEARCH_IN_ALL_LANGUAGES", value)
            }

        /**
         * Returns -1 when nothing has been stored yet.
         */
        var previousAppVersionCode: Int
            get() = getInt("PREVIOUS_APP_VERSION_CODE", -1)
            set(value) { setInt("PREVIOUS_APP_VERSION_CODE", value) }

        /**
         * A missing key yields a fresh empty HashMap. Every read decodes a new map, so changing
         * the returned map does not persist; assign the whole map back to save it.
         */
        var selectedSectionSortMap: Map<NamedSection, CollectionSortOrder>
            get() {
                val type = object : TypeToken<Map<NamedSection, CollectionSortOrder>>() {}.type
                return Gson().fromJson(getString("SELECTED_SORT_MAP") ?: return HashMap(), type)
            }
            set(value) { setString("SELECTED_SORT_MAP", Gson().toJson(value)) }

        var popularSearches: Array<String>
            get() {
                val type = object : TypeToken<Array<String>>() {}.type
                // The inner `?: return arrayOf()` exits early when the key is absent. The trailing
                // elvis covers a stored JSON "null", for which Gson returns null.
                return Gson().fromJson(getString("POPULAR_SEARCHES") ?: return arrayOf(), type) ?: arrayOf()
            }
            set(value) { setString("POPULAR_SEARCHES", Gson().toJson(value))}

        var bibleSuggestedTerms: Array<String>
            get() {
                val type = object : TypeToken<Array<String>>() {}.type
                return Gson().fromJson(getString("POPULAR_BIBLE_SEARCHES") ?: return arrayOf(), type) ?: arrayOf()
            }
            set(value) { setString("POPULAR_BIBLE_SEARCHES", Gson().toJson(value))}

        var didBibleHaveDailyReadings: Boolean
            get() {
                return getBoolean("DID_BIBLE_HAVE_DAILY_READINGS", true)
            }
            set(value) {
                setBoolean("DID_BIBLE_HAVE_DAILY_READINGS", value)
            }

        /**
         * Reads as Date(0) when no book date was ever stored or it was set to null.
         */
        var lastSelectedBibleBookDate: Date?
            get() = Date(getLong("LAST_SELECTED_BIBLE_BOOK_DATE", 0L))
            set(value) { setLong("LAST_SELECTED_BIBLE_BOOK_DATE", value?.time ?: 0) }

        var hasViewedWelcomeBackScreen: Boolean
            get() = getBoolean("HAS_VIEWED_WELCOME_BACK_SCREEN", false)
            set(value) { setBoolean("HAS_VIEWED_WELCOME_BACK_SCREEN", value) }

        var viewedRoutineDetailScreenCount: Int
            get() = getInt("VIEWED_ROUTINE_DETAIL_SCREEN_COUNT", 0)
            set(value) { setInt("VIEWED_ROUTINE_DETAIL_SCREEN_COUNT", value) }

        var shouldShowBibleMenuPopUpDialog: Boolean
            get() = getBoolean("SHOULD_SHOW_BIBLE_MENU_POP_UP_DIALOG", true)
            set(value) { setBoolean("SHOULD_SHOW_BIBLE_MENU_POP_UP_DIALOG", value) }

        var ignoreBluetoothPlayCommands: Boolean
            get() {
                return getBoolean("IGNORE_BLUETOOTH_PLAY_COMMANDS", false)
            }
            set(value) {
                setBoolean("IGNORE_BLUETOOTH_PLAY_COMMANDS", value)
            }

        var bibleCompletedEvents: Int
            get() {
                return getInt("BIBLE_COMPLETED_EVENTS", 0)
            }
            set(value) {
                setInt("BIBLE_COMPLETED_EVENTS", value)
            }

        var hasShownBibleLanguageDialog: Boolean
            get() {
                return getBoolean("HAS_SHOWN_BIBLE_LANGUAGE_DIALOG", false)
            }
            set(value) {
                setBoolean("HAS_SHOWN_BIBLE_LANGUAGE_DIALOG", value)
            }

        /**
         * Decoded from JSON on each read; a missing key gives an empty map.
         */
        var launchDarklyFallbackMap: Map<String, String>
            get() {
                val type = object : TypeToken<Map<String, String>>() {}.type
                return Gson().fromJson(getString("LD_FALLBACK") ?: return HashMap(), type)
            }
            set(value) {
                setString("LD_FALLBACK", Gson().toJson(value))
            }

        var launchDarklyEvaluationsMap: Map<String, String>
            get() {
                val type = object : TypeToken<Map<String, String>>() {}.type
                // Existing stored values are found only under this exact key string, so the key
                // must stay spelled as it is here.
                return Gson().fromJson(getString("LD_EVALUAITONS") ?: return HashMap(), type)
            }
            set(value) {
                setString("LD_EVALUAITONS", Gson().toJson(value))
            }


        /**
         * Stored as a JSON object mapping each key to a Boolean; a missing key gives an empty map.
         */
        var featureFlagOverrideMap : Map<String, Boolean>
            get() {
                val type = object : TypeToken<Map<String, Boolean>>() {}.type
                return Gson().fromJson(getString("FEATURE_FLAG_OVERRIDE_MAP") ?: return HashMap(), type)
            }
            set(value) {
                setString("FEATURE_FLAG_OVERRIDE_MAP", Gson().toJson(value))
            }

        var overrideFeatureFlag: Boolean
            get() = getBoolean("OVERRIDE_FEATURE_FLAGS", false)
            set(value) { setBoolean("OVERRIDE_FEATURE_FLAGS", value) }

        /**
         * The stored key name differs from the property name; keep the key as is so existing
         * values are still read.
         */
        var hasDeclinedSignIn: Boolean
            get() = getBoolean("HAS_DECLINED_SIGNED_IN", false)
            set(value) { setBoolean("HAS_DECLINED_SIGNED_IN", value) }

        var lastTimeUserEnteredCancellationFlow: Date?
            get() = Date(getLong("LAST_TIME_USER_ENTERED_CANCELLATION_FLOW", 0L))
            set(value) { setLong("LAST_TIME_USER_ENTERED_CANCELLATION_FLOW", value?.time ?: 0) }

        var hasSeenIntentionsTutorial: Boolean
            get() = getBoolean("HAS_SEEN_INTENTIONS_TUTORIAL", false)
            set(value) { setBoolean("HAS_SEEN_INTENTIONS_TUTORIAL", value) }

        /**
         * Reads as Date(0) when the banner was never dismissed or the date was cleared.
         */
        var communityNotificationBannerDismissedDate : Date?
            get() = Date(getLong("COMMUNITY_NOTIFICATION_DISMISSED", 0L))
            set(value) { setLong("COMMUNITY_NOTIFICATION_DISMISSED", value?.time ?: 0)}

        var lastSelectedBibleBook: String?
                get() = getString("LAST_SELECTED_BIBLE_BOOK")
                set(value) { setString("LAST_SELECTED_BIBLE_BOOK", value) }

        var lastSelectedBibleChapterIndex: Int
            get() = getInt("LAST_SELECTED_BIBLE_CHAPTER_INDEX", 0)
            set(value) { setInt("LAST_SELECTED_BIBLE_CHAPTER_INDEX", value) }

        /**
         * TextSize.valueOf throws if the stored name matches no constant. "MEDIUM" is used only
         * when the key is absent.
         */
        var selectedBibleTextSize: TextSize
            get() {
                return TextSize.valueOf(getString("SELECTED_TEXT_SIZE") ?: "MEDIUM")
            }
            set(value) {
                setString("SELECTED_TEXT_SIZE", value.name)
            }

        /**
         * Same scheme as text size: the enum name is stored, and "MATCH" is the fallback when
         * nothing is stored.
         */
        var selectedTheme: ThemeMode
            get() {
                return ThemeMode.valueOf(getString("SELECTED_THEME") ?: "MATCH")
            }
            set(value) {
                setString("SELECTED_THEME", value.name)
            }

        /**
         * When no language is stored, the first device locale is mapped to a Language and its name
         * is looked up again. Setting null removes the key, which brings that fallback back.
         */
        var selectedLanguage: Language?
            get() {
                val name = getString("SELECTED_LANGUAGE") ?: Language.fromLocale(LocaleUtils.getDeviceLocales().first()).name
                return Language.fromName(name)
            }
            set(value) {
                setString("SELECTED_LANGUAGE", value?.name)
            }

        var debugOverrideBaseUrl: String?
            get() {
                return getString("DEBUG_OVERRIDE_BASE_URL")
            }
            set(value) {
                setString("DEBUG_OVERRIDE_BASE_URL", value)
            }


        var hasOpened: Boolean
            get() = getBoolean("HAS_OPENED", false)
            set(value) {
                setBoolean("HAS_OPENED", value)
            }

        var hasSeenRoutineNotificationsPrompt: Boolean
            get() = getBoolean("HAS_SEEN_ROUTINE_NOTIFICATIONS_PROMPT", false)
            set(value) {
                setBoolean("HAS_SEEN_ROUTINE_NOTIFICATIONS_PROMPT", value)
            }

        /**
         * Passing null as the default is the same as omitting it.
         */
        var selectedCommunityReference: String?
            get() = getString("SELECTED_COMMUNITY_REFERENCE", null)
            set(value) { setString("SELECTED_COMMUNITY_REFERENCE", value) }

        var lastBibleTranslationId: Int
            get() = getInt("LAST_BIBLE_TRANSLATION_ID", -1)
            set(value) { setInt("LAST_BIBLE_TRANSLATION_ID", value) }

        /**
         * Non-null type: an absent key reads as the epoch, and the setter always stores the given
         * time.
         */
        var lastNextUpRefreshDate: Date
            get() = Date(getLong("LAST_NEXT_UP_REFRESH_DATE", 0))
            set(value) { setLong("LAST_NEXT_UP_REFRESH_DATE", value.time) }

        var lastHomeRefreshDate: Date
            get() = Date(getLong("LAST_HOME_REFRESH_DATE", 0))
            set(value) { setLong("LAST_HOME_REFRESH_DATE", value.time) }

        var lastDmInboxRefreshDate: Date
            get() = Date(getLong("LAST_DM_INBOX_REFRESH_DATE", 0))
            set(value) { setLong("LAST_DM_INBOX_REFRESH_DATE", value.time) }

        /**
         * Stored under "SEEN_SHARING"; clearData resets it to false.
         */
        var hasSeenSharing: Boolean
            get() = getBoolean("SEEN_SHARING", false)
            set(value) { setBoolean("SEEN_SHARING", value) }

        /**
         * Assigning null is ignored, so once set the device UUID can be replaced but not cleared
         * through this property. clearData also leaves it alone.
         */
        var deviceUuid: String?
            get() = getString("DEVICE_UUID")
            set(value) {
                if (value != null) {
                    setString("DEVICE_UUID", value)
                }
            }

        /**
         * Returns null in three cases. A missing key leaves a breadcrumb. A parse failure leaves a
         * breadcrumb with the exception text. A stored JSON "null" makes fromJson return null
         * without any breadcrumb. Reading registers NullableTypeAdapterFactory as well as
         * AuthTypeAdapter, while writing registers only AuthTypeAdapter.
         */
        var authInfo: AuthInfo?
            get() {
                var info: AuthInfo? = null
                val string = getString("AUTH_INFO", null)
                if (string == null) {
                    Bugsnag.leaveBreadcrumb("Stored Auth Info Was Null")
                    return null
                }
                try {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(NullableTypeAdapterFactory())
                        .registerTypeAdapter(AuthInfo.AuthType::class.java, AuthTypeAdapter())
                        .create()
                    info = gson.fromJson(string, AuthInfo::class.java)
                } catch (exception: Exception) {
                    Bugsnag.leaveBreadcrumb("Auth Info Deserialization Failed", mapOf("Message" to exception.toString()), BreadcrumbType.LOG)
                }
                return info
            }
            set(value) {
                // Assigning null stores the string "null" instead of removing the key, so a later
                // read goes through Gson and yields null.
                val gson = GsonBuilder()
                    .registerTypeAdapter(AuthInfo.AuthType::class.java, AuthTypeAdapter())
                    .create()
                val string = gson.toJson(value)
                setString("AUTH_INFO", string)
            }

        /**
         * Kept as a JSON array, for example [1,0,2]. Setting null stores "null", which Gson reads
         * back as null. A missing key returns null through the elvis.
         */
        var userConsent: IntArray?
            get() {
                val type = object : TypeToken<IntArray>() {}.type
                return Gson().fromJson(getString("USER_CONSENT") ?: return null, type)
            }
            set(value) {
                setString("USER_CONSENT", Gson().toJson(value))
            }

        /**
         * Starts at 0 when the key is absent and is not reset by clearData.
         */
        var sessionCount: Int
            get() = getInt("SESSION_COUNT", 0)
            set(value) { setInt("SESSION_COUNT", value) }

        // Text scale set in the device's settings
        var deviceFontScale: Float
            get() = getFloat("DEVICE_FONT_SCALE", 0f)
            set(value)  { setFloat("DEVICE_FONT_SCALE", value) }

        // If the user has high contrast enabled
        var deviceHighContrastEnabled: Boolean
            get() = getBoolean("DEVICE_HIGH_CONTRAST_ENABLED", false)
            set(value)  { setBoolean("DEVICE_HIGH_CONTRAST_ENABLED", value) }

        // If the user has a screen reader active
        var deviceScreenReaderEnabled: Boolean
            get() = getBoolean("DEVICE_SCREEN_READER_ENABLED", false)
            set(value)  { setBoolean("DEVICE_SCREEN_READER_ENABLED", value) }

        // If the user has closed captioning enabled in their device settings
        var deviceClosedCaptioningEnabled: Boolean
            get() = getBoolean("DEVICE_CLOSED_CAPTIONING_ENABLED", false)
            set(value)  { setBoolean("DEVICE_CLOSED_CAPTIONING_ENABLED", value) }

        // Width x Height of the screen, stored as e.g. "1080x2340"
        var deviceScreenSize: Size?
            get() {
                val string = getString("DEVICE_SCREEN_SIZE") ?: return null
                var dimensions: Size? = null
                val width = string.substringBefore("x").toIntOrNull()
                val height = string.substringAfter("x").toIntOrNull()

                if (width != null && height != null) {
                    dimensions = Size(width, height)
                }
                return dimensions
            }
            set(value)  {
                // Null is ignored rather than removing the key, so the last recorded size
                // survives.
                if (value == null) { return }
                setString("DEVICE_SCREEN_SIZE", "${value.width}x${value.height}")
            }

        // The type of device
        var deviceType: String?
            get() = getString("DEVICE_TYPE")
            set(value)  { setString("DEVICE_TYPE", value) }

        /**
         * -1 marks that no UI mode has been recorded.
         */
        var deviceUiMode: Int
          get() = getInt("DEVICE_UI_MODE", -1)
          set(value) { setInt("DEVICE_UI_MODE", value) }

        /**
         * Like the other typed getters below, this throws ClassCastException if the key holds a
         * value of another type.
         */
        private fun getBoolean(boolean: String, default: Boolean): Boolean {
            return getManager().getBoolean(boolean, default)
        }

        private fun setBoolean(boolean: String, value: Boolean) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after the write already sees the new value.
            getManager().edit().putBoolean(boolean, value).apply()
        }

        private fun getString(string: String, default: String? = null): String? {
            return getManager().getString(string, default)
        }

        private fun setString(string: String, value: String?) {
            // A null value removes the key, so a later getString returns the given default.
            getManager().edit().putString(string, value).apply()
        }

        private fun getFloat(int: String, default: Float): Float {
            return getManager().getFloat(int, default)
        }

        /**
         * Used only for the device font scale.
         */
        private fun setFloat(string: String, value: Float) {
            getManager().edit().putFloat(string, value).apply()
        }

        private fun getInt(int: String, default: Int): Int {
            return getManager().getInt(int, default)
        }

        /**
         * Every typed setter opens its own editor, so each property write is a separate,
         * independent change.
         */
        private fun setInt(string: String, value: Int) {
            getManager().edit().putInt(string, value).apply()
        }

        private fun getLong(string: String, default: Long): Long {
            return getManager().getLong(string, default)
        }

        private fun setLong(string: String, value: Long) {
            getManager().edit().putLong(string, value).apply()
        }

        /**
         * Fetched again on every helper call from the context property. The default preferences
         * file is shared by every key in this class.
         */
        private fun getManager(): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(context)
        }
    }
}
