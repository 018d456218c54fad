package coordinator

import app.hallow.android.models.section.SectionItem
import prayer.Navigator
import zalnolio.CommunityEntryPoint

/** Opens a section item on this navigator's screen as a plain tap: no source screen, no position. */
fun Navigator.show(sectionItem: SectionItem) = onSectionItemSelected(sectionItem, false, "", null)

/** Starts adding a friend from [entryPoint]; the community profile step comes first. */
fun Navigator.showAddFriend(entryPoint: CommunityEntryPoint) = onSectionAction(entryPoint, null)
