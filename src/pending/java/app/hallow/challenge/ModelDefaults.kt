/*
 * Builds Collection, Community and Prayer model instances with a default for every parameter, so
 * callers pass only the fields they care about. Collection and prayer ids default to
 * Random.nextInt(), so two calls without an id normally get different ids. Image defaults come
 * from Images.fromCollectionId. Community defaults describe a sample parish with a member summary
 * and the current time for both timestamps. Each builder forwards its arguments by name into the
 * model constructor, and createPrayer also fixes a few fields it does not expose.
 */
package app.hallow.challenge

import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionFilter
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.community.ParentCommunityDetails
import java.time.ZonedDateTime
import kotlin.random.Random

/**
 * Returns a DefaultCollection typed as Collection. The images default is computed from id after id
 * is resolved, so passing an id also changes the default images. Random ids span the whole Int
 * range and can be zero or negative, so a caller needing a positive id must pass one.
 */
fun createCollection(
    type: Collection.Type = Collection.Type.DEFAULT,
    id: Int = Random.nextInt(),
    title: String = "",
    supertitle: String = "",
    desc: String = "",
    shortDesc: String = "",
    subtitle: String? = null,
    isFeatured: Boolean = false,
    isHidden: Boolean = false,
    order: Int = 0,
    isPinned: Boolean = false,
    isArchived: Boolean = false,
    isVisible: Boolean = true,
    startTime: Long = 0,
    endTime: Long = 0,
    images: Images = Images.fromCollectionId(id),
    isPremium: Boolean = false,
    items: List<Any>? = null,
    isLocked: Boolean = false,
    filter: CollectionFilter? = null,
): Collection {
    // Both startTime and endTime default to 0, and every value is forwarded unchanged with no
    // check on their order.
    return DefaultCollection(
        type = type,
        id = id,
        title = title,
        supertitle = supertitle,
        desc = desc,
        shortDesc = shortDesc,
        subtitle = subtitle,
        isFeatured = isFeatured,
        isHidden = isHidden,
        order = order,
        isPinned = isPinned,
        isArchived = isArchived,
        isVisible = isVisible,
        startTime = startTime,
        endTime = endTime,
        images = images,
        isPremium = isPremium,
        items = items,
        isLocked = isLocked,
        filter = filter,
    )
}

/**
 * Unlike the other builders, id defaults to a fixed 0 rather than a random value, so communities
 * built without an id all share it.
 */
fun createCommunity(
    id: Int = 0,
    name: String = "St. John Parish",
    status: Community.Status = Community.Status.ACTIVE,
    type: Community.Type = Community.Type.PARISH,
    code: String = "",
    avatarUrl: String? = null,
    bannerUrl: String? = null,
    description: String = "This is a parish",
    memberSummary: MemberSummary = MemberSummary(
        28,
        listOf(
            "https://cdn.example/avatars/1.png",
            "https://cdn.example/avatars/2.png"
        ),
        MemberSummary.MembershipStatus.JOINED
    ),
    settings: Community.Settings = Community.Settings(true),
    isPublic: Boolean = false,
    createdAt: ZonedDateTime = ZonedDateTime.now(),
    updatedAt: ZonedDateTime = ZonedDateTime.now(),
    isFeatured: Boolean = false,
    welcomeMessage: String? = null,
    coverUrl: String? = null,
    isActive: Boolean = true,
    parent: ParentCommunityDetails? = null,
): Community {
    // createdAt and updatedAt each call ZonedDateTime.now() separately, so they can differ
    // slightly and change on every run. Pass fixed values where a comparison must be repeatable.
    return Community(
        id = id,
        name = name,
        status = status,
        type = type,
        code = code,
        avatarUrl = avatarUrl,
        bannerUrl = bannerUrl,
        description = description,
        memberSummary = memberSummary,
        settings = settings,
        isPublic = isPublic,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isFeatured = isFeatured,
        welcomeMessage = welcomeMessage,
        coverUrl = coverUrl,
        isActive = isActive,
        parent = parent,
    )
}

/**
 * The sortOrder argument becomes Prayer.order, the value PrayerOrderComparator sorts on. The
 * images default derives from collectionId, not from the prayer id.
 */
fun createPrayer(
    id: Int = Random.nextInt(),
    collectionId: Int = Random.nextInt(),
    title: String = "",
    supertitle: String = "",
    labelDesc: String = "",
    detailedDesc: String = "",
    subtitle: String? = null,
    isLocked: Boolean = false,
    isDisplayed: Boolean = false,
    isFavorite: Boolean = false,
    isCompleted: Boolean = false,
    isAvailable: Boolean = false,
    isNew: Boolean = false,
    audioUrl: String? = null,
    duration: Long? = null,
    hasCollection: Boolean = false,
    tags: List<String>? = null,
    videoUrl: String? = null,
    isRead: Boolean = false,
    createdAt: Long? = null,
    shareUrl: String? = null,
    sortOrder: Int = 0,
    images: Images = Images.fromCollectionId(collectionId),
): Prayer {
    // guide is always null, and isDownloaded and isSaved are always false, since createPrayer
    // takes no argument for them.
    return Prayer(
        id = id,
        collectionId = collectionId,
        title = title,
        supertitle = supertitle,
        labelDesc = labelDesc,
        detailedDesc = detailedDesc,
        subtitle = subtitle,
        isLocked = isLocked,
        isDisplayed = isDisplayed,
        isFavorite = isFavorite,
        isCompleted = isCompleted,
        isAvailable = isAvailable,
        isNew = isNew,
        audioUrl = audioUrl,
        duration = duration,
        hasCollection = hasCollection,
        tags = tags,
        videoUrl = videoUrl,
        isRead = isRead,
        createdAt = createdAt,
        shareUrl = shareUrl,
        order = sortOrder,
        guide = null,
        images = images,
        isDownloaded = false,
        isSaved = false,
    )
}
