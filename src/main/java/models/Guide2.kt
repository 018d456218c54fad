/*
 * Room entity stored in the Guide table, keyed by string id; toString labels it Guide, without the
 * 2.
 */
package models

import androidx.room.Entity

@Entity(tableName = "Guide", primaryKeys = ["id"])
data class Guide2(
    val id: String,
    val name: String,
    val tagline: String,
    val desc: String,
    val imageUrl: String,
    val sampleAudioUrl: String?
) {
    override fun toString(): String =
        "Guide(id=$id, name=$name, tagline=$tagline, desc=$desc, imageUrl=$imageUrl, sampleAudioUrl=$sampleAudioUrl)"
}
