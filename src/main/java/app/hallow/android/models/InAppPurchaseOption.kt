/*
 * Formats a product's amount as a currency string, where the locale sets layout and symbols but
 * the currency always comes from currencyCode.
 */
package app.hallow.android.models

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class InAppPurchaseOption(val product: Product, val amount: Float, val currencyCode: String) {
    /**
     * Takes the amount from the product's price and fixes the currency to US dollars.
     */
    constructor(product: Product) : this(product, product.price, "USD")

    fun getCostFormatted(localeOverride: Locale = Locale.getDefault()): String {
        return getNumberFormat(localeOverride).format(amount)
    }

    private fun getNumberFormat(locale: Locale): NumberFormat {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        // Currency.getInstance throws IllegalArgumentException for an unrecognised code.
        formatter.currency = Currency.getInstance(this.currencyCode)
        formatter.roundingMode = RoundingMode.HALF_DOWN
        return formatter
    }
}
