/*
 * Declares a store of session, account and preference values. These include device and auth
 * details, login, guest and premium flags, playback, display and notification settings, search
 * history, Date-valued timestamps and several collections of ids. As an interface it fixes no
 * storage, defaults or threading; those come from whichever class implements it. The repository
 * factories in this package read it from a provider and pass it on as settingsRepository.
 */
package app.hallow.android.repositories;

import android.content.Context;
import android.util.Size;

import app.hallow.android.api.responses.AuthResponse;
import app.hallow.android.api.responses.OAuthResponse;
import app.hallow.android.models.AudioSpeedSetting;
import app.hallow.android.scenes.auth.AuthInfo;
import app.hallow.android.ui.Language;
import app.hallow.android.ui.ThemeMode;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SessionStore {
    String getDeviceId();

    boolean isReady();

    void setShowTutorial(boolean value);

    /**
     * This is a raw Set, so the compiler does not check its element types. The same holds for
     * every raw Map, Set and List in this interface, and callers must cast the elements they take
     * out.
     */
    void setHiddenTopics(Set value);

    boolean isLoggedIn();

    boolean isCacheValid();

    boolean isOnline();

    Map getProgressMap();

    String getSearchQuery();

    boolean isOfflineMode();

    String getTimezone();

    void setAnalyticsOptOut(boolean value);

    void setNotificationsEnabled(boolean value);

    boolean hasSeenTutorial();

    String getCommunityId();

    void setSceneIndex(int value);

    void setReducedMotion(boolean value);

    boolean isGuest();

    String getProfileImageUrl();

    void setTextScale(int value);

    /**
     * clearSession is one of four clear methods, alongside clearAuthInfo, clearCache and
     * clearRecentSearches. The interface does not define which values each one resets.
     */
    void clearSession();

    boolean isDebugMode();

    void setSessionStartDate(Date value);

    int getStreakCount();

    void setEmail(String value);

    void setFirstRunDate(Date value);

    void setDisplayName(String value);

    void setCachedSettings(Map value);

    void setRecentSearches(List value);

    void clearAuthInfo();

    boolean isWifiOnlyDownloads();

    void setLastPromptDate(Date value);

    boolean isDarkModeEnabled();

    boolean isNotificationsEnabled();

    Set getBlockedUsers();

    void setTranslations(Map value);

    boolean isReminderEnabled();

    String getAuthToken();

    void setOfflineMode(boolean value);

    boolean isPremium();

    /**
     * This returns an array, and setRecentEmojis takes one. Whether the store copies these arrays
     * or keeps the caller's array is left to the implementation.
     */
    String[] getRecentEmojis();

    void setFavoriteIds(Set value);

    String getPreferredSubscription();

    void setSettingsOverrides(Map value);

    void setRegistrationId(String value);

    void setAutoplay(boolean value);

    Date getSubscriptionDate();

    String[] getFavoriteTags();

    /**
     * initialize is the only member here that takes a Context.
     */
    void initialize(Context context);

    void setMarketingOptIn(boolean value);

    AuthInfo getAuthInfo();

    void clearCache();

    /**
     * OAuthResponse has only this save method, with no matching getter. AuthResponse, by contrast,
     * has both setAuthResponse and getAuthResponse.
     */
    void saveOAuthResponse(OAuthResponse response);

    void setRecentEmojis(String[] value);

    Date getTrialEndDate();

    void setAvatarUrl(String value);

    Date getLastSyncTime();

    void setPreferences(Map value);

    String getBaseUrl();

    Date getLastSeenUpdate();

    void setExpiryDate(Date value);

    int getVersionCode();

    void setLastSeenDate(Date value);

    void setLastSyncDate(Date value);

    void clearRecentSearches();

    void setLowDataMode(boolean value);

    boolean isHapticsEnabled();

    boolean isMuted();

    float getVolume();

    void setLastActiveDate(Date value);

    boolean isEmpty();

    /**
     * Playback speed appears here as a float, while getAudioSpeed and setAudioSpeed use
     * AudioSpeedSetting. The interface declares both forms side by side.
     */
    void setPlaybackSpeed(float value);

    void setUnreadCount(int value);

    Map getDownloadedItems();

    void setFeatureFlags(Map value);

    Date getLastError();

    void setCaptionsEnabled(boolean value);

    boolean isFirstLaunch();

    int getLaunchCount();

    int getSessionCount();

    Map getCollectionCounts();

    void setLanguage(Language value);

    boolean isSubtitlesEnabled();

    String getLocale();

    void setDownloadsEnabled(boolean value);

    void setOrganizationId(String value);

    Date getLastSeenDate();

    void setPreferredVoice(String value);

    boolean isVerified();

    float getPlaybackSpeed();

    void setLastUpdateCheck(Date value);

    String getSessionKey();

    void setPlaybackPosition(int value);

    void setBadgeCount(int value);

    AuthResponse getAuthResponse();

    ThemeMode getThemeMode();

    Date getCreatedDate();

    int getPageIndex();

    Set getFollowedIds();

    void setDarkModeEnabled(boolean value);

    Map getUserPreferences();

    void setTimezone(String value);

    String getDisplayName();

    int getVideoQuality();

    void setLastSceneIndex(int value);

    void setAppVersion(String value);

    String getEmail();

    void setPushEnabled(boolean value);

    String getUserId();

    int getFontSize();

    void setSubtitlesEnabled(boolean value);

    void setThemeMode(ThemeMode value);

    List getRecentSearches();

    boolean isSyncPending();

    void setCommentsEnabled(boolean value);

    Set getSeenIds();

    void setHapticsEnabled(boolean value);

    void setLastVersionCode(int value);

    void setAuthResponse(AuthResponse value);

    void setFontSize(int value);

    void setFavoriteTags(String[] value);

    Date getLastSessionDate();

    void setShowAds(boolean value);

    void setAuthInfo(AuthInfo authInfo);

    /**
     * android.util.Size holds an immutable width and height pair.
     */
    Size getScreenSize();

    void setDeviceToken(String value);

    void setSearchQuery(String value);

    AudioSpeedSetting getAudioSpeed();

    void setBlockedIds(Set value);

    void setWifiOnlyDownloads(boolean value);

    int getSkipSeconds();

    boolean isAutoplayEnabled();

    void setAudioSpeed(AudioSpeedSetting value);

    void setCrashReportingEnabled(boolean value);

    Map getSearchFilters();

    Language getLanguage();

    /**
     * The interface declares this setter with no matching getter.
     */
    void setRetentionDays(int value);
}
