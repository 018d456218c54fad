/*
 * Wraps a collection, prayer or community challenge so that a direct message can refer to any of
 * them through one sealed type. Each variant takes its id from the wrapped model and fixes its
 * reference type to the matching enum value. Callers can therefore switch exhaustively, or read id
 * and type without knowing the variant.
 */
package fenvemex

import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.directmessages.DirectMessageReferenceType

sealed interface DirectMessageContent {
    val id: Int
    val referenceType: DirectMessageReferenceType

    data class CollectionContent(
        val collection: Collection,
    ) : DirectMessageContent {
        override val id: Int
            get() = collection.id
        override val referenceType: DirectMessageReferenceType
            get() = DirectMessageReferenceType.COLLECTION
    }

    data class PrayerContent(
        val prayer: Prayer,
    ) : DirectMessageContent {
        override val id: Int
            get() = prayer.id
        override val referenceType: DirectMessageReferenceType
            get() = DirectMessageReferenceType.PRAYER
    }

    data class CommunityChallengeContent(
        val communityChallenge: CommunityChallenge,
    ) : DirectMessageContent {
        /**
         * Unlike the other variants, the challenge id needs converting to Int here.
         */
        override val id: Int
            get() = communityChallenge.id.toInt()

        override val referenceType: DirectMessageReferenceType
            get() = DirectMessageReferenceType.COMMUNITY_CHALLENGE
    }
}
