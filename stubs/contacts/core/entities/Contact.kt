// Stand-in for the contacts library's entities (contacts.core.entities, not served by the registry):
// a contact as read from the device's contacts provider, with the names, phone numbers and email addresses the app
// maps into its own rows.
package contacts.core.entities

import android.net.Uri

data class Contact(
    val id: Long,
    val displayNamePrimary: String?,
    val photoThumbnailUri: Uri?,
    val hasPhoneNumber: Boolean?,
    val nameData: List<Name> = emptyList(),
    val phoneData: List<Phone> = emptyList(),
    val emailData: List<Email> = emptyList(),
)

data class Name(val givenName: String?, val familyName: String?)

data class Phone(val number: String?)

data class Email(val address: String?)
