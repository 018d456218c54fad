/*
 * Represents an app link as a route, ordered path segments and query parameters, with typed
 * readers for each part, factory functions for the links the app builds, and Parcelable support.
 * Readers such as firstValueAsInt or queryParamAsBool parse on every access and return null or a
 * default instead of throwing. The companion's factories fill the three parts for each screen, and
 * fullUri joins them back into a URI behind a base chosen by route. writeToParcel and
 * Creator.createFromParcel must keep the same field order: route name, segment list, parameter
 * count, then key and value pairs.
 */
package app.hallow.android.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.CommunityDaily
import app.hallow.android.models.section.NamedPage
import extensions.toInt

/**
 * values holds the path segments after the route, in order; the iteration order of queryParams
 * decides the parameter order in fullUri.
 */
data class Deeplink(
    val route: Route,
    val values: List<String>,
    val queryParams: Map<String, String>
) : Parcelable {

    /**
     * Positional accessors return null when the link has fewer segments, e.g. values ["12"] gives
     * secondValue null.
     */
    val firstValue: String? get() = values.getOrNull(0)
    val secondValue: String? get() = values.getOrNull(1)
    val thirdValue: String? get() = values.getOrNull(2)
    val fourthValue: String? get() = values.getOrNull(3)

    /**
     * Numeric views return null both for a missing segment and for text that is not a whole
     * number, such as "12a"; the Long variants cover ids beyond Int range.
     */
    val firstValueAsInt: Int? get() = firstValue?.toIntOrNull()
    val secondValueAsInt: Int? get() = secondValue?.toIntOrNull()

    val firstValueAsLong: Long? get() = firstValue?.toLongOrNull()
    val secondValueAsLong: Long? get() = secondValue?.toLongOrNull()

    /**
     * Passes the second segment, null when absent, to AutoPlayCommand.raw; the first segment is
     * not consulted.
     */
    val autoPlayCommand: AutoPlayCommand get() = secondValue.let { AutoPlayCommand.raw(it) }

    /**
     * Settings links carry their command in the first segment, which is where the SETTINGS
     * factories below write SettingsCommand text.
     */
    val settingsCommand: SettingsCommand get() = firstValue.let { SettingsCommand.raw(it) }

    /**
     * Reads the third segment as a verse or a verse range: "3-7" gives 3 until 8, i.e. 3..7, and
     * "5" splits to one element used as both ends, giving 5..5. A missing segment or non-numeric
     * start yields null; a non-numeric end such as "5-x" counts as 0, so the range becomes 5 until
     * 1, which is empty.
     */
    val bibleDeeplinkVerses: IntRange? get() {
        val verses = thirdValue?.split("-") ?: return null
        val startVerse = verses.firstOrNull()?.toIntOrNull() ?: return null
        val endVerse = (verses.lastOrNull()?.toIntOrNull() ?: 0) + 1
        return startVerse until endVerse // last value to be exclusive, as `until` operation dictates
    }

    val isDailyReadingsDeeplink: Boolean
        get() = firstValue == "dailyreadings"

    /**
     * Rebuilds the link from its parts: values ["12","share"] with params {a=1, b=2} become base +
     * route value + "/12/share?a=1&b=2". Segments are joined as given; param keys and values are
     * URL-encoded.
     */
    val fullUri: Uri get() {
        var url = "${getBaseUri()}${route.value}"
        this.values.forEach {
            url += "/$it"
        }

        // The first key opens the query with ? and later keys use &; an empty map adds nothing, so
        // no trailing ? appears.
        queryParams.keys.forEachIndexed { index, key ->
            if (index == 0) url += "?" else url += "&"
            url += "${Uri.encode(key)}=${Uri.encode(this.queryParams[key])}"
        }

        return Uri.parse(url)
    }

    /**
     * HELIUM_TEST and PARCELBOI get their own bases; every other route shares the default one,
     * which ends in a slash so route.value follows directly.
     */
    private fun getBaseUri() = when (route) {
        Route.HELIUM_TEST -> "helium-test://"
        Route.PARCELBOI -> "https://parcelvoy.sampleapp.com/"
        else -> "https://sampleapp.com/"
    }

    fun queryParam(key: String): String? {
        return queryParams[key]
    }

    /**
     * Falls back to defaultValue whenever the strict parse fails, so "1" or "TRUE" reads as the
     * default, not as true.
     */
    fun queryParamAsBool(key: String, defaultValue: Boolean = false): Boolean {
        return queryParamAsNullableBool(key) ?: defaultValue
    }

    fun queryParamAsInt(key: String): Int? {
        return queryParam(key)?.toIntOrNull()
    }

    fun queryParamAsLong(key: String): Long? {
        return queryParam(key)?.toLongOrNull()
    }

    /**
     * toBooleanStrictOrNull accepts only exactly "true" or "false"; anything else, like a missing
     * key, gives null.
     */
    fun queryParamAsNullableBool(key: String): Boolean? {
        return queryParam(key)?.toBooleanStrictOrNull()
    }

    companion object {
        /**
         * Stored as the first segment under TRIVIA by getTriviaLeaderboardDeeplink.
         */
        const val TRIVIA_LEADERBOARD_VALUE = "leaderboard"

        fun getHomeDeeplink() = Deeplink(Route.HOME)

        fun getSectionDeeplink(sectionId: Int) = Deeplink(Route.SECTIONS, sectionId.toString())

        /**
         * Puts the prayer id in the segment and its collection id in a single collectionId
         * parameter through the Pair constructor.
         */
        fun getPrayerDeeplink(prayer: Prayer) = Deeplink(Route.PRAYERS, values = listOf(prayer.id.toString()), queryParam = "collectionId" to prayer.collectionId.toString())

        /**
         * is_shared is always "true"; the referrer name is added only when non-null and not blank,
         * so "  " is dropped. mutableMapOf keeps insertion order, so is_shared comes first in
         * fullUri.
         */
        fun getPrayerDeeplinkForShare(prayerId: Int, referrerName: String?): Deeplink {
            val queryParams = mutableMapOf<String, String>()
            queryParams[PARAM_IS_SHARED] = "true"
            if (!referrerName.isNullOrBlank()) {
                queryParams[PARAM_REFERRER_NAME] = referrerName
            }
            return Deeplink(Route.PRAYERS, listOf(prayerId.toString()), queryParams)
        }

        fun getWelnetorDeeplink() = Deeplink(Route.WELNETOR)

        fun getPostDeeplink(postId: Int) = Deeplink(Route.POST, postId.toString())

        fun getUserDeeplink(userId: Int) = Deeplink(Route.USERS, userId.toString())

        fun getDownloadsDeeplink() = Deeplink(Route.DOWNLOADS)

        fun getTriviaDeeplink() = Deeplink(Route.TRIVIA)

        fun getTriviaLeaderboardDeeplink() = Deeplink(Route.TRIVIA, TRIVIA_LEADERBOARD_VALUE)

        fun getRadioStationDeeplink(radioStationId: Int) = Deeplink(Route.RADIO_STATION, radioStationId.toString())

        fun getCollectionDeeplink(collectionId: Int) = Deeplink(Route.COLLECTIONS, collectionId.toString())

        fun getFavoritesDeeplink() = Deeplink(Route.FAVORITES)

        fun getRecentlyPrayedDeeplink() = Deeplink(Route.RECENTLY_PRAYED)

        /**
         * PRINTS carries no segment; the collection id travels only as a parameter.
         */
        fun getPrintsDeeplink(collectionId: Int) = Deeplink(Route.PRINTS, values = emptyList(), queryParam = "collectionId" to collectionId.toString())

        fun getIntentionDeeplink(intentionId: Long) = Deeplink(Route.INTENTION_VIEW, intentionId.toString())

        fun getSuggestedRoutineDeeplink(id: Int) = Deeplink(Route.SUGGESTED_ROUTINES, id.toString())

        fun getCategoriesGameDeeplink() = Deeplink(Route.CATEGORIES)

        fun getGiftHallowDeeplink() = Deeplink(Route.GIFT)

        fun getSupportDeeplink() = Deeplink(Route.SUPPORT)

        fun getWelcomeLaunchDeeplink() = Deeplink(Route.WELCOME)

        fun getTheWordDeeplink() = Deeplink(Route.THE_WORD)

        fun getMeDeeplink() = Deeplink(Route.ME)

        fun getCampaignDeeplink(campaignId: Long) = Deeplink(Route.CAMPAIGNS, campaignId.toString())

        fun getPageDeeplink(pageId: Long) = Deeplink(Route.PAGES, pageId.toString())

        fun getAuthDeeplink() = Deeplink(Route.AUTH)

        fun getPrayerGoalsDeeplink(prayerGoalId: Long) = Deeplink(Route.PRAYER_GOALS, prayerGoalId.toString())

        fun getRoutineDeeplink() = Deeplink(Route.ROUTINE)

        /**
         * The settings links differ only in the SettingsCommand text placed in the first segment,
         * which settingsCommand reads back.
         */
        fun getNotificationsSettingsDeeplink() = Deeplink(Route.SETTINGS, SettingsCommand.NOTIFICATIONS.text)

        fun getSubscriptionSettingsDeeplink() = Deeplink(Route.SETTINGS, SettingsCommand.SUBSCRIPTIONS.text)

        fun getLocationSettingsDeeplink() = Deeplink(Route.SETTINGS, SettingsCommand.LOCATION.text)

        /**
         * Routes under ME with segments journals then create, and the prayer id in prayer_id.
         */
        fun getJournalCreationDeeplink(prayerId: Int) = Deeplink(Route.ME, listOf("journals", "create"), queryParams = mapOf("prayer_id" to prayerId.toString()))

        fun getUpdateEmailDeeplink() = Deeplink(Route.SETTINGS, SettingsCommand.EMAIL.text)

        fun createCampaignDeeplink() = Deeplink(Route.CAMPAIGNS, "create")

        /**
         * Campaign actions put the id first and the action second, e.g. id 42 gives values ["42",
         * "share"], so firstValueAsLong and secondValue read them back.
         */
        fun getCampaignShareDeeplink(campaignId: Long) = Deeplink(Route.CAMPAIGNS, listOf(campaignId.toString(), "share"), emptyMap())

        fun getDonateToCampaignDeeplink(campaignId: Long) = Deeplink(Route.CAMPAIGNS, listOf(campaignId.toString(), "donate"), emptyMap())

        fun getCampaignPromptDeeplink(campaignId: Long) = Deeplink(Route.CAMPAIGNS, listOf(campaignId.toString(), "prompt"), emptyMap())

        fun getRedeemDeeplink(promoCode: String) = Deeplink(Route.REDEEM, promoCode)

        /**
         * A null communityId is written as "-1", so the parameter is always present; both values
         * are plain toString output, e.g. "true" and "7".
         */
        fun getOnboardingDeeplink(isLongboarding: Boolean, communityId: Int?) =
            Deeplink(
                Route.ONBOARDING,
                values = emptyList(),
                queryParams = mapOf(
                    "isLongboarding" to isLongboarding.toString(),
                    "communityId" to (communityId ?: -1).toString(),
                )
            )

        fun getAiChatDeeplink() = Deeplink(Route.AI_CHAT)

        /**
         * Challenge links put the literal challenge before the id, so firstValue is "challenge"
         * and secondValueAsLong is the id.
         */
        fun getCommunityChallengeDeeplink(communityChallengeId: Long) = Deeplink(Route.COMMUNITY, listOf("challenge", communityChallengeId.toString()), emptyMap())

        fun getCommunityDeeplink(communityId: Int) = Deeplink(Route.COMMUNITY, communityId.toString())

        fun getCommunityDeeplink(communityChallengeId: Long) = Deeplink(Route.COMMUNITY, communityChallengeId.toString())

        fun getAddContentToCommunityDeeplink(communityId: Int) = Deeplink(Route.COMMUNITY, listOf(communityId.toString(), "create"), emptyMap())

        fun getEditCommunityPinnedContentDeeplink(communityId: Int) = Deeplink(Route.COMMUNITY, listOf(communityId.toString(), "library", "edit"), emptyMap())

        /**
         * Three overloads share the home/<communityId> path and show_creation_prompt=true; the
         * challenge and daily variants add their own id parameter, and only the nested community
         * id forms the path.
         */
        fun getCommunityCreatedDeeplink(communityId: Int) = Deeplink(
            route = Route.COMMUNITY,
            values = listOf("home", communityId.toString()),
            queryParams = mapOf(
                "show_creation_prompt" to "true",
            )
        )

        fun getCommunityCreatedDeeplink(communityChallenge: CommunityChallenge) = Deeplink(
            route = Route.COMMUNITY,
            values = listOf("home", communityChallenge.community.id.toString()),
            queryParams = mapOf(
                "show_creation_prompt" to "true",
                "communityChallengeId" to communityChallenge.id.toString()
            )
        )

        fun getCommunityCreatedDeeplink(communityDaily: CommunityDaily) = Deeplink(
            route = Route.COMMUNITY,
            values = listOf("home", communityDaily.community.id.toString()),
            queryParams = mapOf(
                "show_creation_prompt" to "true",
                "communityDailyId" to communityDaily.id.toString()
            )
        )

        /**
         * listOfNotNull drops a null id, leaving values ["home"].
         */
        fun getCommunityHomeDeeplink(communityId: String? = null) = Deeplink(Route.COMMUNITY, values = listOfNotNull("home", communityId), queryParams = emptyMap())

        fun getCommunityDmsDeeplink(communityId: Int) = Deeplink(Route.COMMUNITY, values = listOf(communityId.toString(), "default-channel"), queryParams = emptyMap())

        fun getChannelDeeplink(channelId: Int) = Deeplink(Route.DIRECT_MESSAGES, channelId.toString())

        fun getChannelsListDeeplink() = Deeplink(Route.DIRECT_MESSAGES)

        // Most Kotlin callers read these links as properties; their getters take other JVM names than the functions above.
        @get:JvmName("downloadsDeeplink") val downloadsDeeplink get() = getDownloadsDeeplink()
        @get:JvmName("favoritesDeeplink") val favoritesDeeplink get() = getFavoritesDeeplink()
        @get:JvmName("recentlyPrayedDeeplink") val recentlyPrayedDeeplink get() = getRecentlyPrayedDeeplink()
        @get:JvmName("routineDeeplink") val routineDeeplink get() = getRoutineDeeplink()
        @get:JvmName("aiChatDeeplink") val aiChatDeeplink get() = getAiChatDeeplink()
        @get:JvmName("welnetorDeeplink") val welnetorDeeplink get() = getWelnetorDeeplink()
        @get:JvmName("giftHallowDeeplink") val giftHallowDeeplink get() = getGiftHallowDeeplink()
        @get:JvmName("channelsListDeeplink") val channelsListDeeplink get() = getChannelsListDeeplink()
        @get:JvmName("authDeeplink") val authDeeplink get() = getAuthDeeplink()

        /**
         * Unlike the no-argument overload, this one targets items/create and passes the reference
         * and the close flag as parameters, the flag as "true" or "false".
         */
        fun getRoutineDeeplink(closeAfterEditing: Boolean, createWithReferenceType: String, createWithReferenceId: String) =
            Deeplink(
                Route.ROUTINE,
                listOf("items", "create"),
                queryParams = mapOf(
                    "reference_type" to createWithReferenceType,
                    "reference_id" to createWithReferenceId,
                    "close_after_edit" to closeAfterEditing.toString(),
                )
            )

        /**
         * A null code leaves the query empty, making the result equal to
         * getCollectionDeeplink(collectionId).
         */
        fun getCollectionDeeplink(collectionId: Int, code: String?) =
            Deeplink(
                Route.COLLECTIONS,
                listOf(collectionId.toString()),
                queryParams = if (code == null) mapOf() else mapOf("referrer" to code)
            )

        fun getCreateIntroPostDeeplink(communityId: Int) = Deeplink(Route.COMMUNITY, listOf(communityId.toString(), "create-intro-post"), emptyMap())

        /**
         * NamedPage contributes its value string as the segment, sharing PAGES with the numeric id
         * overload.
         */
        fun getPageDeeplink(name: NamedPage) = Deeplink(Route.PAGES, name.value)
        fun getSectionDeeplink(namedSection: String) = Deeplink(Route.SECTIONS, namedSection)

        /**
         * Region and phone go only into parameters, which fullUri URL-encodes.
         */
        fun getAccountMergeDeeplink(countryCode: String, phoneNumber: String): Deeplink {
            return Deeplink(Route.ACCOUNT_MERGE, values = emptyList(), queryParams = mapOf("region" to countryCode, "phone" to phoneNumber))
        }

        /**
         * from_player goes through the imported toInt extension before toString, unlike the
         * Boolean parameters elsewhere that use toString directly.
         */
        fun getTranscriptDeeplink(audioId: Long, fromPlayer: Boolean, colorHex: String): Deeplink {
            return Deeplink(
                Route.TRANSCRIPT,
                listOf(audioId.toString()),
                queryParams = mapOf("from_player" to fromPlayer.toInt().toString(), "color_hex" to colorHex)
            )
        }

        fun getPromptResponsesDeeplink(prayerId: Int, communityId: Int) =
            Deeplink(
                Route.PRAYERS,
                listOf(prayerId.toString(), "prompt-responses"),
                mapOf("communityId" to communityId.toString())
            )

        /**
         * Keys written by getPrayerDeeplinkForShare, for readers to pass to queryParam.
         */
        const val PARAM_IS_SHARED = "is_shared"
        const val PARAM_REFERRER_NAME = "referrer_name"

        /**
         * Parcelable looks up a static CREATOR field; JvmField exposes this one as a plain static
         * field of Deeplink.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Deeplink> = Creator()
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a change to one must be mirrored
     * in the other.
     */
    class Creator : Parcelable.Creator<Deeplink> {
        override fun createFromParcel(parcel: Parcel): Deeplink {
            // valueOf throws IllegalArgumentException if the stored name matches no Route
            // constant, and the !! calls throw on null strings.
            val route = Route.valueOf(parcel.readString()!!)
            val values = parcel.createStringArrayList()!!
            val paramsCount = parcel.readInt()
            // LinkedHashMap keeps parameters in written order, so fullUri gives the same query
            // order after a round trip; paramsCount only sets the initial capacity.
            val queryParams = LinkedHashMap<String, String>(paramsCount)
            repeat(paramsCount) {
                queryParams[parcel.readString()!!] = parcel.readString()!!
            }

            return Deeplink(route, values, queryParams)
        }

        override fun newArray(size: Int) = arrayOfNulls<Deeplink>(size)
    }

    /**
     * Shorthand constructors take no segment, one segment, or segments plus a single parameter;
     * each leaves the unspecified parts empty.
     */
    constructor(route: Route): this(route, emptyList(), emptyMap())
    constructor(route: Route, value: String): this(route, listOf(value), emptyMap())
    constructor(route: Route, values: List<String>, queryParam: Pair<String, String>): this(route, values, mapOf(queryParam))

    override fun describeContents() = 0

    /**
     * The route is stored by name rather than ordinal, so reordering Route constants keeps parcels
     * readable, while renaming one breaks them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(route.name)
        dest.writeStringList(values)
        dest.writeInt(queryParams.size)
        for ((key, value) in queryParams) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }
}
