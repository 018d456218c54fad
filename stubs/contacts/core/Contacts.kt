// Stand-in for the contacts library's query API (contacts.core, not served by the registry): reads
// contacts with their names, phone numbers and email addresses from Android's ContactsContract.
package contacts.core

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import contacts.core.entities.Contact
import contacts.core.entities.Email
import contacts.core.entities.Name
import contacts.core.entities.Phone

class Contacts(private val context: Context) {
    fun query() = Query(context, ContactsContract.Contacts.CONTENT_URI)
    /**
     * Gives the same query as query() here; in the library they differ, broadQuery matching
     * loosely across many fields and query taking field-by-field conditions.
     */
    fun broadQuery() = Query(context, ContactsContract.Contacts.CONTENT_URI)
}

/** A selection on the Contacts table. */
class Where(val selection: String, val args: Array<String>)

object Fields {
    /** Every data kind a found contact carries (names, phones, emails). */
    val all: Set<String> = setOf(
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
    )

    object Contact {
        const val HasPhoneNumber = ContactsContract.Contacts.HAS_PHONE_NUMBER
    }
}

infix fun String.equalTo(value: Boolean) = Where("$this = ?", arrayOf(if (value) "1" else "0"))

class Query(private val context: Context, private var uri: Uri) {
    private var where: Where? = null
    private var include: Set<String> = Fields.all

    fun where(block: (Fields) -> Where) = apply { where = block(Fields) }

    /** Matches contacts whose name, phone or email contains [text]. */
    fun wherePartiallyMatches(text: String) = apply {
        if (text.isNotEmpty()) uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(text))
    }

    fun include(mimeTypes: Set<String>) = apply { include = mimeTypes }

    fun find(): List<Contact> {
        val resolver = context.contentResolver
        val columns = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
        )
        val contacts = mutableListOf<Contact>()
        resolver.query(uri, columns, where?.selection, where?.args, null)?.use { c ->
            while (c.moveToNext()) {
                contacts += Contact(
                    id = c.getLong(0),
                    displayNamePrimary = c.getString(1),
                    photoThumbnailUri = c.getString(2)?.let(Uri::parse),
                    hasPhoneNumber = !c.isNull(3) && c.getInt(3) != 0,
                )
            }
        }
        return contacts.map { contact -> withData(contact) }
    }

    private fun withData(contact: Contact): Contact {
        val names = mutableListOf<Name>()
        val phones = mutableListOf<Phone>()
        val emails = mutableListOf<Email>()
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3),
            "${ContactsContract.Data.CONTACT_ID} = ?",
            arrayOf(contact.id.toString()),
            null,
        )?.use { c ->
            while (c.moveToNext()) {
                val mime = c.getString(0)
                if (mime !in include) continue
                when (mime) {
                    // StructuredName: DATA2 = given name, DATA3 = family name; Phone/Email: DATA1 = value
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> names += Name(c.getString(2), c.getString(3))
                    // Only the number is kept, without the type and label the library's phone
                    // entry also carries.
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> phones += Phone(c.getString(1))
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> emails += Email(c.getString(1))
                }
            }
        }
        return contact.copy(nameData = names, phoneData = phones, emailData = emails)
    }
}
