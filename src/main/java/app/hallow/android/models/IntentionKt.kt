/*
 * Converts community intention posts and current prayer-session intention records into
 * SessionIntention values. The post mapping turns each post into one Intentions.Intention entry.
 * The session mapping picks the SessionIntention variant from the first record's type, and only
 * the community variant reads the rest of the list.
 */
@file:JvmName("IntentionKt")

package app.hallow.android.models

import app.hallow.android.models.community.Post
import models.CurrentPrayerSessionIntention

fun List<Post.IntentionPost>.toPrayerSessionIntentions(): List<SessionIntention.Intentions.Intention> {
    return this.map {
        // Takes id and text from the post's reference and name, id and image from its author.
        SessionIntention.Intentions.Intention(it.reference.id, it.user.fullName, it.user.id, it.user.imageUrl, it.reference.text, it.source, it.createdAt)
    }
}

fun List<CurrentPrayerSessionIntention>.toSessionIntention(): SessionIntention? {
    // An empty list yields null.
    val firstIntention = this.firstOrNull() ?: return null

    // The first record's type decides the variant for the whole list; for example, records
    // [Personal, Campaign] give a Personal built only from the first record.
    return when (firstIntention.type) {
        CurrentPrayerSessionIntention.IntentionType.Campaign -> SessionIntention.ForCampaign(
            firstIntention.prayerId,
            firstIntention.name!!,
            firstIntention.imageUrl,
            firstIntention.text,
            firstIntention.source,
            firstIntention.createdAt
        )
        CurrentPrayerSessionIntention.IntentionType.Personal -> SessionIntention.Personal(
            firstIntention.prayerId,
            firstIntention.text
        )
        // The !! operators throw NullPointerException when name or userId is missing.
        CurrentPrayerSessionIntention.IntentionType.ForOtherUser -> SessionIntention.PrayFor(
            firstIntention.prayerId,
            firstIntention.name!!,
            firstIntention.userId!!
        )
        // The group carries the first record's prayerId, while each entry, the first included,
        // keeps its own record id.
        CurrentPrayerSessionIntention.IntentionType.CommunityIntention -> SessionIntention.Intentions(
            firstIntention.prayerId,
            this.map {
                SessionIntention.Intentions.Intention(
                    it.id,
                    it.name!!,
                    it.userId!!,
                    it.imageUrl,
                    it.text,
                    it.source,
                    it.createdAt!!
                )
            }
        )
    }
}
