/*
 * Reads the device address book through the contacts library. It either returns contacts that have
 * phone numbers, or turns every contact's phone numbers and email addresses into SHA-256 hex
 * strings. Each query is built from BaseApplication.instance's context, and the suspending methods
 * run it on the injected io dispatcher. Hashing flows getHashedContacts → queryContacts →
 * hashContact → sha256Hex, with one MessageDigest shared across a call.
 */
package app.hallow.android.repositories

import android.telephony.PhoneNumberUtils
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.DispatcherProvider
import kotlinx.coroutines.withContext
import contacts.core.Contacts
import contacts.core.Fields
import contacts.core.Where
import contacts.core.equalTo
import contacts.core.entities.Contact
import contacts.core.util.emails
import contacts.core.util.phones
import java.security.MessageDigest
import java.util.Locale

class ContactRepository(private val appCoroutineDispatchers: DispatcherProvider) {

    /**
     * Runs on the io dispatcher. A contact is kept only when contact.phones() is non-empty.
     */
    suspend fun getContactsWithPhones(): List<Contact> = withContext(appCoroutineDispatchers.io) {
        // The provider is first asked for HasPhoneNumber equal to true; the loaded phone entries
        // are then checked as well.
        Contacts(BaseApplication.instance.baseContext)
            .query()
            .where(ContactsWithPhonesQuery::matchesPhoneFilter)
            .include(Fields.all)
            .find()
            .filter { contact ->
                contact.phones().isNotEmpty()
            }
    }

    suspend fun getHashedContacts(): List<String> = withContext(appCoroutineDispatchers.io) {
        // A new digest per call, since MessageDigest is not thread-safe; digest() resets it after
        // each hash, so reusing it for every entry of this call is fine.
        val digest = MessageDigest.getInstance("SHA-256")

        // This query has no phone filter, so email-only contacts still contribute hashes; the flat
        // result keeps duplicates.
        queryContacts().flatMap { contact ->
            contact.hashContact(digest)
        }
    }

    /**
     * Also requires contact.hasPhoneNumber to be true; comparing with true drops a null result too.
     */
    @Suppress("unused")
    fun searchContacts(query: String): List<Contact> =
        Contacts(BaseApplication.instance.baseContext)
            .broadQuery()
            .wherePartiallyMatches(query)
            .include(Fields.all)
            .find()
            .filter { contact -> contact.phones().isNotEmpty() && contact.hasPhoneNumber == true }


    private fun queryContacts(): MutableList<Contact> =
        Contacts(BaseApplication.instance.baseContext)
            .query()
            .include(Fields.all)
            .find()
            .toMutableList()

    /**
     * Phones come first, then emails, and null numbers or addresses are skipped. PhoneNumberUtils
     * strips formatting from numbers, and emails are lowercased with Locale.ROOT, so equal input
     * hashes equally whatever the device locale.
     */
    private fun Contact.hashContact(messageDigest: MessageDigest): List<String> = buildList {
        for (phoneEntry in this@hashContact.phones()) {
            phoneEntry.number
                ?.let(PhoneNumberUtils::normalizeNumber)
                ?.let { normalized -> sha256Hex(normalized, messageDigest) }
                ?.let(::add)
        }
        for (address in this@hashContact.emails()) {
            address.address
                ?.lowercase(Locale.ROOT)
                ?.let { normalized -> sha256Hex(normalized, messageDigest) }
                ?.let(::add)
        }
    }

    private fun sha256Hex(input: String, messageDigest: MessageDigest): String {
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
        /**
         * Returns the same condition whatever record is passed: the contact's HasPhoneNumber field
         * equals true.
         */
        fun matchesPhoneFilter(record: Fields): Where =
            Fields.Contact.HasPhoneNumber equalTo true
    }
}
