/*
 * Gives the screens drawable resource ids as plain Ints, two fixed icon sizes in dp, and two list
 * colours read from the app theme. Most ids are either properties or zero-argument functions; both
 * forms return the same compile-time R.drawable constant, so only the call syntax differs. The two
 * colour entries are composable and read the current theme, so they can only be used during
 * composition. The nested icons object holds two more ids, reached as ColorTokens.icons.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import theme.HallowTheme

/** Icon ids, with the few list colours and icon sizes, that the screens read as tokens. */
object ColorTokens {
    /**
     * A property is read as ColorTokens.aiIcon, while a function entry such as
     * backgroundSoundsIcon below must be called with parentheses.
     */
    val aiIcon: Int = R.drawable.ui_icon_ai_icon
    fun backgroundSoundsIcon(): Int = R.drawable.ui_icon_background_sounds_icon
    fun backIcon(): Int = R.drawable.ui_icon_back_icon
    /**
     * A fixed size in dp, the same in every theme; 16dp, against the 24dp of iconSize.
     */
    fun badgeSize(): Dp = 16.dp
    fun blockIcon(): Int = R.drawable.ui_icon_block_icon
    val calendarIcon: Int = R.drawable.ui_icon_calendar_icon
    fun cameraIcon(): Int = R.drawable.ui_icon_camera_icon
    val checkedIconRes: Int = R.drawable.ui_icon_checked_icon_res
    val checkIcon: Int = R.drawable.ui_icon_check_icon
    val circleIcon: Int = R.drawable.ui_icon_circle_icon
    /**
     * This property and the closeIcon() function below share one name, which Kotlin allows, and
     * return the same id, so callers may write either closeIcon or closeIcon().
     */
    val closeIcon: Int = R.drawable.ui_icon_close_icon
    fun closeIcon(): Int = R.drawable.ui_icon_close_icon
    val collectionIcon: Int = R.drawable.ui_icon_collection_icon
    fun commentIcon(): Int = R.drawable.ui_icon_comment_icon
    fun completedIcon(): Int = R.drawable.ui_icon_completed_icon
    val createGoalIcon: Int = R.drawable.ui_icon_create_goal_icon
    /**
     * Holds the same id as deleteIcon two lines below; the two names are interchangeable.
     */
    val delete_icon: Int = R.drawable.ui_icon_delete_icon
    /**
     * Returns a drawable id, an Int, like the icon entries, not a Color value.
     */
    fun deleteColor(): Int = R.drawable.ui_icon_delete_color
    val deleteIcon: Int = R.drawable.ui_icon_delete_icon
    val downloadsIcon: Int = R.drawable.ui_icon_downloads_icon
    fun errorIconResId(): Int = R.drawable.ui_icon_error_icon_res_id
    val favoritesIcon: Int = R.drawable.ui_icon_favorites_icon
    fun findChurchIcon(): Int = R.drawable.ui_icon_find_church_icon
    fun galleryIcon(): Int = R.drawable.ui_icon_gallery_icon
    val goalsIcon: Int = R.drawable.ui_icon_goals_icon
    fun guideIcon(): Int = R.drawable.ui_icon_guide_icon
    /**
     * Also returns a drawable id, not a Color.
     */
    fun iconColor(): Int = R.drawable.ui_icon_icon_color
    /**
     * Paired with the function of the same name on the next line; both give ui_icon_icon_drawable.
     */
    val iconDrawable: Int = R.drawable.ui_icon_icon_drawable
    fun iconDrawable(): Int = R.drawable.ui_icon_icon_drawable
    val iconRes: Int = R.drawable.ui_icon_icon_res
    fun iconResource(): Int = R.drawable.ui_icon_icon_resource
    /**
     * The standard icon edge, 24dp.
     */
    fun iconSize(): Dp = 24.dp
    fun infoIcon(): Int = R.drawable.ui_icon_info_icon
    fun inviteIcon(): Int = R.drawable.ui_icon_invite_icon
    fun joinedIcon(): Int = R.drawable.ui_icon_joined_icon
    val labelDrawable: Int = R.drawable.ui_icon_label_drawable
    fun leaveIcon(): Int = R.drawable.ui_icon_leave_icon
    fun lengthIcon(): Int = R.drawable.ui_icon_length_icon
    fun linkButtonIcon(): Int = R.drawable.ui_icon_link_button_icon
    /**
     * A composable getter, so each read takes surfaceSecondary from whichever theme is current at
     * that point in the tree; reading it outside composition does not compile.
     */
    val listItemBackground: Color @Composable get() = HallowTheme.colors.surfaceSecondary
    /**
     * Written as a function rather than a getter, but like listItemBackground it reads the current
     * theme on each call.
     */
    @Composable
    fun listItemText(): Color = HallowTheme.colors.textPrimary
    val lockIcon: Int = R.drawable.ui_icon_lock_icon
    val longestStreakIcon: Int = R.drawable.ui_icon_longest_streak_icon
    fun membersIcon(): Int = R.drawable.ui_icon_members_icon
    val memberTag: Int = R.drawable.ui_icon_member_tag
    val minutesIcon: Int = R.drawable.ui_icon_minutes_icon
    fun moreMenuIcon(): Int = R.drawable.ui_icon_more_menu_icon
    fun muteIcon(): Int = R.drawable.ui_icon_mute_icon
    fun outlinedProduceIcon(): Int = R.drawable.ui_icon_outlined_produce_icon
    fun playIcon(): Int = R.drawable.ui_icon_play_icon
    val plus: Int = R.drawable.ui_icon_plus
    val privateGroupIcon: Int = R.drawable.ui_icon_private_group_icon
    fun qualityIcon(): Int = R.drawable.ui_icon_quality_icon
    /**
     * One drawable per playback quality; picking among audio, SD, HD and ultra HD is left to the
     * caller.
     */
    fun qualityIconAudio(): Int = R.drawable.ui_icon_quality_icon_audio
    fun qualityIconHd(): Int = R.drawable.ui_icon_quality_icon_hd
    fun qualityIconSd(): Int = R.drawable.ui_icon_quality_icon_sd
    fun qualityIconUltraHd(): Int = R.drawable.ui_icon_quality_icon_ultra_hd
    val recentsIcon: Int = R.drawable.ui_icon_recents_icon
    val removeFriendIcon: Int = R.drawable.ui_icon_remove_friend_icon
    fun removeIcon(): Int = R.drawable.ui_icon_remove_icon
    val rename_icon: Int = R.drawable.ui_icon_rename_icon
    /**
     * Property and function forms of the same report id, as with closeIcon.
     */
    val reportIcon: Int = R.drawable.ui_icon_report_icon
    fun reportIcon(): Int = R.drawable.ui_icon_report_icon
    val routineIcon: Int = R.drawable.ui_icon_routine_icon
    val secondaryActionIcon: Int = R.drawable.ui_icon_secondary_action_icon
    /**
     * Property and function forms of the same share id.
     */
    val shareIcon: Int = R.drawable.ui_icon_share_icon
    fun shareIcon(): Int = R.drawable.ui_icon_share_icon
    fun speedIcon(): Int = R.drawable.ui_icon_speed_icon
    val streakIcon: Int = R.drawable.ui_icon_streak_icon
    fun timerIcon(): Int = R.drawable.ui_icon_timer_icon
    fun ToggleIcon(): Int = R.drawable.ui_icon_toggle_icon
    val uncheckedIconRes: Int = R.drawable.ui_icon_unchecked_icon_res
    fun unmuteIcon(): Int = R.drawable.ui_icon_unmute_icon
    fun videoIcon(): Int = R.drawable.ui_icon_video_icon
    fun volumeHighIcon(): Int = R.drawable.ui_icon_volume_high_icon
    fun volumeLowIcon(): Int = R.drawable.ui_icon_volume_low_icon
    fun volumeOffIcon(): Int = R.drawable.ui_icon_volume_off_icon

    /**
     * A nested object, so these two ids are reached through ColorTokens.icons rather than directly
     * on ColorTokens.
     */
    object icons {
        fun prayerRequestsIcon(): Int = R.drawable.ui_icon_prayer_requests_icon
        fun purchaseBookIcon(): Int = R.drawable.ui_icon_purchase_book_icon
    }
}
