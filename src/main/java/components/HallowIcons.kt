/*
 * Gives the app's icons as drawable resource ids held in one object, most of them plain read-only
 * properties. Entries marked @JvmField have capitalised names and become static fields that Java
 * reads directly, without a getter. Several of them hold the same id as a lower-case entry: Camera
 * and camera, Check and check, Close and close, Gallery and gallery, Notifications and
 * notifications, Share and share. AppIcons is a type alias for this object, so both names reach
 * the same entries. ToolbarIcons copies one of these ids.
 */
package components

import app.hallow.android.R

/** Drawable ids of the app's icons (AppIcons is the same object under its second name). */
object HallowIcons {
    val add: Int = R.drawable.ui_icon_add
    val addFaded24: Int = R.drawable.ui_icon_add_faded24
    @JvmField val AddFriends: Int = R.drawable.ui_icon_add_friends
    @JvmField val AddLink: Int = R.drawable.ui_icon_add_link
    val admin: Int = R.drawable.ui_icon_admin
    val adminActionIcon: Int = R.drawable.ui_icon_admin_action_icon
    val adminBadge: Int = R.drawable.ui_icon_admin_badge
    val aiLogo: Int = R.drawable.ui_icon_ai_logo
    val aiOutline: Int = R.drawable.ui_icon_ai_outline
    val aiSearch: Int = R.drawable.ui_icon_ai_search
    val apple: Int = R.drawable.ui_icon_apple
    val arrow: Int = R.drawable.ui_icon_arrow
    val arrowBack: Int = R.drawable.ui_icon_arrow_back
    val arrowRight: Int = R.drawable.ui_icon_arrow_right
    /**
     * A function rather than a property, so it is called as askAi(); it returns a constant id like
     * the others.
     */
    fun askAi(): Int = R.drawable.ui_icon_ask_ai
    val assignAdmin: Int = R.drawable.ui_icon_assign_admin
    val back: Int = R.drawable.ui_icon_back
    val backArrow: Int = R.drawable.ui_icon_back_arrow
    val badge: Int = R.drawable.ui_icon_badge
    val block: Int = R.drawable.ui_icon_block
    val calendar: Int = R.drawable.ui_icon_calendar
    val camera: Int = R.drawable.ui_icon_camera
    /**
     * Same id as camera above; only the case of the name and the Java-visible static field differ.
     */
    @JvmField val Camera: Int = R.drawable.ui_icon_camera
    val chat: Int = R.drawable.ui_icon_chat
    /**
     * Same id as check on the next line; checkmark and checkCircle below point to different
     * drawables.
     */
    @JvmField val Check: Int = R.drawable.ui_icon_check
    val check: Int = R.drawable.ui_icon_check
    val checkboxChecked: Int = R.drawable.ui_icon_checkbox_checked
    val checkboxUnchecked: Int = R.drawable.ui_icon_checkbox_unchecked
    val checkCircle: Int = R.drawable.ui_icon_check_circle
    val checkmark: Int = R.drawable.ui_icon_checkmark
    val chevron: Int = R.drawable.ui_icon_chevron
    val chevronRight: Int = R.drawable.ui_icon_chevron_right
    val church: Int = R.drawable.ui_icon_church
    /**
     * The lower-case close; the capitalised Close further down holds the same id.
     */
    val close: Int = R.drawable.ui_icon_close
    val intention: Int = R.drawable.ui_icon_intention
    val quoteAction: Int = R.drawable.ui_icon_quote_action
    @JvmField val Close: Int = R.drawable.ui_icon_close
    val completed: Int = R.drawable.ui_icon_completed
    val copy: Int = R.drawable.ui_icon_copy
    val delete: Int = R.drawable.ui_icon_delete
    val directMessage: Int = R.drawable.ui_icon_direct_message
    val edit: Int = R.drawable.ui_icon_edit
    val ellipsisVertical: Int = R.drawable.ui_icon_ellipsis_vertical
    val flag: Int = R.drawable.ui_icon_flag
    val flashOff: Int = R.drawable.ui_icon_flash_off
    val flashOn: Int = R.drawable.ui_icon_flash_on
    val friends: Int = R.drawable.ui_icon_friends
    val gallery: Int = R.drawable.ui_icon_gallery
    /**
     * Same id as gallery on the line before.
     */
    @JvmField val Gallery: Int = R.drawable.ui_icon_gallery
    val games: Int = R.drawable.ui_icon_games
    val giving: Int = R.drawable.ui_icon_giving
    val google: Int = R.drawable.ui_icon_google
    val group: Int = R.drawable.ui_icon_group
    val groups: Int = R.drawable.ui_icon_groups
    val info: Int = R.drawable.ui_icon_info
    val inlineGroup24: Int = R.drawable.ui_icon_inline_group24
    val intentionIcon: Int = R.drawable.ui_icon_intention_icon
    val intentions: Int = R.drawable.ui_icon_intentions
    val joined: Int = R.drawable.ui_icon_joined
    /**
     * Points to ui_icon_joined_icon, a different drawable from joined on the line above.
     */
    val joinedIcon: Int = R.drawable.ui_icon_joined_icon
    val leave: Int = R.drawable.ui_icon_leave
    val likeFilled: Int = R.drawable.ui_icon_like_filled
    val likeOutline: Int = R.drawable.ui_icon_like_outline
    val location: Int = R.drawable.ui_icon_location
    val locationResultIcon: Int = R.drawable.ui_icon_location_result_icon
    val lock: Int = R.drawable.ui_icon_lock
    val members: Int = R.drawable.ui_icon_members
    val more: Int = R.drawable.ui_icon_more
    val moreHorizontal: Int = R.drawable.ui_icon_more_horizontal
    val notCompleted: Int = R.drawable.ui_icon_not_completed
    val notice: Int = R.drawable.ui_icon_notice
    val notifications: Int = R.drawable.ui_icon_notifications
    /**
     * Same id as notifications; notificationsActive, notificationsAdd, notificationsOff and
     * notificationsOn are each separate drawables.
     */
    @JvmField val Notifications: Int = R.drawable.ui_icon_notifications
    val notificationsActive: Int = R.drawable.ui_icon_notifications_active
    val notificationsAdd: Int = R.drawable.ui_icon_notifications_add
    val notificationsOff: Int = R.drawable.ui_icon_notifications_off
    val notificationsOn: Int = R.drawable.ui_icon_notifications_on
    val permissions: Int = R.drawable.ui_icon_permissions
    val photos: Int = R.drawable.ui_icon_photos
    val play: Int = R.drawable.ui_icon_play
    /**
     * The same ui_icon_plus id that ColorTokens.plus holds.
     */
    val plus: Int = R.drawable.ui_icon_plus
    val prayingHands: Int = R.drawable.ui_icon_praying_hands
    val premium: Int = R.drawable.ui_icon_premium
    val qrFrame: Int = R.drawable.ui_icon_qr_frame
    val recurring: Int = R.drawable.ui_icon_recurring
    val remove: Int = R.drawable.ui_icon_remove
    val removeFriend: Int = R.drawable.ui_icon_remove_friend
    val reply: Int = R.drawable.ui_icon_reply
    val report: Int = R.drawable.ui_icon_report
    val reset: Int = R.drawable.ui_icon_reset
    val search: Int = R.drawable.ui_icon_search
    val selectedIcon: Int = R.drawable.ui_icon_selected_icon
    val send: Int = R.drawable.ui_icon_send
    val settings: Int = R.drawable.ui_icon_settings
    val share: Int = R.drawable.ui_icon_share
    /**
     * Same id as share on the line before.
     */
    @JvmField val Share: Int = R.drawable.ui_icon_share
    val shuffle: Int = R.drawable.ui_icon_shuffle
    val story: Int = R.drawable.ui_icon_story
    val streak: Int = R.drawable.ui_icon_streak
    val success: Int = R.drawable.ui_icon_success
    val titleIcon: Int = R.drawable.ui_icon_title_icon
    val trailingIcon: Int = R.drawable.ui_icon_trailing_icon
    val trash: Int = R.drawable.ui_icon_trash
    val video: Int = R.drawable.ui_icon_video
    val viewGuidelines: Int = R.drawable.ui_icon_view_guidelines
    val volumeHigh: Int = R.drawable.ui_icon_volume_high
    val volumeLow: Int = R.drawable.ui_icon_volume_low
    val volumeMuted: Int = R.drawable.ui_icon_volume_muted
    val welcome: Int = R.drawable.ui_icon_welcome
    val whiteArrow: Int = R.drawable.ui_icon_white_arrow
}

/** The same icons under the second name some screens import. */
typealias AppIcons = HallowIcons

/** The toolbar's action icon under the name the collapsable toolbar preview uses. */
object ToolbarIcons {
    /**
     * Copies the id of HallowIcons.more when ToolbarIcons is initialised, so the toolbar's action
     * shows the same drawable as more.
     */
    val action: Int = HallowIcons.more
}
