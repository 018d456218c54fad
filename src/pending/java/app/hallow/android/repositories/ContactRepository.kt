package app.hallow.android.repositories

import android.telephony.PhoneNumberUtils
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.DispatcherProvider
import kotlinx.coroutines.withContext
import app.platform.config.g1_2
import app.platform.config.j2_2
import app.platform.config.l2_2
import app.platform.config.m0_2
import app.platform.config.p_2
import app.platform.config.r_2
import o30.c_2
import u30.b_2
import java.security.MessageDigest
import java.util.Locale

class ContactRepository(private val appCoroutineDispatchers: DispatcherProvider) {

    /**
     * Runs on the io dispatcher. A contact is kept only when b_2.c(contact) is non-empty.
     */
    suspend fun getContactsWithPhones(): List<c_2> = withContext(appCoroutineDispatchers.io) {
        r_2.b(BaseApplication.getInstance().baseContext)
            .g()
            .t(ContactsWithPhonesQuery::matchesPhoneFilter)
            .i(g1_2.b(p_2.d))
            .c()
            .filter { contact ->
                b_2.c(contact).isNotEmpty()
            }
    }

    suspend fun getHashedContacts(): List<String> = withContext(appCoroutineDispatchers.io) {
        // One digest per call, so concurrent calls never share an instance. digest(bytes) resets
        // it after each hash, so reusing it across entries is fine.
        val digest = MessageDigest.getInstance("SHA-256")

        queryContacts().flatMap { contact ->
            contact.hashContact(digest)
        }
    }

    /**
     * Also requires contact.p() to be true; comparing with true drops a null result too.
     */
    @Suppress("unused")
    fun searchContacts(query: String): List<c_2> =
        r_2.b(BaseApplication.getInstance().baseContext)
            .d()
            .u(query)
            .i(g1_2.b(p_2.d))
            .c()
            .filter { contact -> b_2.c(contact).isNotEmpty() && contact.p() == true }


    private fun queryContacts(): MutableList<c_2> =
        r_2.b(BaseApplication.getInstance().baseContext)
            .g()
            .i(g1_2.b(p_2.d))
            .c()
            .toMutableList()

    /**
     * Emits one hash per phone entry and per address that has a value. Null values are skipped, so
     * a contact may add nothing. Normalizing phones and lowercasing with Locale.ROOT makes equal
     * values hash alike regardless of formatting or device locale.
     */
    private fun c_2.hashContact(messageDigest: MessageDigest): List<String> = buildList {
        for (phoneEntry in b_2.e(this@hashContact)) {
            phoneEntry.b()
                ?.let(PhoneNumberUtils::normalizeNumber)
                ?.let { normalized -> sha256Hex(normalized, messageDigest) }
                ?.let(::add)
        }
        for (address in b_2.a(this@hashContact)) {
            address.l()
                ?.lowercase(Locale.ROOT)
                ?.let { normalized -> sha256Hex(normalized, messageDigest) }
                ?.let(::add)
        }
    }

    private fun sha256Hex(input: String, messageDigest: MessageDigest): String {
        // Kotlin's toByteArray() defaults to UTF-8.
        val bytes = messageDigest.digest(input.toByteArray())
        val builder = StringBuilder()
        bytes.forEach { byte ->
            val hex = (byte.toInt() and 0xff).toString(16)
            if (hex.length < 2) {
                builder.append('0')
            }
            builder.append(hex)
        }
        return builder.toString()
    }

    private object ContactsWithPhonesQuery {
        fun matchesPhoneFilter(record: m0_2): j2_2 =
            l2_2.c(m0_2.c.j, true)
    }
}
