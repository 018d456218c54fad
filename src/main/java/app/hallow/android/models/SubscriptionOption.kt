/*
 * Describes one purchasable subscription: its product, its price and currency, and the offers
 * attached to it. It turns that price into locale-aware currency strings and picks the trial offer
 * to show. It builds the localized price sentences for the subscription screens from those parts.
 * It converts to and from a database row pair, and writes itself to and reads itself from a
 * Parcel. The Parcel writer and the CREATOR must keep the same field order.
 */
package app.hallow.android.models

import adapters.getFormattedString
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import models.SubscriptionOption2
import models.SubscriptionOptionWithOffers

/**
 * The offers list is private, so callers reach offers only through the lookups below, each of
 * which returns the first match by id or tag.
 */
data class SubscriptionOption(
    val product: Product,
    val amount: Float,
    val currencyCode: String,
    private val offers: List<Offer> = listOf()
) : Parcelable {

    /**
     * Takes the price from the product and fixes the currency to USD, with no offers.
     */
    constructor(product: Product): this(product, product.price, currencyCode = "USD")

    /**
     * A new formatter is built on each call, so currency strings use the currency's own fraction
     * digits rather than the locale's. HALF_DOWN changes the result only on an exact half.
     */
    private fun getNumberFormat(locale: Locale): NumberFormat {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        formatter.currency = Currency.getInstance(currencyCode)
        formatter.roundingMode = RoundingMode.HALF_DOWN
        return formatter
    }

    /**
     * A yearly 59.99 gives 59.99 / 12 = 4.99916…, which shows as $5.00 in a US locale. Any other
     * product is treated as monthly.
     */
    val monthlyCost: Float get() {
        return if (product.isYearly()) amount / 12f
        else amount
    }
    /**
     * Any product that is not yearly is treated as monthly, so its amount is multiplied by 12.
     */
    val yearlyCost: Float get() {
        return if (product.isYearly()) amount
        else amount * 12f
    }

    /**
     * The id strings here must match the offer ids exactly; an offer with no matching id is never
     * chosen as a trial.
     */
    private val trialOffer30Day get() = offers.firstOrNull { it.id == "30-day-freetrial" }
    private val trialOffer14Day get() = offers.firstOrNull { it.id == "14-day-freetrial" }
    private val trialOffer7Day get() = offers.firstOrNull { it.id == "7-day-freetrial" }
    /**
     * Whichever of "freetrial" or "paidtrial" comes first in the offer list is returned.
     */
    private val trialOfferDefault get() = offers.firstOrNull {
        (it.id == "freetrial" || it.id == "paidtrial")
    }

    /**
     * The installment texts always use the 30-day offer as their trial, whatever getTrialOffer
     * would pick.
     */
    val installmentTrialOffer: Offer? get() = trialOffer30Day
    /**
     * The base offer is the one whose id is null.
     */
    val baseOffer: Offer? get() = offers.firstOrNull { it.id == null }

    /**
     * If both flags are true, the 7-day offer wins. The call returns null, with no fallback to the
     * default trial, when the preferred offer is missing.
     */
    fun getTrialOffer(prefer7DayTrial: Boolean = false, prefer30DayTrial: Boolean = false): Offer? {
        return when {
            prefer7DayTrial -> trialOffer7Day
            prefer30DayTrial -> trialOffer30Day
            else -> trialOfferDefault
        }
    }
    /**
     * Formats the trial offer's own price, not the subscription amount; returns null when no offer
     * is given.
     */
    fun getIntroCostFormatted(trialOffer: Offer?, localeOverride: Locale = Locale.getDefault()): String? {
        if (trialOffer == null) {
            return null
        }

        val numberFormat = getNumberFormat(localeOverride)
        return numberFormat.format(trialOffer.priceAmount)
    }
    fun getFullTrialAndCostInfo(context: Context, trialOffer: Offer): String {
        return context.getString(
            R.string.subscription_details_annually,
            trialOffer.getTrialPeriodText(context),
            getYearlyCostFormatted(),
            getMonthlyCostFormatted()
        )
    }
    fun getMonthlyCostFormatted(localeOverride: Locale = Locale.getDefault()): String {
        return getNumberFormat(localeOverride).format(monthlyCost)
    }
    fun getYearlyCostFormatted(localeOverride: Locale = Locale.getDefault()): String {
        return getNumberFormat(localeOverride).format(yearlyCost)
    }
    /**
     * Yields a value only when the yearly cost is above twelve times the monthly cost. A zero or
     * negative difference returns null.
     */
    fun getYearlyCostOffsetFormatted(localeOverride: Locale = Locale.getDefault()): String? {
        val difference = yearlyCost - (monthlyCost * 12f)
        if (difference > 0) {
            return getNumberFormat(localeOverride).format(difference)
        }
        return null
    }
    fun getZeroDollarsFormatted(localeOverride: Locale = Locale.getDefault()): String {
        return getNumberFormat(localeOverride).format(0.0)
    }

    fun getTaggedOffer(tag: String): Offer? = offers.firstOrNull {
        it.tags.contains(tag)
    }

    fun hasTaggedOffer(tag: String): Boolean {
        return offers.any {
            it.tags.contains(tag)
        }
    }

    /**
     * Has three cases. Installment plans use the installment strings, chosen by whether a 30-day
     * trial exists. Other plans use the free-trial text if that offer exists, and otherwise the
     * plain annual price. The payments count comes from the base offer and is null when there is
     * no base offer.
     */
    fun getInstallmentPriceText(): String {
        val trialOffer = installmentTrialOffer

        if (product.isInstallmentPlan()) {
            return if (trialOffer != null) {
                String.getFormattedString(
                    BaseApplication.instance.getLocalizedContext(),
                    R.string.installment_price_details_v2_with_trial,
                    trialOffer.getTrialPeriodInDaysText(),
                    baseOffer?.installmentPlanCommitmentPaymentsCount,
                    getMonthlyCostFormatted()
                )
            } else {
                String.getFormattedString(
                    BaseApplication.instance.getLocalizedContext(),
                    R.string.installment_price_details_v2,
                    baseOffer?.installmentPlanCommitmentPaymentsCount,
                    getMonthlyCostFormatted()
                )
            }
        }

        // Show a trial price if present.
        if (trialOffer != null) {
            return String.getFormattedString(
                BaseApplication.instance.getLocalizedContext(),
                R.string.trial_free_then_plan_cost,
                trialOffer.getTrialPeriodInDaysText(),
                getYearlyCostFormatted(),
                getMonthlyCostFormatted()
            )
        }

        // Standard annual price
        return String.getFormattedString(
            BaseApplication.instance.getLocalizedContext(),
            R.string.subscription_screen_billing_annual,
            getMonthlyCostFormatted(), getYearlyCostFormatted()
        )
    }

    /**
     * Only monthly products get the monthly-only string; every other product, installment plans
     * included, gets the monthly-plus-yearly annual text.
     */
    fun getPriceText(): String {
        val monthlyPlan: Boolean = product.isMonthly()
        if (monthlyPlan) {
            return String.getFormattedString(
                BaseApplication.instance.getLocalizedContext(), R.string.subscription_monthly_price,
                getMonthlyCostFormatted()
            )
        }

        return String.getFormattedString(
            BaseApplication.instance.getLocalizedContext(),
            R.string.subscription_screen_billing_annual,
            getMonthlyCostFormatted(), getYearlyCostFormatted()
        )
    }

    /**
     * Uses the same case order as getInstallmentPriceText, but the installment strings here take
     * no trial period text, and the non-installment strings show only the yearly cost.
     */
    fun getTogglePriceText(): String {
        val trialOffer = installmentTrialOffer
        if (product.isInstallmentPlan()) {
            return if (trialOffer != null) {
                String.getFormattedString(
                    BaseApplication.instance.getLocalizedContext(),
                    R.string.installment_price_details_with_trial,
                    baseOffer?.installmentPlanCommitmentPaymentsCount,
                    getMonthlyCostFormatted()
                )
            } else {
                String.getFormattedString(
                    BaseApplication.instance.getLocalizedContext(),
                    R.string.installment_price_details,
                    baseOffer?.installmentPlanCommitmentPaymentsCount,
                    getMonthlyCostFormatted()
                )
            }
        }

        if (trialOffer != null) {
            return String.getFormattedString(
                BaseApplication.instance.getLocalizedContext(),
                R.string.subscription_annual_installment_pairing_price_with_trial,
                getYearlyCostFormatted()
            )
        }

        return String.getFormattedString(
            BaseApplication.instance.getLocalizedContext(),
            R.string.subscription_annual_installment_pairing_price,
            getYearlyCostFormatted()
        )
    }

    /**
     * Each offer row is keyed by the product sku, which ties the offers to the subscription row
     * that has the same sku.
     */
    fun toDbModel(): SubscriptionOptionWithOffers {
        val sub = SubscriptionOption2(
            sku = product.sku,
            amount = amount,
            currencyCode = currencyCode
        )

        val offers = offers.map {
            it.toDbModel(product.sku)
        }

        return SubscriptionOptionWithOffers(
            sub,
            offers
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here is product, amount, currency, offer count and then the offers.
     * createFromParcel reads them back in that same order, so any change must be made in both
     * places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        product.writeToParcel(dest, flags)
        dest.writeFloat(amount)
        dest.writeString(currencyCode)
        // Offer count followed by each offer, without per-item markers
        dest.writeInt(offers.size)
        for (offer in offers) {
            offer.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Only the sku is restored into Product. The amount and currency come from the stored row,
         * not from product.price.
         */
        fun fromDbModel(subscriptionOption: SubscriptionOptionWithOffers): SubscriptionOption {
            return SubscriptionOption(
                product = Product(
                    sku = subscriptionOption.subscriptionOption.sku
                ),
                amount = subscriptionOption.subscriptionOption.amount,
                currencyCode = subscriptionOption.subscriptionOption.currencyCode,
                offers = subscriptionOption.offers.map { offer -> Offer.fromDbModel(offer) }
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionOption> {
            override fun createFromParcel(parcel: Parcel): SubscriptionOption {
                val product = Product.CREATOR.createFromParcel(parcel)
                val amount = parcel.readFloat()
                // The currency is always written as a non-null string, so the non-null assertion
                // matches what writeToParcel produces.
                val currencyCode = parcel.readString()!!
                // The count read here sizes the list and bounds the loop. It must come just before
                // the offers, as writeToParcel writes it.
                val count = parcel.readInt()
                val offers = ArrayList<Offer>(count)
                for (i in 0 until count) {
                    offers.add(Offer.CREATOR.createFromParcel(parcel))
                }
                return SubscriptionOption(product, amount, currencyCode, offers)
            }

            override fun newArray(size: Int): Array<SubscriptionOption?> {
                return arrayOfNulls(size)
            }
        }
    }

}
