/*
 * Computes the fee to add to a donation so that, once a rate and a fixed fee are taken, the
 * donation remains; grossUpAmount finds the total to charge and formatFeeDollars turns the
 * difference into dollars.
 */
package app.hallow.android.utilities

import java.math.BigDecimal
import java.math.RoundingMode

class DonationFeeCalculator {
    fun formatFeeDollars(donationAmountInCents: BigDecimal, ratePercent: BigDecimal, fixedCents: BigDecimal): String {
        val feeDollars = computeFeeAmount(donationAmountInCents, ratePercent, fixedCents)
        return feeDollars.divide(BigDecimal("100"), 2, RoundingMode.HALF_UP).toPlainString()
    }

    private fun computeFeeAmount(donationAmountInCents: BigDecimal, feePercent: BigDecimal, fixedFeeInCents: BigDecimal): BigDecimal {
        return grossUpAmount(donationAmountInCents, feePercent, fixedFeeInCents)
            .subtract(donationAmountInCents)
            .setScale(0, RoundingMode.HALF_UP)
    }

    /**
     * ratePercent is a fraction taken from one. For example, 1000 cents at 0.029 plus 30 gives
     * 1030/0.971, which is about 1061, so the fee is 61 cents, shown as "0.61". A rate of 1 throws
     * on division by zero.
     */
    fun grossUpAmount(donationAmountInCents: BigDecimal, ratePercent: BigDecimal, fixedCents: BigDecimal): BigDecimal {
        return (donationAmountInCents + fixedCents)
            .divide(BigDecimal.ONE - ratePercent, RoundingMode.HALF_EVEN)
            .setScale(0, RoundingMode.HALF_UP)
    }
}
