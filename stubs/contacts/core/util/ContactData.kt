// Stand-in for the contacts library's contact data accessors (contacts.core.util, not served by the
// registry): the names, phone numbers and email addresses of a contact.
package contacts.core.util

import contacts.core.entities.Contact
import contacts.core.entities.Email
import contacts.core.entities.Name
import contacts.core.entities.Phone

fun Contact.names(): List<Name> = nameData

fun Contact.phones(): List<Phone> = phoneData

fun Contact.emails(): List<Email> = emailData
