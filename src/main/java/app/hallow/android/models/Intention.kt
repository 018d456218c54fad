/*
 * An intention record with an id, text, a required creation date and nullable update and deletion
 * dates, parcelable and serialized with DateSerializer for its dates.
 */
package app.hallow.android.models

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import serializers.DateSerializer

@Parcelize
@Serializable
data class Intention(
    val id: Long,
    val text: String,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date?,
    @Serializable(with = DateSerializer::class)
    val deletedAt: Date?
) : Parcelable
