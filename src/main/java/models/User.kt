/*
 * Room entity that stores one user's profile fields, notification and consent flags, an embedded
 * subscription and a preferred location as columns of a single table.
 */
package models

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import app.hallow.android.models.Location
import app.hallow.android.models.UserLocationType
import java.util.Date

/**
 * uniqueDbId is the only primary key and defaults to 1, so every User built with that default
 * shares one key and the table keeps one such row at a time. The prefixed embeddeds flatten
 * subscription and preferredLocation into columns, and the defaultValue entries are SQL column
 * defaults: 0 for isStudent and meteredTrial, AUTOMATIC for preferredLocationType.
 */
@Entity(primaryKeys = ["uniqueDbId"])
data class User(
    val id: Int,
    val email: String?,
    val phone: String?,
    val name: String,
    val lastName: String?,
    val imageUrl: String?,
    val country: String?,
    val supportHash: String?,
    val language: String?,
    val referralCode: String?,
    val backgroundTrackId: Int?,
    val notificationsEnabled: Boolean?,
    val dailyQuoteNotifications: Boolean?,
    val communityNotificationsEnabled: Boolean?,
    val hasCampaignNotificationsEnabled: Boolean?,
    val isDiscoverableByCommunity: Boolean?,
    val hasCompletedZalnoLio: Boolean?,
    val username: String?,
    val jwt: String?,
    val consent: String?,
    val bio: String?,
    @Embedded(prefix = "subscription") val subscription: Subscription2?,
    val hasExpiredSubscription: Boolean,
    val createdAt: Date?,
    val isEligibleForWelcomeBackTrial: Boolean,
    val signInMethods: String,
    @ColumnInfo(defaultValue = "0") val isStudent: Boolean,
    @ColumnInfo(defaultValue = "0") val meteredTrial: Boolean,
    val uniqueDbId: Int = 1,
    @ColumnInfo(defaultValue = "AUTOMATIC") val preferredLocationType: UserLocationType,
    @Embedded(prefix = "location_") val preferredLocation: Location?,
)
