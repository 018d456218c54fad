package contacts

import android.telephony.PhoneNumberUtils
import o30.c_2
import u30.c
import u30.e

// Contacts get negative ids, starting at -1, so they never clash with real ids
fun List<c_2>.mapToUiContacts(): List<UiContact> = mapIndexed { idx, contact ->
    val nameLabel = contact.c()[0]
    val first = nameLabel.givenName.orEmpty()
    val last = nameLabel.familyName.orEmpty()
    // "Ana" and "Ruiz" give "AR"; blank parts are skipped, so both blank gives "".
    val initials = buildString {
        if (first.isNotBlank()) append(first[0])
        if (last.isNotBlank()) append(last[0])
    }
    // Numbers are compared after normalizing, so "555-1234" and "5551234" keep only the first.
    val phones = contact.e().distinctBy { PhoneNumberUtils.normalizeNumber(it.b()) }.mapNotNull { it.b() }
    UiContact(
        id = -1L - idx,
        fullName = contact.o()!!,
        initials = initials,
        phones = phones,
        thumbnailUri = contact.r()
    )
}
