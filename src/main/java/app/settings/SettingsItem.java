/*
 * Lists the rows that settings screens can show, each paired with the string resource id of its
 * title, which getTitleRes returns. The order of declaration fixes each constant's ordinal() and
 * the order of values() and of the entries list, so reordering constants changes all three.
 */
package app.settings;

import app.hallow.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsItem {
  THEME(R.string.settings_switch_theme),
  EXPORT_JOURNALS(R.string.settings_export_journals),
  PROFILE(R.string.settings_edit_profile),
  EMAIL_UPDATE(R.string.settings_email_update),
  EMAIL_ADD(R.string.add_an_email),
  PHONE_UPDATE(R.string.update_phone_number),
  PHONE_ADD(R.string.add_a_phone_number),
  PASSWORD_UPDATE(R.string.reset_pw_title),
  MERGE_ACCOUNT(R.string.account_merge_title),
  CANCEL_SUBSCRIPTION(R.string.settings_cancel),
  EDIT_SUBSCRIPTION(R.string.settings_edit_subscription),
  CONSENT(R.string.settings_manage_tracking),
  DELETE_ACCOUNT(R.string.settings_delete),
  LANGUAGE_SETTINGS(R.string.settings_language),
  LOCATION_SETTINGS(R.string.campaign_location),
  NOTIFICATION_SETTINGS(R.string.settings_notifications),
  PLAYER_SETTINGS(R.string.settings_player),
  PRIVACY_POLICY(R.string.settings_privacy),
  TERMS_OF_SERVICE(R.string.settings_terms),
  COPYRIGHT_INFO(R.string.settings_copyright),
  OVERRIDE_ENDPOINT(R.string.settings_override_api),
  FEATURE_FLAGS(R.string.settings_feature_flags),
  IN_DEVELOPMENT_WORK(R.string.settings_in_development_work),
  ADD_POST_PRAYER(R.string.settings_add_post_prayer_screens),
  SETTINGS_API(R.string.settings_set_settings_api),
  SHARING_AND_ACTIVITY(R.string.settings_sharing_and_activity_v2),
  STREAKS(R.string.settings_streaks),
  /**
   * PRIVACY uses settings_privacy_title, the same resource as SettingsSection.PRIVACY, while
   * PRIVACY_POLICY uses the different settings_privacy id.
   */
  PRIVACY(R.string.settings_privacy_title),
  PROFILE_VISIBILITY(R.string.settings_profile_visibility),
  COHORTS(R.string.settings_cohorts);

  /**
   * enumEntries wraps values() into an immutable list in declaration order. The list is built
   * once, when the enum class initialises.
   */
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  /**
   * This holds an R.string id, not text. Android resources must resolve it to get the displayed
   * title.
   */
  private final int titleResId;

  SettingsItem(int titleResId) {
    this.titleResId = titleResId;
  }

  public final int getTitleRes() {
    return titleResId;
  }
}
