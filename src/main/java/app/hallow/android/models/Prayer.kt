/*
 * Holds one prayer's content, access flags and play statistics, and converts it to and from a
 * database entity and an Android Parcel. writeToParcel and CREATOR.createFromParcel must write and
 * read every field in the same order and with the same encoding: booleans as ints, nullable
 * numbers as a presence flag followed by the value, and the guide list as a flag, a count and then
 * each guide. fromDbModel rebuilds guides and their tracks from joined audio file rows. Fields the
 * entity does not hold come back as null, false or their defaults.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.Language
import app.hallow.android.utilities.LocaleUtils
import kotlinx.serialization.Serializable
import models.FullPrayer
import models.Prayer2 as PrayerEntity
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Prayer(
    val id: Int,
    val collectionId: Int,
    val title: String,
    val supertitle: String,
    val labelDesc: String,
    val detailedDesc: String,
    val lengths: String?,
    val languages: List<String>? = null,
    val isAvailable: Boolean,
    val isFavorite: Boolean,
    val hasAccess: Boolean,
    val isCompleted: Boolean,
    val totalPlays: Long? = null,
    val playsLast365Days: Long? = null,
    val playsLast24Hours: Long? = null,
    val playingNow: Long? = null,
    val isDownloadEnabled: Boolean,
    val isSong: Boolean,
    val shareableQuote: String?,
    val selectedTrackId: Long?,
    val showGuideSelection: Boolean,
    val selectableGuides: List<Guide>?,
    val shareableUrl: String?,
    val isRedeemed: Boolean,
    @Deprecated("Deprecated")
    val challengeId: Long?,
    val prompt: String?,
    val order: Int = 0,
    val promptResponseCount: Int? = null,
    val collection: Collection?,
    val images: Images,
    val hasVideo: Boolean,
    val isSensitive: Boolean
) : Parcelable {
    /**
     * Joins the id with three flags, so id 7 that is completed, available and not a favorite gives
     * "7_true_true_false". The tag changes whenever any of those flags changes, even though the id
     * stays the same.
     */
    val tag: String get() {
        return "${id}_${isCompleted}_${isAvailable}_${isFavorite}"
    }

    /**
     * Walks languages in list order and returns the first entry that both parses as a locale and
     * maps to a Language. It returns null when the list is null or empty, or when no entry maps.
     */
    fun getFirstMatchingLanguageOption(): Language? {
        return languages
            ?.firstNotNullOfOrNull { LocaleUtils.parseLocale(it)?.let { l -> Language.fromLocale(l) } }
    }

    val isBackgroundTrack: Boolean get() {
        return collectionId == Collection.BACKGROUND_TRACKS_COLLECTION_ID
    }

    /**
     * A null guide list gives false, and a guide whose hasDownloadedTrack is null counts as not
     * downloaded.
     */
    fun isDownloaded(): Boolean {
        return selectableGuides?.any { it.hasDownloadedTrack == true } ?: false

    }

    /**
     * Searches each guide's tracks in list order for an id equal to selectedTrackId and returns
     * the first match across all guides.
     */
    fun getSelectedTrack(): Track? {
        return selectableGuides?.firstNotNullOfOrNull { it.tracks.find { t -> t.id == selectedTrackId } }
    }

    /**
     * Falls back to the localized default sharing text when the prayer has no quote of its own.
     */
    fun getShareableQuoteNonNull(): String {
        return shareableQuote ?: BaseApplication.getString(R.string.sharing_default_text)
    }

    /**
     * The caller supplies isDownloading because Prayer has no such field. Languages, play counts,
     * guides, showGuideSelection, promptResponseCount, collection, hasVideo and isSensitive are
     * not stored, so converting back through fromDbModel loses them.
     */
    fun toDbModel(isDownloading: Boolean): PrayerEntity {
        return PrayerEntity(
            id = id,
            collectionId = collectionId,
            title = title,
            supertitle = supertitle,
            labelDesc = labelDesc,
            detailedDesc = detailedDesc,
            lengths = lengths,
            isFavorite = isFavorite,
            hasAccess = hasAccess,
            isCompleted = isCompleted,
            isDownloadEnabled = isDownloadEnabled,
            isSong = isSong,
            shareableQuote = shareableQuote,
            isDownloading = isDownloading,
            isAvailable = isAvailable,
            selectedTrackId = selectedTrackId,
            shareableUrl = shareableUrl,
            isRedeemed = isRedeemed,
            challengeId = challengeId,
            prompt = prompt,
            order = order,
            images = images
        )
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Prayer> =
            object : Parcelable.Creator<Prayer> {
                // Reads fields in exactly the order writeToParcel writes them. The four strings
                // use !! because the writer always writes non-null values for them.
                override fun createFromParcel(parcel: Parcel): Prayer {
                    // Booleans are stored as ints, readable on every API level
                    fun Parcel.readBooleanInt(): Boolean {
                        return readInt() != 0
                    }

                    fun Parcel.readNullableLong(): Long? {
                        // Mirrors writeNullableLong: a 0 flag means null, and any other flag means
                        // a long follows.
                        return if (readInt() == 0) null else readLong()
                    }

                    // selectableGuides and promptResponseCount each read a presence flag first.
                    // For the guides, a count follows and then that many guides are read through
                    // Guide.CREATOR.
                    return Prayer(
                        id = parcel.readInt(),
                        collectionId = parcel.readInt(),
                        title = parcel.readString()!!,
                        supertitle = parcel.readString()!!,
                        labelDesc = parcel.readString()!!,
                        detailedDesc = parcel.readString()!!,
                        lengths = parcel.readString(),
                        languages = parcel.createStringArrayList(),
                        isAvailable = parcel.readBooleanInt(),
                        isFavorite = parcel.readBooleanInt(),
                        hasAccess = parcel.readBooleanInt(),
                        isCompleted = parcel.readBooleanInt(),
                        totalPlays = parcel.readNullableLong(),
                        playsLast365Days = parcel.readNullableLong(),
                        playsLast24Hours = parcel.readNullableLong(),
                        playingNow = parcel.readNullableLong(),
                        isDownloadEnabled = parcel.readBooleanInt(),
                        isSong = parcel.readBooleanInt(),
                        shareableQuote = parcel.readString(),
                        selectedTrackId = parcel.readNullableLong(),
                        showGuideSelection = parcel.readBooleanInt(),
                        selectableGuides = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Guide.CREATOR.createFromParcel(parcel) },
                        shareableUrl = parcel.readString(),
                        isRedeemed = parcel.readBooleanInt(),
                        challengeId = parcel.readNullableLong(),
                        prompt = parcel.readString(),
                        order = parcel.readInt(),
                        promptResponseCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                        collection = parcel.readParcelable<Collection>(
                            Prayer::class.java.classLoader
                        ),
                        images = parcelableCreator<Images>().createFromParcel(parcel),
                        hasVideo = parcel.readBooleanInt(),
                        isSensitive = parcel.readBooleanInt()
                    )
                }

                // Returns an array of the requested size in which every slot is null.
                override fun newArray(size: Int): Array<Prayer?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Each audioFilesWithGuide row pairs one audio file with its guide. distinctBy keeps one
         * entry per guide id in first-seen order, and each kept guide then gets every audio file
         * with a matching guideId as tracks. For rows (g1,a), (g2,b), (g1,c), the result is g1
         * with tracks a and c, then g2 with track b.
         */
        fun fromDbModel(fullPrayer: FullPrayer): Prayer {
            val prayer = fullPrayer.prayer
            val audioFilesWithGuide = fullPrayer.audioFilesWithGuide
            val allAudioFiles = audioFilesWithGuide.map { it.audioFile }
            return Prayer(
                id = prayer.id,
                collectionId = prayer.collectionId,
                title = prayer.title,
                supertitle = prayer.supertitle,
                labelDesc = prayer.labelDesc,
                detailedDesc = prayer.detailedDesc,
                lengths = prayer.lengths,
                languages = null,
                isAvailable = prayer.isAvailable,
                isFavorite = prayer.isFavorite,
                hasAccess = prayer.hasAccess,
                isCompleted = prayer.isCompleted,
                totalPlays = null,
                playsLast365Days = null,
                playsLast24Hours = null,
                playingNow = null,
                isDownloadEnabled = prayer.isDownloadEnabled,
                isSong = prayer.isSong,
                shareableQuote = prayer.shareableQuote,
                selectedTrackId = prayer.selectedTrackId,
                showGuideSelection = false,
                selectableGuides = audioFilesWithGuide.distinctBy { it.guide.id }.map { guideWithAudioFiles ->
                    val tracks =
                        allAudioFiles.filter { af -> af.guideId == guideWithAudioFiles.guide.id }
                            .map { AudioFile.fromDbModel(it).toTrack(prayer.id) }
                    // Replaces whatever tracks Guide.fromDbModel produced with the tracks just
                    // built from this prayer's audio files.
                    Guide.fromDbModel(guideWithAudioFiles.guide).copy(tracks = tracks)
                },
                shareableUrl = prayer.shareableUrl,
                isRedeemed = prayer.isRedeemed,
                challengeId = prayer.challengeId,
                prompt = prayer.prompt,
                order = prayer.order,
                promptResponseCount = null,
                collection = null,
                images = prayer.images,
                hasVideo = false,
                isSensitive = false
            )
        }
    }

    /**
     * Returns 0 because the parcel written below contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as ints, readable on every API level
        fun Parcel.writeBooleanInt(b: Boolean?) {
            // Null and false both write 0, so both are read back as false.
            writeInt(if (b == true) 1 else 0)
        }

        // A null value writes only a 0 flag. A non-null value writes a 1 flag and then the long,
        // which matches readNullableLong.
        fun Parcel.writeNullableLong(l: Long?) {
            if (l == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(l)
            }
        }

        // Any new field must be written at the same position here as it is read in
        // createFromParcel, or every later field is read from the wrong place.
        dest.writeInt(id)
        dest.writeInt(collectionId)
        dest.writeString(title)
        dest.writeString(supertitle)
        dest.writeString(labelDesc)
        dest.writeString(detailedDesc)
        dest.writeString(lengths)
        dest.writeStringList(languages)
        dest.writeBooleanInt(isAvailable)
        dest.writeBooleanInt(isFavorite)
        dest.writeBooleanInt(hasAccess)
        dest.writeBooleanInt(isCompleted)
        dest.writeNullableLong(totalPlays)
        dest.writeNullableLong(playsLast365Days)
        dest.writeNullableLong(playsLast24Hours)
        dest.writeNullableLong(playingNow)
        dest.writeBooleanInt(isDownloadEnabled)
        dest.writeBooleanInt(isSong)
        dest.writeString(shareableQuote)
        dest.writeNullableLong(selectedTrackId)
        dest.writeBooleanInt(showGuideSelection)
        // Writes a 0 flag for a null list. Otherwise it writes 1, then the size, then each guide
        // in list order, which is the layout createFromParcel expects.
        if (selectableGuides == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectableGuides.size)
            for (guide in selectableGuides) {
                guide.writeToParcel(dest, flags)
            }
        }
        dest.writeString(shareableUrl)
        dest.writeBooleanInt(isRedeemed)
        dest.writeNullableLong(challengeId)
        dest.writeString(prompt)
        dest.writeInt(order)
        // Uses the same flag-then-value layout as nullable longs, but writes an int after the
        // flag.
        if (promptResponseCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promptResponseCount)
        }
        // writeParcelable records the object's class along with its data, which is why the reader
        // passes a class loader when it reads the collection back.
        dest.writeParcelable(collection, flags)
        // Writes images directly without a presence flag, because images is non-null. The reader
        // restores it with parcelableCreator.
        images.writeToParcel(dest, flags)
        dest.writeBooleanInt(hasVideo)
        dest.writeBooleanInt(isSensitive)
    }
}
