/*
 * Names the sections of the settings screen, each with the string resource id of its title.
 * getEntries exposes all constants as an immutable list in declaration order. The list is built
 * once when the enum class loads, so reordering constants reorders the list.
 */
package app.settings;

import app.hallow.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsSection {
  ACCOUNT(R.string.settings_account),
  GENERAL(R.string.settings_general),
  CONTACT_SUPPORT(R.string.settings_support),
  SUBSCRIPTION(R.string.settings_subscription),
  SUBSCRIBE(R.string.settings_subscribe),
  DEBUG(R.string.settings_debug_menu),
  GIFT_HALLOW(R.string.gift_hallow_title),
  LEGAL(R.string.settings_legal),
  LOGOUT(R.string.settings_logout),
  LOGIN_OR_SIGNUP(R.string.sign_up_or_log_in),
  PRIVACY(R.string.settings_privacy_title);

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  private final int titleResId;

  SettingsSection(int titleResId) {
    this.titleResId = titleResId;
  }

  public final int getTitleRes() {
    return titleResId;
  }

  public static EnumEntries getEntries() {
    return entries;
  }
}
