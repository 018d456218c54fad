/*
 * Models a purchasable subscription offer with a token, price, optional trial period, optional
 * installment payment counts and tag strings, and turns the trial period into localized text or a
 * day count. The text getters and the day count all normalize the stored Period and then use only
 * its largest nonzero unit: years, then months, then days. The offer moves between three forms. It
 * is parceled through writeToParcel and Creator, which must read fields in the same order they are
 * written; it is stored through toDbModel and fromDbModel; and it can be built from ISO-8601
 * period text.
 */
package app.hallow.android.models

import adapters.normalizePeriod
import adapters.getQuantityFormatted
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import java.time.Period
import models.Offer2
import models.OfferTag
import models.OfferWithTags

/**
 * The primary constructor keeps trialPeriod exactly as passed, but each text and day-count getter
 * normalizes it again, so a Period restored from the database or a parcel gives the same results
 * as one built from text.
 */
data class Offer constructor(
    val id: String?,
    val offerToken: String,
    val priceAmount: Float,
    private val trialPeriod: Period? = null,
    val installmentPlanCommitmentPaymentsCount: Int? = null,
    val subsequentInstallmentPlanCommitmentPaymentsCount: Int? = null,
    val tags: List<String> = emptyList()
) : Parcelable {
    // An unparsable or missing trial period text leaves the offer without a trial period
    constructor(
        id: String?,
        offerToken: String,
        priceAmount: Float,
        trialPeriodText: String?,
        installmentPlanCommitmentPaymentsCount: Int? = null,
        subsequentInstallmentPlanCommitmentPaymentsCount: Int? = null,
        tags: List<String> = emptyList()
    ) : this(
        id,
        offerToken,
        priceAmount,
        trialPeriod = try {
            // Period.parse takes ISO-8601 text such as P7D or P1M, and P2W becomes 14 days because
            // Period has no weeks field. A null result from normalizePeriod is stored as no trial
            // period.
            Period.parse(trialPeriodText).normalizePeriod()
        } catch (e: Exception) {
            null
        },
        installmentPlanCommitmentPaymentsCount,
        subsequentInstallmentPlanCommitmentPaymentsCount,
        tags
    )

    /**
     * Chooses the plural resource by the largest nonzero unit of the normalized period and passes
     * that same count twice to getQuantityFormatted. For example, 0 years, 2 months and 10 days
     * uses the month resource with 2, and the days are dropped. A missing period or a null
     * normalization returns null.
     */
    fun getContentBasedEmployeeTrialPeriodText(context: Context): String? {
        trialPeriod?.let { trialPeriod ->
            val trialPeriodNormalized = trialPeriod.normalizePeriod()

            if (trialPeriodNormalized != null) {
                return when {
                    trialPeriodNormalized.years > 0 -> {
                        String.getQuantityFormatted(
                            context,
                            R.plurals.content_based_employee_sub_screen_trial_offer_text_year,
                            trialPeriodNormalized.years,
                            trialPeriodNormalized.years
                        )
                    }
                    trialPeriodNormalized.months > 0 -> {
                        String.getQuantityFormatted(
                            context,
                            R.plurals.content_based_employee_sub_screen_trial_offer_text_month,
                            trialPeriodNormalized.months,
                            trialPeriodNormalized.months
                        )
                    }
                    else -> {
                        // The day branch also takes a zero period, so P0D gives the day resource
                        // with a count of 0.
                        String.getQuantityFormatted(
                            context,
                            R.plurals.content_based_employee_sub_screen_trial_offer_text_day,
                            trialPeriodNormalized.days,
                            trialPeriodNormalized.days
                        )
                    }
                }
            } else {
                return null
            }
        } ?: return null
    }

    /**
     * Uses the same unit rules as getContentBasedEmployeeTrialPeriodText but with the non-employee
     * plural resources, so a change to those rules belongs in both methods.
     */
    fun getContentBasedTrialPeriodText(context: Context): String? {
        trialPeriod?.let { trialPeriod ->
            val trialPeriodNormalized = trialPeriod.normalizePeriod()

            if (trialPeriodNormalized != null) {
                return when {
                    trialPeriodNormalized.years > 0 -> {
                        String.getQuantityFormatted(
                            context,
                            R.plurals.content_based_sub_screen_trial_offer_text_year,
                            trialPeriodNormalized.years,
                            trialPeriodNormalized.years
                        )
                    }
                    trialPeriodNormalized.months > 0 -> {
                        String.getQuantityFormatted(
                            context,
                            R.plurals.content_based_sub_screen_trial_offer_text_month,
                            trialPeriodNormalized.months,
                            trialPeriodNormalized.months
                        )
                    }
                    else -> {
                        String.getQuantityFormatted(
                            context,
                            R.plurals.content_based_sub_screen_trial_offer_text_day,
                            trialPeriodNormalized.days,
                            trialPeriodNormalized.days
                        )
                    }
                }
            } else {
                return null
            }
        } ?: return null
    }

    /**
     * Gives an approximate day count from the largest nonzero unit only, counting each year as 365
     * and each month as 30 and ignoring smaller units. For example, 1 year and 2 months gives 365,
     * 3 months gives 90 and 10 days gives 10.
     */
    val trialPeriodInDays: Int? get() {
        trialPeriod?.let { trialPeriod ->
            val trialPeriodNormalized = trialPeriod.normalizePeriod()

            if (trialPeriodNormalized != null) {
                return when {
                    trialPeriodNormalized.years > 0 -> {
                        trialPeriodNormalized.years * 365 // may or may not be accurate
                    }
                    trialPeriodNormalized.months > 0 -> {
                        trialPeriodNormalized.months * 30 // may or may not be accurate
                    }
                    else -> {
                        trialPeriodNormalized.days
                    }
                }
            } else {
                return null
            }
        } ?: return null
    }

    /**
     * Returns the same text as getTrialPeriodText(), because both format trialPeriodInDays with
     * plural_days through the application's localized context. It is null when there is no day
     * count.
     */
    fun getTrialPeriodInDaysText(): String? {
        return trialPeriodInDays?.let {
            String.getQuantityFormatted(BaseApplication.instance.getLocalizedContext(), R.plurals.plural_days, it, it)
        }
    }

    fun getTrialPeriodText(context: Context): String? {
        return trialPeriodInDays?.let {
            String.getQuantityFormatted(context, R.plurals.plural_days, it, it)
        }
    }

    /**
     * Uses the application's localized context rather than one supplied by the caller.
     */
    fun getTrialPeriodText(): String? {
        return getTrialPeriodText(BaseApplication.instance.getLocalizedContext())
    }

    /**
     * The write order here is the parcel format and must match createFromParcel. Each nullable Int
     * is written as a flag of 1 or 0, followed by the value only when it is present. Period goes
     * through writeSerializable because java.time.Period implements Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(offerToken)
        dest.writeFloat(priceAmount)
        dest.writeSerializable(trialPeriod)
        installmentPlanCommitmentPaymentsCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        subsequentInstallmentPlanCommitmentPaymentsCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Splits the offer into an Offer2 row tied to the given subscriptionOptionSku and one OfferTag
     * per tag string. The trial period is passed as held, without normalizing it.
     */
    fun toDbModel(subscriptionOptionSku: String): OfferWithTags {
        return OfferWithTags(
            offer = Offer2(
                offerToken = offerToken,
                subscriptionOptionSku = subscriptionOptionSku,
                id = id,
                priceAmount = priceAmount,
                trialPeriod = trialPeriod,
                installmentPlanCommitmentPaymentsCount = installmentPlanCommitmentPaymentsCount,
                subsequentInstallmentPlanCommitmentPaymentsCount = subsequentInstallmentPlanCommitmentPaymentsCount
            ),
            tags = tags.map {
                OfferTag(
                    parentOfferTokenId = 0L,
                    text = it
                )
            }
        )
    }

    companion object {
        /**
         * Reverses toDbModel, keeping only the text of each tag; the subscription option SKU is
         * not carried into Offer.
         */
        fun fromDbModel(offerWithTags: OfferWithTags): Offer {
            return Offer(
                id = offerWithTags.offer.id,
                offerToken = offerWithTags.offer.offerToken,
                priceAmount = offerWithTags.offer.priceAmount,
                trialPeriod = offerWithTags.offer.trialPeriod,
                installmentPlanCommitmentPaymentsCount = offerWithTags.offer.installmentPlanCommitmentPaymentsCount,
                subsequentInstallmentPlanCommitmentPaymentsCount = offerWithTags.offer.subsequentInstallmentPlanCommitmentPaymentsCount,
                tags = offerWithTags.tags.map { it.text }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = Creator()
    }

    class Creator : Parcelable.Creator<Offer> {
        /**
         * Reads the fields in the order writeToParcel writes them. Each installment count reads
         * its flag first and reads a value only when the flag is nonzero. The token is cast to a
         * non-null String because it is always written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(
                parcel.readString(),
                parcel.readString() as String,
                parcel.readFloat(),
                parcel.readSerializable() as Period?,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.createStringArrayList() as List<String>
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
