/*
 * Maps subscription and gift-card SKU strings to plan kinds and list prices, and builds the
 * catalogue of known SKUs. A Product holds only its sku. Every check, including price, is a string
 * comparison or prefix match on that sku, and equality and hashing use the sku alone. The
 * companion builds default products, looks SKUs up in a list assembled at file level, and provides
 * the Parcelable creator.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class Product(val sku: String) : Parcelable {
    /**
     * Any sku beginning with yearly_installment_ counts as an installment plan, including the
     * default one with suffix l. Such skus match neither isMonthly nor isYearly.
     */
    fun isInstallmentPlan() = sku.startsWith(YEARLY_SKU_INSTALLMENT_VARIABLE)
    fun isDefaultInstallment() = sku == YEARLY_SKU_INSTALLMENT_DEFAULT

    fun isMonthly() = sku == OLD_DEFAULT_MONTHLY_SKU || sku == DEFAULT_MONTHLY_SKU ||
            sku.startsWith(MONTHLY_SKU_VARIABLE) || sku == MONTHLY_AMAZON_SKU

    fun isYearly() = sku == OLD_DEFAULT_YEARLY_SKU || sku == DEFAULT_YEARLY_SKU ||
            sku.startsWith(YEARLY_SKU_VARIABLE) || sku == YEARLY_AMAZON_SKU

    fun isOldYearly() = sku == OLD_DEFAULT_YEARLY_SKU

    val price: Float get() {
        // The gift card is checked first so it gets its own price. Installment and unknown skus
        // fall through to 0f, e.g. yearly_installment_c gives 0f.
        return when {
            sku == GIFT_CARD_ONE_YEAR -> {
                69.99f
            }

            isMonthly() -> {
                8.99f
            }

            isYearly() -> {
                59.99f
            }

            else -> {
                0f
            }
        }
    }

    fun isTypeM() = isVariableType("m")
    fun isTypeN() = isVariableType("n")
    fun isTypeO() = isVariableType("o")
    fun isTypeP() = isVariableType("p")

    /**
     * Compares the text after the first occurrence of subscription, so monthly_full_subscription_c
     * and yearly_full_subscription_c both give _c and match. A sku without that word is compared
     * whole, and a null product never matches.
     */
    fun isSameType(product: Product?) = sku.substringAfter("subscription") == product?.sku?.substringAfter("subscription")

    /**
     * Exact match only, so isTypeM is true for monthly_full_subscription_m but not for
     * yearly_installment_m.
     */
    private fun isVariableType(ext: String) = sku == "$MONTHLY_SKU_VARIABLE$ext" || sku == "$YEARLY_SKU_VARIABLE$ext"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (sku != other.sku) return false

        return true
    }

    override fun hashCode(): Int {
        return sku.hashCode()
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                // Reads the single string written by writeToParcel. The !! throws if the parcel
                // holds null there.
                return Product(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }

        private const val DEFAULT_MONTHLY_SKU = "monthly_full_subscription_l"
        private const val DEFAULT_YEARLY_SKU = "yearly_full_subscription_l"
        private const val OLD_DEFAULT_MONTHLY_SKU = "monthly_full_subscription"
        private const val OLD_DEFAULT_YEARLY_SKU = "yearly_full_subscription"
        private const val YEARLY_SKU_INSTALLMENT_VARIABLE = "yearly_installment_"
        private const val YEARLY_SKU_INSTALLMENT_DEFAULT = "yearly_installment_l"
        private const val MONTHLY_SKU_VARIABLE = "monthly_full_subscription_"
        private const val YEARLY_SKU_VARIABLE = "yearly_full_subscription_"
        private const val GIFT_CARD_ONE_YEAR = "gift_card_one_year"
        private const val MONTHLY_AMAZON_SKU = "amazon_monthly_full_subscription"
        private const val YEARLY_AMAZON_SKU = "amazon_yearly_full_subscription"

        val allAvailableSubscriptionProducts: List<Product>
            get() {
                return allSubscriptionProducts
            }

        /**
         * Returns null for skus outside the generated list, such as the amazon skus and the gift
         * card.
         */
        fun getAvailableSubscriptionProduct(sku: String): Product? {
            return allAvailableSubscriptionProducts.firstOrNull { it.sku == sku }
        }

        /**
         * A null or blank variableType gives the default sku ending in _l. Otherwise the suffix is
         * appended without any check.
         */
        private fun getMonthlyProduct(variableType: String? = null): Product {
            return Product(
                if (variableType.isNullOrBlank())
                    DEFAULT_MONTHLY_SKU
                else
                    "$MONTHLY_SKU_VARIABLE$variableType"
            )
        }

        /**
         * Builds a new Product on each access, so callers should compare by sku through equals.
         */
        val monthlyProduct: Product
            get() = getMonthlyProduct()

        private fun getYearlyProduct(variableType: String? = null): Product {
            return Product(
                if (variableType.isNullOrBlank())
                    DEFAULT_YEARLY_SKU
                else
                    "$YEARLY_SKU_VARIABLE$variableType"
            )
        }

        val yearlyProduct: Product
            get() = getYearlyProduct()

        val giftProduct: Product
            get() {
                return giftCardProduct
            }
    }
}

/**
 * 26 letters times three prefixes, plus the two old skus, gives 80 products.
 */
private val allSubscriptionProducts: List<Product> = run {
    // Assemble all sku combinations
    val list = getAlphabet().flatMap {
        listOf(
            "monthly_full_subscription_$it",
            "yearly_full_subscription_$it",
            "yearly_installment_$it"
        )
    }.toMutableList()

    // Add old skus
    list.add("monthly_full_subscription")
    list.add("yearly_full_subscription")

    list.map {
        Product(it)
    }.toList()
}

private val giftCardProduct = Product("gift_card_one_year")

/**
 * Returns single-character strings from a to z in order, which sets the order of
 * allSubscriptionProducts.
 */
private fun getAlphabet(): List<String> {
    val alphabet = mutableListOf<String>()
    for (i in ('a'..'z')) {
        alphabet.add(i.toString())
    }
    return alphabet
}
