/*
 * Gives legacy intentions and community intention posts one shape of id, text and creation date,
 * so one list can hold both.
 */
package app.intention

import app.hallow.android.models.Intention
import app.hallow.android.models.community.Post
import java.util.Date

sealed interface IntentionItem {
    val id: Long
    val text: String
    val createdAt: Date

    data class Legacy(
        val intention: Intention
    ) : IntentionItem {
        override val id: Long = intention.id
        override val text: String = intention.text
        override val createdAt: Date = intention.createdAt
    }

    data class Community(
        val communityIntention: Post.IntentionPost,
    ) : IntentionItem {
        /**
         * The post's id is converted with toLong to match the Long id that legacy items expose.
         */
        override val id: Long = communityIntention.id.toLong()
        override val text: String = communityIntention.reference.text
        /**
         * Converts the post's timestamp to a java.util.Date through its instant's epoch
         * milliseconds.
         */
        override val createdAt: Date = Date(communityIntention.createdAt.toInstant().toEpochMilli())
    }

}
