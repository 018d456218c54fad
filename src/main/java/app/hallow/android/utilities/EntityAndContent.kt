/*
 * Turns app content into short share links. Each public share method looks up a Deeplink for its
 * content and derives a share id, a title and a deeplink path from it. It then passes these to
 * buildShortUrl, which fills a ShareLinkProperties with the source, content type, title, fallback
 * URL, optional deeplink path and extra parameters. buildShortUrl then builds a ShareableContent
 * from the link URL, share id and optional image and asks it for the short URL. The methods keep
 * no state of their own beyond reading the ShareConfig prefix, so they can be called in any order.
 */
package app.hallow.android.utilities

import android.content.Context
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.User
import app.hallow.android.models.community.Community
import app.hallow.android.models.games.CategoriesGameData
import app.hallow.android.models.games.TheWordData
import app.hallow.android.models.games.TriviaData
import app.hallow.android.models.section.NamedPage
import java.time.format.DateTimeFormatter
import shareconfig.ShareConfig
import sharecontent.ShareableContent
import sharelink.ShareLinkProperties

/**
 * Builds short share links for the different types of content in the app.
 */
object EntityAndContent {

    /**
     * Shared builder behind every public method. fallbackUrl defaults to linkUrl, so a link
     * without an explicit fallback falls back to the URL it shares. referralSource defaults to
     * REFERRAL, and no caller here overrides either default. The result is whatever getShortUrl
     * returns for the given context.
     */
    private fun buildShortUrl(
        context: Context,
        shareId: String,
        linkUrl: String,
        contentType: ContentType,
        title: String,
        imageUrl: String? = null,
        referralSource: ReferralSource = ReferralSource.REFERRAL,
        fallbackUrl: String? = linkUrl,
        deeplinkPath: String? = null,
        extraParams: Map<String, String>? = null
    ): String {
        // The dollar signs in these keys are escaped with a backslash, so Kotlin keeps the literal
        // key text instead of reading it as a string template.
        val params = ShareLinkProperties()
            .setSource(referralSource.label)
            .setContentType(contentType.label)
            .setTitle(title)
            .addParameter("\$fallback_url", fallbackUrl)
        // Added only when a path is given; shareReferral is the one caller here that passes none.
        deeplinkPath?.let { params.addParameter("\$deeplink_path", it) }
        // Extra parameters are added after the built-in ones; only shareDailyQuote supplies any.
        extraParams?.forEach { (k, v) -> params.addParameter(k, v) }

        val helper = ShareableContent()
            .setLinkUrl(linkUrl)
            .setShareId(shareId)
        // The image is set only when a URL is given, which here happens only in shareReferral.
        imageUrl?.let { helper.setImageUrl(it) }
        return helper.getShortUrl(context, params, true)
    }

    /**
     * A getter, so the prefix is read from ShareConfig on every access rather than captured once.
     */
    private val appPrefix: String get() = ShareConfig.SHARE_PREFIX


    /**
     * For campaign 42 this gives share id "<prefix>-campaign-42" and title "Campaign - 42"; the
     * deeplink path keeps both the path and the query of the deeplink URI.
     */
    fun shareCampaign(context: Context, campaignId: Long): String {
        val dl = Deeplink.getCampaignDeeplink(campaignId)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-campaign-$campaignId",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.CAMPAIGN,
            title = "Campaign - $campaignId",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * With null data the share id is "<prefix>-categories-game" and the title is
     * "categories-game". With data, the id is appended to the share id and availableAt is appended
     * to the title as two-digit month, day and year.
     */
    fun shareCategoriesGame(context: Context, categoriesGameData: CategoriesGameData?): String {
        val dl = Deeplink.getCategoriesGameDeeplink()
        // A new formatter is built on each call; it formats whatever temporal value availableAt
        // holds.
        val dateFormatter = DateTimeFormatter.ofPattern("MM-dd-yy")
        return buildShortUrl(
            context = context,
            shareId = buildString {
                append("$appPrefix-categories-game")
                categoriesGameData?.let { append("-${it.id}") }
            },
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.CATEGORIES_GAME,
            title = buildString {
                append("categories-game")
                categoriesGameData?.let { append("-${dateFormatter.format(it.availableAt)}") }
            },
            deeplinkPath = dl.fullUri.path
        )
    }

    /**
     * Uses the collection deeplink, with the optional category, but tags the link as CHALLENGE
     * rather than COLLECTION.
     */
    fun shareChallenge(context: Context, id: Int, hallowCollectionCategory: String?): String {
        val dl = Deeplink.getCollectionDeeplink(id, hallowCollectionCategory)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-challenge-$id",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.CHALLENGE,
            title = "Challenge - $id",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * Same collection deeplink as shareChallenge without a category, tagged COLLECTION.
     */
    fun shareCollection(context: Context, id: Int): String {
        val dl = Deeplink.getCollectionDeeplink(id)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-collection-$id",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.COLLECTION,
            title = "Collection - $id",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * For id 7 this gives share id "<prefix>-community-challenge-7" and title "Community Challenge
     * - 7".
     */
    fun shareCommunityChallenge(context: Context, id: Long): String {
        val dl = Deeplink.getCommunityChallengeDeeplink(id)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-community-challenge-$id",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.COMMUNITY_CHALLENGE,
            title = "Community Challenge - $id",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * The share id uses the numeric id while the title uses the community name, and only the URI
     * path is passed as the deeplink path.
     */
    fun shareCommunityById(context: Context, id: Int, communityName: String): String {
        val dl = Deeplink.getCommunityDeeplink(id)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-community-$id",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.COMMUNITY,
            title = "Community - $communityName",
            deeplinkPath = dl.fullUri.path
        )
    }

    /**
     * Convenience wrapper that takes the id and name from the Community.
     */
    fun shareCommunity(context: Context, community: Community): String {
        return shareCommunityById(context, community.id, community.name)
    }

    /**
     * The shared URL is the caller's shareableUrl, while the deeplink path points to the home
     * screen. uniqueId appears both in the share id and as the "~ad_name" extra parameter, and the
     * link is tagged REFERRAL.
     */
    fun shareDailyQuote(context: Context, uniqueId: Int, shareableUrl: String): String {
        val dl = Deeplink.getHomeDeeplink()
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-daily-quote-$uniqueId",
            linkUrl = shareableUrl,
            contentType = ContentType.REFERRAL,
            title = "Daily Quote",
            deeplinkPath = dl.fullUri.path,
            extraParams = mapOf("~ad_name" to uniqueId.toString())
        )
    }

    /**
     * The share id is the same for every promo code; the code itself reaches the link only through
     * the redeem deeplink's URI.
     */
    fun shareGiftCode(context: Context, promoCode: String): String {
        val dl = Deeplink.getRedeemDeeplink(promoCode)
        return buildShortUrl(
            context = context,
            shareId = "gift-$appPrefix",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.REFERRAL,
            title = "Gift Lumen",
            deeplinkPath = dl.fullUri.path
        )
    }

    fun shareGoal(context: Context, id: Long): String {
        val dl = Deeplink.getPrayerGoalsDeeplink(id)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-goal-$id",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.GOALS,
            title = "Goal - $id",
            deeplinkPath = dl.fullUri.path
        )
    }

    /**
     * For referrer "abc" the query is "?referrer=abc", the share id is "share-abc" and the title
     * is "abc". For a null referrer the query is empty, the share id is "share-no-referral-code"
     * and the title is the campaign label. No deeplink path is set, and the image URL is the only
     * one supplied by any caller.
     */
    fun shareReferral(context: Context, referrer: String?, campaign: EntryPoint): String {
        val query = referrer?.let { "?referrer=$it" } ?: ""
        return buildShortUrl(
            context = context,
            shareId = "share-${referrer ?: "no-referral-code"}",
            linkUrl = "https://access.lumen.example/$query",
            contentType = ContentType.REFERRAL,
            title = referrer ?: campaign.label,
            imageUrl = "https://lumen.example/wp-content/uploads/2023/05/Branch.jpg"
        )
    }

    /**
     * Links to the prayer deeplink when entryTargetId is present and to the home deeplink
     * otherwise; journalId is used only in the share id and title.
     */
    fun shareJournal(context: Context, journalId: String, entryTargetId: Int?, shareToken: String?): String {
        val dl = entryTargetId?.let { Deeplink.getPrayerDeeplinkForShare(it, shareToken) } ?: Deeplink.getHomeDeeplink()
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-journal-$journalId",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.JOURNAL,
            title = "Journal - $journalId",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * A NamedPage, when given, wins over the numeric id for the deeplink, the share id and the
     * title alike.
     */
    fun sharePage(context: Context, id: Long, page: NamedPage?): String {
        val pageValue = page?.value ?: id.toString()
        val dl = page?.let { Deeplink.getPageDeeplink(it) } ?: Deeplink.getPageDeeplink(id)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-page-$pageValue",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.PAGE,
            title = "Page - $pageValue",
            deeplinkPath = dl.fullUri.path
        )
    }

    /**
     * A non-null url replaces the deeplink URI as the shared URL, but the deeplink path still
     * comes from the prayer deeplink for id and shareToken.
     */
    fun shareLansaVex(context: Context, id: Int, url: String?, shareToken: String?): String {
        val dl = Deeplink.getPrayerDeeplinkForShare(id, shareToken)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-lansavex-$id",
            linkUrl = url ?: dl.fullUri.toString(),
            contentType = ContentType.POST_PRAYER,
            title = "Post Prayer - $id",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * When intentionId is non-null, the share id drops the prayer id to become
     * "<prefix>-intention", the type becomes INTENTIONS and the title carries the intention id.
     * The deeplink still points at prayer id in every case.
     */
    fun sharePrayer(context: Context, id: Int, url: String?, shareToken: String?, intentionId: Long? = null): String {
        val dl = Deeplink.getPrayerDeeplinkForShare(id, shareToken)
        return buildShortUrl(
            context = context,
            shareId = if (intentionId != null) "$appPrefix-intention" else "$appPrefix-prayer-$id",
            linkUrl = url ?: dl.fullUri.toString(),
            contentType = if (intentionId != null) ContentType.INTENTIONS else ContentType.PRAYER,
            title = if (intentionId != null) "Intention - $intentionId" else "Prayer - $id",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * For station 3 this gives share id "<prefix>-radio-station-3" and title "Radio Station - 3".
     */
    fun shareRadioStation(context: Context, id: Int): String {
        val dl = Deeplink.getRadioStationDeeplink(id)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-radio-station-$id",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.RADIO_STATION,
            title = "Radio Station - $id",
            deeplinkPath = "${dl.fullUri.path}?${dl.fullUri.query}"
        )
    }

    /**
     * Works like sharePage: a non-null sectionId wins over the numeric id for the deeplink, share
     * id and title.
     */
    fun shareSection(context: Context, id: Int, sectionId: String?): String {
        val sectionValue = sectionId ?: id.toString()
        val dl = sectionId?.let { Deeplink.getSectionDeeplink(it) } ?: Deeplink.getSectionDeeplink(id)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-section-$sectionValue",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.SECTION,
            title = "Section - $sectionValue",
            deeplinkPath = dl.fullUri.path
        )
    }

    /**
     * Follows the same null-or-data naming scheme as shareCategoriesGame, with "the-word" as the
     * base.
     */
    fun shareTheWord(context: Context, theWordData: TheWordData?): String {
        val dl = Deeplink.getTheWordDeeplink()
        val dateFormatter = DateTimeFormatter.ofPattern("MM-dd-yy")
        return buildShortUrl(
            context = context,
            shareId = buildString {
                append("$appPrefix-the-word")
                theWordData?.let { append("-${it.id}") }
            },
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.THE_WORD,
            title = buildString {
                append("the-word")
                theWordData?.let { append("-${dateFormatter.format(it.availableAt)}") }
            },
            deeplinkPath = dl.fullUri.path
        )
    }

    /**
     * Follows the same naming scheme again, with "trivia" as the base.
     */
    fun shareTrivia(context: Context, trivia: TriviaData?): String {
        val dl = Deeplink.getTriviaDeeplink()
        val dateFormatter = DateTimeFormatter.ofPattern("MM-dd-yy")
        return buildShortUrl(
            context = context,
            shareId = buildString {
                append("$appPrefix-trivia")
                trivia?.let { append("-${it.id}") }
            },
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.TRIVIA,
            title = buildString {
                append("trivia")
                trivia?.let { append("-${dateFormatter.format(it.availableAt)}") }
            },
            deeplinkPath = dl.fullUri.path
        )
    }

    /**
     * The !! operator throws a NullPointerException when user.id is null. The share id does not
     * vary by user; only the title, built from fullName, and the deeplink identify the profile.
     */
    fun shareUserProfile(context: Context, user: User): String {
        val dl = Deeplink.getUserDeeplink(user.id!!)
        return buildShortUrl(
            context = context,
            shareId = "$appPrefix-user-profile",
            linkUrl = dl.fullUri.toString(),
            contentType = ContentType.USER,
            title = "User - ${user.fullName}",
            deeplinkPath = dl.fullUri.path
        )
    }
}
