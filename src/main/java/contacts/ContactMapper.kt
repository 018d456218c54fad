/*
 * Converts device contacts into UiContact values for the invite list, one for each input contact
 * and in the same order.
 */
package contacts

import android.telephony.PhoneNumberUtils
import contacts.core.entities.Contact
import contacts.core.util.names
import contacts.core.util.phones

// Contacts get negative ids, starting at -1, so they never clash with real ids
fun List<Contact>.mapToUiContacts(): List<UiContact> = mapIndexed { idx, contact ->
    val nameLabel = contact.names().firstOrNull()
    val first = nameLabel?.givenName.orEmpty()
    val last = nameLabel?.familyName.orEmpty()
    // Takes the first letter of the given and family names and skips blank parts, so given "Ana"
    // with a blank family name gives "A".
    val initials = buildString {
        if (first.isNotBlank()) append(first[0])
        if (last.isNotBlank()) append(last[0])
    }
    // Numbers that normalize to the same digits keep only their first occurrence, and null numbers
    // are then dropped.
    val phones = contact.phones().distinctBy { PhoneNumberUtils.normalizeNumber(it.number) }.mapNotNull { it.number }
    // Every contact needs a primary display name, or the non-null assertion throws.
    UiContact(
        id = -1L - idx,
        fullName = contact.displayNamePrimary!!,
        initials = initials,
        phones = phones,
        thumbnailUri = contact.photoThumbnailUri
    )
}
