/*
 * Models what a prayer session is offered for, as one of four closed cases, each tied to a prayer
 * id. Each case decides through sessionIntentionReference which references describe it. PrayFor
 * yields one user reference and Intentions yields one per intention. ForCampaign and Personal use
 * the default empty list.
 */
package app.hallow.android.models

import app.hallow.android.api.requests.SessionIntentionReference
import app.hallow.android.models.community.Community
import java.time.ZonedDateTime

/**
 * Being sealed, the cases are fixed here, so the compiler can check that a when expression covers
 * all of them.
 */
sealed class SessionIntention(
        val prayerId: Int,
) {
    open fun sessionIntentionReference(): List<SessionIntentionReference> = emptyList()

    class ForCampaign(
        prayerId: Int,
        val name: String,
        val imageUrl: String?,
        val text: String,
        val source: String?,
        val createdAt: ZonedDateTime?
    ) : SessionIntention(prayerId) {
        // Takes the name and image from the community when one is given, and otherwise from the
        // campaign organizer. It leaves source and createdAt null. A community whose imageUrl is
        // null still uses the organizer's image but keeps the community name.
        constructor(prayerId: Int, campaign: Campaign, community: Community? = null) : this(
            prayerId,
            name = community?.name ?: campaign.organizer.name,
            imageUrl = community?.imageUrl ?: campaign.organizer.imageUrl,
            text = campaign.name,
            source = null,
            createdAt = null
        )

    }

    class Personal(
            prayerId: Int,
            val text: String,
    ) : SessionIntention(prayerId)

    class PrayFor(
            prayerId: Int,
            val userName: String,
            val userId: Int,
    ) : SessionIntention(prayerId) {
        override fun sessionIntentionReference(): List<SessionIntentionReference> {
            return listOf(SessionIntentionReference("user", userId))
        }
    }

    class Intentions(
            prayerId: Int,
            val intentions: List<Intention>,
    ) : SessionIntention(prayerId) {
        override fun sessionIntentionReference(): List<SessionIntentionReference> {
            // Keeps the order of the list, and duplicate ids give duplicate references. An empty
            // list yields no references.
            return intentions.map { SessionIntentionReference("intention", it.id) }
        }

        data class Intention(
                val id: Int,
                val userName: String,
                val userId: Int,
                val imageUrl: String?,
                val text: String,
                val source: String?,
                val createdAt: ZonedDateTime
        )
    }
}
