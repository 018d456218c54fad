/*
 * Resolves a layout resource id and an inflated root view into the matching ViewDataBinding
 * subclass for the data-binding runtime. A static SparseIntArray first turns each R.layout id into
 * a dense internal id from 1 to 230. getDataBinder then picks one of five helper methods by block
 * of 50, and that helper checks the root view's tag, which names the resource folder variant,
 * before it constructs the binding. getLayoutId works the other way, turning a tag string back
 * into an R.layout id by reflection, and convertBrIdToString scans the BR constants for a field
 * name. collectDependencies hands the caller two further mappers, from the base adapters library
 * and the Epoxy data-binding module.
 */
package app.hallow.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in the static layoutIds table, which is written only in the static initializer
 * below. Every instance therefore answers every call the same way, and no method keeps state
 * between calls. Each public method either reads that table or uses reflection on R and BR.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to an internal id from 1 to 230
  private static final SparseIntArray layoutIds = new SparseIntArray(230);

  static {
    // Internal id 1 is the smallest: getDataBinder computes (1 - 1) / 50 = 0 and sends it to
    // createBindingsFor1To50.
    layoutIds.put(R.layout.activity_navigation, 1);
    layoutIds.put(R.layout.activity_player, 2);
    layoutIds.put(R.layout.activity_router, 3);
    layoutIds.put(R.layout.add_routine_session_layout, 4);
    layoutIds.put(R.layout.audio_player_buttons, 5);
    layoutIds.put(R.layout.audio_player_sliding_controls, 6);
    layoutIds.put(R.layout.campaign_share_item, 7);
    layoutIds.put(R.layout.campaign_toolbar_layout, 8);
    layoutIds.put(R.layout.campaign_toolbar_layout_shimmer, 9);
    layoutIds.put(R.layout.campaign_updates_item, 10);
    layoutIds.put(R.layout.community_challenge_toolbar_layout, 11);
    layoutIds.put(R.layout.community_challenge_toolbar_layout_shimmer, 12);
    layoutIds.put(R.layout.community_error_layout, 13);
    layoutIds.put(R.layout.compose_layout_for_epoxy, 14);
    layoutIds.put(R.layout.connectivity_error_layout, 15);
    layoutIds.put(R.layout.dialog_artist_info, 16);
    layoutIds.put(R.layout.dialog_bible_options, 17);
    layoutIds.put(R.layout.dialog_big_launch, 18);
    layoutIds.put(R.layout.dialog_challenge_joined, 19);
    layoutIds.put(R.layout.dialog_community_created_invite_layout, 20);
    layoutIds.put(R.layout.dialog_community_joined_invite_layout, 21);
    layoutIds.put(R.layout.dialog_consent_layout, 22);
    layoutIds.put(R.layout.dialog_feedback, 23);
    layoutIds.put(R.layout.dialog_feedback_text_input, 24);
    layoutIds.put(R.layout.dialog_full_screen_epoxy, 25);
    layoutIds.put(R.layout.dialog_full_screen_intention, 26);
    layoutIds.put(R.layout.dialog_game, 27);
    layoutIds.put(R.layout.dialog_intention, 28);
    layoutIds.put(R.layout.dialog_item_selector, 29);
    layoutIds.put(R.layout.dialog_options, 30);
    layoutIds.put(R.layout.dialog_options_campaign_cell, 31);
    layoutIds.put(R.layout.dialog_options_chapter_cell, 32);
    layoutIds.put(R.layout.dialog_options_community_challenge_cell, 33);
    layoutIds.put(R.layout.dialog_options_confirm, 34);
    layoutIds.put(R.layout.dialog_options_empty_cell, 35);
    layoutIds.put(R.layout.dialog_options_prayer_cell, 36);
    layoutIds.put(R.layout.dialog_override_endpoint, 37);
    layoutIds.put(R.layout.dialog_override_feature_flag, 38);
    layoutIds.put(R.layout.dialog_payments_web, 39);
    layoutIds.put(R.layout.dialog_permission_primer, 40);
    layoutIds.put(R.layout.dialog_post_prayer, 41);
    layoutIds.put(R.layout.dialog_pray_for_intention, 42);
    layoutIds.put(R.layout.dialog_print_info, 43);
    layoutIds.put(R.layout.dialog_prompt_layout, 44);
    layoutIds.put(R.layout.dialog_reflection, 45);
    layoutIds.put(R.layout.dialog_selection_layout, 46);
    layoutIds.put(R.layout.dialog_share_qr_code, 47);
    layoutIds.put(R.layout.epoxy_account_settings_section, 48);
    layoutIds.put(R.layout.epoxy_add_session_details_item, 49);
    // Id 50 ends the first block: (50 - 1) / 50 = 0, so it still goes to createBindingsFor1To50.
    // Without the minus one it would give 50 / 50 = 1 and reach the second helper, which has no
    // case for it and would return null.
    layoutIds.put(R.layout.epoxy_avatar_item, 50);
    // Id 51 opens the second block: (51 - 1) / 50 = 1 selects createBindingsFor51To100.
    layoutIds.put(R.layout.epoxy_bible_error, 51);
    layoutIds.put(R.layout.epoxy_bible_html_item, 52);
    layoutIds.put(R.layout.epoxy_bible_item_shimmer, 53);
    layoutIds.put(R.layout.epoxy_bible_selection_item, 54);
    layoutIds.put(R.layout.epoxy_button_item, 55);
    layoutIds.put(R.layout.epoxy_campaign_donations_empty, 56);
    layoutIds.put(R.layout.epoxy_campaign_item, 57);
    layoutIds.put(R.layout.epoxy_campaign_item_shimmer, 58);
    layoutIds.put(R.layout.epoxy_campaign_post_item, 59);
    layoutIds.put(R.layout.epoxy_centered_details_header, 60);
    layoutIds.put(R.layout.epoxy_community_challenge_discussion_item, 61);
    layoutIds.put(R.layout.epoxy_community_parish_header, 62);
    layoutIds.put(R.layout.epoxy_community_playlist_item, 63);
    layoutIds.put(R.layout.epoxy_connection_error, 64);
    layoutIds.put(R.layout.epoxy_consent_item, 65);
    layoutIds.put(R.layout.epoxy_country_item, 66);
    layoutIds.put(R.layout.epoxy_country_item_with_code, 67);
    layoutIds.put(R.layout.epoxy_current_sub_plan_details, 68);
    layoutIds.put(R.layout.epoxy_delete_button_item, 69);
    layoutIds.put(R.layout.epoxy_dialog_options_item, 70);
    layoutIds.put(R.layout.epoxy_divider, 71);
    layoutIds.put(R.layout.epoxy_dynamic_divider, 72);
    layoutIds.put(R.layout.epoxy_empty_divider, 73);
    layoutIds.put(R.layout.epoxy_empty_list, 74);
    layoutIds.put(R.layout.epoxy_feature_flag, 75);
    layoutIds.put(R.layout.epoxy_feed_loading, 76);
    layoutIds.put(R.layout.epoxy_feedback_dislike_option, 77);
    layoutIds.put(R.layout.epoxy_friends_list_add_item, 78);
    layoutIds.put(R.layout.epoxy_friends_list_item, 79);
    layoutIds.put(R.layout.epoxy_generic_item_shimmer, 80);
    layoutIds.put(R.layout.epoxy_generic_shimmer_item, 81);
    layoutIds.put(R.layout.epoxy_guide_disclaimer, 82);
    layoutIds.put(R.layout.epoxy_guide_item, 83);
    layoutIds.put(R.layout.epoxy_guide_item_shimmer, 84);
    layoutIds.put(R.layout.epoxy_header, 85);
    layoutIds.put(R.layout.epoxy_horizontal_deeplink_item, 86);
    layoutIds.put(R.layout.epoxy_image, 87);
    layoutIds.put(R.layout.epoxy_label_body_large, 88);
    layoutIds.put(R.layout.epoxy_label_body_medium, 89);
    layoutIds.put(R.layout.epoxy_label_detail_extra_large, 90);
    layoutIds.put(R.layout.epoxy_label_headline_large, 91);
    layoutIds.put(R.layout.epoxy_label_headline_medium, 92);
    layoutIds.put(R.layout.epoxy_label_headline_small, 93);
    layoutIds.put(R.layout.epoxy_label_title_large, 94);
    layoutIds.put(R.layout.epoxy_label_title_medium, 95);
    layoutIds.put(R.layout.epoxy_label_title_small, 96);
    layoutIds.put(R.layout.epoxy_language_item, 97);
    layoutIds.put(R.layout.epoxy_large_button_shimmer, 98);
    layoutIds.put(R.layout.epoxy_list_loading_item, 99);
    // Id 100 is the last one the second helper serves: (100 - 1) / 50 = 1.
    layoutIds.put(R.layout.epoxy_no_friends_layout, 100);
    // Id 101 opens the third block: (101 - 1) / 50 = 2 selects createBindingsFor101To150.
    layoutIds.put(R.layout.epoxy_no_suggested_layout, 101);
    layoutIds.put(R.layout.epoxy_notification_item, 102);
    layoutIds.put(R.layout.epoxy_onboarding_select_text_item, 103);
    layoutIds.put(R.layout.epoxy_plan_changes_check_item, 104);
    layoutIds.put(R.layout.epoxy_plan_changes_text_item, 105);
    layoutIds.put(R.layout.epoxy_plan_changes_title_item, 106);
    layoutIds.put(R.layout.epoxy_plan_changes_x_item, 107);
    layoutIds.put(R.layout.epoxy_post_prayer_default, 108);
    layoutIds.put(R.layout.epoxy_post_prayer_goal_met, 109);
    layoutIds.put(R.layout.epoxy_post_prayer_intention, 110);
    layoutIds.put(R.layout.epoxy_post_prayer_reflection, 111);
    layoutIds.put(R.layout.epoxy_post_prayer_signup, 112);
    layoutIds.put(R.layout.epoxy_post_prayer_streak, 113);
    layoutIds.put(R.layout.epoxy_post_prayer_subscription, 114);
    layoutIds.put(R.layout.epoxy_prayer_goals_header, 115);
    layoutIds.put(R.layout.epoxy_prayer_item_shimmer, 116);
    layoutIds.put(R.layout.epoxy_prayer_prayfor_item_shimmer, 117);
    layoutIds.put(R.layout.epoxy_prayfor_list_item, 118);
    layoutIds.put(R.layout.epoxy_primary_button_item, 119);
    layoutIds.put(R.layout.epoxy_prompt_item, 120);
    layoutIds.put(R.layout.epoxy_queue_header, 121);
    layoutIds.put(R.layout.epoxy_queue_item, 122);
    layoutIds.put(R.layout.epoxy_radio_station_details_header_shimmer, 123);
    layoutIds.put(R.layout.epoxy_radio_station_tile_details, 124);
    layoutIds.put(R.layout.epoxy_reflection_cell, 125);
    layoutIds.put(R.layout.epoxy_region_item, 126);
    layoutIds.put(R.layout.epoxy_replies_loading, 127);
    layoutIds.put(R.layout.epoxy_routine_add_group_button, 128);
    layoutIds.put(R.layout.epoxy_routine_content_add, 129);
    layoutIds.put(R.layout.epoxy_routine_content_shimmer, 130);
    layoutIds.put(R.layout.epoxy_routine_edit_mode_empty_item, 131);
    layoutIds.put(R.layout.epoxy_routine_edit_mode_item, 132);
    layoutIds.put(R.layout.epoxy_routine_edit_time_button, 133);
    layoutIds.put(R.layout.epoxy_routine_empty, 134);
    layoutIds.put(R.layout.epoxy_routine_session_item, 135);
    layoutIds.put(R.layout.epoxy_routine_session_item_shimmer, 136);
    layoutIds.put(R.layout.epoxy_routine_title, 137);
    layoutIds.put(R.layout.epoxy_routine_toggle_item, 138);
    layoutIds.put(R.layout.epoxy_search_category_selection_item, 139);
    layoutIds.put(R.layout.epoxy_search_header, 140);
    layoutIds.put(R.layout.epoxy_search_no_results, 141);
    layoutIds.put(R.layout.epoxy_search_results_footer, 142);
    layoutIds.put(R.layout.epoxy_section_empty, 143);
    layoutIds.put(R.layout.epoxy_section_header_shimmer, 144);
    layoutIds.put(R.layout.epoxy_section_header_small, 145);
    layoutIds.put(R.layout.epoxy_section_item_deeplink_card_small, 146);
    layoutIds.put(R.layout.epoxy_section_item_large_shimmer, 147);
    layoutIds.put(R.layout.epoxy_section_item_medium_shimmer, 148);
    layoutIds.put(R.layout.epoxy_section_item_small_shimmer, 149);
    // Id 150 closes the third block: (150 - 1) / 50 = 2.
    layoutIds.put(R.layout.epoxy_selectable_data_section_item, 150);
    // Id 151 opens the fourth block: (151 - 1) / 50 = 3 selects createBindingsFor151To200.
    layoutIds.put(R.layout.epoxy_selectable_prayer_square, 151);
    layoutIds.put(R.layout.epoxy_selection_dialog_item, 152);
    layoutIds.put(R.layout.epoxy_selection_dialog_item_none, 153);
    layoutIds.put(R.layout.epoxy_space, 154);
    layoutIds.put(R.layout.epoxy_streak_header, 155);
    layoutIds.put(R.layout.epoxy_streak_shimmer, 156);
    layoutIds.put(R.layout.epoxy_string_selection_item, 157);
    layoutIds.put(R.layout.epoxy_subscription_footer, 158);
    layoutIds.put(R.layout.epoxy_subscription_option_selector_v2, 159);
    layoutIds.put(R.layout.epoxy_subscription_toggle, 160);
    layoutIds.put(R.layout.epoxy_subscription_toggle_item, 161);
    layoutIds.put(R.layout.epoxy_suggested_routine_details, 162);
    layoutIds.put(R.layout.epoxy_suggested_routine_edit_mode_item, 163);
    layoutIds.put(R.layout.epoxy_suggested_routine_item, 164);
    layoutIds.put(R.layout.epoxy_suggested_routine_time_button, 165);
    layoutIds.put(R.layout.epoxy_testimonial, 166);
    layoutIds.put(R.layout.epoxy_theme_item, 167);
    layoutIds.put(R.layout.epoxy_white_string_selection_item, 168);
    layoutIds.put(R.layout.epoxy_year_view, 169);
    layoutIds.put(R.layout.fragment_add_session, 170);
    layoutIds.put(R.layout.fragment_affirmation, 171);
    // One put here covers every folder variant of this layout, because all variants share one
    // R.layout id. The case for internal id 172 tells the four variants apart by tag, not by this
    // number.
    layoutIds.put(R.layout.fragment_audio_player, 172);
    layoutIds.put(R.layout.fragment_audio_player_audio, 173);
    layoutIds.put(R.layout.fragment_audio_player_video, 174);
    layoutIds.put(R.layout.fragment_auth_info_options, 175);
    layoutIds.put(R.layout.fragment_auth_recognition, 176);
    layoutIds.put(R.layout.fragment_avatar_selection, 177);
    layoutIds.put(R.layout.fragment_bible_landing_page, 178);
    layoutIds.put(R.layout.fragment_campaign, 179);
    layoutIds.put(R.layout.fragment_campaign_items, 180);
    layoutIds.put(R.layout.fragment_cancellation, 181);
    layoutIds.put(R.layout.fragment_cancellation_question, 182);
    layoutIds.put(R.layout.fragment_community_challenge, 183);
    layoutIds.put(R.layout.fragment_community_challenge_items, 184);
    layoutIds.put(R.layout.fragment_consent, 185);
    layoutIds.put(R.layout.fragment_daily_prompt_time, 186);
    layoutIds.put(R.layout.fragment_edit_subscription, 187);
    layoutIds.put(R.layout.fragment_email_input, 188);
    layoutIds.put(R.layout.fragment_email_update, 189);
    layoutIds.put(R.layout.fragment_goal_edit, 190);
    layoutIds.put(R.layout.fragment_image_cropping, 191);
    layoutIds.put(R.layout.fragment_language, 192);
    layoutIds.put(R.layout.fragment_launch, 193);
    layoutIds.put(R.layout.fragment_merge_account_input, 194);
    layoutIds.put(R.layout.fragment_merge_accounts, 195);
    layoutIds.put(R.layout.fragment_merge_code_input, 196);
    layoutIds.put(R.layout.fragment_notifications, 197);
    layoutIds.put(R.layout.fragment_password_input, 198);
    layoutIds.put(R.layout.fragment_password_update, 199);
    // Id 200 closes the fourth block: (200 - 1) / 50 = 3.
    layoutIds.put(R.layout.fragment_payments_web, 200);
    // Id 201 opens the last block: (201 - 1) / 50 = 4 selects createBindingsFor201To230.
    layoutIds.put(R.layout.fragment_phone_code_input, 201);
    layoutIds.put(R.layout.fragment_phone_input, 202);
    layoutIds.put(R.layout.fragment_phone_update, 203);
    layoutIds.put(R.layout.fragment_plan_changes, 204);
    layoutIds.put(R.layout.fragment_pray_for_prayer_list, 205);
    layoutIds.put(R.layout.fragment_prayer, 206);
    layoutIds.put(R.layout.fragment_prayer_goal_details, 207);
    layoutIds.put(R.layout.fragment_queue, 208);
    layoutIds.put(R.layout.fragment_radio_station, 209);
    layoutIds.put(R.layout.fragment_reflections_list, 210);
    layoutIds.put(R.layout.fragment_routine, 211);
    layoutIds.put(R.layout.fragment_search, 212);
    layoutIds.put(R.layout.fragment_subscription, 213);
    layoutIds.put(R.layout.fragment_suggested_routine_details, 214);
    layoutIds.put(R.layout.fragment_theme, 215);
    layoutIds.put(R.layout.fragment_tos, 216);
    layoutIds.put(R.layout.fragment_user_edit, 217);
    layoutIds.put(R.layout.illo_print_example_layout, 218);
    layoutIds.put(R.layout.layout_mini_player, 219);
    layoutIds.put(R.layout.me_tab_overlay, 220);
    layoutIds.put(R.layout.post_interaction_button, 221);
    layoutIds.put(R.layout.post_prayer_highlights, 222);
    layoutIds.put(R.layout.post_prayer_recommendations, 223);
    layoutIds.put(R.layout.prayer_cell, 224);
    layoutIds.put(R.layout.prayer_details_shimmer, 225);
    layoutIds.put(R.layout.prayer_tile_view, 226);
    layoutIds.put(R.layout.quick_access_button, 227);
    layoutIds.put(R.layout.section_item_small, 228);
    layoutIds.put(R.layout.streak_day_shimmer, 229);
    // Highest id, 230: (230 - 1) / 50 = 4. A new id from 231 to 250 would also reach
    // createBindingsFor201To230 and needs its own case there. An id above 250 gives method index
    // 5, which getDataBinder's switch has no case for, so that layout would get null.
    layoutIds.put(R.layout.streak_month_shimmer, 230);
  }

  /**
   * Builds the binding for internal ids 1 to 50. internalId must come from layoutIds and tag must
   * be the root view's non-null tag. Each case accepts only the tag strings of that layout's
   * folder variants and constructs the binding class paired with it. Any other tag throws
   * IllegalArgumentException naming the layout and the received tag, so a view inflated from
   * another layout fails at once instead of getting the wrong binding class.
   */
  private final ViewDataBinding createBindingsFor1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the dense internal id, not the R.layout id, so case labels stay small and
    // contiguous. An id outside 1..50 matches no case and falls through to the null return at the
    // end.
    switch(internalId) {
    // The comparison calls equals on the string literal, so a tag that is not a String, or a
    // String naming another layout or folder, never matches and the case throws. Only the plain
    // layout folder variant is listed for this layout.
    case  1 : {
      if ("layout/activity_navigation_0".equals(tag)) {
        return new databinding.MainBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
    }
    // Each case both checks the tag and fixes the binding class. Moving a layout to another
    // internal id means moving its whole case, not only its put in the static block.
    case  2 : {
      if ("layout/activity_player_0".equals(tag)) {
        return new databinding.NavHostActivityBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
    }
    case  3 : {
      if ("layout/activity_router_0".equals(tag)) {
        return new databinding.LottieGuideBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_router is invalid. Received: " + tag);
    }
    case  4 : {
      if ("layout/add_routine_session_layout_0".equals(tag)) {
        return new databinding.AddRoutineSessionLayoutBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for add_routine_session_layout is invalid. Received: " + tag);
    }
    case  5 : {
      if ("layout/audio_player_buttons_0".equals(tag)) {
        return new databinding.MediaActionsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for audio_player_buttons is invalid. Received: " + tag);
    }
    case  6 : {
      if ("layout/audio_player_sliding_controls_0".equals(tag)) {
        return new databinding.MediaPlayerControlsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for audio_player_sliding_controls is invalid. Received: " + tag);
    }
    case  7 : {
      if ("layout/campaign_share_item_0".equals(tag)) {
        return new databinding.ShareCounterBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for campaign_share_item is invalid. Received: " + tag);
    }
    // Two folder variants share internal id 8. A view tagged from the layout folder gets
    // CampaignDetailsBinding, and one tagged from layout-land gets CampaignDetailsBinding2. Both
    // come from the same R.layout id, so the tag is the only way to tell which inflated view is
    // present.
    case  8 : {
      if ("layout/campaign_toolbar_layout_0".equals(tag)) {
        return new databinding.CampaignDetailsBinding(component, view);
      }
      if ("layout-land/campaign_toolbar_layout_0".equals(tag)) {
        return new databinding.CampaignDetailsBinding2(component, view);
      }
      // Reached for any other tag, for example "layout/campaign_toolbar_layout_shimmer_0" arriving
      // with internal id 8. That tag belongs to internal id 9.
      throw new IllegalArgumentException("The tag for campaign_toolbar_layout is invalid. Received: " + tag);
    }
    case  9 : {
      if ("layout/campaign_toolbar_layout_shimmer_0".equals(tag)) {
        return new databinding.ShimmerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for campaign_toolbar_layout_shimmer is invalid. Received: " + tag);
    }
    case  10 : {
      if ("layout/campaign_updates_item_0".equals(tag)) {
        return new databinding.CampaignPostCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for campaign_updates_item is invalid. Received: " + tag);
    }
    case  11 : {
      if ("layout/community_challenge_toolbar_layout_0".equals(tag)) {
        return new databinding.CommunityChallengeDetailsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for community_challenge_toolbar_layout is invalid. Received: " + tag);
    }
    case  12 : {
      if ("layout/community_challenge_toolbar_layout_shimmer_0".equals(tag)) {
        return new databinding.ShimmerLayoutBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for community_challenge_toolbar_layout_shimmer is invalid. Received: " + tag);
    }
    case  13 : {
      if ("layout/community_error_layout_0".equals(tag)) {
        return new databinding.ConnectionErrorBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for community_error_layout is invalid. Received: " + tag);
    }
    // Internal ids follow the puts in the static block, here 14 for compose_layout_for_epoxy. If a
    // case label disagreed with its put, getDataBinder would hand the view to a case whose tag
    // check fails, and the call would throw.
    case  14 : {
      if ("layout/compose_layout_for_epoxy_0".equals(tag)) {
        return new databinding.ComposeViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for compose_layout_for_epoxy is invalid. Received: " + tag);
    }
    case  15 : {
      if ("layout/connectivity_error_layout_0".equals(tag)) {
        return new databinding.DownloadsSectionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for connectivity_error_layout is invalid. Received: " + tag);
    }
    case  16 : {
      if ("layout/dialog_artist_info_0".equals(tag)) {
        return new databinding.GuideItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_artist_info is invalid. Received: " + tag);
    }
    case  17 : {
      if ("layout/dialog_bible_options_0".equals(tag)) {
        return new databinding.NotificationThemeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_bible_options is invalid. Received: " + tag);
    }
    case  18 : {
      if ("layout/dialog_big_launch_0".equals(tag)) {
        return new databinding.ChallengeCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_big_launch is invalid. Received: " + tag);
    }
    case  19 : {
      if ("layout/dialog_challenge_joined_0".equals(tag)) {
        return new databinding.ChallengeItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_challenge_joined is invalid. Received: " + tag);
    }
    case  20 : {
      if ("layout/dialog_community_created_invite_layout_0".equals(tag)) {
        return new databinding.CommunityCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_community_created_invite_layout is invalid. Received: " + tag);
    }
    case  21 : {
      if ("layout/dialog_community_joined_invite_layout_0".equals(tag)) {
        return new databinding.JoinedGroupModalBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_community_joined_invite_layout is invalid. Received: " + tag);
    }
    case  22 : {
      if ("layout/dialog_consent_layout_0".equals(tag)) {
        return new databinding.HeaderItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_consent_layout is invalid. Received: " + tag);
    }
    case  23 : {
      if ("layout/dialog_feedback_0".equals(tag)) {
        return new databinding.BottomSheetFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
    }
    case  24 : {
      if ("layout/dialog_feedback_text_input_0".equals(tag)) {
        return new databinding.FragmentDoneBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_feedback_text_input is invalid. Received: " + tag);
    }
    case  25 : {
      if ("layout/dialog_full_screen_epoxy_0".equals(tag)) {
        return new databinding.ImageTileBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_full_screen_epoxy is invalid. Received: " + tag);
    }
    case  26 : {
      if ("layout/dialog_full_screen_intention_0".equals(tag)) {
        return new databinding.IntentionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_full_screen_intention is invalid. Received: " + tag);
    }
    case  27 : {
      if ("layout/dialog_game_0".equals(tag)) {
        return new databinding.WebViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_game is invalid. Received: " + tag);
    }
    case  28 : {
      if ("layout/dialog_intention_0".equals(tag)) {
        return new databinding.FormFieldBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_intention is invalid. Received: " + tag);
    }
    case  29 : {
      if ("layout/dialog_item_selector_0".equals(tag)) {
        return new databinding.SearchFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_item_selector is invalid. Received: " + tag);
    }
    case  30 : {
      if ("layout/dialog_options_0".equals(tag)) {
        return new databinding.HeaderRecyclerViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_options is invalid. Received: " + tag);
    }
    case  31 : {
      if ("layout/dialog_options_campaign_cell_0".equals(tag)) {
        return new databinding.CampaignCardBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_options_campaign_cell is invalid. Received: " + tag);
    }
    case  32 : {
      if ("layout/dialog_options_chapter_cell_0".equals(tag)) {
        return new databinding.CollectionTileBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_options_chapter_cell is invalid. Received: " + tag);
    }
    case  33 : {
      if ("layout/dialog_options_community_challenge_cell_0".equals(tag)) {
        return new databinding.CommunityChallengeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_options_community_challenge_cell is invalid. Received: " + tag);
    }
    case  34 : {
      if ("layout/dialog_options_confirm_0".equals(tag)) {
        return new databinding.TitleDescriptionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_options_confirm is invalid. Received: " + tag);
    }
    case  35 : {
      if ("layout/dialog_options_empty_cell_0".equals(tag)) {
        return new databinding.EmptyStateBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_options_empty_cell is invalid. Received: " + tag);
    }
    case  36 : {
      if ("layout/dialog_options_prayer_cell_0".equals(tag)) {
        return new databinding.TileLockedBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_options_prayer_cell is invalid. Received: " + tag);
    }
    case  37 : {
      if ("layout/dialog_override_endpoint_0".equals(tag)) {
        return new databinding.ApiEndpointBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_override_endpoint is invalid. Received: " + tag);
    }
    case  38 : {
      if ("layout/dialog_override_feature_flag_0".equals(tag)) {
        return new databinding.RecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_override_feature_flag is invalid. Received: " + tag);
    }
    case  39 : {
      if ("layout/dialog_payments_web_0".equals(tag)) {
        return new databinding.PaymentsWebViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_payments_web is invalid. Received: " + tag);
    }
    case  40 : {
      if ("layout/dialog_permission_primer_0".equals(tag)) {
        return new databinding.OnboardingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_permission_primer is invalid. Received: " + tag);
    }
    case  41 : {
      if ("layout/dialog_post_prayer_0".equals(tag)) {
        return new databinding.LansaVexBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_post_prayer is invalid. Received: " + tag);
    }
    case  42 : {
      if ("layout/dialog_pray_for_intention_0".equals(tag)) {
        return new databinding.TitleEditBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_pray_for_intention is invalid. Received: " + tag);
    }
    case  43 : {
      if ("layout/dialog_print_info_0".equals(tag)) {
        return new databinding.PrintSuccessBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_print_info is invalid. Received: " + tag);
    }
    case  44 : {
      if ("layout/dialog_prompt_layout_0".equals(tag)) {
        return new databinding.ActionButtonsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_prompt_layout is invalid. Received: " + tag);
    }
    case  45 : {
      if ("layout/dialog_reflection_0".equals(tag)) {
        return new databinding.CommunityEditBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_reflection is invalid. Received: " + tag);
    }
    case  46 : {
      if ("layout/dialog_selection_layout_0".equals(tag)) {
        return new databinding.RecyclerButtonsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_selection_layout is invalid. Received: " + tag);
    }
    case  47 : {
      if ("layout/dialog_share_qr_code_0".equals(tag)) {
        return new databinding.QrCodeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_share_qr_code is invalid. Received: " + tag);
    }
    case  48 : {
      if ("layout/epoxy_account_settings_section_0".equals(tag)) {
        return new databinding.UserAvatarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_account_settings_section is invalid. Received: " + tag);
    }
    case  49 : {
      if ("layout/epoxy_add_session_details_item_0".equals(tag)) {
        return new databinding.ActionRowBinding3(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_add_session_details_item is invalid. Received: " + tag);
    }
    // Last case of this helper. Id 51 would fall through to the null return, but getDataBinder
    // sends 51 to the next helper and never here.
    case  50 : {
      if ("layout/epoxy_avatar_item_0".equals(tag)) {
        return new databinding.ItemCardBinding(component, view);
      }
      // The IllegalArgumentException is unchecked and is not caught in this class, so it
      // propagates out of getDataBinder to its caller.
      throw new IllegalArgumentException("The tag for epoxy_avatar_item is invalid. Received: " + tag);
    }
    }
    // Reached only when internalId lies outside 1..50. getDataBinder never passes such an id here,
    // because it picks this helper from the same id.
    return null;
  }

  /**
   * Same contract as createBindingsFor1To50, for internal ids 51 to 100. getDataBinder selects it
   * when (id - 1) / 50 equals 1.
   */
  private final ViewDataBinding createBindingsFor51To100(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids outside 51..100 match nothing here and fall through to the null return.
    switch(internalId) {
    // First case of this block, reached when getDataBinder computes (51 - 1) / 50 = 1.
    case  51 : {
      if ("layout/epoxy_bible_error_0".equals(tag)) {
        return new databinding.LoadingErrorBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_bible_error is invalid. Received: " + tag);
    }
    case  52 : {
      if ("layout/epoxy_bible_html_item_0".equals(tag)) {
        return new databinding.BibleWebViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_bible_html_item is invalid. Received: " + tag);
    }
    case  53 : {
      if ("layout/epoxy_bible_item_shimmer_0".equals(tag)) {
        return new databinding.ImageGridBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_bible_item_shimmer is invalid. Received: " + tag);
    }
    case  54 : {
      if ("layout/epoxy_bible_selection_item_0".equals(tag)) {
        return new databinding.SelectableTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_bible_selection_item is invalid. Received: " + tag);
    }
    case  55 : {
      if ("layout/epoxy_button_item_0".equals(tag)) {
        return new databinding.LoadingButtonBinding4(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_button_item is invalid. Received: " + tag);
    }
    case  56 : {
      if ("layout/epoxy_campaign_donations_empty_0".equals(tag)) {
        return new databinding.TitleButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_campaign_donations_empty is invalid. Received: " + tag);
    }
    case  57 : {
      if ("layout/epoxy_campaign_item_0".equals(tag)) {
        return new databinding.PlaylistItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_campaign_item is invalid. Received: " + tag);
    }
    case  58 : {
      if ("layout/epoxy_campaign_item_shimmer_0".equals(tag)) {
        return new databinding.CalendarDayBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_campaign_item_shimmer is invalid. Received: " + tag);
    }
    case  59 : {
      if ("layout/epoxy_campaign_post_item_0".equals(tag)) {
        return new databinding.CampaignPostBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_campaign_post_item is invalid. Received: " + tag);
    }
    case  60 : {
      if ("layout/epoxy_centered_details_header_0".equals(tag)) {
        return new databinding.SingleTextBinding3(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_centered_details_header is invalid. Received: " + tag);
    }
    case  61 : {
      if ("layout/epoxy_community_challenge_discussion_item_0".equals(tag)) {
        return new databinding.PlaylistCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_community_challenge_discussion_item is invalid. Received: " + tag);
    }
    case  62 : {
      if ("layout/epoxy_community_parish_header_0".equals(tag)) {
        return new databinding.ParishImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_community_parish_header is invalid. Received: " + tag);
    }
    case  63 : {
      if ("layout/epoxy_community_playlist_item_0".equals(tag)) {
        return new databinding.CommunityPlaylistItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_community_playlist_item is invalid. Received: " + tag);
    }
    case  64 : {
      if ("layout/epoxy_connection_error_0".equals(tag)) {
        return new databinding.ConnectivityErrorBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_connection_error is invalid. Received: " + tag);
    }
    case  65 : {
      if ("layout/epoxy_consent_item_0".equals(tag)) {
        return new databinding.ActionBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_consent_item is invalid. Received: " + tag);
    }
    case  66 : {
      if ("layout/epoxy_country_item_0".equals(tag)) {
        return new databinding.CountryItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_country_item is invalid. Received: " + tag);
    }
    case  67 : {
      if ("layout/epoxy_country_item_with_code_0".equals(tag)) {
        return new databinding.CountryItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_country_item_with_code is invalid. Received: " + tag);
    }
    case  68 : {
      if ("layout/epoxy_current_sub_plan_details_0".equals(tag)) {
        return new databinding.SubscriptionItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_current_sub_plan_details is invalid. Received: " + tag);
    }
    case  69 : {
      if ("layout/epoxy_delete_button_item_0".equals(tag)) {
        return new databinding.LoadingButtonBinding6(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_delete_button_item is invalid. Received: " + tag);
    }
    case  70 : {
      if ("layout/epoxy_dialog_options_item_0".equals(tag)) {
        return new databinding.OptionItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_dialog_options_item is invalid. Received: " + tag);
    }
    case  71 : {
      if ("layout/epoxy_divider_0".equals(tag)) {
        return new databinding.MarginLayoutBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_divider is invalid. Received: " + tag);
    }
    case  72 : {
      if ("layout/epoxy_dynamic_divider_0".equals(tag)) {
        return new databinding.MarginLayoutBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_dynamic_divider is invalid. Received: " + tag);
    }
    case  73 : {
      if ("layout/epoxy_empty_divider_0".equals(tag)) {
        return new databinding.MarginLayoutBinding3(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_empty_divider is invalid. Received: " + tag);
    }
    case  74 : {
      if ("layout/epoxy_empty_list_0".equals(tag)) {
        return new databinding.SingleLineTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_empty_list is invalid. Received: " + tag);
    }
    case  75 : {
      if ("layout/epoxy_feature_flag_0".equals(tag)) {
        return new databinding.SwitchRowBinding5(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_feature_flag is invalid. Received: " + tag);
    }
    case  76 : {
      if ("layout/epoxy_feed_loading_0".equals(tag)) {
        return new databinding.SectionHeaderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_feed_loading is invalid. Received: " + tag);
    }
    case  77 : {
      if ("layout/epoxy_feedback_dislike_option_0".equals(tag)) {
        return new databinding.FeedbackOptionBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_feedback_dislike_option is invalid. Received: " + tag);
    }
    case  78 : {
      if ("layout/epoxy_friends_list_add_item_0".equals(tag)) {
        return new databinding.ProfileHeaderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_friends_list_add_item is invalid. Received: " + tag);
    }
    case  79 : {
      if ("layout/epoxy_friends_list_item_0".equals(tag)) {
        return new databinding.LoadingCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_friends_list_item is invalid. Received: " + tag);
    }
    case  80 : {
      if ("layout/epoxy_generic_item_shimmer_0".equals(tag)) {
        return new databinding.AvatarRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_generic_item_shimmer is invalid. Received: " + tag);
    }
    case  81 : {
      if ("layout/epoxy_generic_shimmer_item_0".equals(tag)) {
        return new databinding.ConstraintPanelBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_generic_shimmer_item is invalid. Received: " + tag);
    }
    case  82 : {
      if ("layout/epoxy_guide_disclaimer_0".equals(tag)) {
        return new databinding.NameCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_guide_disclaimer is invalid. Received: " + tag);
    }
    case  83 : {
      if ("layout/epoxy_guide_item_0".equals(tag)) {
        return new databinding.GuideItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_guide_item is invalid. Received: " + tag);
    }
    case  84 : {
      if ("layout/epoxy_guide_item_shimmer_0".equals(tag)) {
        return new databinding.TileImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_guide_item_shimmer is invalid. Received: " + tag);
    }
    case  85 : {
      if ("layout/epoxy_header_0".equals(tag)) {
        return new databinding.TitleTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_header is invalid. Received: " + tag);
    }
    case  86 : {
      if ("layout/epoxy_horizontal_deeplink_item_0".equals(tag)) {
        return new databinding.DeeplinkTileBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_horizontal_deeplink_item is invalid. Received: " + tag);
    }
    case  87 : {
      if ("layout/epoxy_image_0".equals(tag)) {
        return new databinding.SpannedTextBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_image is invalid. Received: " + tag);
    }
    case  88 : {
      if ("layout/epoxy_label_body_large_0".equals(tag)) {
        return new databinding.ColoredTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_body_large is invalid. Received: " + tag);
    }
    case  89 : {
      if ("layout/epoxy_label_body_medium_0".equals(tag)) {
        return new databinding.TextContentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_body_medium is invalid. Received: " + tag);
    }
    case  90 : {
      if ("layout/epoxy_label_detail_extra_large_0".equals(tag)) {
        return new databinding.SpannedTextBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_detail_extra_large is invalid. Received: " + tag);
    }
    case  91 : {
      if ("layout/epoxy_label_headline_large_0".equals(tag)) {
        return new databinding.ProgressTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_headline_large is invalid. Received: " + tag);
    }
    case  92 : {
      if ("layout/epoxy_label_headline_medium_0".equals(tag)) {
        return new databinding.TextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_headline_medium is invalid. Received: " + tag);
    }
    case  93 : {
      if ("layout/epoxy_label_headline_small_0".equals(tag)) {
        return new databinding.TextViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_headline_small is invalid. Received: " + tag);
    }
    case  94 : {
      if ("layout/epoxy_label_title_large_0".equals(tag)) {
        return new databinding.StyledTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_title_large is invalid. Received: " + tag);
    }
    case  95 : {
      if ("layout/epoxy_label_title_medium_0".equals(tag)) {
        return new databinding.SpannableTextBinding4(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_title_medium is invalid. Received: " + tag);
    }
    case  96 : {
      if ("layout/epoxy_label_title_small_0".equals(tag)) {
        return new databinding.SpannableTextBinding5(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_label_title_small is invalid. Received: " + tag);
    }
    case  97 : {
      if ("layout/epoxy_language_item_0".equals(tag)) {
        return new databinding.CardButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_language_item is invalid. Received: " + tag);
    }
    case  98 : {
      if ("layout/epoxy_large_button_shimmer_0".equals(tag)) {
        return new databinding.CornerRadiusBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_large_button_shimmer is invalid. Received: " + tag);
    }
    case  99 : {
      if ("layout/epoxy_list_loading_item_0".equals(tag)) {
        return new databinding.LottieIndicatorBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_list_loading_item is invalid. Received: " + tag);
    }
    // Last case of the second block: (100 - 1) / 50 = 1 keeps id 100 here, while id 101 gives 2
    // and goes to the next helper.
    case  100 : {
      if ("layout/epoxy_no_friends_layout_0".equals(tag)) {
        return new databinding.LoadingActionBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_no_friends_layout is invalid. Received: " + tag);
    }
    }
    // Reached only for an internal id outside 51..100, which getDataBinder's dispatch does not
    // produce for this helper.
    return null;
  }

  /**
   * Same contract as the helpers above, for internal ids 101 to 150, selected when (id - 1) / 50
   * equals 2.
   */
  private final ViewDataBinding createBindingsFor101To150(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids outside 101..150 fall through to the null return below.
    switch(internalId) {
    // First case of this block: (101 - 1) / 50 = 2.
    case  101 : {
      if ("layout/epoxy_no_suggested_layout_0".equals(tag)) {
        return new databinding.NoPermissionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_no_suggested_layout is invalid. Received: " + tag);
    }
    case  102 : {
      if ("layout/epoxy_notification_item_0".equals(tag)) {
        return new databinding.NotificationItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_notification_item is invalid. Received: " + tag);
    }
    case  103 : {
      if ("layout/epoxy_onboarding_select_text_item_0".equals(tag)) {
        return new databinding.ClickableTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_onboarding_select_text_item is invalid. Received: " + tag);
    }
    case  104 : {
      if ("layout/epoxy_plan_changes_check_item_0".equals(tag)) {
        return new databinding.ItemLabelBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_plan_changes_check_item is invalid. Received: " + tag);
    }
    case  105 : {
      if ("layout/epoxy_plan_changes_text_item_0".equals(tag)) {
        return new databinding.LabelBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_plan_changes_text_item is invalid. Received: " + tag);
    }
    case  106 : {
      if ("layout/epoxy_plan_changes_title_item_0".equals(tag)) {
        return new databinding.LabelBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_plan_changes_title_item is invalid. Received: " + tag);
    }
    case  107 : {
      if ("layout/epoxy_plan_changes_x_item_0".equals(tag)) {
        return new databinding.TitledContainerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_plan_changes_x_item is invalid. Received: " + tag);
    }
    case  108 : {
      if ("layout/epoxy_post_prayer_default_0".equals(tag)) {
        return new databinding.LansaVexStepBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_post_prayer_default is invalid. Received: " + tag);
    }
    case  109 : {
      if ("layout/epoxy_post_prayer_goal_met_0".equals(tag)) {
        return new databinding.GoalMetPrayerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_post_prayer_goal_met is invalid. Received: " + tag);
    }
    case  110 : {
      if ("layout/epoxy_post_prayer_intention_0".equals(tag)) {
        return new databinding.LansaVexIntentionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_post_prayer_intention is invalid. Received: " + tag);
    }
    case  111 : {
      if ("layout/epoxy_post_prayer_reflection_0".equals(tag)) {
        return new databinding.ReflectionLansaVexStepBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_post_prayer_reflection is invalid. Received: " + tag);
    }
    case  112 : {
      if ("layout/epoxy_post_prayer_signup_0".equals(tag)) {
        return new databinding.TileButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_post_prayer_signup is invalid. Received: " + tag);
    }
    case  113 : {
      if ("layout/epoxy_post_prayer_streak_0".equals(tag)) {
        return new databinding.StreakLansaVexStepBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_post_prayer_streak is invalid. Received: " + tag);
    }
    case  114 : {
      if ("layout/epoxy_post_prayer_subscription_0".equals(tag)) {
        return new databinding.LockedCourseBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_post_prayer_subscription is invalid. Received: " + tag);
    }
    case  115 : {
      if ("layout/epoxy_prayer_goals_header_0".equals(tag)) {
        return new databinding.EmptyStateBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_prayer_goals_header is invalid. Received: " + tag);
    }
    case  116 : {
      if ("layout/epoxy_prayer_item_shimmer_0".equals(tag)) {
        return new databinding.CornerRadiusBinding3(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_prayer_item_shimmer is invalid. Received: " + tag);
    }
    case  117 : {
      if ("layout/epoxy_prayer_prayfor_item_shimmer_0".equals(tag)) {
        return new databinding.ShimmerAvatarsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_prayer_prayfor_item_shimmer is invalid. Received: " + tag);
    }
    case  118 : {
      if ("layout/epoxy_prayfor_list_item_0".equals(tag)) {
        return new databinding.PrayerCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_prayfor_list_item is invalid. Received: " + tag);
    }
    case  119 : {
      if ("layout/epoxy_primary_button_item_0".equals(tag)) {
        return new databinding.LoadingButtonBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_primary_button_item is invalid. Received: " + tag);
    }
    case  120 : {
      if ("layout/epoxy_prompt_item_0".equals(tag)) {
        return new databinding.PillButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_prompt_item is invalid. Received: " + tag);
    }
    case  121 : {
      if ("layout/epoxy_queue_header_0".equals(tag)) {
        return new databinding.ImageTextItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_queue_header is invalid. Received: " + tag);
    }
    case  122 : {
      if ("layout/epoxy_queue_item_0".equals(tag)) {
        return new databinding.MediaItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_queue_item is invalid. Received: " + tag);
    }
    case  123 : {
      if ("layout/epoxy_radio_station_details_header_shimmer_0".equals(tag)) {
        return new databinding.CornerRadiusImagesBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_radio_station_details_header_shimmer is invalid. Received: " + tag);
    }
    case  124 : {
      if ("layout/epoxy_radio_station_tile_details_0".equals(tag)) {
        return new databinding.RadioStationItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_radio_station_tile_details is invalid. Received: " + tag);
    }
    case  125 : {
      if ("layout/epoxy_reflection_cell_0".equals(tag)) {
        return new databinding.JournalEntryBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_reflection_cell is invalid. Received: " + tag);
    }
    case  126 : {
      if ("layout/epoxy_region_item_0".equals(tag)) {
        return new databinding.RegionItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_region_item is invalid. Received: " + tag);
    }
    case  127 : {
      if ("layout/epoxy_replies_loading_0".equals(tag)) {
        return new databinding.LinearContainerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_replies_loading is invalid. Received: " + tag);
    }
    case  128 : {
      if ("layout/epoxy_routine_add_group_button_0".equals(tag)) {
        return new databinding.LoadingButtonBinding10(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_add_group_button is invalid. Received: " + tag);
    }
    case  129 : {
      if ("layout/epoxy_routine_content_add_0".equals(tag)) {
        return new databinding.ShapeableImageTitleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_content_add is invalid. Received: " + tag);
    }
    case  130 : {
      if ("layout/epoxy_routine_content_shimmer_0".equals(tag)) {
        return new databinding.SectionShimmerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_content_shimmer is invalid. Received: " + tag);
    }
    case  131 : {
      if ("layout/epoxy_routine_edit_mode_empty_item_0".equals(tag)) {
        return new databinding.IncludeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_edit_mode_empty_item is invalid. Received: " + tag);
    }
    case  132 : {
      if ("layout/epoxy_routine_edit_mode_item_0".equals(tag)) {
        return new databinding.RoutineItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_edit_mode_item is invalid. Received: " + tag);
    }
    case  133 : {
      if ("layout/epoxy_routine_edit_time_button_0".equals(tag)) {
        return new databinding.RoutineSessionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_edit_time_button is invalid. Received: " + tag);
    }
    case  134 : {
      if ("layout/epoxy_routine_empty_0".equals(tag)) {
        return new databinding.ImageButtonRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_empty is invalid. Received: " + tag);
    }
    case  135 : {
      if ("layout/epoxy_routine_session_item_0".equals(tag)) {
        return new databinding.RoutineItemBinding5(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_session_item is invalid. Received: " + tag);
    }
    case  136 : {
      if ("layout/epoxy_routine_session_item_shimmer_0".equals(tag)) {
        return new databinding.CornerRadiusImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_session_item_shimmer is invalid. Received: " + tag);
    }
    case  137 : {
      if ("layout/epoxy_routine_title_0".equals(tag)) {
        return new databinding.SwitchSettingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_title is invalid. Received: " + tag);
    }
    case  138 : {
      if ("layout/epoxy_routine_toggle_item_0".equals(tag)) {
        return new databinding.ToggleSwitchBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_routine_toggle_item is invalid. Received: " + tag);
    }
    case  139 : {
      if ("layout/epoxy_search_category_selection_item_0".equals(tag)) {
        return new databinding.SearchCategoryBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_search_category_selection_item is invalid. Received: " + tag);
    }
    case  140 : {
      if ("layout/epoxy_search_header_0".equals(tag)) {
        return new databinding.LabeledButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_search_header is invalid. Received: " + tag);
    }
    case  141 : {
      if ("layout/epoxy_search_no_results_0".equals(tag)) {
        return new databinding.TitleButtonBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_search_no_results is invalid. Received: " + tag);
    }
    case  142 : {
      if ("layout/epoxy_search_results_footer_0".equals(tag)) {
        return new databinding.TitleSubtitleButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_search_results_footer is invalid. Received: " + tag);
    }
    case  143 : {
      if ("layout/epoxy_section_empty_0".equals(tag)) {
        return new databinding.StreakItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_section_empty is invalid. Received: " + tag);
    }
    case  144 : {
      if ("layout/epoxy_section_header_shimmer_0".equals(tag)) {
        return new databinding.ImageCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_section_header_shimmer is invalid. Received: " + tag);
    }
    case  145 : {
      if ("layout/epoxy_section_header_small_0".equals(tag)) {
        return new databinding.ButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_section_header_small is invalid. Received: " + tag);
    }
    case  146 : {
      if ("layout/epoxy_section_item_deeplink_card_small_0".equals(tag)) {
        return new databinding.SectionDeeplinkCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_section_item_deeplink_card_small is invalid. Received: " + tag);
    }
    case  147 : {
      if ("layout/epoxy_section_item_large_shimmer_0".equals(tag)) {
        return new databinding.CornerImagesBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_section_item_large_shimmer is invalid. Received: " + tag);
    }
    case  148 : {
      if ("layout/epoxy_section_item_medium_shimmer_0".equals(tag)) {
        return new databinding.CornerRadiusBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_section_item_medium_shimmer is invalid. Received: " + tag);
    }
    case  149 : {
      if ("layout/epoxy_section_item_small_shimmer_0".equals(tag)) {
        return new databinding.TripleImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_section_item_small_shimmer is invalid. Received: " + tag);
    }
    // Last case of this block: (150 - 1) / 50 = 2. Integer division truncates 2.98 down to 2.
    case  150 : {
      if ("layout/epoxy_selectable_data_section_item_0".equals(tag)) {
        return new databinding.SectionDataItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_selectable_data_section_item is invalid. Received: " + tag);
    }
    }
    // Reached only for an internal id outside 101..150.
    return null;
  }

  /**
   * Same contract, for internal ids 151 to 200. This block holds most of the layouts with more
   * than one folder variant, so several cases here test more than one tag before throwing.
   */
  private final ViewDataBinding createBindingsFor151To200(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids outside 151..200 fall through to the null return below.
    switch(internalId) {
    // First case of this block: (151 - 1) / 50 = 3.
    case  151 : {
      if ("layout/epoxy_selectable_prayer_square_0".equals(tag)) {
        return new databinding.PrayerCardBinding3(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_selectable_prayer_square is invalid. Received: " + tag);
    }
    case  152 : {
      if ("layout/epoxy_selection_dialog_item_0".equals(tag)) {
        return new databinding.ChipToggleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_selection_dialog_item is invalid. Received: " + tag);
    }
    case  153 : {
      if ("layout/epoxy_selection_dialog_item_none_0".equals(tag)) {
        return new databinding.ChipBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_selection_dialog_item_none is invalid. Received: " + tag);
    }
    case  154 : {
      if ("layout/epoxy_space_0".equals(tag)) {
        return new databinding.ProgressBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_space is invalid. Received: " + tag);
    }
    case  155 : {
      if ("layout/epoxy_streak_header_0".equals(tag)) {
        return new databinding.CalendarMonthBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_streak_header is invalid. Received: " + tag);
    }
    case  156 : {
      if ("layout/epoxy_streak_shimmer_0".equals(tag)) {
        return new databinding.StreakContentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_streak_shimmer is invalid. Received: " + tag);
    }
    case  157 : {
      if ("layout/epoxy_string_selection_item_0".equals(tag)) {
        return new databinding.LockRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_string_selection_item is invalid. Received: " + tag);
    }
    case  158 : {
      if ("layout/epoxy_subscription_footer_0".equals(tag)) {
        return new databinding.SubscriptionButtonsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_subscription_footer is invalid. Received: " + tag);
    }
    case  159 : {
      if ("layout/epoxy_subscription_option_selector_v2_0".equals(tag)) {
        return new databinding.SubOptionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_subscription_option_selector_v2 is invalid. Received: " + tag);
    }
    case  160 : {
      if ("layout/epoxy_subscription_toggle_0".equals(tag)) {
        return new databinding.SpannableButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_subscription_toggle is invalid. Received: " + tag);
    }
    case  161 : {
      if ("layout/epoxy_subscription_toggle_item_0".equals(tag)) {
        return new databinding.SwitchRowBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_subscription_toggle_item is invalid. Received: " + tag);
    }
    case  162 : {
      if ("layout/epoxy_suggested_routine_details_0".equals(tag)) {
        return new databinding.SuggestedRoutineBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_suggested_routine_details is invalid. Received: " + tag);
    }
    case  163 : {
      if ("layout/epoxy_suggested_routine_edit_mode_item_0".equals(tag)) {
        return new databinding.PrayerReminderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_suggested_routine_edit_mode_item is invalid. Received: " + tag);
    }
    case  164 : {
      if ("layout/epoxy_suggested_routine_item_0".equals(tag)) {
        return new databinding.SuggestedRoutineItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_suggested_routine_item is invalid. Received: " + tag);
    }
    case  165 : {
      if ("layout/epoxy_suggested_routine_time_button_0".equals(tag)) {
        return new databinding.LoadingButtonBinding8(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_suggested_routine_time_button is invalid. Received: " + tag);
    }
    case  166 : {
      if ("layout/epoxy_testimonial_0".equals(tag)) {
        return new databinding.TestimonialItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_testimonial is invalid. Received: " + tag);
    }
    case  167 : {
      if ("layout/epoxy_theme_item_0".equals(tag)) {
        return new databinding.SubtitleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_theme_item is invalid. Received: " + tag);
    }
    case  168 : {
      if ("layout/epoxy_white_string_selection_item_0".equals(tag)) {
        return new databinding.SelectableItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_white_string_selection_item is invalid. Received: " + tag);
    }
    case  169 : {
      if ("layout/epoxy_year_view_0".equals(tag)) {
        return new databinding.CountCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for epoxy_year_view is invalid. Received: " + tag);
    }
    case  170 : {
      if ("layout/fragment_add_session_0".equals(tag)) {
        return new databinding.LoadingRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_add_session is invalid. Received: " + tag);
    }
    case  171 : {
      if ("layout/fragment_affirmation_0".equals(tag)) {
        return new databinding.QuoteFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_affirmation is invalid. Received: " + tag);
    }
    // Internal id 172 comes here because (172 - 1) / 50 = 3. Four folder variants share it, each
    // with its own binding class: sw600dp, sw600dp-land, the default folder and land. The checks
    // are exact string matches, so their order does not change which branch wins. A tag from any
    // folder not listed reaches the throw below.
    case  172 : {
      if ("layout-sw600dp/fragment_audio_player_0".equals(tag)) {
        return new databinding.AudioPlayerBinding4(component, view);
      }
      if ("layout-sw600dp-land/fragment_audio_player_0".equals(tag)) {
        return new databinding.AudioPlayerFragmentBinding3(component, view);
      }
      if ("layout/fragment_audio_player_0".equals(tag)) {
        return new databinding.AudioPlayerFragmentBinding2(component, view);
      }
      if ("layout-land/fragment_audio_player_0".equals(tag)) {
        return new databinding.AudioPlayerBinding3(component, view);
      }
      // A tag for another layout, or for an unlisted folder of this one, ends here.
      throw new IllegalArgumentException("The tag for fragment_audio_player is invalid. Received: " + tag);
    }
    // Only the sw600dp-land and sw600dp variants are listed for internal id 173. A view tagged
    // "layout/fragment_audio_player_audio_0" from the default folder matches neither check and
    // throws.
    case  173 : {
      if ("layout-sw600dp-land/fragment_audio_player_audio_0".equals(tag)) {
        return new databinding.AudioPlayerBinding(component, view);
      }
      if ("layout-sw600dp/fragment_audio_player_audio_0".equals(tag)) {
        return new databinding.AudioPlayerFragmentBinding(component, view);
      }
      // Also reached for a correctly named tag from a folder not listed above.
      throw new IllegalArgumentException("The tag for fragment_audio_player_audio is invalid. Received: " + tag);
    }
    // Like id 173, internal id 174 accepts only the two sw600dp variants. A tag from the default
    // or land folder is rejected.
    case  174 : {
      if ("layout-sw600dp-land/fragment_audio_player_video_0".equals(tag)) {
        return new databinding.MediaPlayerBinding2(component, view);
      }
      if ("layout-sw600dp/fragment_audio_player_video_0".equals(tag)) {
        return new databinding.MediaPlayerControlsBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_audio_player_video is invalid. Received: " + tag);
    }
    case  175 : {
      if ("layout/fragment_auth_info_options_0".equals(tag)) {
        return new databinding.ClearInfoDialogBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_auth_info_options is invalid. Received: " + tag);
    }
    case  176 : {
      if ("layout/fragment_auth_recognition_0".equals(tag)) {
        return new databinding.LandingFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_auth_recognition is invalid. Received: " + tag);
    }
    case  177 : {
      if ("layout/fragment_avatar_selection_0".equals(tag)) {
        return new databinding.ToolbarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_avatar_selection is invalid. Received: " + tag);
    }
    case  178 : {
      if ("layout/fragment_bible_landing_page_0".equals(tag)) {
        return new databinding.BibleBrowserBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_bible_landing_page is invalid. Received: " + tag);
    }
    case  179 : {
      if ("layout/fragment_campaign_0".equals(tag)) {
        return new databinding.CampaignDetailBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_campaign is invalid. Received: " + tag);
    }
    case  180 : {
      if ("layout/fragment_campaign_items_0".equals(tag)) {
        return new databinding.EpoxyRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_campaign_items is invalid. Received: " + tag);
    }
    case  181 : {
      if ("layout/fragment_cancellation_0".equals(tag)) {
        return new databinding.ToolbarContinueBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_cancellation is invalid. Received: " + tag);
    }
    case  182 : {
      if ("layout/fragment_cancellation_question_0".equals(tag)) {
        return new databinding.RecyclerToolbarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_cancellation_question is invalid. Received: " + tag);
    }
    case  183 : {
      if ("layout/fragment_community_challenge_0".equals(tag)) {
        return new databinding.CommunityChallengeFragmentBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_community_challenge is invalid. Received: " + tag);
    }
    case  184 : {
      if ("layout/fragment_community_challenge_items_0".equals(tag)) {
        return new databinding.HallowEpoxyRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_community_challenge_items is invalid. Received: " + tag);
    }
    case  185 : {
      if ("layout/fragment_consent_0".equals(tag)) {
        return new databinding.RecyclerSaveBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_consent is invalid. Received: " + tag);
    }
    case  186 : {
      if ("layout/fragment_daily_prompt_time_0".equals(tag)) {
        return new databinding.OnboardingStepBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_daily_prompt_time is invalid. Received: " + tag);
    }
    case  187 : {
      if ("layout/fragment_edit_subscription_0".equals(tag)) {
        return new databinding.HallowRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_edit_subscription is invalid. Received: " + tag);
    }
    case  188 : {
      if ("layout/fragment_email_input_0".equals(tag)) {
        return new databinding.EmailInputBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_email_input is invalid. Received: " + tag);
    }
    case  189 : {
      if ("layout/fragment_email_update_0".equals(tag)) {
        return new databinding.EmailInputFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_email_update is invalid. Received: " + tag);
    }
    case  190 : {
      if ("layout/fragment_goal_edit_0".equals(tag)) {
        return new databinding.EditGoalBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_goal_edit is invalid. Received: " + tag);
    }
    case  191 : {
      if ("layout/fragment_image_cropping_0".equals(tag)) {
        return new databinding.CropImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_image_cropping is invalid. Received: " + tag);
    }
    case  192 : {
      if ("layout/fragment_language_0".equals(tag)) {
        return new databinding.ToolbarRecyclerBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
    }
    case  193 : {
      if ("layout/fragment_launch_0".equals(tag)) {
        return new databinding.LoadingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_launch is invalid. Received: " + tag);
    }
    case  194 : {
      if ("layout/fragment_merge_account_input_0".equals(tag)) {
        return new databinding.PhoneEmailInputBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_merge_account_input is invalid. Received: " + tag);
    }
    case  195 : {
      if ("layout/fragment_merge_accounts_0".equals(tag)) {
        return new databinding.AccountMergeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_merge_accounts is invalid. Received: " + tag);
    }
    case  196 : {
      if ("layout/fragment_merge_code_input_0".equals(tag)) {
        return new databinding.AccountMergeVerificationBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_merge_code_input is invalid. Received: " + tag);
    }
    case  197 : {
      if ("layout/fragment_notifications_0".equals(tag)) {
        return new databinding.HeaderRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
    }
    case  198 : {
      if ("layout/fragment_password_input_0".equals(tag)) {
        return new databinding.AuthFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_password_input is invalid. Received: " + tag);
    }
    case  199 : {
      if ("layout/fragment_password_update_0".equals(tag)) {
        return new databinding.ResetPasswordBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_password_update is invalid. Received: " + tag);
    }
    // Last case of this block: (200 - 1) / 50 = 3.
    case  200 : {
      if ("layout/fragment_payments_web_0".equals(tag)) {
        return new databinding.PaymentsWebViewBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_payments_web is invalid. Received: " + tag);
    }
    }
    // Reached only for an internal id outside 151..200.
    return null;
  }

  /**
   * getDataBinder sends every internal id from 201 to 250 here, since all of them give method
   * index 4. Only 201 to 230 have cases, so ids 231 to 250 fall through and return null. The tag
   * rules match the other helpers.
   */
  private final ViewDataBinding createBindingsFor201To230(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // An id with no case, including anything above 230, falls through to the null return.
    switch(internalId) {
    // First case of this block: (201 - 1) / 50 = 4.
    case  201 : {
      if ("layout/fragment_phone_code_input_0".equals(tag)) {
        return new databinding.OtpVerifyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_phone_code_input is invalid. Received: " + tag);
    }
    case  202 : {
      if ("layout/fragment_phone_input_0".equals(tag)) {
        return new databinding.PhoneEntryBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_phone_input is invalid. Received: " + tag);
    }
    case  203 : {
      if ("layout/fragment_phone_update_0".equals(tag)) {
        return new databinding.PhoneInputBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_phone_update is invalid. Received: " + tag);
    }
    case  204 : {
      if ("layout/fragment_plan_changes_0".equals(tag)) {
        return new databinding.ToolbarRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_plan_changes is invalid. Received: " + tag);
    }
    case  205 : {
      if ("layout/fragment_pray_for_prayer_list_0".equals(tag)) {
        return new databinding.CommunityErrorBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_pray_for_prayer_list is invalid. Received: " + tag);
    }
    case  206 : {
      if ("layout/fragment_prayer_0".equals(tag)) {
        return new databinding.FragmentPrayerDetailBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_prayer is invalid. Received: " + tag);
    }
    case  207 : {
      if ("layout/fragment_prayer_goal_details_0".equals(tag)) {
        return new databinding.PrayerGoalBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_prayer_goal_details is invalid. Received: " + tag);
    }
    // Three folder variants share internal id 208: sw600dp-land, the default folder and land. A
    // layout-sw600dp portrait tag is not listed, so it reaches the throw.
    case  208 : {
      if ("layout-sw600dp-land/fragment_queue_0".equals(tag)) {
        return new databinding.NowPlayingBinding2(component, view);
      }
      if ("layout/fragment_queue_0".equals(tag)) {
        return new databinding.NowPlayingSheetBinding(component, view);
      }
      if ("layout-land/fragment_queue_0".equals(tag)) {
        return new databinding.NowPlayingBinding(component, view);
      }
      // Reached for tags from other layouts or from folders not listed above.
      throw new IllegalArgumentException("The tag for fragment_queue is invalid. Received: " + tag);
    }
    case  209 : {
      if ("layout/fragment_radio_station_0".equals(tag)) {
        return new databinding.RadioStationDetailBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_radio_station is invalid. Received: " + tag);
    }
    case  210 : {
      if ("layout/fragment_reflections_list_0".equals(tag)) {
        return new databinding.ReflectionsMenuBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_reflections_list is invalid. Received: " + tag);
    }
    case  211 : {
      if ("layout/fragment_routine_0".equals(tag)) {
        return new databinding.RoutineDetailsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_routine is invalid. Received: " + tag);
    }
    case  212 : {
      if ("layout/fragment_search_0".equals(tag)) {
        return new databinding.SearchListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
    }
    // Two variants share internal id 213. The default folder and layout-land each get their own
    // binding class, chosen by tag.
    case  213 : {
      if ("layout/fragment_subscription_0".equals(tag)) {
        return new databinding.FragmentRecyclerBinding(component, view);
      }
      if ("layout-land/fragment_subscription_0".equals(tag)) {
        return new databinding.ReaderOverlayBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
    }
    case  214 : {
      if ("layout/fragment_suggested_routine_details_0".equals(tag)) {
        return new databinding.SuggestedRoutineDetailBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_suggested_routine_details is invalid. Received: " + tag);
    }
    case  215 : {
      if ("layout/fragment_theme_0".equals(tag)) {
        return new databinding.ListItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
    }
    case  216 : {
      if ("layout/fragment_tos_0".equals(tag)) {
        return new databinding.TosOverlayBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_tos is invalid. Received: " + tag);
    }
    case  217 : {
      if ("layout/fragment_user_edit_0".equals(tag)) {
        return new databinding.EditProfileBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
    }
    case  218 : {
      if ("layout/illo_print_example_layout_0".equals(tag)) {
        return new databinding.PrintRatioBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for illo_print_example_layout is invalid. Received: " + tag);
    }
    // Two variants share internal id 219: the default folder and sw600dp. A land-qualified tag is
    // not listed and throws.
    case  219 : {
      if ("layout/layout_mini_player_0".equals(tag)) {
        return new databinding.PlayableMediaItemBinding(component, view);
      }
      if ("layout-sw600dp/layout_mini_player_0".equals(tag)) {
        return new databinding.MediaQueueItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_mini_player is invalid. Received: " + tag);
    }
    case  220 : {
      if ("layout/me_tab_overlay_0".equals(tag)) {
        return new databinding.LoginButtonsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for me_tab_overlay is invalid. Received: " + tag);
    }
    case  221 : {
      if ("layout/post_interaction_button_0".equals(tag)) {
        return new databinding.ColorButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for post_interaction_button is invalid. Received: " + tag);
    }
    case  222 : {
      if ("layout/post_prayer_highlights_0".equals(tag)) {
        return new databinding.LansaVexBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for post_prayer_highlights is invalid. Received: " + tag);
    }
    case  223 : {
      if ("layout/post_prayer_recommendations_0".equals(tag)) {
        return new databinding.LansaVexStepBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for post_prayer_recommendations is invalid. Received: " + tag);
    }
    case  224 : {
      if ("layout/prayer_cell_0".equals(tag)) {
        return new databinding.TileItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for prayer_cell is invalid. Received: " + tag);
    }
    case  225 : {
      if ("layout/prayer_details_shimmer_0".equals(tag)) {
        return new databinding.RoutineCornerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for prayer_details_shimmer is invalid. Received: " + tag);
    }
    case  226 : {
      if ("layout/prayer_tile_view_0".equals(tag)) {
        return new databinding.PrayerDetailsFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for prayer_tile_view is invalid. Received: " + tag);
    }
    case  227 : {
      if ("layout/quick_access_button_0".equals(tag)) {
        return new databinding.ImageButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for quick_access_button is invalid. Received: " + tag);
    }
    case  228 : {
      if ("layout/section_item_small_0".equals(tag)) {
        return new databinding.SectionItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for section_item_small is invalid. Received: " + tag);
    }
    case  229 : {
      if ("layout/streak_day_shimmer_0".equals(tag)) {
        return new databinding.RoundedRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for streak_day_shimmer is invalid. Received: " + tag);
    }
    // Highest internal id in the table: (230 - 1) / 50 = 4 routes it here.
    case  230 : {
      if ("layout/streak_month_shimmer_0".equals(tag)) {
        return new databinding.StreakCalendarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for streak_month_shimmer is invalid. Received: " + tag);
    }
    }
    // Reached for ids 231 to 250, which getDataBinder routes here but which no case handles.
    return null;
  }

  /**
   * Returns a new list holding fresh mapper instances on every call. The initial capacity of 2
   * matches the two entries added. The data-binding runtime uses these mappers alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the Epoxy data-binding module.
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Two-step lookup. The R.layout id becomes an internal id, and the helper for that id's block of
   * 50 checks the root view's tag and builds the binding. Returns null when the layout has no
   * internal id here. Throws RuntimeException when the layout is known but the view has no tag,
   * and IllegalArgumentException when the tag names another layout or an unlisted folder.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id with no put in the static block yields SparseIntArray's default of 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Registered ids are 1..230 and unknown ones give 0, so this single test separates them
    // without a containsKey call.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The helpers compare it against folder-qualified strings
      // to pick the binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        // With a null tag every equals check in the helpers would fail, and the helper would throw
        // IllegalArgumentException about an invalid tag. This check reports the absent tag
        // directly instead.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal ids
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Examples: id 1 gives 0 / 50 = 0, id 100 gives 99 / 50 = 1, id 172 gives 171 / 50 = 3, and
      // id 230 gives 229 / 50 = 4. Integer division truncates, so each block's last id stays with
      // its first. Indexes 0 to 4 each have a case, and every registered id lands on one of them.
      switch(methodIndex) {
        case  0 : {
          return createBindingsFor1To50(component, view, localizedLayoutId, tag);
        }
        case  1 : {
          return createBindingsFor51To100(component, view, localizedLayoutId, tag);
        }
        case  2 : {
          return createBindingsFor101To150(component, view, localizedLayoutId, tag);
        }
        case  3 : {
          return createBindingsFor151To200(component, view, localizedLayoutId, tag);
        }
        case  4 : {
          return createBindingsFor201To230(component, view, localizedLayoutId, tag);
        }
        }
    }
    // Reached for unknown layouts, and also for a method index with no case, which only an
    // internal id above 250 could produce.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a registered layout, a first root view without a
      // tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag back to its R.layout id. For example, "layout-land/campaign_toolbar_layout_0" loses
   * everything up to the first '/' and its trailing "_0", leaving "campaign_toolbar_layout". That
   * R.layout field's value is returned because layoutIds holds it, so all folder variants of a
   * layout give one id. Returns 0 for a null or malformed tag, a name with no R.layout field, or a
   * layout that has no internal id.
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag is "<resource folder>/<layout name>_0"; the id is that layout's R.layout field.
    if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      // A null tag, a tag without '/', or a tag without the "_0" ending gives 0. That is the same
      // value layoutIds uses for "not found".
      return 0;
    }
    try {
      // The substring bounds never cross. The last two characters are "_0", so the first '/' sits
      // at least three places from the end and indexOf('/') + 1 is at most length - 2. getField
      // finds only public fields, and getInt(null) reads a static field's value without an
      // instance.
      int id = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // An R.layout field can exist for a layout that has no entry in layoutIds. Such ids return
      // 0, so a nonzero result always names a layout that getDataBinder has a case for.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // Catches NoSuchFieldException when no R.layout field has the extracted name, and
      // IllegalAccessException, which are both ReflectiveOperationException subclasses.
      return 0;
    }
  }

  /**
   * Reverse lookup of a BR constant by a linear scan over its public fields, returning the first
   * field whose value equals localId. Class.getFields returns fields in no particular order, so if
   * two fields shared a value, which name comes back is not fixed. Each call repeats the
   * reflection scan.
   */
  @Override
  public String convertBrIdToString(int localId) {
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads the static value, so no BR instance is needed.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole scan with null instead of moving on to the next
        // field.
        return null;
      }
    }
    // No BR field holds localId.
    return null;
  }
}
