/*
 * Checks that billing data written through one store instance can be read back through a new
 * instance, so it outlives the object that wrote it.
 */
package app.billing

import android.app.Application
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingStoresTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun purchasesCachedByOneLaunchAreLoadedByTheNext() {
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"annual","purchaseState":0,"autoRenewing":true,"purchaseToken":"t"}""", "sig")
        // The purchase is read from its JSON, so orderId "GPA.1" and productId "annual" are the
        // values the records must carry.
        PurchaseRecordCache.create(app).addPurchased(listOf(purchase), "subs")

        // A second create call gives a fresh cache. Its records can only come from what the first
        // one stored.
        val records = PurchaseRecordCache.create(app).getRecords("subs")

        assertEquals(listOf("GPA.1"), records.map { it.orderId })
        assertEquals(listOf("annual"), records.single().products)
    }

    @Test
    fun savedEntitlementsReplaceTheEarlierOnes() {
        PersistedEntitlementsStore(app).saveEntitlements(mapOf("onboarding" to true))
        // The second save writes a map without "onboarding".
        PersistedEntitlementsStore(app).saveEntitlements(mapOf("settings" to false))

        val store = PersistedEntitlementsStore(app)
        // Saving replaces the whole map: "onboarding" is gone and reads back as null, and only
        // "settings" is left.
        assertNull(store.getEntitlement("onboarding"))
        assertEquals(false, store.getEntitlement("settings"))
    }
}
