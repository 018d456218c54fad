/*
 * Builds the rows of an option menu or dialog. Each row holds an integer id, a function that makes
 * its icon on demand, text read from resources when the row is built, an optional text-colour
 * function and an enabled flag and level. The secondary constructor turns drawable, string and
 * colour resource ids into those functions. The companion holds the id constants and factory
 * functions that pick icon, text and colour from flags. The two download factories work out a
 * download state from FullPrayer data and switch between trash, animated, progress and plain
 * download icons. Icon and colour functions run later against whatever Context the caller passes,
 * while text is fixed when the row is built.
 */
package app.hallow.android.models.view

import adapters.setAnimationColor
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import app.hallow.android.R
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import components.ColorTokens
import kotlin.math.roundToInt
import models.FullPrayer

/**
 * Both icon and textColorOverride are functions, so the generated equals and hashCode compare
 * those function objects rather than the drawables or colours they produce. The icon function's
 * second argument is a colour int. The download factories pass it to setAnimationColor, and the
 * resource constructor ignores it. iconLevel is given to the icon as a drawable level, where 0
 * means none and MAX_ICON_LEVEL means full.
 */
data class OptionDialogModel(
    val id: Int,
    val icon: (Context, Int) -> Drawable?,
    val text: String?,
    val textColorOverride: Context.() -> Color?,
    val enabled: Boolean = true,
    val iconLevel: Int = 0
) {

    /**
     * Text is resolved at once from the context given here, so a null context gives a row with
     * null text. The icon lambda's own context parameter shadows this one, so the drawable is
     * loaded later from the caller's Context. The colour resource is likewise read only when
     * textColorOverride is invoked with a Context receiver.
     */
    constructor(
        context: Context?,
        id: Int,
        @DrawableRes iconId: Int,
        @StringRes textId: Int,
        @ColorRes textColorOverrideResId: Int? = null
    ) : this(
        id = id,
        icon = { context, _ ->
            ContextCompat.getDrawable(context, iconId)
        },
        text = context?.getString(textId),
        textColorOverride = {
            if (textColorOverrideResId != null) {
                // getColor returns a packed ARGB int, which is wrapped into a Compose Color.
                Color(this.getColor(textColorOverrideResId))
            } else {
                // With no colour resource the override is null, so the caller's default text
                // colour applies.
                null
            }
        }
    )

    /**
     * Invokes the colour function with this context as receiver and converts the result back to an
     * ARGB int. It returns null whenever no override is set.
     */
    fun getTextColorAsInt(context: Context): Int? = textColorOverride(context)?.toArgb()

    /**
     * Ids are plain ints, not an enum, and the numbering has gaps: 17, 18 and 22 to 24 are not
     * assigned here.
     */
    companion object {
        const val OPTION_DOWNLOAD_ID = 0
        const val OPTION_FAVORITE_ID = 1
        const val OPTION_ROUTINE_ID = 2
        const val OPTION_SHARE_ID = 3
        const val OPTION_EDIT_ID = 4
        const val OPTION_DELETE_ID = 5

        const val OPTION_LEAVE_CHALLENGE_ID = 6
        const val OPTION_LEAVE_CAMPAIGN_ID = 7
        const val OPTION_GO_TO_COLLECTION = 8

        const val OPTION_CLOSE_PLAYER_ID = 9
        const val OPTION_EXPORT_JOURNALS_CSV_ID = 10
        const val OPTION_EXPORT_JOURNALS_TXT_ID = 11
        const val OPTION_FEEDBACK_ID = 12
        const val OPTION_MARK_UNPLAYED_ID = 13
        const val OPTION_PLAY_NEXT_ID = 14
        const val OPTION_PLAY_LAST_ID = 15
        const val OPTION_EXPAND_PLAYER_ID = 16

        const val OPTION_SORT_RECENT_ID = 19
        const val OPTION_SORT_TITLE_ID = 20

        const val OPTION_GO_TO_SESSION = 21

        const val OPTION_ORDER_PRINT_ID = 25

        const val OPTION_PLAY_ID = 26

        const val OPTION_GO_TO_RADIO_STATION = 27

        const val OPTION_ADD_REFLECTION = 28

        const val OPTION_CAST_ID = 29

        const val OPTION_REPORT_ID = 30
        const val OPTION_END_ID = 31
        const val OPTION_KEEP_ID = 32
        const val OPTION_JOIN_ID = 33
        const val OPTION_LEAVE_ID = 34

        const val OPTION_ABOUT = 35

        //Donate - Campaign Update
        const val OPTION_POST_UPDATE_ID = 36

        //Donate - Add Note
        const val OPTION_ADD_NOTE_ID = 37

        //Donate - Hide Name
        const val OPTION_MAKE_ANONYMOUS_ID = 38

        //Donate - Display Name
        const val OPTION_MAKE_PUBLIC_ID = 39

        const val OPTION_PURCHASE_BOOK_ID = 40

        const val OPTION_RESTART_CHALLENGE_ID = 41

        const val OPTION_STOP_PLAN = 42

        const val OPTION_PRAYER_REQUESTS = 43

        // The icon resource id comes from ColorTokens.icons when this is called, not from a fixed
        // drawable in this file.
        fun getPurchaseBookModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_PURCHASE_BOOK_ID,
                ColorTokens.icons.purchaseBookIcon(),
                R.string.purchase_book_cta
            )

        // Callers choose the label. The trash icon and the error text colour are fixed.
        fun getDeleteModel(context: Context?, @StringRes deleteTextRes: Int) =
            OptionDialogModel(
                context,
                OPTION_DELETE_ID,
                R.drawable.ic_trash_red,
                deleteTextRes,
                R.color.error
            )

        fun getKeepModel(context: Context?, @StringRes textRes: Int) =
            OptionDialogModel(
                context,
                OPTION_KEEP_ID,
                R.drawable.ic_donate_hand,
                textRes
            )

        fun getJoinModel(context: Context?, @StringRes textRes: Int) =
            OptionDialogModel(
                context,
                OPTION_JOIN_ID,
                R.drawable.ic_enter,
                textRes
            )

        // Shares the error text colour used by delete and report, but with the ic_not icon.
        fun getEndModel(context: Context?, @StringRes textRes: Int) =
            OptionDialogModel(
                context,
                OPTION_END_ID,
                R.drawable.ic_not,
                textRes,
                R.color.error
            )

        fun getEditModel(context: Context?, @StringRes editTextRes: Int) =
            OptionDialogModel(
                context,
                OPTION_EDIT_ID,
                R.drawable.ic_edit2,
                editTextRes
            )

        fun getReportModel(context: Context?, @StringRes textRes: Int) =
            OptionDialogModel(
                context,
                OPTION_REPORT_ID,
                R.drawable.ic_report,
                textRes,
                R.color.error
            )

        // Unlike the factories above, the label is a fixed string, so callers pass only the
        // context.
        fun getPostUpdateModel(context: Context?) = OptionDialogModel(
            context,
            OPTION_POST_UPDATE_ID,
            R.drawable.ic_journal_new,
            R.string.campaign_updates_post_update_cta
        )

        fun getAddNoteModel(context: Context?) = OptionDialogModel(
            context,
            OPTION_ADD_NOTE_ID,
            R.drawable.ic_add_large_new,
            R.string.giving_campaign_add_note_of_support
        )

        fun getHideMyName(context: Context?) = OptionDialogModel(
            context,
            OPTION_MAKE_ANONYMOUS_ID,
            R.drawable.ic_eye_closed,
            R.string.giving_campaign_hide_my_name
        )

        fun getDisplayMyName(context: Context?) = OptionDialogModel(
            context,
            OPTION_MAKE_PUBLIC_ID,
            R.drawable.ic_eye_open,
            R.string.giving_campaign_display_my_name
        )

        // A selected row shows the check icon. An unselected row gets R.drawable.empty_divider as
        // its icon, and the label stays the same.
        fun getSortRecentModel(
            context: Context?,
            isSelected: Boolean
        ) = OptionDialogModel(
            context,
            OPTION_SORT_RECENT_ID,
            if (isSelected) R.drawable.ic_check else R.drawable.empty_divider,
            R.string.sort_recently_added
        )

        fun getSortTitleModel(
            context: Context?,
            isSelected: Boolean
        ) = OptionDialogModel(
            context,
            OPTION_SORT_TITLE_ID,
            if (isSelected) R.drawable.ic_check else R.drawable.empty_divider,
            R.string.section_filter_by_title
        )

        // Both icon and label follow the current state, so the row offers the opposite action. For
        // example, isFavorite = true with isMultiple = false gives ic_unfavorite and
        // dialog_prayer_options_unfavorite. isFavorite = false with isMultiple = true gives
        // ic_favorite and dialog_chapter_options_favorite.
        fun getFavoriteModel(
            context: Context?,
            isFavorite: Boolean,
            isMultiple: Boolean = false
        ): OptionDialogModel {
            val drawable = if (isFavorite) R.drawable.ic_unfavorite else R.drawable.ic_favorite
            val text = if (isFavorite) {
                if (isMultiple) R.string.dialog_chapter_options_unfavorite else R.string.dialog_prayer_options_unfavorite
            } else {
                if (isMultiple) R.string.dialog_chapter_options_favorite else R.string.dialog_prayer_options_favorite
            }

            return OptionDialogModel(
                context,
                OPTION_FAVORITE_ID,
                drawable,
                text
            )
        }

        fun getRoutineModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_ROUTINE_ID,
                R.drawable.ic_schedule,
                R.string.dialog_prayer_options_routine
            )

        // Takes a non-null Context, unlike most factories here, though it still calls the same
        // constructor.
        fun getPrayerRequestsModel(context: Context) = OptionDialogModel(
            context,
            OPTION_PRAYER_REQUESTS,
            ColorTokens.icons.prayerRequestsIcon(),
            R.string.general_phrase_prayer_requests
        )

        fun getExportJournalsCsvModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_EXPORT_JOURNALS_CSV_ID,
                R.drawable.ic_csv,
                R.string.dialog_export_journals_options_csv
            )

        fun getExportJournalsTxtModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_EXPORT_JOURNALS_TXT_ID,
                R.drawable.ic_txt,
                R.string.dialog_export_journals_options_txt
            )

        fun getGoToCollectionModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_GO_TO_COLLECTION,
                R.drawable.ic_go_to_collection,
                R.string.go_to_collection
            )

        fun getShareModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_SHARE_ID,
                R.drawable.ic_share,
                R.string.dialog_prayer_options_share
            )

        fun getLeaveCampaignModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_LEAVE_CAMPAIGN_ID,
                R.drawable.ic_leave,
                R.string.campaign_details_leave
            )

        fun getStopPlanModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_LEAVE_CHALLENGE_ID,
                R.drawable.ic_empty,
                R.string.stop_plan,
                R.color.error
            )

        // Drawn with the error text colour, as are the restart and mark-unplayed rows below.
        fun getLeaveChallengeModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_LEAVE_CHALLENGE_ID,
                R.drawable.ic_exit_new,
                R.string.challenge_details_leave,
                R.color.error
            )

        fun getRestartChallengeModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_RESTART_CHALLENGE_ID,
                R.drawable.ic_restart_progress,
                R.string.restart_plan,
                R.color.error
            )

        // Reuses the restart icon and error colour from getRestartChallengeModel, but has its own
        // id and label.
        fun getMarkUnplayedModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_MARK_UNPLAYED_ID,
                R.drawable.ic_restart_progress,
                R.string.challenge_option_mark_all_unplayed,
                R.color.error
            )

        fun getFeedbackModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_FEEDBACK_ID,
                R.drawable.ic_feedback,
                R.string.dialog_prayer_options_feedback
            )

        // While casting, the row shows the connected icon and a stop label. Otherwise it shows the
        // plain cast icon and the cast button description.
        fun getCastModel(context: Context?, isCasting: Boolean) =
            OptionDialogModel(
                context,
                OPTION_CAST_ID,
                if (isCasting) R.drawable.ic_cast_connected else R.drawable.ic_cast,
                if (isCasting) R.string.mr_controller_stop_casting else R.string.mr_button_content_description
            )

        fun getPlayLaterModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_PLAY_LAST_ID,
                R.drawable.ic_play_later_in_queue,
                R.string.add_to_queue
            )

        fun getPlayNextModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_PLAY_NEXT_ID,
                R.drawable.ic_play_next_in_queue,
                R.string.play_next
            )

        fun getPlayModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_PLAY_ID,
                R.drawable.ic_play_in_queue,
                R.string.play_option
            )

        fun getExpandPlayerModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_EXPAND_PLAYER_ID,
                R.drawable.ic_chevron_up,
                R.string.expand_player
            )

        // andSave only changes the label. The id and the close icon stay the same.
        fun getClosePlayerModel(context: Context?, andSave: Boolean) =
            OptionDialogModel(
                context,
                OPTION_CLOSE_PLAYER_ID,
                R.drawable.ic_close,
                if (andSave) R.string.exit_and_end_session else R.string.exit_player
            )

        fun getGoToSessionModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_GO_TO_SESSION,
                R.drawable.ic_go_to_session,
                R.string.dialog_prayer_options_go_to_session
            )

        // Reuses the session icon with a radio-specific id and label.
        fun getGoToRadioStationModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_GO_TO_RADIO_STATION,
                R.drawable.ic_go_to_session,
                R.string.dialog_radio_options_go_to_station
            )

        // Named arguments select the secondary constructor, exactly like the positional calls
        // elsewhere.
        fun getAddReflectionModel(context: Context?) =
            OptionDialogModel(
                context = context,
                id = OPTION_ADD_REFLECTION,
                iconId = R.drawable.ic_journal,
                textId = R.string.add_a_reflection_option
            )

        fun getOrderPrintModel(context: Context?) =
            OptionDialogModel(
                context,
                OPTION_ORDER_PRINT_ID,
                R.drawable.ic_bag,
                R.string.dialog_prayer_options_order_print
            )

        // The drawable level range runs from 0 to 10000. Download progress in the range 0 to 1 is
        // scaled by this value into iconLevel.
        private const val MAX_ICON_LEVEL = 10000

        // Builds one download row for a group of prayers. The icon, label, colour and enabled flag
        // all come from three derived values: isDownloaded, isDownloading and downloadProgress.
        fun getDownloadModel(
            context: Context,
            localPrayers: List<FullPrayer>,
            isDownloadingOverride: Boolean?
        ): OptionDialogModel {
            // An empty list counts as not downloaded, because all() would otherwise be true for no
            // elements.
            val isDownloaded = localPrayers.isNotEmpty() && localPrayers.all { it.hasDownloadedAudio() }
            // A non-null override replaces the per-prayer flags, but the isNotEmpty check still
            // applies, so an empty list is never downloading. A prayer whose prayer field is null
            // counts as not downloading.
            val isDownloading = (isDownloadingOverride
                ?: localPrayers.all { it.prayer?.isDownloading == true}) && localPrayers.isNotEmpty()
            // Share of the prayers whose audio is already downloaded
            val downloadProgress =
                if (localPrayers.isEmpty()) 0f else localPrayers.count { it.hasDownloadedAudio() }
                    .toFloat() / localPrayers.size.toFloat()

            // Every branch checks isDownloaded first, so a fully downloaded list shows trash and
            // the remove label even if isDownloading is also true.
            return OptionDialogModel(
                icon = { context, color ->
                    if (isDownloaded) {
                        ContextCompat.getDrawable(context, R.drawable.ic_trash_red)
                    } else if (isDownloading) {
                        // With progress at exactly 0 there is nothing to fill yet, so an endless
                        // indeterminate animation is shown. Any partial progress switches to
                        // download_drawable, which is driven by iconLevel instead.
                        if (downloadProgress == 0f) {
                            // The drawable is returned before its composition is loaded. The
                            // listener sets the composition, loops it forever, tints it with the
                            // colour argument and starts it, possibly after the row has already
                            // been shown.
                            val lav = LottieDrawable()
                            LottieCompositionFactory.fromRawRes(context, R.raw.hallow_animation_indeterminate_download)
                                .addListener {
                                    lav.setComposition(it)
                                    lav.repeatCount = ValueAnimator.INFINITE
                                    lav.setAnimationColor(color)
                                    lav.start()
                                }
                            // Labelled return that leaves only the icon lambda, with the
                            // still-empty Lottie drawable as its result.
                            return@OptionDialogModel lav
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.download_drawable)
                        }
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.ic_download)
                    }
                },
                id = OPTION_DOWNLOAD_ID,
                text = if (isDownloaded) {
                    context.getString(R.string.dialog_chapter_options_remove_download)
                } else if (isDownloading) {
                    context.getString(R.string.dialog_prayer_options_downloading)
                } else {
                    context.getString(R.string.dialog_chapter_options_download)
                },
                textColorOverride = {
                    if (isDownloaded) {
                        Color(getColor(R.color.error))
                    } else {
                        null
                    }
                },
                enabled = isDownloaded || !isDownloading,
                iconLevel = (MAX_ICON_LEVEL * downloadProgress).roundToInt()
            )
        }

        // Single-prayer variant in which progress is supplied rather than counted. A null prayer
        // is neither downloaded nor downloading unless the override says otherwise.
        fun getDownloadModel(
            context: Context,
            localPrayer: FullPrayer?,
            isDownloadingOverride: Boolean?,
            downloadProgress: Float?,
        ): OptionDialogModel {
            val isDownloaded = localPrayer?.hasDownloadedAudio() ?: false
            // A non-null override wins outright. Unlike the list version, there is no emptiness
            // check, so an override of true shows downloading even for a null prayer.
            val isDownloading = isDownloadingOverride ?: (localPrayer?.prayer?.isDownloading ?: false)

            return OptionDialogModel(
                icon = { context, color ->
                    if (isDownloading) {
                        val lav = LottieDrawable()
                        LottieCompositionFactory.fromRawRes(context, R.raw.hallow_animation_indeterminate_download)
                            .addListener {
                                lav.setComposition(it)
                                lav.repeatCount = ValueAnimator.INFINITE
                                lav.setAnimationColor(color)
                                lav.start()
                            }
                        lav
                    } else if (isDownloaded) {
                        ContextCompat.getDrawable(context, R.drawable.ic_trash_red)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.ic_download)
                    }
                },
                id = OPTION_DOWNLOAD_ID,
                text = if (isDownloading) {
                    context.getString(R.string.dialog_prayer_options_downloading)
                } else if (isDownloaded) {
                    context.getString(R.string.dialog_prayer_options_remove_download)
                } else {
                    context.getString(R.string.download_audio)
                },
                textColorOverride = {
                    if (isDownloaded && !isDownloading) {
                        Color(getColor(R.color.error))
                    } else {
                        null
                    }
                },
                enabled = !isDownloading,
                iconLevel = (MAX_ICON_LEVEL * (downloadProgress ?: 0f)).roundToInt()
            )
        }

        // isHallowAI picks between the two about labels. The id and icon stay the same.
        fun getAboutModel(context: Context?, isHallowAI: Boolean) =
            OptionDialogModel(
                context = context,
                id = OPTION_ABOUT,
                iconId = R.drawable.ic_support,
                textId = if(isHallowAI) R.string.hallow_ai_about_option else R.string.dialog_option_menu_about_welnetor_ai
            )
    }
}
