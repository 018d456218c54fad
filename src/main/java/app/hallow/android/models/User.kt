/*
 * Holds one account's profile, preferences and subscription as a Parcelable record, and converts
 * it to and from the database model. In both directions, sign-in methods are a list here and a
 * comma-joined string in storage. Reading from the database always sets meteredTrial to false and
 * leaves settings null. Writing never stores settings. Every derived property is computed again on
 * each read, so results that depend on the clock, such as subscription status, can change between
 * reads. Phone helpers parse with libphonenumber and assume "US" when a number has no leading plus
 * sign. The auth helpers pick an identity from the phone, the email or the existing AuthInfo.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.utilities.LocaleUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import models.User as UserDbModel
import java.util.Date
import kotlinx.parcelize.Parcelize
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Parcelize generates parcel writing and reading for every constructor property. Only isStudent
 * and consent are var, so they are the only fields that can change after construction.
 */
@Parcelize
data class User(
    val id: Int?,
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
    val isDiscoverableByCommunity: Boolean?,
    val hasCompletedZalnoLio: Boolean?,
    val username: String?,
    val hasCampaignNotificationsEnabled: Boolean?,
    val signInMethods: List<String>?,
    val jwt: String?,
    val subscription: Subscription?,
    val hasExpiredSubscription: Boolean,
    val meteredTrial: Boolean,
    val createdAt: Date?,
    val isEligibleForWelcomeBackTrial: Boolean,
    var isStudent: Boolean,
    val bio: String? = null,
    var consent: String? = null,
    val preferredLocationType: UserLocationType = UserLocationType.AUTOMATIC,
    val preferredLocation: Location? = null,
    val settings: UserSettings? = null,
): Parcelable {

    companion object {

        fun fromDbModel(user: UserDbModel): User {
            // A stored empty string splits into a list holding one empty string, not an empty
            // list, so signInMethods is never null after a database read. preferredLocationType is
            // set to AUTOMATIC whatever the stored value is, and settings takes its default of
            // null.
            return User(
                id = user.id,
                email = user.email,
                phone = user.phone,
                name = user.name,
                lastName = user.lastName,
                imageUrl = user.imageUrl,
                country = user.country,
                supportHash = user.supportHash,
                language = user.language,
                referralCode = user.referralCode,
                backgroundTrackId = user.backgroundTrackId,
                notificationsEnabled = user.notificationsEnabled,
                dailyQuoteNotifications = user.dailyQuoteNotifications,
                communityNotificationsEnabled = user.communityNotificationsEnabled,
                isDiscoverableByCommunity = user.isDiscoverableByCommunity,
                hasCompletedZalnoLio = user.hasCompletedZalnoLio,
                username = user.username,
                hasCampaignNotificationsEnabled = user.hasCampaignNotificationsEnabled,
                signInMethods = user.signInMethods.split(","),
                jwt = user.jwt,
                subscription = user.subscription?.let { Subscription.fromDbModel(it) },
                hasExpiredSubscription = user.hasExpiredSubscription,
                meteredTrial = false,
                createdAt = user.createdAt,
                isEligibleForWelcomeBackTrial = user.isEligibleForWelcomeBackTrial,
                isStudent = user.isStudent,
                bio = user.bio,
                consent = user.consent,
                preferredLocationType = UserLocationType.AUTOMATIC,
                preferredLocation = user.preferredLocation,
            )
        }
    }

    /**
     * Both parts must hold: no subscription whose end date is still in the future, and the
     * eligibility flag set.
     */
    val canViewWelcomeBackTrial: Boolean
        get() = !hasSubscription && isEligibleForWelcomeBackTrial

    /**
     * Parses the consent JSON on every read, so "[1,2]" gives an IntArray of 1 and 2. A null
     * consent gives null, and malformed JSON makes Gson throw.
     */
    val consentArray: IntArray? get() {
        val type = object : TypeToken<IntArray>() {}.type
        return Gson().fromJson(consent, type)
    }

    /**
     * Returns only the national digits, without country code or punctuation. For example, "+1
     * (555) 123-4567" gives "5551234567". Unparseable input makes parse throw
     * NumberParseException.
     */
    val formattedPhone: String? get() {
        return phone?.let {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(it, "US")
            phoneNumber.nationalNumber.toString()
        }
    }

    /**
     * Formats with the platform utility using the default country ISO from LocaleUtils. The
     * platform call can return null when it cannot format the input.
     */
    val formattedPhoneWithCountryCode: String? get() {
        return phone?.let {
            PhoneNumberUtils.formatNumber(it, LocaleUtils.defaultCountryIso)
        }
    }

    /**
     * Only a null lastName is left out. An empty lastName still adds a trailing space, as in "Ana
     * ".
     */
    val fullName: String get() {
        return lastName?.let {
            "$name $it"
        } ?: name
    }

    val hasEmail: Boolean get() {
        return !email.isNullOrBlank()
    }

    /**
     * Both names must contain a non-whitespace character. A null or blank lastName gives false.
     */
    val hasFirstAndLastName: Boolean get() {
        return name.isNotBlank() && !lastName.isNullOrBlank()
    }

    val hasGooglePlaySubscription: Boolean get() {
        return subscription?.type == "google"
    }

    val hasPhone: Boolean get() {
        return !phone.isNullOrBlank()
    }

    /**
     * A null imageUrl counts as no selected avatar.
     */
    val hasSelectedAvatar: Boolean get() {
        return imageUrl?.startsWith("/avatars/") ?: false
    }

    val hasSignedUp: Boolean get() {
        return hasEmail || hasPhone
    }

    /**
     * Active only when the end date is strictly after the current time. A null subscription or a
     * null end date gives false.
     */
    val hasSubscription: Boolean get() {
        return subscription?.endDate?.after(Date()) ?: false
    }

    /**
     * The checks run in a fixed order: phone, then Google, Apple and email sign-in methods. A
     * non-null phone wins even if it is blank. For example, with no phone and methods holding both
     * the Apple and Google values, the result is Google with the email. The three non-phone types
     * all use email as the identity, so a null email gives null.
     */
    val inferredAuthInfo: AuthInfo? get() {
        val (type, identity) =
            if (phone != null) {
                Pair(AuthInfo.AuthType.PHONE, phone)
            } else if (signInMethods == null) {
                Pair(null, null)
            } else if (signInMethods.contains(AuthInfo.AuthType.GOOGLE.value)) {
                Pair(AuthInfo.AuthType.GOOGLE, email)
            } else if (signInMethods.contains(AuthInfo.AuthType.APPLE.value)) {
                Pair(AuthInfo.AuthType.APPLE, email)
            } else if (signInMethods.contains(AuthInfo.AuthType.EMAIL.value)) {
                Pair(AuthInfo.AuthType.EMAIL, email)
            } else {
                Pair(null, null)
            }

        return if (identity != null && type != null) {
            AuthInfo(name, type, imageUrl, identity)
        } else {
            null
        }
    }

    /**
     * A number with a leading plus sign keeps its own code, so "+52 ..." gives 52. A number
     * without one is read as "US" and gives 1.
     */
    val phoneCountryCode: Int? get() {
        return phone?.let {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(it, "US")
            phoneNumber.countryCode
        }
    }

    /**
     * PHONE reads phone and every other type reads email, whether or not that type appears in
     * signInMethods.
     */
    fun getAuthInfoForType(type: AuthInfo.AuthType): AuthInfo? {
        val authForType =
            if (type == AuthInfo.AuthType.PHONE) phone
            else email

        return if (authForType == null) null
        else AuthInfo(name, type, imageUrl, authForType)
    }

    /**
     * All country checks compare the exact, case-sensitive code. A null country gives false.
     */
    fun isBrazilUser(): Boolean {
        return country == "BR"
    }

    fun isCanadaUser(): Boolean {
        return country == "CA"
    }

    fun isColumbiaUser(): Boolean {
        return country == "CO"
    }

    fun isFilipinoUser(): Boolean {
        return country == "PH"
    }

    /*
    Country codes counted as Latin America and the Caribbean.
     */
    fun isLatamUser(): Boolean {
        // The set is built again on each call. A null country is not in it, so the result is
        // false.
        return setOf(
            "AG",
            "AI",
            "AR",
            "BB",
            "BM",
            "BO",
            "BS",
            "BZ",
            "CL",
            "CO",
            "CR",
            "DM",
            "DO",
            "EC",
            "GD",
            "GT",
            "GY",
            "HN",
            "JM",
            "KN",
            "KY",
            "LC",
            "MX",
            "NI",
            "PA",
            "PE",
            "PY",
            "SR",
            "SV",
            "TC",
            "TT",
            "UY",
            "VC",
            "VE",
            "VG"
        ).contains(country)
    }

    fun isMexicoUser(): Boolean {
        return country == "MX"
    }

    fun isPolishUser(): Boolean {
        return country == "PL"
    }

    fun isUSUser(): Boolean {
        return country == "US"
    }

    // The stored copy always gets the AUTOMATIC location type.
    fun toDbModel(): UserDbModel {
        // A null id is stored as 0, and a null signInMethods list is stored as an empty string.
        return UserDbModel(
            id = id ?: 0,
            email = email,
            phone = phone,
            name = name,
            lastName = lastName,
            imageUrl = imageUrl,
            country = country,
            supportHash = supportHash,
            language = language,
            referralCode = referralCode,
            backgroundTrackId = backgroundTrackId,
            notificationsEnabled = notificationsEnabled,
            dailyQuoteNotifications = dailyQuoteNotifications,
            communityNotificationsEnabled = communityNotificationsEnabled,
            hasCampaignNotificationsEnabled = hasCampaignNotificationsEnabled,
            isDiscoverableByCommunity = isDiscoverableByCommunity,
            hasCompletedZalnoLio = hasCompletedZalnoLio,
            username = username,
            jwt = jwt,
            consent = consent,
            bio = bio,
            subscription = subscription?.toDbModel(),
            hasExpiredSubscription = hasExpiredSubscription,
            createdAt = createdAt,
            isEligibleForWelcomeBackTrial = isEligibleForWelcomeBackTrial,
            signInMethods = signInMethods?.joinToString(",") ?: "",
            isStudent = isStudent,
            meteredTrial = meteredTrial,
            preferredLocationType = UserLocationType.AUTOMATIC,
            preferredLocation = preferredLocation
        )
    }

    /**
     * Rebuilds the AuthInfo with the current name and image. Phone and email types take the user's
     * current value, so a changed email carries over. Google and Apple keep the identity they
     * already had. The result is null only when a phone or email type finds that field null.
     */
    fun updatedAuthInfo(currentAuthInfo: AuthInfo): AuthInfo? {
        val identity = when (currentAuthInfo.type) {
            AuthInfo.AuthType.PHONE -> phone
            AuthInfo.AuthType.EMAIL -> email
            AuthInfo.AuthType.GOOGLE -> currentAuthInfo.identity
            AuthInfo.AuthType.APPLE -> currentAuthInfo.identity
        }

        return if (identity != null) {
            AuthInfo(name, currentAuthInfo.type, imageUrl, identity)
        } else {
            null
        }
    }

}
