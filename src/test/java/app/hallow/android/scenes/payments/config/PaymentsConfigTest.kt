/*
 * Checks that PaymentsConfig.Default.createConfig sets its trial flag, price ids and promo codes
 * from two flags. Eligibility alone yields the trial values; exclusion overrides eligibility and
 * yields the no-trial values.
 */
package app.hallow.android.scenes.payments.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentsConfigTest {
    @Test
    fun anEligibleUserGetsTheTrialPlans() {
        val config = PaymentsConfig.Default.createConfig(isEligible = true, isExcluded = false)

        assertTrue(config.isTrialEligible)
        assertEquals("KD4REK", config.priceId2)
        assertEquals("android_free_trial", config.promoCode1)
    }

    @Test
    fun anExcludedUserGetsNoTrialEvenWhenEligible() {
        // Both flags are true here, so the expected no-trial values show that isExcluded takes
        // precedence over isEligible.
        val config = PaymentsConfig.Default.createConfig(isEligible = true, isExcluded = true)

        assertFalse(config.isTrialEligible)
        assertEquals("8EK36J", config.priceId2)
        assertEquals("android_no_trial", config.promoCode2)
    }
}
