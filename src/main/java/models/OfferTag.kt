/*
 * Room entity for text tags attached to an offer row.
 */
package models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * parentOfferTokenId holds an Offer dbId, not its offerToken, and deleting that offer also deletes
 * its tags.
 */
@Entity(indices = [Index("parentOfferTokenId")], foreignKeys = [ForeignKey(Offer2::class, ["dbId"], ["parentOfferTokenId"], onDelete = ForeignKey.CASCADE)])
data class OfferTag(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val parentOfferTokenId: Long,
    val text: String
)
