/*
 * Realm-persisted user record. Its toStandardModel builds the app's standard User from these
 * fields and converts the nested goal and subscription with their own conversion methods when they
 * are present.
 */
package app.hallow.android.models.realm

import io.realm.RealmObject
import java.util.Date

open class User : RealmObject() {
    var id: Int? = null
    var email: String? = null
    var phone: String? = null
    var name: String = ""
    var lastName: String? = null
    var imageUrl: String? = null
    var country: String? = null
    var supportHash: String? = null
    /**
     * Initialised with 0.0, so the inferred type is Double, not Int.
     */
    var timeInPrayer = 0.0
    var streak: Int = 0
    /**
     * If this is null, the standard user gets a null goal; otherwise toStandardGoal converts it.
     */
    var goal: Goal? = null
    var longestStreak: Int = 0
    var language: String? = null
    var referralCode: String? = null
    var backgroundTrackId: Int? = null
    var notificationsEnabled: Boolean? = null
    var dailyQuoteNotifications: Boolean? = null
    var communityNotificationsEnabled: Boolean? = null
    var isDiscoverableByCommunity: Boolean? = null
    var hasCompletedZalnoLio: Boolean? = null
    var username: String? = null
    var hasCampaignNotificationsEnabled: Boolean? = null
    var isBibleEnabled: Boolean? = null
    var jwt: String? = null
    var sessionsCount: Int = 0
    var goalsCompleted: Int = 0
    /**
     * toStandardModel converts this with Subscription.toStandardModel, or passes null when no
     * subscription is stored.
     */
    var subscription: Subscription? = null
    var hasExpiredSubscription: Boolean = false
    var meteredTrial: Boolean = false
    var createdAt: Date? = null
    var isEligibleForWelcomeBackTrial: Boolean = false
    var current: Boolean = false
    /**
     * This is not a constructor argument; toStandardModel copies it onto the built user after
     * construction.
     */
    var consent: String? = null
    var groupsCount: Int = 0
    var parishId: Long? = null

    fun toStandardModel(): app.hallow.android.models.User {
        // The arguments are positional, apart from the named subscription, so their order must
        // match the standard User constructor. The list slot always receives emptyList(), and the
        // last slot always receives false, whatever is stored here.
        val user = app.hallow.android.models.User(
                this.id, this.email, this.phone, this.name, this.lastName, this.imageUrl, this.country,
                this.supportHash, this.timeInPrayer, this.streak, this.goal?.toStandardGoal(), this.longestStreak,
                this.language, this.referralCode, this.backgroundTrackId, this.notificationsEnabled,
                this.dailyQuoteNotifications, this.communityNotificationsEnabled, this.isDiscoverableByCommunity,
                this.hasCompletedZalnoLio, this.username, this.hasCampaignNotificationsEnabled,
                emptyList(), this.isBibleEnabled, this.jwt, this.sessionsCount, this.goalsCompleted,
                subscription = this.subscription?.toStandardModel(), this.hasExpiredSubscription, this.meteredTrial, this.createdAt, this.isEligibleForWelcomeBackTrial,
                false
        )

        user.consent = this.consent
        return user
    }
}
