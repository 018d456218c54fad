/*
 * Converts app content models (deeplinks, collections, next-up suggestions, prayers, radio
 * stations, search results and section items) into Media3 MediaItems. Each builder first checks
 * access and returns null if it fails. It then forms a mediaId from a type prefix such as
 * "prayer-", "radio-", "collection-" or "page-" plus the model id, marks the item as playable or
 * browsable, and hands off to buildMediaItem, which loads artwork and packs metadata and extras.
 * The load functions run one async child per element inside coroutineScope, so a thrown failure
 * cancels the whole batch; null results are dropped and source order is kept. Everything suspends
 * because artwork loading suspends on the image loader.
 */
package adapters

import android.net.Uri
import android.os.Bundle
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.Collection
import app.hallow.android.models.NextUpResponse
import app.hallow.android.models.Prayer
import app.hallow.android.models.RadioStation
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchType
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionCollectionAndSession
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPage
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.models.section.SectionRadioStation
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.CenterCropTransformation
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The route picks the shape of the item. Prayer and radio deeplinks become playable leaves whose
 * id is a prefix plus deeplink.firstValue, so a prayers link with firstValue "42" gives
 * "prayer-42". Every other route becomes a browsable node. The return type is nullable, but every
 * branch returns an item.
 */
suspend fun buildFromDeeplink(
    deeplink: Deeplink,
    title: String?,
    imageUri: Uri?,
    groupTitle: String?
): MediaItem? =
    when (deeplink.route) {
        Route.PRAYERS -> {
            buildMediaItem(
                groupTitle,
                title,
                mediaId = "prayer-" + deeplink.firstValue,
                isMusic = true,
                isBrowsable = false,
                mediaType = 0,
                imageUri = imageUri
            )
        }
        Route.RADIO_STATION -> {
            buildMediaItem(
                groupTitle,
                title,
                mediaId = "radio-" + deeplink.firstValue,
                isMusic = true,
                isBrowsable = false,
                mediaType = 0,
                imageUri = imageUri
            )
        }
        else -> {
            // Unlike the two branches above, this id is the whole deeplink URI string with no type
            // prefix.
            buildMediaItem(
                groupTitle,
                title,
                mediaId = deeplink.fullUri.toString(),
                isMusic = false,
                isBrowsable = true,
                mediaType = 13,
                imageUri = imageUri
            )
        }
    }

/**
 * Collections without access yield null, which the list loaders filter out.
 */
suspend fun buildFromCollection(collection: Collection, groupTitle: String?): MediaItem? =
    if (collection.hasAccess) {
        buildMediaItem(
            groupTitle,
            collection.title,
            mediaId = "collection-" + collection.id,
            isMusic = false,
            isBrowsable = true,
            mediaType = 13,
            imageUri = Uri.parse(collection.images.medium)
        )
    } else null

suspend fun buildFromSuggestion(
    suggestion: NextUpResponse.Suggestion,
    groupTitle: String?
): MediaItem? {
    // Parsing happens before the type switch, but a null result matters only in the DEEPLINK
    // branch.
    val deeplink = Route.find(suggestion.deeplink)
    return when (suggestion.type) {
        // A deeplink suggestion needs both access and a route that parsed. The actual item shape
        // is then decided by buildFromDeeplink.
        NextUpResponse.Suggestion.ReferenceType.DEEPLINK -> {
            if (suggestion.hasAccess && deeplink != null) {
                buildFromDeeplink(deeplink, suggestion.title, imageUri = Uri.parse(suggestion.imageUrl), groupTitle)
            } else null
        }
        // Challenge suggestions skip route parsing entirely. The raw deeplink string becomes the
        // mediaId of a browsable node.
        NextUpResponse.Suggestion.ReferenceType.CHALLENGE -> {
            if (suggestion.hasAccess) {
                buildMediaItem(
                    groupTitle,
                    suggestion.title,
                    mediaId = suggestion.deeplink,
                    isMusic = false,
                    isBrowsable = true,
                    mediaType = 13,
                    imageUri = Uri.parse(suggestion.imageUrl)
                )
            } else null
        }
        else -> null
    }
}

/**
 * The prayer must have both access and availability. Artwork is attached only when isCollection is
 * true; passing false gives an item with no image and skips the image download. The artist is the
 * parent collection's title, or null when there is no collection. Songs get media type 1 and all
 * other prayers get 0.
 */
suspend fun Prayer.buildFromPrayer(groupTitle: String? = null, isCollection: Boolean = true): MediaItem? =
    if (hasAccess && isAvailable) {
        val artist = collection?.title
        val title = this.title
        val mediaId = "prayer-" + id
        val uri = Uri.parse(images.medium)
        val imageUri = if (isCollection) uri else null

        buildMediaItem(
            groupTitle,
            title,
            mediaId = mediaId,
            isMusic = true,
            isBrowsable = false,
            mediaType = if (isSong) 1 else 0,
            artist = artist,
            imageUri = imageUri,
            isDownloaded = isDownloaded(),
            isCompleted = isCompleted
        )
    } else null

/**
 * Radio stations may have no images, in which case the item is built without artwork.
 */
suspend fun RadioStation.buildFromRadioStation(groupTitle: String? = null): MediaItem? =
    if (hasAccess) {
        buildMediaItem(
            groupTitle,
            name,
            mediaId = "radio-" + id,
            isMusic = true,
            isBrowsable = false,
            mediaType = 1,
            imageUri = images?.medium?.let(Uri::parse)
        )
    } else null

/**
 * Free results always pass, and paid ones need hasAccess. For example, isPaid true with hasAccess
 * false gives null. Search types other than the four handled below also give null.
 */
suspend fun buildFromSearchModel(model: SearchModel, hasAccess: Boolean): MediaItem? =
    if (hasAccess || !model.isPaid) {
        when (model.type) {
            // Pages carry no description. The other three types pass model.shortDesc.
            SearchType.PAGE -> {
                buildMediaItem(
                    groupTitle = null,
                    model.title,
                    mediaId = "page-" + model.itemId,
                    isMusic = false,
                    isBrowsable = true,
                    mediaType = 13,
                    imageUri = Uri.parse(model.imageUrl)
                )
            }
            SearchType.COLLECTION -> {
                buildMediaItem(
                    groupTitle = null,
                    model.title,
                    description = model.shortDesc,
                    mediaId = "collection-" + model.itemId,
                    isMusic = false,
                    isBrowsable = true,
                    mediaType = 10,
                    imageUri = Uri.parse(model.imageUrl)
                )
            }
            // A prayer search result is always playable, but its media type follows model.isMusic:
            // 1 if true, 0 if false.
            SearchType.PRAYER -> {
                buildMediaItem(
                    groupTitle = null,
                    model.title,
                    description = model.shortDesc,
                    mediaId = "prayer-" + model.itemId,
                    isMusic = true,
                    isBrowsable = false,
                    mediaType = if (model.isMusic) 1 else 0,
                    imageUri = Uri.parse(model.imageUrl)
                )
            }
            SearchType.RADIO_STATION -> {
                buildMediaItem(
                    groupTitle = null,
                    model.title,
                    description = model.shortDesc,
                    mediaId = "radio-" + model.itemId,
                    isMusic = true,
                    isBrowsable = false,
                    mediaType = 1,
                    imageUri = Uri.parse(model.imageUrl)
                )
            }
            else -> null
        }
    } else null

/**
 * Dispatches on the runtime subtype. SectionCollectionAndSession reuses the collection builder on
 * its nested collection. A deeplink card whose localDeeplink is null yields null.
 */
suspend fun buildFromSectionItem(item: SectionItem, groupTitle: String?): MediaItem? =
    when (item) {
        is SectionRadioStation -> item.reference.buildFromRadioStation(groupTitle)
        is SectionPrayer -> item.reference.buildFromPrayer(groupTitle)
        is SectionCollection -> buildFromCollection(item.reference, groupTitle)
        is SectionCollectionAndSession -> buildFromCollection(item.reference.collection, groupTitle)
        is SectionDeeplinkCard -> {
            item.reference.localDeeplink?.let { deeplink ->
                buildFromDeeplink(deeplink, item.reference.title, Uri.parse(item.reference.imageUrl), groupTitle)
            }
        }
        else -> null
    }

/**
 * Converts a Collection's prayers to media items concurrently.
 */
suspend fun Collection.loadCollectionPrayers(
    groupTitle: String? = null,
    isCollection: Boolean = true
): List<MediaItem>? =
    coroutineScope {
        // A collection without access gives null rather than an empty list, and so does one whose
        // prayers list is null. Otherwise each prayer is built in its own coroutine, and
        // inaccessible prayers are removed afterwards.
        if (hasAccess) {
            prayers?.map { prayer ->
                async {
                    prayer.buildFromPrayer(groupTitle, isCollection)
                }
            }?.awaitAll()?.filterNotNull()
        } else null
    }

/**
 * Converts a Section's items to media items concurrently.
 */
suspend fun loadSectionItems(section: Section): List<MediaItem>? =
    coroutineScope {
        // Every item in the section is tagged with section.title as its group title. A section
        // with a null items list yields null.
        section.items?.map { sectionItem ->
            async {
                buildFromSectionItem(sectionItem, section.title)
            }
        }?.awaitAll()?.filterNotNull()
    }

/**
 * Converts a SectionPage's sections to a flat list of media items.
 */
suspend fun loadSectionPages(page: SectionPage): List<MediaItem> =
    coroutineScope {
        // Sections whose items list is null are dropped, and the rest are flattened in section
        // order. For example, sections producing [a, b], null and [c] give [a, b, c].
        page.sections.map { section ->
            async {
                loadSectionItems(section)
            }
        }.awaitAll().filterNotNull()
    }.flatten()

/**
 * Always returns an item. isMusic sets whether the item is playable and isBrowsable whether it can
 * be opened as a node. Image loading is the only step that can take real time.
 */
suspend fun buildMediaItem(
    groupTitle: String?,
    title: String?,
    description: String? = null,
    mediaId: String,
    isMusic: Boolean,
    isBrowsable: Boolean,
    mediaType: Int,
    artist: String? = null,
    album: String? = null,
    mediaUri: String? = null,
    imageUri: Uri? = null,
    isDownloaded: Boolean = false,
    isCompleted: Boolean = false
): MediaItem {
    imageUri?.let {
        logDebug("MediaItemExtension", "buildMediaItem() | imageUri: $it")
    }

    // Artwork is loaded as a 512x512 thumbnail; any failure leaves the item without artwork.
    val imageBytes =
        if (imageUri != null) {
            try {
                // The loader comes from the application-wide singleton, so no per-call Context is
                // needed. allowHardware(false) keeps the decoded bitmap in software memory, whose
                // pixels can be read back when it is turned into bytes. The center crop runs
                // before the rounded corners are applied.
                val imageLoader = coil3.SingletonImageLoader.get(BaseApplication.instance)
                val request =
                    ImageRequest.Builder(BaseApplication.instance)
                        .data(imageUri.toString())
                        .size(512, 512)
                        .coroutineContext(kotlinx.coroutines.Dispatchers.IO)
                        .allowHardware(false)
                        .transformations(
                            CenterCropTransformation(0.33f),
                            RoundedCornersTransformation(12.0f)
                        ).build()

                // A request that returns no image also leaves imageBytes null, the same as a
                // thrown failure.
                imageLoader.execute(request).image?.bitmapToByteArray()
            } catch (ex: Exception) {
                null
            }
        } else null

    // Each setter takes a nullable value, so absent fields such as artist or album are simply
    // passed through as null.
    val metadata =
        MediaMetadata.Builder()
            .setArtist(artist)
            .setTitle(title)
            .setDescription(description)
            .setAlbumTitle(album)
            .setGenre(mediaUri)
            .setIsBrowsable(isBrowsable)
            .setIsPlayable(isMusic)
            .setMediaType(mediaType)
    // Artwork is set only when bytes were produced, with 3 passed as the picture type.
    if (imageBytes != null) {
        metadata.setArtworkData(imageBytes, 3)
    }

    val extras =
        Bundle().apply {
            // The group title is always written under this key, even when it is null.
            putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", groupTitle)
            // The status keys are added only when their flag is true, so items that are not
            // completed or not downloaded carry no such entry at all.
            if (isCompleted) {
                putInt("android.media.extra.PLAYBACK_STATUS", 2)
            }
            if (isDownloaded) {
                putLong("android.media.extra.DOWNLOAD_STATUS", 2L)
            }
        }
    // The extras must be attached before metadata.build() below, because the built MediaMetadata
    // is what the item receives.
    metadata.setExtras(extras)

    return MediaItem.Builder()
        .setMediaId(mediaId)
        .setMediaMetadata(metadata.build())
        .build()
}
