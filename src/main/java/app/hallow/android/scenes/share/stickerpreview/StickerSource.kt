/*
 * Models each kind of content that can be previewed as a sticker as a closed set of ten Parcelable
 * variants. Each variant supplies an optional image URL, an optional color, a fixed shareable flag
 * and a share string. getShareText builds the link with an EntityAndContent helper and, for the
 * full message, usually places that link in a formatted string resource. Every variant caches what
 * it builds in private body fields that are not written to the Parcel, so an instance rebuilt from
 * a Parcel computes its strings again on first use.
 */
package app.hallow.android.scenes.share.stickerpreview

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.RadioStation
import app.hallow.android.models.community.CommunityDaily
import app.hallow.android.models.lansavex.UserMilestone
import app.hallow.android.utilities.EntryPoint
import app.hallow.android.utilities.EntityAndContent
import adapters.getFormattedString
import adapters.toSpannableBuilder

/**
 * This class is used to pass the source of the sticker to the sticker preview scene.
 * It contains the image URL and color hex code for the sticker and the logic to create the shareable text and URL.
 */
sealed interface StickerSource : Parcelable {
    /**
     * Null for the daily quote and milestone variants, and also null when the wrapped model has no
     * image set.
     */
    val imageUrl: String?
    val colorHex2: String?
    fun getShareText(context: Context, urlOnly: Boolean): String
    /**
     * Constant per variant: true for prayer, LansaVex, collection, challenge, community challenge
     * and community daily; false for daily quote, milestone, radio station and campaign.
     */
    val isShareable: Boolean

    /**
     * Has no image, no color and is not shareable, yet still builds a link from the quote id and
     * its shareable URL.
     */
    data class DailyQuoteStickerSource(
        val dailyQuoteData: DailyQuoteData
    ) : StickerSource {
        override val imageUrl: String? = null
        override val colorHex2: String? = null
        override val isShareable: Boolean = false

        /**
         * Declared in the class body, so these caches are outside the data class's equals,
         * hashCode, toString and copy; a copy() starts with both caches empty.
         */
        private var shareText: String? = null
        private var shareUrl: String? = null

        /**
         * The Elvis operator returns the stored value when present; otherwise the link is built
         * and saved by also. A later call with a different Context gets the first result back.
         */
        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareDailyQuote(
                context, dailyQuoteData.id, dailyQuoteData.shareableUrl
            ).also { shareUrl = it }
        } else {
            // The resource takes the link as its only argument. The link is built again here
            // rather than read from shareUrl, so each cache fills on its own first request.
            shareText ?: String.getFormattedString(
                context,
                R.string.daily_quote_share,
                EntityAndContent.shareDailyQuote(
                    context, dailyQuoteData.id, dailyQuoteData.shareableUrl
                )
            ).also { shareText = it }
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the quote's fields straight into dest with no class header. Reading must
            // therefore go through DailyQuoteData.CREATOR directly, as createFromParcel below
            // does.
            dailyQuoteData.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<DailyQuoteStickerSource> {
            /**
             * Reads back exactly what writeToParcel wrote. The caches are not restored and will be
             * rebuilt when next requested.
             */
            override fun createFromParcel(parcel: Parcel) = DailyQuoteStickerSource(
                DailyQuoteData.CREATOR.createFromParcel(parcel)
            )

            /**
             * Standard Parcelable.Creator hook that allocates an array of the requested size
             * filled with nulls.
             */
            override fun newArray(size: Int): Array<DailyQuoteStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * referrerName is passed into every link this variant builds and is kept private, so only the
     * share strings expose it.
     */
    data class PrayerStickerSource(
        val prayer: Prayer,
        private val referrerName: String?
    ) : StickerSource {
        /**
         * Image and color are copied from prayer.images once, at construction. Later changes to
         * the prayer's images are not reflected here.
         */
        override val imageUrl: String? = prayer.images.large
        override val colorHex2: String? = prayer.images.colorHex
        override val isShareable: Boolean = true

        private var shareText: String? = null
        private var shareUrl: String? = null

        /**
         * Same two-cache pattern as the daily quote: the link is built once per instance, with the
         * prayer id, its shareable URL and the referrer.
         */
        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.sharePrayer(
                context, prayer.id, prayer.shareableUrl, referrerName
            ).also { shareUrl = it }
        } else {
            // The message resource takes two arguments in order: the prayer title, then the link.
            shareText ?: String.getFormattedString(
                context, R.string.prayer_share_branch_url, prayer.title, EntityAndContent.sharePrayer(
                    context, prayer.id, prayer.shareableUrl, referrerName
                )
            ).also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Field order here is the contract with createFromParcel: the prayer first, then
            // referrerName. Reordering either side would misread the Parcel.
            dest.run {
                prayer.writeToParcel(this, flags)
                writeString(referrerName)
            }
        }

        companion object CREATOR : Parcelable.Creator<PrayerStickerSource> {
            /**
             * Reads the prayer through its CREATOR, then a nullable string for the referrer,
             * matching the write order.
             */
            override fun createFromParcel(parcel: Parcel) = PrayerStickerSource(
                Prayer.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PrayerStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * Same constructor, image, color and parceling as the prayer variant. It differs only in
     * building its link with shareLansaVex.
     */
    data class LansaVexStickerSource(
        val prayer: Prayer,
        private val referrerName: String?
    ) : StickerSource {
        override val imageUrl: String? = prayer.images.large
        override val colorHex2: String? = prayer.images.colorHex
        override val isShareable: Boolean = true

        private var shareText: String? = null
        private var shareUrl: String? = null

        /**
         * Caches the shareLansaVex link. The full message at the else branch builds its link
         * separately and caches it in shareText.
         */
        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareLansaVex(
                context, prayer.id, prayer.shareableUrl, referrerName
            ).also { shareUrl = it }
        } else {
            // Same message resource as the prayer source, but the link comes from shareLansaVex.
            shareText ?: String.getFormattedString(
                context, R.string.prayer_share_branch_url, prayer.title, EntityAndContent.shareLansaVex(
                    context, prayer.id, prayer.shareableUrl, referrerName
                )
            ).also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                prayer.writeToParcel(this, flags)
                writeString(referrerName)
            }
        }

        /**
         * Parcel layout is identical to the prayer variant: the prayer, then referrerName.
         */
        companion object CREATOR : Parcelable.Creator<LansaVexStickerSource> {
            override fun createFromParcel(parcel: Parcel) = LansaVexStickerSource(
                Prayer.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<LansaVexStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * Ignores urlOnly and keeps a single cache. Its color comes from the milestone rather than
     * from an image set.
     */
    data class MilestoneStickerSource(
        val milestone: UserMilestone,
        private val referralCode: String?
    ) : StickerSource {
        override val imageUrl: String? = null
        /**
         * A getter rather than a stored value, so it reads milestone.backgroundColorHex again on
         * every access.
         */
        override val colorHex2: String? get() = milestone.backgroundColorHex
        override val isShareable: Boolean = false

        /**
         * Readable from outside but set only inside getShareText, so a non-null value shows the
         * text has already been built.
         */
        var shareText: String? = null
            private set

        // The same text is shared whether or not only the URL is requested.
        override fun getShareText(context: Context, urlOnly: Boolean): String = if (shareText == null) {
            // Chooses by collectionId. If it is set, the result is the collection milestone
            // message built from collectionName and a challenge link for that id and referralCode.
            // If it is null, the result is a bare referral link.
            val shareUrl = if (milestone.collectionId != null) {
                // When collectionId is non-null, collectionName must also be non-null, or the !!
                // below throws a NullPointerException.
                context.getString(
                    R.string.share_collection_milestone_text,
                    milestone.collectionName!!,
                    EntityAndContent.shareChallenge(
                        context,
                        milestone.collectionId!!,
                        referralCode
                    )
                )
            } else {
                // Uses the HOME_SCREEN entry point with the referral code, which may be null.
                EntityAndContent.shareReferral(context, referralCode, EntryPoint.HOME_SCREEN)
            }
            // Cached before returning. Later calls return this text whatever urlOnly is.
            shareText = shareUrl
            shareUrl
        } else {
            // Reached only when shareText was non-null at the check above.
            shareText!!
        }

        override fun describeContents(): Int = 0
        /**
         * Writes the milestone, then referralCode, in the same order that createFromParcel reads
         * them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            milestone.writeToParcel(dest, flags)
            dest.writeString(referralCode)
        }

        companion object CREATOR : Parcelable.Creator<MilestoneStickerSource> {
            override fun createFromParcel(parcel: Parcel) = MilestoneStickerSource(
                UserMilestone.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MilestoneStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * Takes no referrer or referral code. The link depends only on the collection id.
     */
    data class CollectionStickerSource(
        val collection: Collection
    ) : StickerSource {
        override val imageUrl: String? = collection.images.large
        override val colorHex2: String? = collection.images.colorHex
        override val isShareable: Boolean = true

        private var shareText: String? = null
        private var shareUrl: String? = null

        /**
         * Caches the collection link the first time a URL-only result is requested.
         */
        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareCollection(
                context, collection.id
            ).also { shareUrl = it }
        } else {
            // The message resource gets the collection title, then the link.
            shareText ?: String.getFormattedString(
                context, R.string.chapter_share_branch_url, collection.title, EntityAndContent.shareCollection(
                    context, collection.id
                )
            ).also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Unlike the other variants, this uses writeParcelable, which stores the object's
            // class name before its fields. That is why reading goes through readParcelable with a
            // class loader.
            dest.writeParcelable(collection, flags)
        }

        companion object CREATOR : Parcelable.Creator<CollectionStickerSource> {
            /**
             * The !! throws if the Parcel held a null collection.
             */
            override fun createFromParcel(parcel: Parcel) = CollectionStickerSource(
                parcel.readParcelable(CollectionStickerSource::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<CollectionStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * referralCode is passed into both the URL-only link and the link inside the message.
     */
    data class ChallengeStickerSource(
        val challenge: Challenge,
        private val referralCode: String?
    ) : StickerSource {
        override val imageUrl: String? = challenge.images.large
        override val colorHex2: String? = challenge.images.colorHex
        override val isShareable: Boolean = true

        private var shareText: String? = null
        private var shareUrl: String? = null

        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareChallenge(context, challenge.id, referralCode)
                .also { shareUrl = it }
        } else {
            // Formats the challenge title and a freshly built challenge link, then stores the
            // result in shareText.
            shareText ?: String.getFormattedString(
                context,
                R.string.challenge_details_share_text_branch,
                challenge.title,
                EntityAndContent.shareChallenge(context, challenge.id, referralCode)
            )
                .also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                // The challenge is written first, then referralCode, matching the read order in
                // createFromParcel.
                challenge.writeToParcel(this, flags)
                writeString(referralCode)
            }
        }

        companion object CREATOR : Parcelable.Creator<ChallengeStickerSource> {
            override fun createFromParcel(parcel: Parcel) = ChallengeStickerSource(
                Challenge.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ChallengeStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * Image and color come from the challenge's contentImage, and the link depends only on the
     * community challenge id.
     */
    data class CommunityChallengeStickerSource(
        val communityChallenge: CommunityChallenge
    ) : StickerSource {
        override val imageUrl: String? = communityChallenge.contentImage.large
        override val colorHex2: String? = communityChallenge.contentImage.colorHex
        override val isShareable: Boolean = true

        private var shareText: String? = null
        private var shareUrl: String? = null

        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareCommunityChallenge(
                context, communityChallenge.id
            ).also { shareUrl = it }
        } else {
            // Three arguments in order: the content title, the community's name, then the link.
            shareText ?: String.getFormattedString(
                context,
                R.string.community_challenge_share_message,
                communityChallenge.contentTitle,
                communityChallenge.community.name,
                EntityAndContent.shareCommunityChallenge(
                    context, communityChallenge.id
                )
            ).also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            communityChallenge.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<CommunityChallengeStickerSource> {
            override fun createFromParcel(parcel: Parcel) = CommunityChallengeStickerSource(
                CommunityChallenge.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<CommunityChallengeStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * Image and color come from the daily's collection, while links are built from the community
     * object itself.
     */
    data class CommunityDailyStickerSource(
        val communityDaily: CommunityDaily
    ) : StickerSource {
        override val imageUrl: String? = communityDaily.collection.images.large
        override val colorHex2: String? = communityDaily.collection.images.colorHex
        override val isShareable: Boolean = true

        private var shareText: String? = null
        private var shareUrl: String? = null

        /**
         * Unlike the other variants, the link helper receives the whole community rather than an
         * id.
         */
        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareCommunity(
                context, communityDaily.community
            ).also { shareUrl = it }
        } else {
            // Reuses the community challenge message resource, putting the collection title where
            // the content title goes, followed by the community name and the link.
            shareText ?: String.getFormattedString(
                context,
                R.string.community_challenge_share_message,
                communityDaily.collection.title,
                communityDaily.community.name,
                EntityAndContent.shareCommunity(context, communityDaily.community)
            )
                .also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            communityDaily.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<CommunityDailyStickerSource> {
            override fun createFromParcel(parcel: Parcel) = CommunityDailyStickerSource(
                CommunityDaily.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<CommunityDailyStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * Not shareable, yet it still builds links from the station id.
     */
    data class RadioStationStickerSource(
        val radioStation: RadioStation
    ) : StickerSource {
        /**
         * images is nullable here, so both imageUrl and colorHex2 become null when the station has
         * no images.
         */
        override val imageUrl: String? = radioStation.images?.large
        override val colorHex2: String? = radioStation.images?.colorHex
        override val isShareable: Boolean = false

        private var shareText: String? = null
        private var shareUrl: String? = null

        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareRadioStation(
                context, radioStation.id
            ).also { shareUrl = it }
        } else {
            shareText ?: String.getFormattedString(
                context,
                R.string.radio_station_share_branch_url,
                radioStation.name,
                EntityAndContent.shareRadioStation(context, radioStation.id)
            ).also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            radioStation.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<RadioStationStickerSource> {
            override fun createFromParcel(parcel: Parcel) = RadioStationStickerSource(
                RadioStation.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<RadioStationStickerSource?> = arrayOfNulls(size)
        }
    }

    /**
     * Wraps a campaign, and is marked not shareable.
     */
    data class CampaignStickerSource(
        val campaign: Campaign
    ) : StickerSource {
        /**
         * Prefers campaign.image. For example, if campaign.image is null, contentImage.large is
         * used instead. The color always comes from contentImage.
         */
        override val imageUrl: String? = campaign.image?.large ?: campaign.contentImage.large
        override val colorHex2: String? = campaign.contentImage.colorHex
        override val isShareable: Boolean = false

        private var shareText: String? = null
        private var shareUrl: String? = null

        /**
         * Caches the campaign link built from the campaign id alone.
         */
        override fun getShareText(context: Context, urlOnly: Boolean): String = if (urlOnly) {
            shareUrl ?: EntityAndContent.shareCampaign(
                context, campaign.id
            ).also { shareUrl = it }
        } else {
            // The resource is formatted with only the campaign name. A newline and the link are
            // then appended, so the link sits on its own line. toString turns the builder into the
            // plain String that is cached.
            shareText ?: String.getFormattedString(
                context,
                R.string.campaign_share_text,
                campaign.name
            ).toSpannableBuilder()
                .append("\n")
                .append(EntityAndContent.shareCampaign(context, campaign.id))
                .toString().also { shareText = it }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the campaign's fields directly, so createFromParcel must read them with
            // Campaign.CREATOR.
            campaign.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<CampaignStickerSource> {
            override fun createFromParcel(parcel: Parcel) = CampaignStickerSource(
                Campaign.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<CampaignStickerSource?> = arrayOfNulls(size)
        }
    }
}
